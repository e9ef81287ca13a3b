/*
 * Tells whether the device has a network, from the active NetworkInfo; no ConnectivityManager or
 * no active network gives false.
 */
package calvovo.ctf.smartlearning.networking

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connectivity of the active network, as ConnectivityManager reports it.
 */
@Suppress("DEPRECATION")
object NetworkUtil {
    private fun activeNetworkInfo(context: Context) =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo

    /**
     * Also true while a connection is still being set up, unlike isConnected.
     */
    fun isConnectedOrConnecting(context: Context): Boolean =
        activeNetworkInfo(context)?.isConnectedOrConnecting == true

    fun isConnected(context: Context): Boolean = activeNetworkInfo(context)?.isConnected == true
}
