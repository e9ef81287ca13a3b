package calvovo.ctf.smartlearning.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.AppStart.rows
import calvovo.ctf.smartlearning.AppStart.text
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.adapter.TraineeRegisterExamListAdapter
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.management.ReferAndAssignTraineeFrag
import calvovo.ctf.smartlearning.fragment.management.TraineeRegisterExamFrag
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/**
 * A manager's exam work against the stand-in server, each from the login: assigning trainees (J48), referring a new
 * one (J49), admin-assigned quota (J50), confirming self-registrations (J51), records and cancellations (J52, J53) and
 * registering a trainee for exams (J56), with the ownership, quota and state rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class ManagementTest {
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun confirmsOneSelfRegistrationAndRejectsAnother() {
        val main = manager()
        main.findViewById<View>(R.id.examConfirmBtn).performClick()
        val list = list(main, "Confirm Exam", R.id.confirmExamList, 2)
        // Only his own trainees with a registration of their own waiting (not M0002's, not his reservations).
        assertEquals(listOf(listOf("CHAN Tai Man"), listOf("NG Chi Keung")), rows(list))
        clickRow(list, "CHAN Tai Man")
        var regs = list(main, "Confirm Exam Info", R.id.confirmExamList, 1)
        assertTrue(rows(regs)[0].containsAll(listOf("3", main.getString(R.string.pending), main.getString(R.string.Trainee))))
        regs.getChildAt(0).findViewById<View>(R.id.examInfoConfirmBtn).performClick()
        dialog(main, "submitAcceptExamRegistration").binding.positiveText.performClick()
        dialog(main, "simpleAlert ${R.string.Accepted}").binding.negativeText.performClick()
        AppStart.waitFor { regs.childCount == 0 }
        main.onBackPressed()
        val left = list(main, "Confirm Exam", R.id.confirmExamList, 1)
        clickRow(left, "NG Chi Keung")
        regs = list(main, "Confirm Exam Info", R.id.confirmExamList, 1)
        regs.getChildAt(0).findViewById<View>(R.id.examInfoDelBtn).performClick()
        dialog(main, "submitRejectExamRegistration").binding.positiveText.performClick()
        dialog(main, "simpleAlert ${R.string.TheExamEnrolmentIsCancelled}").binding.negativeText.performClick()
        // The accepted one is confirmed, the rejected one cancelled by the manager: nobody is left to confirm.
        main.onBackPressed()
        AppStart.waitFor { left.childCount == 0 }
    }

    @Test
    fun recordsByStatusAcceptAndRejectPendingCancellations() {
        val main = manager()
        main.findViewById<View>(R.id.examRecordBtn).performClick()
        val trainees = list(main, "Exam Record", R.id.confirmExamList, 1)
        assertEquals(listOf(listOf("NG Wing Sze")), rows(trainees))
        main.findViewById<View>(R.id.recordAcceptBtn).performClick()
        AppStart.waitFor { rows(trainees).size == 3 }
        assertEquals(listOf("CHAN Tai Man", "LEE Siu Ming", "LAU Wing Yan"), rows(trainees).map { it[0] })
        // On the Confirmed tab, those who asked to cancel carry the notice icon.
        assertEquals(listOf(false, true, true), (0 until 3).map { trainees.getChildAt(it).findViewById<View>(R.id.traineeNoticeIcon).isShown })
        // A pending cancellation accepted: the registration is cancelled and leaves the confirmed list.
        clickRow(trainees, "LEE Siu Ming")
        var regs = list(main, "Confirm Exam Info", R.id.confirmExamList, 2)
        val asked = (0 until 2).map { regs.getChildAt(it) }.single { it.findViewById<View>(R.id.examInfoCancelRejectBtn).isShown }
        assertFalse(asked.findViewById<View>(R.id.examInfoConfirmBtn).isShown)
        asked.findViewById<View>(R.id.examInfoCancelConfirmBtn).performClick()
        dialog(main, "submitAcceptExamCancel").binding.positiveText.performClick()
        dialog(main, "simpleAlert ${R.string.TheExamEnrolmentIsCancelled}").binding.negativeText.performClick()
        AppStart.waitFor { regs.childCount == 1 }
        main.onBackPressed()
        // One rejected: the registration stands, confirmed again, and only its cancellation request is offered.
        clickRow(trainees, "LAU Wing Yan")
        regs = list(main, "Confirm Exam Info", R.id.confirmExamList, 1)
        regs.getChildAt(0).findViewById<View>(R.id.examInfoCancelRejectBtn).performClick()
        dialog(main, "submitRejectExamCancel").binding.positiveText.performClick()
        dialog(main, "simpleAlert ${R.string.TheCancellationRequestIsRejected}").binding.negativeText.performClick()
        AppStart.waitFor { rows(regs).firstOrNull()?.contains(main.getString(R.string.Confirmed)) == true }
        assertFalse(regs.getChildAt(0).findViewById<View>(R.id.examInfoCancelRejectBtn).isShown)
        assertTrue(regs.getChildAt(0).findViewById<View>(R.id.examInfoCancelConfirmBtn).isShown)
        main.onBackPressed()
        main.findViewById<View>(R.id.recordConfirmBtn).performClick()
        AppStart.waitFor { rows(trainees).map { it[0] } == listOf("CHAN Tai Man", "LEE Siu Ming") }
    }

    @Test
    fun registrationPageRejectsAPendingCancellation() {
        val main = manager()
        main.findViewById<View>(R.id.regProfileBtn).performClick()
        val trainees = list(main, "Registered Trainees", R.id.traineeAcceptedList, 1)
        AppStart.waitFor { rows(trainees).any { "LAU Wing Yan" in it } }
        clickRow(trainees, "LAU Wing Yan")
        val exams = list(main, "Registered Trainees", R.id.enrolExamRecyclerView, 1)
        exams.getChildAt(0).performClick()
        val page = shown<Fragment>(main, "Exam Reg").view!!
        AppStart.waitFor { page.findViewById<View>(R.id.examInfoCancelRejectBtn).isShown }
        // A pending cancellation offers the manager to accept it (cancel) or to reject it, nothing to confirm.
        assertEquals(main.getString(R.string.cancel_registration), text(page, R.id.examInfoCancelBtn))
        assertFalse(page.findViewById<View>(R.id.examInfoTraineeAcceptBtn).isShown)
        page.findViewById<View>(R.id.examInfoCancelRejectBtn).performClick()
        dialog(main, "CancellationRequest").binding.positiveText.performClick()
        dialog(main, "simpleAlert ${R.string.TheCancellationRequestIsRejected}")
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Exam Reg") == null }
    }

    @Test
    fun adminQuotaListsItsExamAndCountsDown() {
        val main = manager()
        main.findViewById<View>(R.id.adminAssignBtn).performClick()
        val admins = list(main, "Admin Assign", R.id.confirmExamList, 1)
        // Only the admin who gave him places.
        assertEquals(listOf(listOf("LAM Wing Sze")), rows(admins))
        admins.getChildAt(0).performClick()
        var exam = list(main, "Admin Assign Exam Info", R.id.confirmExamList, 1).getChildAt(0)
        // Of his two places one is taken (a reservation whose cancellation is asked for).
        assertEquals("1" to "2", text(exam, R.id.assignQuotaText) to text(exam, R.id.assignTotalQuotaText))
        // Two trainees for one place: both refused, none takes it; then one takes it.
        exam.findViewById<View>(R.id.examInfoConfirmBtn).performClick()
        assign(main, "CHAN Tai Man", "HO Ka Ming")
        val failure = dialog(main, "AssignFailure")
        assertEquals(main.getString(R.string.NotEnoughQuota2) + "\n" + main.getString(R.string.RemainingQuota_) + "1", failure.binding.contentText.text.toString())
        failure.binding.negativeText.performClick()
        main.onBackPressed()
        main.findViewById<View>(R.id.assignTraineeClearBtn).performClick()
        assign(main, "CHAN Tai Man")
        dialog(main, "SuccessfullyAssignedExam").binding.negativeText.performClick()
        main.findViewById<View>(R.id.managementBtnBottomBar).performClick()
        AppStart.waitFor { main.findViewById<View>(R.id.adminAssignBtn)?.isShown == true }
        main.findViewById<View>(R.id.adminAssignBtn).performClick()
        list(main, "Admin Assign", R.id.confirmExamList, 1).getChildAt(0).performClick()
        exam = list(main, "Admin Assign Exam Info", R.id.confirmExamList, 1).getChildAt(0)
        assertEquals("0", text(exam, R.id.assignQuotaText))
        assertFalse(exam.findViewById<View>(R.id.examInfoConfirmBtn).isShown)
    }

    @Test
    fun assigningRefusesATraineeAlreadyEnrolled() {
        val main = manager()
        main.findViewById<View>(R.id.adminAssignBtn).performClick()
        list(main, "Admin Assign", R.id.confirmExamList, 1).getChildAt(0).performClick()
        list(main, "Admin Assign Exam Info", R.id.confirmExamList, 1).getChildAt(0).findViewById<View>(R.id.examInfoConfirmBtn).performClick()
        assign(main, "CHAN Tai Man", "LAU Wing Yan")
        val failure = dialog(main, "ExamReservationFailure").binding.contentText.text.toString()
        assertTrue(failure, failure.startsWith(main.getString(R.string.Candidate) + "\nLAU Wing Yan\n"))
    }

    @Test
    fun refersANewTraineeForAnExamButNotAKnownEmail() {
        val main = manager()
        val form = referForm(main)
        refer(main, form, "trainee@example.com")
        dialog(main, "simpleAlert ${R.string.ThisEmailAddressHasBeenRegistered}").binding.negativeText.performClick()
        main.onBackPressed()
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Confirm Refer and Assign Trainees") == null }
        refer(main, form, "ka.lok@example.com")
        val done = dialog(main, "ExamReservationSuccessful").binding.contentMinHeightText.text.toString()
        assertTrue(done, Regex(".*CHOI Ka Lok.* R\\d+[0-9A-F]{2} .*").matches(done))
    }

    @Test
    fun refersANewTraineeWhenTheLastPlaceIsGoneMeanwhile() {
        val main = manager()
        val form = referForm(main)
        // Meanwhile the last admin-assigned place goes to CHAN Tai Man (from the manager's other device).
        var taken: String? = null
        main.mainViewModel.submitExamReg(511, JSONArray("""[{"trainee_id":"1001","use_admin_assignment":true}]""")).observe(main) { taken = it.data }
        AppStart.waitFor { taken == "200" }
        refer(main, form, "ka.lok@example.com")
        // The new trainee is refused for the quota, told as such.
        val failure = dialog(main, "AssignFailure")
        assertEquals(main.getString(R.string.NotEnoughQuota2) + "\n" + main.getString(R.string.RemainingQuota_) + "0", failure.binding.contentText.text.toString())
        // Restored after the app's process died, the form behind is for the same exam.
        val restored = AppStart.restore(main.supportFragmentManager.findFragmentByTag("Refer and Assign Trainees") as ReferAndAssignTraineeFrag)
        assertEquals(511, restored.exam.id)
    }

    @Test
    fun registersANewTraineeForExamsWithSuccessesAndFailures() {
        val main = manager()
        main.findViewById<View>(R.id.referBtn).performClick()
        dialog(main, "ConfirmRegistration_").binding.positiveText.performClick()
        val form = shown<Fragment>(main, "Refer Trainees").view!!
        for ((id, value) in listOf(R.id.referNameInput to "MAK Hoi Yan", R.id.referEmailInput to "hoi.yan@example.com",
                R.id.referEmailCheckInput to "hoi.yan@example.com", R.id.referPhoneInput to "61234567"))
            form.findViewById<TextView>(id).text = value
        form.findViewById<android.widget.CheckBox>(R.id.referCheckboxBtn).isChecked = true
        form.findViewById<View>(R.id.referBtn).performClick()
        dialog(main, "TheSystemHasSentAWelcomeEmailAndLoginInformationToEmailPleaseRemindNewcomersToCheckIt").binding.positiveText.performClick()
        dialog(main, "DoYouNeedToRegisterOfflineCourseForThisTrainee").binding.negativeText.performClick()
        dialog(main, "DoYouNeedToRegisterExamForThisTrainee").binding.positiveText.performClick()
        val pick = shown<Fragment>(main, "TraineeRegisterExamFrag").view!!
        // Restored after the app's process died, the page is for the same trainee.
        assertEquals("MAK Hoi Yan", AppStart.restore(shown<TraineeRegisterExamFrag>(main, "TraineeRegisterExamFrag")).trainee.name)
        val paper2 = pick.findViewById<RecyclerView>(R.id.paper2RecyclerView)
        AppStart.waitFor { paper2.childCount == 3 }
        // The full MPF exam can't be picked; the two Paper II pencil exams of one week and a Paper I one can.
        exam(pick.findViewById(R.id.paper4RecyclerView), 510).performClick()
        dialog(main, main.getString(R.string.ExamFull, "MPF Intermediaries Examination")).binding.negativeText.performClick()
        for (id in listOf(507, 508)) exam(paper2, id).performClick()
        exam(pick.findViewById(R.id.paper1RecyclerView), 501).performClick()
        pick.findViewById<View>(R.id.confirmText).performClick()
        val confirm = shown<Fragment>(main, "ExamRegisterConfirmFrag").view!!
        assertEquals("$750.0", text(confirm, R.id.totalPriceText))
        confirm.findViewById<View>(R.id.confirmText).performClick()
        val failed = confirm.findViewById<RecyclerView>(R.id.failExamListRecyclerView)
        AppStart.waitFor { failed.childCount == 1 }
        assertEquals(2, confirm.findViewById<RecyclerView>(R.id.successExamListRecyclerView).childCount)
        assertTrue(rows(failed)[0].contains(main.getString(R.string.AlreadyRegisteredWrittenInSameWeek)))
    }

    // ---- helpers

    /** The manager's main screen, the login's notices closed and management opened through the notice's Go to. */
    private fun manager(): PRUMainActivity {
        val main = AppStart.login(server.url(), "M0001", "Manager#2024")
        dialog(main, "RoundedMaterialDialog").binding.negativeText.performClick()
        dialog(main, "PleaseVisitManagementToReview").binding.positiveText.performClick()
        AppStart.waitFor { main.findViewById<View>(R.id.examConfirmBtn)?.isShown == true }
        return main
    }

    /** Picks the trainees by name on the exam's assign page, confirms them and the fee. */
    private fun assign(main: PRUMainActivity, vararg names: String) {
        val trainees = list(main, "Assign Trainee", R.id.assignList, 5)
        for (name in names) clickRow(trainees, name)
        main.findViewById<View>(R.id.assignTraineeConfirmBtn).performClick()
        shown<Fragment>(main, "Confirm Refer and Assign Trainees").view!!.findViewById<View>(R.id.confirmReferConfirmBtn).performClick()
        deduct(main, "$" + 250.0 * names.size)
    }

    /** The first admin-quota exam's form for referring a new trainee, from the manager's main screen. */
    private fun referForm(main: PRUMainActivity): View {
        main.findViewById<View>(R.id.adminAssignBtn).performClick()
        list(main, "Admin Assign", R.id.confirmExamList, 1).getChildAt(0).performClick()
        list(main, "Admin Assign Exam Info", R.id.confirmExamList, 1).getChildAt(0).findViewById<View>(R.id.examInfoConfirmBtn).performClick()
        shown<Fragment>(main, "Assign Trainee").view!!.findViewById<View>(R.id.assignNewTraineeBtn).performClick()
        dialog(main, "ConfirmRegistration_").binding.negativeText.performClick()
        return shown<Fragment>(main, "Refer and Assign Trainees").view!!
    }

    /** Refers CHOI Ka Lok with [email] through [form], then confirms and pays the fee. */
    private fun refer(main: PRUMainActivity, form: View, email: String) {
        form.findViewById<TextView>(R.id.referNameInput).text = "CHOI Ka Lok"
        form.findViewById<TextView>(R.id.referEmailInput).text = email
        form.findViewById<android.widget.CheckBox>(R.id.referCheckboxBtn).isChecked = true
        form.findViewById<View>(R.id.referBtn).performClick()
        shown<Fragment>(main, "Confirm Refer and Assign Trainees").view!!.findViewById<View>(R.id.confirmReferConfirmBtn).performClick()
        deduct(main, "$250.0")
    }

    private fun deduct(main: PRUMainActivity, amount: String) {
        val deduct = shown<Fragment>(main, "Confirm Deduct Dialog").view!!
        assertEquals(amount, text(deduct, R.id.deductMoneyText))
        deduct.findViewById<View>(R.id.deductConfirmBtn).performClick()
    }

    private fun <T : Fragment> shown(main: PRUMainActivity, tag: String): T = AppStart.shown(main, tag, visible = true)

    private fun dialog(main: PRUMainActivity, tag: String): RoundedMaterialDialog = shown(main, tag)

    /** The list [id] on the page [tag] once it shows at least [rows] rows. */
    private fun list(main: PRUMainActivity, tag: String, id: Int, rows: Int): RecyclerView {
        val list = shown<Fragment>(main, tag).view!!.findViewById<RecyclerView>(id)
        AppStart.waitFor { list.isShown && list.childCount >= rows }
        return list
    }

    private fun clickRow(list: RecyclerView, text: String) = list.getChildAt(rows(list).indexOfFirst { text in it }).performClick()

    /** The row of exam [id] in a paper's list of the exam picker, once laid out (each pick sets a new adapter). */
    private fun exam(list: RecyclerView, id: Int): View {
        val position = { (list.adapter as TraineeRegisterExamListAdapter).paperExamList.indexOfFirst { it.id == id } }
        AppStart.waitFor { list.findViewHolderForAdapterPosition(position()) != null }
        return list.findViewHolderForAdapterPosition(position())!!.itemView
    }
}
