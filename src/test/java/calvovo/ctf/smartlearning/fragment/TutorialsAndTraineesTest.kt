package calvovo.ctf.smartlearning.fragment

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.AppStart.rows
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRULogin
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.course.CourseInfoFrag
import calvovo.ctf.smartlearning.fragment.course.OfflineCourseEnrollFrag
import calvovo.ctf.smartlearning.fragment.course.OfflineCourseListFrag
import calvovo.ctf.smartlearning.fragment.course.OfflineCoursePaperListFrag
import calvovo.ctf.smartlearning.fragment.exam.TraineeInfoFrag
import calvovo.ctf.smartlearning.fragment.management.AssignTraineeFrag
import calvovo.ctf.smartlearning.fragment.management.ConfirmReferAssignFrag
import calvovo.ctf.smartlearning.fragment.management.RegisteredTraineesFrag
import calvovo.ctf.smartlearning.fragment.management.ReferTraineesFrag
import calvovo.ctf.smartlearning.fragment.management.TraineeRegisterOfflineCourseFrag
import calvovo.ctf.smartlearning.util.SharedPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

/**
 * Tutorials as a trainee (J39) and a manager's trainees (J54 create, J55 their tutorials, J57 registered trainees and a
 * trainee's profile, J58 assign trainees to a tutorial), each from the login, with the quota, window, ownership and
 * lock rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
class TutorialsAndTraineesTest {
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun traineeEnrolsOpensAndCancelsATutorial() {
        val main = main("trainee@example.com", "Trainee#2024")
        val list = tutorials(main, 1)
        // Enrolled, one place left, full.
        assertEquals(listOf("Paper I revision tutorial" to main.getString(R.string.AlreadyRegistered),
            "Paper I exam technique workshop" to main.getString(R.string.Apply), "Paper I weekend tutorial" to main.getString(R.string.QuotaFull)),
            rows(list).map { it[2] to it.last() })
        assertTrue(main.getString(R.string.Remains_, 1) in rows(list)[1])
        list.getChildAt(1).performClick()
        val enroll = shown<OfflineCourseEnrollFrag>(main, "OfflineCourseEnrollFrag")
        settle(main)
        assertEquals("1", enroll.binding.courseQuotaText.text.toString())
        enroll.binding.courseEnrollBtn.performClick()
        val info = shown<CourseInfoFrag>(main, "openOfflineCourse Info")
        dialog(main, "showEnrollOfflineCompleteNotice").binding.positiveText.performClick()
        // Open: the tutorial's page, with its cancel box while registration is open; the place is taken.
        val cancel = info.requireView().findViewById<View>(R.id.offlineCourseCancelBox)
        AppStart.waitFor { cancel.isShown && cancel.hasOnClickListeners() }
        cancel.performClick()
        dialog(main, "showCancelOfflineCourseDialog").binding.positiveText.performClick()
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("openOfflineCourse Info") == null }
        // Cancelled: the place is free again.
        val again = tutorials(main, 1)
        assertEquals(main.getString(R.string.Apply), rows(again)[1].last())
        assertTrue(main.getString(R.string.Remains_, 1) in rows(again)[1])
    }

    @Test
    fun fullOrClosedTutorialsAreRefused() {
        val main = main("trainee@example.com", "Trainee#2024")
        // Full: no enrolment offered.
        tutorials(main, 1).getChildAt(2).performClick()
        val full = shown<OfflineCourseEnrollFrag>(main, "OfflineCourseEnrollFrag")
        settle(main)
        assertEquals("0", full.binding.courseQuotaText.text.toString())
        assertFalse(full.binding.courseEnrollBtn.isEnabled)
        // Paper III: one whose registration has not started (the server refuses it), one closed (no label, no enrolment).
        val list = tutorials(main, 3)
        assertEquals(main.getString(R.string.Apply), rows(list)[0].last())
        assertFalse(main.getString(R.string.Apply) in rows(list)[1])
        list.getChildAt(0).performClick()
        val early = shown<OfflineCourseEnrollFrag>(main, "OfflineCourseEnrollFrag")
        settle(main)
        early.binding.courseEnrollBtn.performClick()
        AppStart.waitFor { ShadowToast.showedToast("Error 422:Registration has not started yet") }
        assertTrue(early.isVisible)
    }

    @Test
    fun managerCreatesATraineeRegistersTutorialsAndTheTraineeLogsIn() {
        val main = main("M0001", "Manager#2024")
        main.findViewById<View>(R.id.courseReferralBtn).performClick()
        val refer = shown<ReferTraineesFrag>(main, "Refer Trainees")
        dialog(main, "ConfirmRegistration_").binding.positiveText.performClick()
        fill(refer, R.id.referNameInput to "LEUNG Ka Lok", R.id.referEmailInput to "kalok@example.com", R.id.referEmailCheckInput to "kalok@example.com",
            R.id.referPhoneInput to "61234567")
        refer.binding.referCheckboxBtn.isChecked = true
        refer.binding.referBtn.performClick()
        dialog(main, "TheSystemHasSentAWelcomeEmailAndLoginInformationToEmailPleaseRemindNewcomersToCheckIt").binding.positiveText.performClick()
        dialog(main, "DoYouNeedToRegisterOfflineCourseForThisTrainee").binding.positiveText.performClick()
        // J55: all tutorials by paper; pick one open, one full and one closed.
        val register = shown<TraineeRegisterOfflineCourseFrag>(main, "TraineeRegisterOfflineCourseFrag")
        AppStart.waitFor { register.binding.paper3RecyclerView.childCount == 2 }
        assertEquals(3, register.binding.paper1RecyclerView.childCount)
        assertFalse(register.binding.paper2RecyclerView.isShown)
        for ((list, row) in listOf(R.id.paper1RecyclerView to 0, R.id.paper1RecyclerView to 2, R.id.paper3RecyclerView to 1)) {
            register.requireView().findViewById<RecyclerView>(list).getChildAt(row).performClick()
            AppStart.idle()
        }
        register.binding.confirmText.performClick()
        AppStart.waitFor { register.binding.resultView.isShown }
        assertEquals(listOf("Paper I revision tutorial"), rows(register.binding.successExamListRecyclerView).map { it[0] })
        assertEquals(setOf(main.getString(R.string.QuotaAllFull), main.getString(R.string.DueDatePassed)),
            rows(register.binding.failExamListRecyclerView).map { it.last() }.toSet())
        register.binding.resultConfirmText.performClick()
        dialog(main, "DoYouNeedToRegisterExamForThisTrainee").binding.negativeText.performClick()
        // J54: the manager logs out; the new trainee logs in with the password of the welcome e-mail.
        val password = Regex("Password: (\\S+)").find(server.lastMail("kalok@example.com")!!)!!.groupValues[1]
        main.logoutAction()
        AppStart.waitFor { main.isFinishing }
        assertEquals(PRULogin::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val trainee = AppStart.login(server.url(), "kalok@example.com", password)
        AppStart.waitFor { runCatching { trainee.currentUser.email }.getOrNull() == "kalok@example.com" }
    }

    @Test
    fun registeredTraineesByStatusAndOnlyTheManagersOwn() {
        val main = main("M0001", "Manager#2024")
        val list = registered(main)
        // Accepted trainees of M0001 only: not the one still pending, not M0002's.
        assertEquals(listOf("CHAN Tai Man", "LEE Siu Ming", "WONG Mei Ling", "HO Ka Ming", "LAU Wing Yan", "NG Chi Keung", "NG Wing Sze"),
            rows(list).drop(1).map { it[0] })
        assertEquals(listOf(main.getString(R.string.AccountCancelled), main.getString(R.string.Expired)), rows(list).drop(2).take(2).map { it.last() })
        for ((position, name) in listOf(3 to "LEE Siu Ming", 2 to "WONG Mei Ling")) {
            main.supportFragmentManager.findFragmentByTag("Registered Trainees")!!.requireView().findViewById<Spinner>(R.id.statusSpinner).setSelection(position)
            AppStart.waitFor { rows(list).size == 2 && rows(list)[1][0] == name }
        }
        // Another manager's trainee can't be opened.
        main.openTraineeInfoFrag(Trainee(id = 1008, name = "KWOK Man Yee"))
        AppStart.waitFor { ShadowToast.showedToast("Error 403:Not your trainee") }
    }

    @Test
    fun traineeProfileExtendCancelTutorialAndLock() {
        // CHAN Tai Man signed in on his own phone first: his session stays there, the manager's phone starts signed out.
        val trainee = main("trainee@example.com", "Trainee#2024")
        val session = SharedPreference.getToken(trainee)
        SharedPreference.setToken(trainee, null)
        val main = main("M0001", "Manager#2024")
        // Extend an account that ends within 30 days: one year more.
        registered(main).getChildAt(5).performClick()
        var info = shown<TraineeInfoFrag>(main, "Registered Trainees")
        AppStart.waitFor { info.binding.extendAccountBtn.isEnabled }
        val expiry = info.binding.traineeExpiryText.text.toString()
        info.binding.extendAccountBtn.performClick()
        dialog(main, main.getString(R.string.ExtendAccount)).binding.positiveText.performClick()
        AppStart.waitFor { info.binding.traineeExpiryText.text.toString() != expiry }
        val year = Regex("\\d{4}").find(expiry)!!.value.toInt()
        assertEquals(expiry.replaceFirst("$year", "${year + 1}"), info.binding.traineeExpiryText.text.toString())
        assertFalse(info.binding.extendAccountBtn.isEnabled)
        // Its closed tutorial can't be cancelled: no cancel on the row.
        assertEquals(1, info.binding.enrolOfflineCourseRecyclerView.childCount)
        assertFalse(main.getString(R.string.cancel) in rows(info.binding.enrolOfflineCourseRecyclerView)[0])
        // CHAN Tai Man: cancel the open tutorial, then lock the account.
        registered(main).getChildAt(1).performClick()
        info = shown<TraineeInfoFrag>(main, "Registered Trainees")
        val tutorials = info.binding.enrolOfflineCourseRecyclerView
        // The trainee's exams and results, and the open tutorial, which can be cancelled.
        AppStart.waitFor { tutorials.childCount == 1 && info.binding.enrolExamRecyclerView.childCount > 0 && info.binding.examPassRecyclerView.childCount > 0 }
        assertTrue(main.getString(R.string.cancel) in rows(tutorials)[0])
        tutorials.getChildAt(0).performClick()
        dialog(main, "showCancelTraineeOfflineCourseDialog").binding.positiveText.performClick()
        AppStart.waitFor { info.binding.enrolOfflineCourseNoResultText.isShown }
        info.binding.accountLockBtn.performClick()
        dialog(main, main.getString(R.string.Disable)).binding.positiveText.performClick()
        AppStart.waitFor { info.binding.accountLockBtn.text.toString() == main.getString(R.string.Enable) }
        assertEquals(main.getString(R.string.AccountStatus_, main.getString(R.string.AccountCancelled)), info.binding.traineeLockText.text.toString())
        // Re-created by the system (its alert open), the page comes back with the same trainee.
        val restored = AppStart.recreate(main).supportFragmentManager.findFragmentByTag("Registered Trainees") as TraineeInfoFrag
        assertEquals("CHAN Tai Man", restored.binding.traineeNameText.text.toString())
        // The locked trainee's login is refused.
        val login = AppStart.launch(server.url())
        login.findViewById<EditText>(R.id.loginUsernameText).setText("trainee@example.com")
        login.findViewById<EditText>(R.id.loginPasswordText).setText("Trainee#2024")
        login.findViewById<View>(R.id.loginBtn).performClick()
        assertEquals(login.getString(R.string.YourAccountIsLockedPleaseContactTheAdminForAssistance),
            dialog(login as FragmentActivity, "loginFailDialog").binding.contentText.text.toString())
        // The session his phone still holds: the settings show the server's refusal and take the loading cover away.
        SharedPreference.setToken(trainee, session)
        trainee.findViewById<View>(R.id.settingBtnTopBar).performClick()
        AppStart.waitFor(30000) { ShadowToast.showedToast("Error 403:The account is locked") }
        assertFalse(trainee.findViewById<View>(R.id.mainLoading).isShown)
    }

    @Test
    fun managerAssignsTraineesWithinTheQuota() {
        val main = main("M0001", "Manager#2024")
        tutorials(main, 1).getChildAt(1).performClick()
        val tutorial = shown<OfflineCourseEnrollFrag>(main, "OfflineCourseEnrollFrag")
        AppStart.waitFor { tutorial.binding.courseQuotaText.text.toString() == "1" }
        tutorial.binding.courseInfoAssignBtn.performClick()
        val assign = shown<AssignTraineeFrag>(main, "Assign Trainee")
        val trainees = assign.requireView().findViewById<RecyclerView>(R.id.assignList)
        // Only active trainees: CHAN Tai Man, HO Ka Ming, LAU Wing Yan, NG Chi Keung, NG Wing Sze.
        AppStart.waitFor { trainees.childCount == 5 }
        fun confirm(vararg rows: Int): ConfirmReferAssignFrag {
            for (row in rows) trainees.getChildAt(row).performClick()
            assign.requireView().findViewById<View>(R.id.assignTraineeConfirmBtn).performClick()
            val confirm = shown<ConfirmReferAssignFrag>(main, "Confirm Refer and Assign Trainees")
            confirm.requireView().findViewById<View>(R.id.confirmReferConfirmBtn).performClick()
            return confirm
        }
        // Two trainees for one place: refused; then one of them: enrolled, and the tutorial is full.
        confirm(0, 1)
        dialog(main, "simpleAlert ${R.string.InsufficientQuota}").binding.negativeText.performClick()
        confirm(1)
        dialog(main, "SuccessfullyAssignedOfflineCourse").binding.negativeText.performClick()
        assertEquals(main.getString(R.string.QuotaFull), rows(tutorials(main, 1))[1].last())
    }

    // ---- helpers

    /** Logs in from the app's start; returns the main screen with the post-login biometric offer declined. */
    private fun main(user: String, password: String) = AppStart.mainScreen(server.url(), user, password)

    /** Waits for the app's loading cover to go: while it shows, the app's way back to its home page would never end. */
    private fun settle(main: PRUMainActivity) = AppStart.waitFor { !main.findViewById<View>(R.id.mainLoading).isShown }

    /** The tutorials of a paper, from the bottom bar. */
    private fun tutorials(main: PRUMainActivity, paper: Int): RecyclerView {
        settle(main)
        main.findViewById<View>(R.id.offlineCourseBtnBottomBar).performClick()
        val papers = shown<OfflineCoursePaperListFrag>(main, "OfflineCoursePaperListFrag")
        listOf(papers.binding.selectP1Btn, papers.binding.selectP2Btn, papers.binding.selectP3Btn)[paper - 1].performClick()
        val list = shown<OfflineCourseListFrag>(main, "OfflineCourseListFrag").requireView().findViewById<RecyclerView>(R.id.courseRecyclerView)
        AppStart.waitFor { list.childCount > 0 }
        return list
    }

    /** Registered trainees, from management: the table, header first. */
    private fun registered(main: PRUMainActivity): RecyclerView {
        settle(main)
        main.findViewById<View>(R.id.managementBtnBottomBar).performClick()
        AppStart.idle()
        main.supportFragmentManager.findFragmentById(R.id.courseMainFrag)!!.requireView().findViewById<View>(R.id.regProfileBtn).performClick()
        val list = shown<RegisteredTraineesFrag>(main, "Registered Trainees").requireView().findViewById<RecyclerView>(R.id.traineeAcceptedList)
        AppStart.waitFor { list.childCount > 1 }
        return list
    }

    private fun fill(frag: Fragment, vararg inputs: Pair<Int, String>) {
        for ((id, text) in inputs) frag.requireView().findViewById<EditText>(id).setText(text)
    }

    private fun dialog(main: FragmentActivity, tag: String): RoundedMaterialDialog = AppStart.shown(main, tag)

    private inline fun <reified T : Fragment> shown(main: FragmentActivity, tag: String): T {
        AppStart.waitFor { (main.supportFragmentManager.findFragmentByTag(tag) as? T)?.view?.isShown == true }
        return main.supportFragmentManager.findFragmentByTag(tag) as T
    }
}
