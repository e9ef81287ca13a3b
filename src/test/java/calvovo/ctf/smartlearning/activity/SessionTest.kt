/*
 * Robolectric tests of the session after login: stored tokens at start, renewal, expiry, logout,
 * the first-login password change and biometric login. They work on ActivityController objects.
 * submit fills and clicks the login form and waits for the next started activity. next builds that
 * activity as Android would, and enter also waits until the stored token changes. dialog finds a
 * showing RoundedMaterialDialog by its text. token is read from SharedPreference on each access,
 * so assertions see what the app last stored.
 */
package calvovo.ctf.smartlearning.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.base.LoginBase
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.util.SharedPreference
import com.auth0.android.jwt.JWT
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Login session: auto-login (J3), post-login dialogs (J12), refresh and expiry (J13), logout (J14), biometrics (J6, J15). */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val server = stubs.StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val token get() = SharedPreference.getToken(app)

    /** The user granted the app's permissions earlier (J2 covers the request). */
    @Before
    fun grant() = shadowOf(app).grantPermissions(*LoginBase.PERMISSIONS)

    @After
    fun stop() {
        server.stop()
        // Some tests set the token lifetime property; clearing it here keeps it away from the next
        // test's server.
        System.clearProperty("stubs.tokenTtlSeconds")
    }

    @Test
    fun storedTokenOpensMainScreen() {
        login("trainee@example.com", "Trainee#2024")
        val stored = token
        // A stored token sends the start straight to the main screen. The token differs
        // afterwards, so it was renewed on the way.
        assertTrue(next(AppStart.start(server.url())).get() is PRUMainActivity)
        assertNotEquals(stored, token)
    }

    @Test
    fun rejectedStoredTokenShowsLoginForm() {
        val form = submit("trainee@example.com", "Trainee#2024")
        // Set after the login answer and before enter, so it is in force when the main screen
        // renews its token. sleepPastExpiry reads the expiry of whichever token is stored.
        System.setProperty("stubs.tokenTtlSeconds", "2")
        // The main screen is paused and stopped, not destroyed, so the launch below meets a stored
        // token that is past its expiry.
        enter(form).pause().stop()
        sleepPastExpiry()
        val start = AppStart.launch(server.url())
        // Polls until the app has removed the refused token. The form must then stay open, with no
        // activity started.
        AppStart.waitFor { token == null }
        assertTrue(ShadowToast.showedToast(app.getString(R.string.SessionExpired)))
        assertFalse(start.isFinishing)
        assertNull(shadowOf(start).nextStartedActivity)
        assertTrue(start.findViewById<View>(R.id.loginBtn).isShown)
    }

    @Test
    fun scheduledRefreshRenewsToken() {
        login("trainee@example.com", "Trainee#2024")
        val stored = token
        // Advances the looper's clock by 300 seconds, so tasks posted up to that far ahead run at
        // once. waitFor then gives the renewal's network answer real time to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300))
        AppStart.waitFor { token != stored }
    }

    @Test
    fun expiredTokenOnMainScreenReturnsToLogin() {
        val form = submit("trainee@example.com", "Trainee#2024")
        System.setProperty("stubs.tokenTtlSeconds", "2")
        val main = enter(form).pause().stop()
        sleepPastExpiry()
        // Brought back from stopped after expiry, the main screen must start the login screen,
        // show the expiry toast and clear the token.
        main.restart().resume()
        assertTrue(next(main).get() is PRULogin)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.SessionExpired)))
        assertNull(token)
    }

    @Test
    fun logoutRevokesSession() {
        val main = login("trainee@example.com", "Trainee#2024")
        val stored = token
        click(dialog(main, R.string.bio_enable_dialog_text).binding.negativeText)
        click(main.get().findViewById(R.id.settingBtnTopBar))
        // On the settings page the logout button has the id loginBtn.
        AppStart.waitFor { main.get().findViewById<View>(R.id.loginBtn)?.isShown == true }
        click(main.get().findViewById(R.id.loginBtn))
        click(dialog(main, R.string.AreYouSureYouWouldLikeToLogoutTheSystem).binding.positiveText)
        assertTrue(next(main).get() is PRULogin)
        assertNull(token)
        // the revoked token no longer opens the main screen
        SharedPreference.setToken(app, stored)
        val start = AppStart.launch(server.url())
        AppStart.waitFor { token == null }
        assertNull(shadowOf(start).nextStartedActivity)
    }

    @Test
    fun firstLoginAsksForNewPassword() {
        val main = login("newbie@example.com", "Newbie#2024")
        changePassword(main, "Fresh#2025", "Fresh#2025")
        AppStart.waitFor { ShadowToast.showedToast(app.getString(R.string.ThePasswordIsResetSuccessfully)) }
        // the server now takes the new password
        assertTrue(next(submit("newbie@example.com", "Fresh#2025")).get() is PRUMainActivity)
    }

    @Test
    fun refusedNewPasswordAsksAgain() {
        val main = login("newbie@example.com", "Newbie#2024")
        // The mismatch toast is checked right after click, with no wait.
        changePassword(main, "Fresh#2025", "Fresh#2026")
        assertTrue(ShadowToast.showedToast(app.getString(R.string.TheNewPasswordDoesNotMatchWithTheConfirmNewPasswordPleaseTryAgain)))
        changePassword(main, "Short1", "Short1")
        // A matching but short pair is refused with an error 400 text in the toast, and the change
        // dialog must still be showing afterwards.
        AppStart.waitFor { ShadowToast.showedToast("Error 400:The new password needs at least 8 characters") }
        dialog(main, R.string.PleaseChangePassword)
    }

    @Test
    fun biometricLoginTurnedOnAndOff() {
        val main = login("trainee@example.com", "Trainee#2024")
        click(dialog(main, R.string.bio_enable_dialog_text).binding.positiveText)
        click(dialog(main, R.string.TermsAndConditionsForUsingBiometricAuthentication_).binding.positiveText)
        enableBiometric(main, "trainee@example.com", "Trainee#2024")
        prompt()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        AppStart.waitFor { SharedPreference.getBiometricToggle(app) }
        // getPassword returns the plain password, while the raw entry in the biometric preferences
        // file must not contain it.
        assertEquals("Trainee#2024", SharedPreference.getPassword(app))
        val stored = app.getSharedPreferences("com.prudential.iiqebiometric", 0).getString("password", null)
        assertFalse(stored!!.contains("Trainee"))
        // off again in the settings
        click(main.get().findViewById(R.id.settingBtnTopBar))
        val toggle = main.get().findViewById<CompoundButton>(R.id.bioToggle)
        assertTrue(toggle.isChecked)
        click(toggle)
        assertFalse(SharedPreference.getBiometricToggle(app))
        assertNull(SharedPreference.getPassword(app))
    }

    @Test
    fun biometricSetupFailures() {
        val main = login("M0001", "Manager#2024")
        click(dialog(main, R.string.bio_enable_dialog_text).binding.positiveText)
        click(dialog(main, R.string.TermsAndConditionsForUsingBiometricAuthentication_).binding.positiveText)
        // the terms box left unticked, then a wrong password: the input comes back
        enableBiometric(main, "M0001", "Manager#2024", tick = false)
        enableBiometric(main, "M0001", "Manager#2023")
        AppStart.waitFor { ShadowToast.showedToast(app.getString(R.string.TheIdentityVerificationFailed)) }
        // the right password, but the fingerprint is refused: biometric login stays off
        enableBiometric(main, "M0001", "Manager#2024")
        prompt()
        // A cancelled prompt shows its error string after the AuthenticationError_ prefix and
        // leaves biometric login off.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_USER_CANCELED, "Cancelled")
        AppStart.waitFor { ShadowToast.showedToast(app.getString(R.string.AuthenticationError_) + "Cancelled") }
        assertFalse(SharedPreference.getBiometricToggle(app))
    }

    @Test
    fun biometricLoginAtStart() {
        // biometric login was turned on earlier (J15): the stored credentials
        SharedPreference.setUsername(app, "trainee@example.com")
        SharedPreference.setPassword(app, "Trainee#2024")
        SharedPreference.setBiometricToggle(app, true)
        // With the toggle and credentials stored, the form raises the fingerprint prompt by itself
        // at start, and success logs in without typing.
        val form = AppStart.start(server.url())
        prompt()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(next(form).get() is PRUMainActivity)
    }

    @Test
    fun biometricLoginFailures() {
        SharedPreference.setUsername(app, "trainee@example.com")
        // The stored password is wrong, so even a successful fingerprint ends in the
        // wrong-password dialog.
        SharedPreference.setPassword(app, "Trainee#2023")
        SharedPreference.setBiometricToggle(app, true)
        val form = AppStart.start(server.url())
        // the fingerprint is refused: the form stays
        prompt()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_USER_CANCELED, "Cancelled")
        AppStart.waitFor { ShadowToast.showedToast(app.getString(R.string.AuthenticationError_) + "Cancelled") }
        // the stored password has since changed: the login error shows
        click(form.get().findViewById(R.id.bioLoginBtn))
        prompt()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        dialog(form, R.string.ThePasswordIsWrong)
        assertNull(shadowOf(form.get()).nextStartedActivity)
    }

    private fun sleepPastExpiry() {
        // expiresAt comes from the token's expiry claim, and token!! throws if none is stored. The
        // sleep lasts until 200 ms past expiry: an expiry 1500 ms ahead sleeps 1700 ms.
        // Thread.sleep throws IllegalArgumentException if the token expired more than 200 ms ago.
        val expiry = JWT(token!!).expiresAt!!.time
        Thread.sleep(expiry - System.currentTimeMillis() + 200)
    }

    /** Fills the first-login password dialog and confirms. */
    private fun changePassword(main: ActivityController<out Activity>, first: String, second: String) {
        val change = dialog(main, R.string.PleaseChangePassword)
        change.binding.editText1.setText(first)
        change.binding.editText2.setText(second)
        click(change.binding.positiveText)
    }

    /** Fills the biometric set-up dialog and confirms. */
    private fun enableBiometric(main: ActivityController<out Activity>, user: String, password: String, tick: Boolean = true) {
        val input = dialog(main, R.string.UseBiometricAuthentication_).binding
        input.root.findViewById<EditText>(R.id.bioUsername).setText(user)
        input.root.findViewById<EditText>(R.id.bioPassword).setText(password)
        // Setting isChecked rather than clicking leaves the box in the wanted state, whatever its
        // state before.
        input.root.findViewById<CompoundButton>(R.id.bioCheckBox).isChecked = tick
        click(input.positiveText)
    }

    /** Waits for the system's fingerprint prompt. */
    private fun prompt() = AppStart.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }

    private fun click(view: View) {
        // performClick returns true only when a click listener ran, so a view with none fails
        // here. idle then runs what the click posted.
        assertTrue(view.performClick())
        AppStart.idle()
    }

    /** Logs in through the login form; returns the main screen once it has renewed its token. */
    private fun login(user: String, password: String) = enter(submit(user, password))

    /** The login form, submitted with [user] and [password] until it starts the next screen. */
    private fun submit(user: String, password: String): ActivityController<out Activity> {
        val form = AppStart.start(server.url())
        form.get().findViewById<EditText>(R.id.loginUsernameText).setText(user)
        form.get().findViewById<EditText>(R.id.loginPasswordText).setText(password)
        click(form.get().findViewById(R.id.loginBtn))
        // Peeks without consuming, so the intent stays for next to take.
        AppStart.waitFor { shadowOf(form.get()).peekNextStartedActivity() != null }
        return form
    }

    /** The main screen [form] started, once it has renewed its token. */
    private fun enter(form: ActivityController<out Activity>): ActivityController<out Activity> {
        // Read before next, because the new screen may renew the token while it is being set up.
        val loginToken = token
        val main = next(form)
        AppStart.waitFor { token != loginToken }
        return main
    }

    /** The activity [from] started, created as Android would; [from] is destroyed if it finished. */
    private fun next(from: ActivityController<out Activity>): ActivityController<out Activity> {
        AppStart.waitFor { shadowOf(from.get()).peekNextStartedActivity() != null }
        val intent = shadowOf(from.get()).nextStartedActivity
        // A form that has finished goes through pause, stop and destroy, as the system would do
        // once the new activity starts. A form still running is left as it is.
        if (from.get().isFinishing) from.pause().stop().destroy()
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The app's dialog showing the text [text]. */
    private fun dialog(activity: ActivityController<out Activity>, text: Int): RoundedMaterialDialog {
        // A lambda, so each call searches again. The last showing dialog whose title, content or
        // min-height text equals the string is returned.
        val find = {
            (activity.get() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<RoundedMaterialDialog>().lastOrNull {
                it.dialog?.isShowing == true && with(it.binding) { listOf(titleText, contentText, contentMinHeightText) }
                    .any { v -> v.text.toString() == app.getString(text) }
            }
        }
        AppStart.waitFor { find() != null }
        return find()!!
    }
}
