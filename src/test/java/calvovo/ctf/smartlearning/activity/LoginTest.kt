package calvovo.ctf.smartlearning.activity

import android.app.Activity
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.base.LoginBase
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import stubs.StubServer
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/** Start-up and login (J2, J4, J5, J7, J11) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    private fun login(activity: Activity, user: String, password: String) {
        activity.findViewById<EditText>(R.id.loginUsernameText).setText(user)
        activity.findViewById<EditText>(R.id.loginPasswordText).setText(password)
        activity.findViewById<View>(R.id.loginBtn).performClick()
    }

    private fun dialog(activity: Activity, tag: String): RoundedMaterialDialog {
        val fm = (activity as FragmentActivity).supportFragmentManager
        AppStart.waitFor { fm.findFragmentByTag(tag)?.view != null }
        return fm.findFragmentByTag(tag) as RoundedMaterialDialog
    }

    /** The main screen the login starts, once it has its own answer to users/current (a logout would close it). */
    private fun main(login: Activity): PRUMainActivity {
        AppStart.waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(PRUMainActivity::class.java.name, intent.component!!.className)
        val created = Robolectric.buildActivity(PRUMainActivity::class.java, intent).create()
        val cached = created.get().currentUser
        val main = created.start().postCreate(null).resume().visible().get()
        AppStart.waitFor { main.currentUser !== cached || main.isFinishing }
        assertFalse(main.isFinishing)
        return main
    }

    @Test
    fun traineeLogsInByEmail() {
        val start = AppStart.launch(server.url())
        login(start, "trainee@example.com", "Trainee#2024")
        val main = main(start)
        assertEquals("trainee@example.com", main.currentUser.email)
        assertFalse(main.isManager)
    }

    @Test
    fun loginErrorsShowTheirMessages() {
        val start = AppStart.launch(server.url())
        for ((user, password, message, code) in listOf(
            listOf("trainee@example.com", "Wrong#2024", R.string.ThePasswordIsWrong, "(422:3)"),
            listOf("nobody@example.com", "Trainee#2024", R.string.TheUserDoesNotExist, "(422:1)"),
            listOf("locked@example.com", "Locked#2024", R.string.YourAccountIsLockedPleaseContactTheAdminForAssistance, "(403:6)"),
            listOf("expired@example.com", "Expired#2024", R.string.TheUserIsExpired, "(422:2)"))) {
            login(start, user as String, password as String)
            val shown = dialog(start, "loginFailDialog")
            assertEquals(start.getString(message as Int), shown.binding.contentText.text.toString())
            assertEquals(code, shown.binding.errorCodeText.text.toString())
            shown.binding.positiveText.performClick()
            AppStart.idle()
        }
        assertNull(shadowOf(start).peekNextStartedActivity())
    }

    @Test
    fun managerLogsInByStaffId() {
        val start = AppStart.launch(server.url())
        login(start, "M0001", "Manager#2024")
        val main = main(start)
        assertEquals("M0001", main.currentUser.externalId)
        assertTrue(main.isManager)
    }

    @Test
    fun newerMinVersionShowsUpdateNoticeAndPermissionsAreAsked() {
        // 6.10.0 is above the app's 6.3.0 as numbers, below it as text.
        val data = Files.createTempDirectory("stubs")
        // every part's data and media, then the seed with the newer minimum version
        File("stubs/server/data").copyRecursively(data.toFile())
        Files.writeString(data.resolve("seed.json"), Files.readString(Path.of("stubs/server/data/seed.json"))
            .replace(Regex("\"min_version\":\\s*\"[^\"]*\""), "\"min_version\": \"6.10.0\""))
        System.setProperty("stubs.data", data.toString())
        val newer = try { StubServer.start(0) } finally { System.clearProperty("stubs.data") }
        try {
            val start = AppStart.launch(newer.url())
            assertEquals(start.getString(R.string.Logout), dialog(start, "forceLogoutReset").binding.titleText.text.toString())
            dialog(start, "askForPermission").binding.positiveText.performClick()
            assertArrayEquals(LoginBase.PERMISSIONS, shadowOf(start).lastRequestedPermission.requestedPermissions)
        } finally {
            newer.stop()
        }
    }

    @Test
    fun developerOptionsOrEmulatorCloseTheApp() {
        val settings = RuntimeEnvironment.getApplication().contentResolver
        @Suppress("DEPRECATION") Settings.Secure.putInt(settings, Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 1)
        assertTrue(AppStart.launch(server.url()).isFinishing)
        @Suppress("DEPRECATION") Settings.Secure.putInt(settings, Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0)
        ShadowBuild.setFingerprint("generic/sdk_phone_x86/generic_x86:9/PSR1/1:userdebug/test-keys")
        assertTrue(AppStart.launch(server.url()).isFinishing)
    }

    @Test
    fun adminConsoleChoosesTheServer() {
        val first = StubServer.start(0)
        val start = AppStart.launch(first.url())
        login(start, "adminconsole", "")
        assertTrue(start.findViewById<View>(R.id.loginAdminBox).isShown)
        val address = start.findViewById<EditText>(R.id.loginAdminAddText)
        assertEquals(first.url(), address.text.toString())
        start.findViewById<View>(R.id.loginAddCtfBtn).performClick()
        val preset = dialog(start, "setAPIServiceHost")
        assertEquals("https://uat.client-api.example", preset.binding.contentText.text.toString())
        preset.binding.negativeText.performClick()
        address.setText(server.url())
        start.findViewById<View>(R.id.loginAdminBackBtn).performClick()
        AppStart.idle()
        assertTrue(start.findViewById<View>(R.id.simpleLoginBox).isShown)
        first.stop()
        // A new launch uses the typed address: the first server is gone.
        val again = AppStart.launch(null)
        login(again, "trainee@example.com", "Trainee#2024")
        assertEquals("trainee@example.com", main(again).currentUser.email)
    }

    @Test
    fun launchLinkShowsItsNotice() {
        val start = AppStart.launch(server.url(), Uri.parse("exam-app://login.launch"))
        assertEquals(start.getString(R.string.LinkOpenContent), dialog(start, "checkForLinkLaunch").binding.contentText.text.toString())
    }
}
