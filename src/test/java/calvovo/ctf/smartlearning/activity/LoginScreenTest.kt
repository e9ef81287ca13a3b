package calvovo.ctf.smartlearning.activity

import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.util.FileUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.io.File
import java.util.Date
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer

/**
 * The start: the app from its launcher, on a retail-like device. Also the README's start command
 * (`-Dtest=LoginScreenTest -Dserver=http://127.0.0.1:PORT`), which prints the visible texts and writes
 * target/screens/start.png. Without -Dserver it starts the stand-in server itself, on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginScreenTest {
    private val server = System.getProperty("server")?.takeIf { it.isNotEmpty() }
    private val local = if (server == null) StubServer.start(0) else null

    @After
    fun stop() = local?.stop() ?: Unit

    @Test
    fun startShowsLoginForm() {
        val activity = AppStart.launch(server ?: local!!.url())
        val texts = AppStart.screen(activity, "start")
        println("Screen ${activity.javaClass.simpleName}, target/screens/start.png:\n  " + texts.joinToString("\n  "))
        assertTrue(activity is PRULogin)
        for (id in intArrayOf(R.id.loginUsernameText, R.id.loginPasswordText, R.id.loginBtn)) {
            assertTrue(activity.findViewById<android.view.View>(id).isShown)
        }
        // ITrainApplication.onCreate: the app folders under files/, dates printed in Hong Kong time (GMT+8).
        val app = activity.application as ITrainApplication
        assertEquals(File(app.filesDir, "LocalStore/HLS"), FileUtil.baseHLSFolder)
        AppStart.waitFor { FileUtil.baseFolder.isDirectory }
        assertEquals("1970-01-01 08:00:00 / 02 Jan 1970", app.sdf.format(Date(0)) + " / " + app.dateOnly.format(Date(16 * 3600_000L)))
    }
}
