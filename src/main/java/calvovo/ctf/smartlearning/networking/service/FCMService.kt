/*
 * Stores the Firebase messaging token whenever a new one is issued, and turns each received
 * message into a notification on the "Default" channel.
 */
package calvovo.ctf.smartlearning.networking.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.util.SharedPreference

import timber.log.Timber

/**
 * Each incoming message becomes a system notification. Tapping it opens the main screen.
 */
class FCMService : FirebaseMessagingService() {
    override fun onNewToken(s: String) {
        Timber.e("Channel Token:$s")
        // Each new token is passed to SharedPreference.setChannelID for storage.
        SharedPreference.setChannelID(baseContext, s)

    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.d("onMessageReceived: ${remoteMessage.data["message"]}")
        val intent = Intent(this, PRUMainActivity::class.java).apply {
            // If the main screen is already open, the activities above it are cleared instead of
            // stacking a new copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // FLAG_ONE_SHOT lets the intent be used only once, and FLAG_IMMUTABLE stops the receiving
        // side from changing it.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )
        val builder = NotificationCompat.Builder(this, "Default")
            .setSmallIcon(R.drawable.artboard_iiqe)
            .setContentTitle(remoteMessage.notification!!.title)
            .setContentText(remoteMessage.notification!!.body)
            .setAutoCancel(true).setContentIntent(pendingIntent)
        val manager = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
        // From Android O on, a notification shows only on an existing channel, so the "Default"
        // channel is created first; creating it again when it already exists does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(channel)
        }
        // A fixed id of 0 means each new notification replaces the previous one instead of being
        // added beside it.
        manager.notify(0, builder.build())
    }


}
