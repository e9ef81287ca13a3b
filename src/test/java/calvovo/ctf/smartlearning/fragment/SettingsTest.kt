/*
 * Robolectric tests that log in against a stub server and drive the main screen's settings: which
 * buttons a trainee or a manager sees, content and app language, biometric and sound toggles, the
 * terms page, password change, account removal and the offline cache manager. Each test starts
 * through `settings`, which leaves the settings list on screen. Every step then goes through
 * `click`, which runs `AppStart.idle` after the click. Dialogs are found by their fragment tags,
 * and results are read back from views, `SharedPreference` and files.
 */
package calvovo.ctf.smartlearning.fragment

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.R
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.activity.PRULogin
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.Lesson
import calvovo.ctf.smartlearning.dialog.AccountRemovalConfirmDialog
import calvovo.ctf.smartlearning.dialog.AccountRemovalNoticeDialog
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.dialog.TermWebDialog
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.SharedPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.google.gson.Gson
import stubs.StubServer
import java.io.File
import java.time.LocalDate
import java.time.ZoneId

/** The main screen's settings (J65) and what they open: change password (J66), account removal (J67). */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own stub server, and
     * every login is given its `server.url()`.
     */
    private val server = StubServer.start(0)

    /**
     * Stops the server after each test.
     */
    @After
    fun stop() = server.stop()

    /** Logs in, closes the biometric offer the main screen shows first and opens the settings from the top bar. */
    private fun settings(user: String, password: String): PRUMainActivity {
        val main = AppStart.login(server.url(), user, password)
        // Declines every rounded dialog present right after login, not only the first one. A later
        // `dialogs(main).single()` therefore sees only dialogs opened afterwards.
        dialogs(main).forEach { it.binding.negativeText.performClick() }
        click(main.findViewById(R.id.settingBtnTopBar))
        // The safe call with `== true` treats a missing `buttonList` as not shown yet, so the wait
        // keeps polling.
        AppStart.waitFor { main.findViewById<View?>(R.id.buttonList)?.isShown == true }
        return main
    }

    private fun dialogs(main: PRUMainActivity) = main.supportFragmentManager.fragments.filterIsInstance<RoundedMaterialDialog>()

    /**
     * A tag that matches no fragment makes the non-null cast throw, so a missing dialog fails here
     * at once.
     */
    private fun dialog(main: PRUMainActivity, tag: String) = main.supportFragmentManager.findFragmentByTag(tag) as RoundedMaterialDialog

    private fun click(view: View) {
        // `AppStart.idle` follows every click made through this helper, so the next line can check
        // the click's effect without its own wait.
        view.performClick()
        AppStart.idle()
    }

    /** Logs out from the settings; the login screen comes back. */
    private fun logout(main: PRUMainActivity) {
        // `loginBtn` is the settings' logout entry, and the dialog confirms it.
        click(main.findViewById(R.id.loginBtn))
        click(dialog(main, "showLogoutDialog").binding.positiveText)
        AppStart.waitFor { main.isFinishing }
        // Robolectric's `nextStartedActivity` takes the intent off the queue. A second read would
        // not see the same launch again.
        assertEquals(PRULogin::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsAsTrainee() {
        val main = settings("trainee@example.com", "Trainee#2024")
        assertTrue(main.findViewById<View>(R.id.resetPWBtn).isShown)
        assertTrue(main.findViewById<View>(R.id.accountRemovalBtn).isShown)
        // content language: sent in the x-app-language header of every request
        click(main.findViewById(R.id.contentCnBtn))
        // The header map is read right after the click, so the change applies without a new login.
        assertEquals("zh-CN", main.secureHeader["x-app-language"])
        // biometric login: turning it on asks to agree to its terms first; disagreeing leaves it off
        val bio = main.findViewById<CompoundButton>(R.id.bioToggle)
        click(bio)
        // `single()` fails unless exactly one rounded dialog is open, which is the terms prompt of
        // the toggle.
        click(dialogs(main).single().binding.negativeText)
        assertFalse(bio.isChecked)
        // Both the visible switch and the stored preference stay off.
        assertFalse(SharedPreference.getBiometricToggle(main))
        // sound on and off
        val audio = main.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val sound = main.findViewById<CompoundButton>(R.id.soundToggle)
        // Initially the switch mirrors whether the music stream volume is non-zero. Each click
        // flips both, and two clicks bring them back to the starting state.
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC) != 0, sound.isChecked)
        click(sound)
        assertEquals(sound.isChecked, audio.getStreamVolume(AudioManager.STREAM_MUSIC) != 0)
        click(sound)
        assertEquals(sound.isChecked, audio.getStreamVolume(AudioManager.STREAM_MUSIC) != 0)
        // the terms page of the server, in the app's language
        click(main.findViewById(R.id.termOfUseBtn))
        val terms = main.supportFragmentManager.findFragmentByTag("Term of Use") as TermWebDialog
        // The page name ends in `_en` because the app language is still English at this point. The
        // language switch comes last in this test.
        assertEquals("${server.url()}/term_of_use_en.html", shadowOf(terms.binding.webView).lastLoadedUrl)
        // `dismissNow` removes the dialog at once, so it does not cover the language buttons
        // clicked next.
        terms.dismissNow()
        // the app's language: stored, and the main screen starts again in it
        click(main.findViewById(R.id.settingZhBtn))
        click(dialog(main, "showUpdateLocaleDialog").binding.positiveText)
        assertEquals("zh", LocaleHelper.getLanguage(main))
        assertTrue(main.isFinishing)
        // This check comes last because confirming the new locale finishes this activity and
        // starts a new main screen.
        assertEquals(PRUMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsAsManager() {
        val main = settings("M0001", "Manager#2024")
        // A manager gets neither password change nor account removal, but does get content
        // languages and the cache manager.
        assertFalse(main.findViewById<View>(R.id.resetPWBtn).isShown)
        assertFalse(main.findViewById<View>(R.id.accountRemovalBtn).isShown)
        assertTrue(main.findViewById<View>(R.id.contentLangList).isShown)
        assertTrue(main.findViewById<View>(R.id.cacheManagerBtn).isShown)
    }

    /**
     * `confirm` defaults to `new`, so callers type a matching pair unless they pass a third value.
     * The `!!` fails if the "Reset Password" page is not open.
     */
    private fun changePassword(main: PRUMainActivity, old: String, new: String, confirm: String = new) {
        val frag = main.supportFragmentManager.findFragmentByTag("Reset Password")!!.requireView()
        frag.findViewById<EditText>(R.id.resetOldPW).setText(old)
        frag.findViewById<EditText>(R.id.resetNewPW).setText(new)
        frag.findViewById<EditText>(R.id.resetConfirmNewPW).setText(confirm)
        click(frag.findViewById(R.id.resetConfirmBtn))
    }

    @Test
    fun changePassword() {
        val main = settings("trainee@example.com", "Trainee#2024")
        click(main.findViewById(R.id.resetPWBtn))
        changePassword(main, "Trainee#2024", "Trainee#2025")
        // A successful change closes the page. The toast and the stored password are checked only
        // after that.
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Reset Password") == null }
        assertEquals(main.getString(R.string.ThePasswordIsResetSuccessfully), ShadowToast.getTextOfLatestToast())
        assertEquals("Trainee#2025", SharedPreference.getPassword(main))
        // log out; the new password logs in (the login form opens the main screen)
        logout(main)
        // The login call with the new password is itself the check.
        AppStart.login(server.url(), "trainee@example.com", "Trainee#2025")
    }

    @Test
    fun changePasswordRefused() {
        val main = settings("trainee@example.com", "Trainee#2024")
        click(main.findViewById(R.id.resetPWBtn))
        // a wrong old password: the server refuses it
        changePassword(main, "Trainee#2023", "Trainee#2025")
        val wrong = main.getString(R.string.TheOriginalPasswordIsNotCorrectPleaseTryAgain)
        // Error dialogs are tagged with their own message text, so the string resource serves as
        // the tag.
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag(wrong) != null }
        // Each error dialog is dismissed before the next attempt, so the following wait finds a
        // fresh dialog and not this one.
        dialog(main, wrong).dismissNow()
        // the new password typed twice differently: nothing is sent
        changePassword(main, "Trainee#2024", "Trainee#2025", "Trainee#2026")
        val mismatch = main.getString(R.string.TheNewPasswordDoesNotMatchWithTheConfirmNewPasswordPleaseTryAgain)
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag(mismatch) != null }
        dialog(main, mismatch).dismissNow()
        // too short for the server: its message
        changePassword(main, "Trainee#2024", "Short1")
        AppStart.waitFor { ShadowToast.showedToast("Error 400:The new password needs at least 8 characters") }
        assertTrue(main.supportFragmentManager.findFragmentByTag("Reset Password")!!.isVisible)
        // After all three refusals, the page is still open and the stored password is the original
        // one.
        assertEquals("Trainee#2024", SharedPreference.getPassword(main))
    }

    @Test
    fun accountRemoval() {
        val main = settings("trainee@example.com", "Trainee#2024")
        click(main.findViewById(R.id.accountRemovalBtn))
        // Waits for the view too, because the dialog's view is created after its fragment is
        // added.
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Account Removal Confirm Dialog")?.view != null }
        val confirm = main.supportFragmentManager.findFragmentByTag("Account Removal Confirm Dialog") as AccountRemovalConfirmDialog
        // The confirmation text is formatted with "30", the same number of days added to the
        // removal date below.
        assertEquals(main.getString(R.string.ConfirmAccountRemovalInfo, "30"),
            confirm.requireView().findViewById<TextView>(R.id.confirmAccountDeletionInfo).text.toString())
        // each button shows its word
        for ((id, word) in listOf(R.id.cancelButton to R.string.cancel, R.id.confirmButton to R.string.Confirm)) {
            val button = confirm.requireView().findViewById<TextView>(id)
            assertEquals(main.getString(word), button.text.toString())
            // A width above zero shows the button was laid out, not just given its text.
            assertTrue(button.width > 0)
        }
        click(confirm.requireView().findViewById(R.id.confirmButton))
        AppStart.waitFor { main.findViewById<View>(R.id.accountRemovalInfo).isShown }
        val deleteDate = main.currentUser.deleteDate!!
        // The first 10 characters of `deleteDate` are parsed as an ISO `yyyy-MM-dd` date. They
        // must equal the Hong Kong date today plus 30 days.
        assertEquals(LocalDate.now(ZoneId.of("Asia/Hong_Kong")).plusDays(30), LocalDate.parse(deleteDate.take(10)))
        // This one formatted `date` is checked in the settings line and in all three notices that
        // follow.
        val date = main.getRemovalDate(deleteDate)
        assertEquals(main.getString(R.string.AccountWillBeRemovedAt, date), main.findViewById<TextView>(R.id.accountRemovalInfo).text.toString())
        // Once removal is scheduled, the removal button is hidden.
        assertFalse(main.findViewById<View>(R.id.accountRemovalBtn).isShown)
        // exam enrolment is closed behind the notice
        click(main.findViewById(R.id.examRegistrationBtnBottomBar))
        val notice = main.supportFragmentManager.findFragmentByTag("Account Removal Notice Dialog") as AccountRemovalNoticeDialog
        assertEquals(main.getString(R.string.YourAccountWillBeRemovedAt, date),
            notice.requireView().findViewById<TextView>(R.id.noticeInfo).text.toString())
        val back = notice.requireView().findViewById<TextView>(R.id.back)
        assertEquals(main.getString(R.string.Back), back.text.toString())
        assertTrue(back.width > 0)
        click(back)
        // Back removes the notice from the fragment manager.
        assertFalse(notice.isAdded)
        // the next login shows the notice by itself
        logout(main)
        val again = AppStart.login(server.url(), "trainee@example.com", "Trainee#2024")
        // The login dialogs are declined before waiting, so the notice is the dialog that opens by
        // itself.
        dialogs(again).forEach { it.binding.negativeText.performClick() }
        AppStart.waitFor { again.supportFragmentManager.findFragmentByTag("Account Removal Notice Dialog")?.view != null }
        val shown = again.supportFragmentManager.findFragmentByTag("Account Removal Notice Dialog") as AccountRemovalNoticeDialog
        assertEquals(main.getString(R.string.YourAccountWillBeRemovedAt, date),
            shown.requireView().findViewById<TextView>(R.id.noticeInfo).text.toString())
        // Re-created by the system, the notice shows the same date.
        val restored = AppStart.shown<AccountRemovalNoticeDialog>(AppStart.recreate(again), "Account Removal Notice Dialog")
        assertEquals(main.getString(R.string.YourAccountWillBeRemovedAt, date),
            restored.requireView().findViewById<TextView>(R.id.noticeInfo).text.toString())
    }

    @Test
    fun cacheManager() {
        val main = settings("trainee@example.com", "Trainee#2024")
        // a course with two lessons kept offline, as the course page's download leaves them
        val gson = Gson()
        // The course is stored the same way the course page stores it, with `id` 101.
        SharedPreference.setCourse(101, gson.fromJson("""{"id":101,"title":"Risk and Insurance"}""", Course::class.java), main)
        for ((id, title) in listOf(5001 to "What is risk", 5002 to "Managing risk")) {
            val lesson = """{"id":$id,"course_id":101,"title":"$title","attachments":[{"id":$id,"name":"notes.pdf"}]}"""
            SharedPreference.setLesson(id, gson.fromJson(lesson, Lesson::class.java), main)
            // Files go under `filesDir/<course id>/<lesson id>`. The checks below look at exactly
            // these paths.
            File(main.filesDir, "101/$id").mkdirs()
            // A 2048-byte file stands in for the lesson's `notes.pdf` attachment.
            File(main.filesDir, "101/$id/notes.pdf").writeBytes(ByteArray(2048))
        }
        click(main.findViewById(R.id.cacheManagerBtn))
        val list = main.findViewById<RecyclerView>(R.id.managerRecyclerView)
        // These local functions re-read the list's children on every call, so each wait sees the
        // list as it is after the last change.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        fun names() = rows().map { it.findViewById<TextView>(R.id.managerItemName).text.toString() }
        // Three rows: the course, then its two lessons.
        AppStart.waitFor { rows().size == 3 }
        assertEquals("Risk and Insurance", names()[0])
        // The lesson rows are compared as a set, so their order is not checked.
        assertEquals(setOf("What is risk", "Managing risk"), names().drop(1).toSet())
        // the lesson rows carry the expand marker, the course row doesn't
        assertEquals(listOf(false, true, true),
            rows().map { it.findViewById<View>(R.id.managerItemExpandIndicator).let { m -> m.isShown && m.width > 0 } })
        // one lesson removed
        val removed = rows().first { it.findViewById<TextView>(R.id.managerItemName).text == "What is risk" }
        click(removed.findViewById(R.id.managerItemRemoveBtn))
        // Removing one lesson is confirmed through the dialog tagged "DoYouWantToClearAllCache".
        click(dialog(main, "DoYouWantToClearAllCache").binding.positiveText)
        AppStart.waitFor { names() == listOf("Risk and Insurance", "Managing risk") }
        // Only lesson 5001's folder is deleted. Lesson 5002's file is still there.
        assertFalse(File(main.filesDir, "101/5001").exists())
        assertTrue(File(main.filesDir, "101/5002/notes.pdf").exists())
        // all cleared
        click(main.findViewById(R.id.managerClearAll))
        click(dialog(main, "clearAllCache").binding.positiveText)
        AppStart.waitFor { rows().isEmpty() }
        // Clear all empties the list and deletes the course folder "101" itself.
        assertFalse(File(main.filesDir, "101").exists())
    }
}
