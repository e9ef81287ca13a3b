/*
 * Robolectric tests that open each side page of the login activity by clicking its button and
 * check what it shows. Each test launches the app against a StubServer, so every expected page
 * address starts with that server's URL. The helpers run in a fixed order: click, wait for the app
 * to settle, then inspect toasts, dialogs, WebView addresses, fragment tags or the stored
 * language.
 */
package calvovo.ctf.smartlearning.fragment

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRULogin
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.dialog.TermWebDialog
import calvovo.ctf.smartlearning.util.LocaleHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

/** The login screen's side pages: forgot password (J8), register (J9), settings (J10). */
@RunWith(RobolectricTestRunner::class)
class LoginFormsTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own server, which
     * the After method stops.
     */
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    private fun open(activity: FragmentActivity, button: Int) {
        activity.findViewById<View>(button).performClick()
        // Lets the page opened by the click come up before the caller looks for its views.
        AppStart.idle()
    }

    /**
     * Used as a before-and-after snapshot, so a dialog counts as the answer only if the send
     * created it.
     */
    private fun dialogs(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filterIsInstance<RoundedMaterialDialog>()

    /** Types [email] into the forgot-password page and sends it; returns the toast or new dialog text the app shows. */
    private fun forgot(activity: FragmentActivity, email: String): String {
        // Without this reset, a later call in the same test would see the earlier toast at once
        // and return it.
        ShadowToast.reset()
        val before = dialogs(activity)
        activity.findViewById<EditText>(R.id.forgetEmail).setText(email)
        activity.findViewById<View>(R.id.forgetConfirmBtn).performClick()
        var text: String? = null
        AppStart.waitFor {
            // The set difference leaves only dialogs that appeared after the click.
            val dialog = (dialogs(activity) - before.toSet()).firstOrNull()
            // Dismissing it keeps the dialog out of the next call's before snapshot and off the
            // screen.
            dialog?.dismissNow()
            // A toast wins over dialog text, and the wait goes on until one of the two shows up.
            text = ShadowToast.getTextOfLatestToast() ?: dialog?.binding?.contentText?.text?.toString()
            text != null
        }
        return text!!
    }

    @Test
    fun forgotPasswordAcceptsTraineeEmail() {
        val activity = AppStart.launch(server.url()) as PRULogin
        open(activity, R.id.loginForgetBtn)
        // The padded address expects the same success message, so surrounding spaces must not
        // cause the address to be refused.
        assertEquals(activity.getString(R.string.PleaseCheckYourEmail), forgot(activity, " trainee@example.com "))
    }

    @Test
    fun forgotPasswordRefusesUnknownInvalidAndManagerEmails() {
        val activity = AppStart.launch(server.url()) as PRULogin
        open(activity, R.id.loginForgetBtn)
        // All three checks share one activity; each depends on forgot resetting toasts and
        // dismissing the dialog it found.
        assertEquals(activity.getString(R.string.ThisUserDoNotExist), forgot(activity, "nobody@example.com"))
        assertEquals(activity.getString(R.string.please_input_your_account_email), forgot(activity, "trainee.example.com"))
        assertEquals(activity.getString(R.string.OnlyApplicableForTraineesAccountForManagersPleaseUsePrudentialSystemToResetYourPassword),
            forgot(activity, "manager@corp.example"))
    }

    @Test
    fun registerOpensServerFormAndClosesWhenDone() {
        val activity = AppStart.launch(server.url()) as PRULogin
        open(activity, R.id.loginRegisterBtn)
        val web = activity.findViewById<WebView>(R.id.pruRegisterWeb)
        assertEquals("${server.url()}/management_create_temp_form_en.html", shadowOf(web).lastLoadedUrl)
        // The WebView asks its client on a background thread for each resource the page loads.
        fun load(url: String) = Thread { web.webViewClient.shouldInterceptRequest(web, request(url)) }.apply { start(); join() }
        // An ordinary resource request must leave the Register page open.
        load("${server.url()}/favicon.ico")
        AppStart.idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("Register") != null)
        // This address marks the end of registration and closes the page, which the next line
        // waits for.
        load("pru-iiqe://trainee.registration.done")
        AppStart.waitFor { activity.supportFragmentManager.findFragmentByTag("Register") == null }
        assertTrue(activity.findViewById<View>(R.id.loginBtn).isShown)
    }

    @Test
    fun settingsOpenServerTermsAndStoreLanguage() {
        val activity = AppStart.launch(server.url()) as PRULogin
        open(activity, R.id.loginSettingBtn)
        open(activity, R.id.termOfUseBtn)
        val terms = activity.supportFragmentManager.findFragmentByTag("Term of Use") as TermWebDialog
        assertEquals("${server.url()}/term_of_use_en.html", shadowOf(terms.binding.webView).lastLoadedUrl)
        // Removed now so the later clicks and fragment lookups work on the settings page alone.
        terms.dismissNow()
        open(activity, R.id.settingZhBtn)
        (activity.supportFragmentManager.findFragmentByTag("showUpdateLocaleDialog") as RoundedMaterialDialog).binding.positiveText.performClick()
        AppStart.idle()
        assertEquals("zh", LocaleHelper.getLanguage(activity))
        assertTrue(activity.isFinishing)
        // After the language changes, the activity finishes and starts a new PRULogin.
        assertEquals(PRULogin::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * A sub-resource GET with no headers; only the URL differs between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
