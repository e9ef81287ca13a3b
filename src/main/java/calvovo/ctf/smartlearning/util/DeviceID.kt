/*
 * Caches the device UUID from SharedPreference in memory, and reloads it whenever the cached value
 * is null or empty.
 */
package calvovo.ctf.smartlearning.util

import android.content.Context

object DeviceID {
    private var ourInstance: String? = null
    @JvmStatic operator fun get(context: Context): String? {
        if (ourInstance == null || ourInstance == "") {
            ourInstance = SharedPreference.getUUID(context)
        }
        return ourInstance
    }
}
