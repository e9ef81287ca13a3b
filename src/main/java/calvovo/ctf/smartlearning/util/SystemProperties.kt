package calvovo.ctf.smartlearning.util

/**
 * Reads a system property through the hidden android.os.SystemProperties.get(String, String).
 */
object SystemProperties {
    fun getProp(key: String, default: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, default) as String
    } catch (e: Exception) {
        e.printStackTrace()
        default
    }
}
