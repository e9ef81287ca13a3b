package calvovo.ctf.smartlearning

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import calvovo.ctf.smartlearning.application.ITrainApplication
import com.google.firebase.FirebaseApp
import org.greenrobot.eventbus.EventBus

/**
 * The app's own ITrainApplication as Robolectric hosts it. Robolectric creates none of the manifest's
 * ContentProviders, so this does what FirebaseInitProvider and androidx.startup's provider do on a device
 * before Application.onCreate, then runs the app's own onCreate.
 */
class HostApplication : ITrainApplication() {
    override fun onCreate() {
        // each test is a new process: its EventBus holds none of the earlier tests' activities
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        FirebaseApp.initializeApp(this)
        WorkManagerTestInitHelper.initializeTestWorkManager(
            this, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        super.onCreate()
    }
}
