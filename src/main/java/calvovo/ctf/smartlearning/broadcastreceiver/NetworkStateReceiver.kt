/*
 * Reacts to connectivity broadcasts by starting the main activity with a boolean
 * "NetworkConnectivity" extra that says whether the network is connected or connecting. It acts
 * only when the broadcast carries extras and MainBase.active is true. It reuses the received
 * intent and points it at PRUMainActivity instead of building a new one.
 */
package calvovo.ctf.smartlearning.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.activity.base.MainBase
import calvovo.ctf.smartlearning.networking.NetworkUtil
import timber.log.Timber

class NetworkStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Timber.e("Network connectivity change")
        if (intent.extras != null) {
        if (MainBase.active) {
            if (NetworkUtil.isConnectedOrConnecting(context)) {
                Timber.e("Network connected")
                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
                // context, not from an activity.
                intent.setClass(context.applicationContext, PRUMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("NetworkConnectivity", true)
                context.applicationContext.startActivity(intent)
            } else {
                Timber.e("There's no network connectivity")
                intent.setClass(context.applicationContext, PRUMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("NetworkConnectivity", false)
                context.applicationContext.startActivity(intent)
            }
        }
        }
    }
}
