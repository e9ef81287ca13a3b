package calvovo.ctf.smartlearning.fragment

import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.AppStart.shown
import calvovo.ctf.smartlearning.AppStart.rows
import calvovo.ctf.smartlearning.AppStart.text
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.dialog.ConfirmDeductDialog
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.exam.ExamPassedPapersFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamRegFrag
import calvovo.ctf.smartlearning.fragment.exam.MyExamRegistrationRecordFrag
import calvovo.ctf.smartlearning.fragment.exam.manager.PaperExamListFrag
import calvovo.ctf.smartlearning.util.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/**
 * The exam jobs against the stand-in server, each from the login. Trainee: register (J40), my registrations (J41), withdraw
 * and ask to cancel (J42), a manager's reservations (J43), passed papers (J44); manager: the hub's counters (J45), his
 * own enrolment (J46) and records (J47); and the rules they rest on. A tall screen keeps every row of the lists laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+h1280dp")
class ExamsTest {
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun traineeRegistersForAnExamThroughThePersonalForm() {
        val main = main("candidate@example.com", "Candidate#2024")
        main.findViewById<View>(R.id.examRegistrationBtnBottomBar).performClick()
        AppStart.idle()
        // The statement must be agreed to first.
        click(main, R.id.examRegDisclaimerConfirm)
        dialog(main, main.getString(R.string.PleaseReadAndAgreeThePersonalDataCollectionStatement)).binding.negativeText.performClick()
        main.findViewById<CheckBox>(R.id.examRegDisclaimerCheckbox).isChecked = true
        click(main, R.id.examRegDisclaimerConfirm)
        click(main, R.id.selectP2Btn)
        // Paper II's exams open for registration, by date, each with its places left.
        val list = shown<PaperExamListFrag>(main, "Exam Paper Cal").binding.examEnrollList
        AppStart.waitFor { list.childCount == 3 }
        assertEquals(listOf("Remaining: 38", "Remaining: 30", "Remaining: 30"), rows(list).map { it.last() })
        list.getChildAt(1).performClick()
        val reg = openExam(main)
        assertEquals("IIQE Paper II", text(reg, R.id.examInfoTitle))
        click(reg, R.id.examInfoApplyBtn)
        // The personal information is incomplete: the form, prefilled with what the account has.
        assertEquals(true, reg.findViewById<View>(R.id.examRegPage).isShown)
        assertEquals("NG", text(reg, R.id.englishLastNameInput))
        reg.findViewById<CheckBox>(R.id.chineseCancelBox).isChecked = true
        for (id in listOf(R.id.checkBox1, R.id.checkBox2, R.id.checkBox3)) reg.findViewById<CheckBox>(id).isChecked = true
        type(reg, R.id.documentNumInput to "A123456", R.id.documentNumCheckDigitInput to "4", R.id.datePickerText to "1998-02-03")
        click(reg, R.id.examConfirmBtn)
        dialog(main, main.getString(R.string.HKIDIncorrect)).binding.negativeText.performClick()
        // A letter O typed for a zero is refused the same way.
        type(reg, R.id.documentNumInput to "A12O456")
        click(reg, R.id.examConfirmBtn)
        dialog(main, main.getString(R.string.HKIDIncorrect)).binding.negativeText.performClick()
        type(reg, R.id.documentNumInput to "A123456", R.id.documentNumCheckDigitInput to "3")
        click(reg, R.id.examConfirmBtn)
        dialog(main, main.getString(R.string.missingFollowingField) + "\n" + main.getString(R.string.Address)).binding.negativeText.performClick()
        type(reg, R.id.addressInput to "5 Tai Po Road, Sha Tin")
        click(reg, R.id.examConfirmBtn)
        assertEquals("A123456(3)", text(reg, R.id.examConfirmID))
        click(reg, R.id.examRegBtn)
        dialog(main, main.getString(R.string.exam_reg_complete_notice)).binding.closeBtn.performClick()
        // Back on the list, one place fewer; the same paper's pencil exam in the same week is refused.
        AppStart.waitFor { list.childCount == 3 && rows(list)[1].last() == "Remaining: 29" }
        list.getChildAt(2).performClick()
        val second = openExam(main)
        click(second, R.id.examInfoApplyBtn)
        for (id in listOf(R.id.confirmCheckBox1, R.id.confirmCheckBox2, R.id.confirmCheckBox3)) second.findViewById<CheckBox>(id).isChecked = true
        click(second, R.id.examRegBtn)
        dialog(main, main.getString(R.string.YouCanNotEnrolTheSamePapersPencilModeExamWithInTheSameCalendarWeek))
    }

    @Test
    fun myRegistrationsFilterAndOpen() {
        val main = main("trainee@example.com", "Trainee#2024")
        click(main, R.id.myExamBox)
        val list = shown<MyExamRegistrationRecordFrag>(main, "MyRegisterExamList").binding
        AppStart.waitFor { list.examEnrollRecyclerView.childCount == 6 }
        // By status: waiting for the manager; by paper: paper I.
        select(list.statusSpinner, 4)
        AppStart.waitFor { list.examEnrollRecyclerView.childCount == 1 }
        assertEquals(listOf(main.getString(R.string.paper_iii), main.getString(R.string.PendingManagerConfirm)), rows(list.examEnrollRecyclerView)[0].drop(2))
        select(list.statusSpinner, 0)
        select(list.paperSpinner, 1)
        AppStart.waitFor { list.examEnrollRecyclerView.childCount == 2 }
        assertEquals(List(2) { main.getString(R.string.Confirmed) }, rows(list.examEnrollRecyclerView).map { it.last() })
        // Opening the confirmed one shows its record.
        list.examEnrollRecyclerView.getChildAt(1).performClick()
        val reg = openExam(main)
        assertEquals(listOf(main.getString(R.string.Confirmed), main.getString(R.string.Trainee), main.getString(R.string.ToBeAnnounced)),
            listOf(R.id.examInfoStatus, R.id.examInfoInitiator, R.id.examInfoResult).map { text(reg, it) })
        assertEquals(main.getString(R.string.cancel_registration), text(reg, R.id.examInfoCancelBtn))
    }

    @Test
    fun traineeWithdrawsAPendingRegistrationAndAsksToCancelAConfirmedOne() {
        val main = main("trainee@example.com", "Trainee#2024")
        click(main, R.id.myExamBox)
        val list = shown<MyExamRegistrationRecordFrag>(main, "MyRegisterExamList").binding.examEnrollRecyclerView
        AppStart.waitFor { list.childCount == 6 }
        // Rows by exam date: 504, 505, 506, 501 (confirmed), 503 (cancelled), 502 (pending).
        list.getChildAt(5).performClick()
        click(openExam(main), R.id.examInfoCancelBtn)
        dialog(main, main.getString(R.string.CancellationRequest)).binding.positiveText.performClick()
        dialog(main, main.getString(R.string.SuccessfullyCanCelledExamRegistration)).binding.negativeText.performClick()
        AppStart.waitFor { list.childCount == 6 && rows(list)[5].last() == main.getString(R.string.Cancelled) }
        list.getChildAt(3).performClick()
        click(openExam(main), R.id.examInfoCancelBtn)
        dialog(main, main.getString(R.string.ConfirmCancellation)).binding.positiveText.performClick()
        dialog(main, main.getString(R.string.TheCancelActionRequestHasBeenSentToManager)).binding.negativeText.performClick()
        AppStart.waitFor { list.childCount == 6 && rows(list)[3].last() == main.getString(R.string.PendingManagerCancel) }
        // A cancellation already asked for offers nothing more to the trainee.
        list.getChildAt(3).performClick()
        assertEquals(View.GONE, openExam(main).findViewById<View>(R.id.examInfoCancelBtn).visibility)
    }

    @Test
    fun traineeAcceptsOneReservationAndDeclinesAnother() {
        val main = AppStart.login(server.url(), "candidate@example.com", "Candidate#2024")
        dialog(main, main.getString(R.string.bio_enable_dialog_text)).binding.negativeText.performClick()
        // The start-up notice of reservations waiting leads to the registrations.
        dialog(main, main.getString(R.string.YouHaveExamReservedByManagerPendingForYourConfirmation, "2")).binding.positiveText.performClick()
        val list = shown<MyExamRegistrationRecordFrag>(main, "MyRegisterExamList").binding.examEnrollRecyclerView
        AppStart.waitFor { list.childCount == 2 }
        assertEquals(List(2) { main.getString(R.string.PendingTraineeConfirm) }, rows(list).map { it.last() })
        list.getChildAt(1).performClick()
        var reg = openExam(main)
        assertEquals(main.getString(R.string.PendingConfirmationFromCandidate), text(reg, R.id.examInfoStatus))
        // Accepting needs the personal information, which the app asks for on the way.
        assertEquals(409 to 6, code(main, main.mainViewModel.acceptRegistration(9010)))
        click(reg, R.id.examInfoTraineeAcceptBtn)
        // Through the statement, then the personal information the acceptance needs.
        main.findViewById<CheckBox>(R.id.examRegDisclaimerCheckbox).isChecked = true
        click(main, R.id.examRegDisclaimerConfirm)
        fillPersonalForm(reg)
        click(reg, R.id.examRegBtn)
        AppStart.waitFor { list.isShown && list.childCount == 2 && rows(list)[1].last() == main.getString(R.string.Confirmed) }
        list.getChildAt(0).performClick()
        reg = openExam(main)
        click(reg, R.id.examInfoCancelBtn)
        dialog(main, main.getString(R.string.CancelReservation)).binding.positiveText.performClick()
        dialog(main, main.getString(R.string.CancellationSuccessful))
        AppStart.waitFor { list.childCount == 2 && rows(list)[0].last() == main.getString(R.string.Cancelled) }
    }

    @Test
    fun passedPapersAndResults() {
        val main = main("trainee@example.com", "Trainee#2024")
        click(main, R.id.examRecordBtnBottomBar)
        val frag = shown<ExamPassedPapersFrag>(main, "ExamPassedPapersFrag").binding
        AppStart.waitFor { frag.passedPaperRecyclerView.childCount == 5 && frag.passExamRecyclerView.childCount == 3 }
        // Papers I and V passed; three results, by exam date.
        assertEquals(listOf(true, false, false, false, true), (0 until 5).map { frag.passedPaperRecyclerView.getChildAt(it).findViewById<View>(R.id.paperPassText).isShown })
        assertEquals(listOf("Pass", "Pass", "Fail"), rows(frag.passExamRecyclerView).map { it.last() })
        frag.passExamRecyclerView.getChildAt(2).performClick()
        assertEquals(main.getString(R.string.Fail), text(openExam(main), R.id.examInfoResult))
    }

    @Test
    fun managementHubShowsTheCountersAndTheManagerEnrolsHimself() {
        val main = main("M0001", "Manager#2024")
        click(main, R.id.managementBtnBottomBar)
        // Two trainees' registrations to confirm and two cancellations asked for.
        AppStart.waitFor { main.findViewById<TextView>(R.id.pendingCountText).isShown && main.findViewById<TextView>(R.id.pendingCancelCountText).isShown }
        assertEquals(listOf("2", "2"), listOf(R.id.pendingCountText, R.id.pendingCancelCountText).map { text(main.window.decorView, it) })
        click(main, R.id.examCalendarBtn)
        click(main, R.id.selectP5Btn)
        val list = shown<PaperExamListFrag>(main, "Exam Paper Cal").binding.examEnrollList
        AppStart.waitFor { list.childCount == 1 }
        assertEquals("Remaining: 20", rows(list)[0].last())
        list.getChildAt(0).performClick()
        val reg = openExam(main)
        assertEquals(main.getString(R.string.ApplyOwnEnrollment), text(reg, R.id.examInfoApplyBtn))
        click(reg, R.id.examInfoApplyBtn)
        for (id in listOf(R.id.confirmCheckBox1, R.id.confirmCheckBox2, R.id.confirmCheckBox3)) reg.findViewById<CheckBox>(id).isChecked = true
        click(reg, R.id.examRegBtn)
        // The fee to be deducted, then the enrolment takes a place.
        val deduct = shown<ConfirmDeductDialog>(main, "Confirm Deduct Dialog")
        assertEquals("$250.0", deduct.binding.deductMoneyText.text.toString())
        deduct.binding.deductConfirmBtn.performClick()
        dialog(main, main.getString(R.string.EnrollExamSuccess))
        AppStart.waitFor { list.childCount == 1 && rows(list)[0].last() == "Remaining: 19" }
        list.getChildAt(0).performClick()
        val again = openExam(main)
        assertEquals(main.getString(R.string.Confirmed), text(again, R.id.examInfoApplyBtn))
        assertEquals(false, again.findViewById<View>(R.id.examInfoApplyBtn).isEnabled)
    }

    @Test
    fun managersOwnRecordsShowHisReservationsWaiting() {
        val main = main("M0001", "Manager#2024")
        click(main, R.id.managementBtnBottomBar)
        click(main, R.id.myExamCalendarBtn)
        val list = shown<PaperExamListFrag>(main, "ExamRecList").binding.examEnrollList
        AppStart.waitFor { list.childCount == 2 }
        assertEquals(listOf(listOf("IIQE Paper III", main.getString(R.string.PendingConfirmationFromCandidate)),
            listOf("IIQE Paper I", main.getString(R.string.PendingConfirmationFromCandidate))), rows(list).map { listOf(it.first(), it.last()) })
        list.getChildAt(1).performClick()
        assertEquals(main.getString(R.string.cancel_assignment), text(openExam(main), R.id.examInfoCancelBtn))
    }

    @Test
    fun registrationRulesAnswerWithTheCodesTheScreensRead() {
        val main = main("trainee@example.com", "Trainee#2024")
        val vm = main.mainViewModel
        // Past the deadline, already enrolled, no place left.
        assertEquals(listOf(403 to 1, 409 to 2, 403 to 4), listOf(509, 501, 510).map { code(main, vm.submitTraineeExamReg(it)) })
        // A trainee can't accept his own registration nor cancel a cancelled one; a held exam is past every deadline;
        // another trainee's registration is not there.
        assertEquals(listOf(409 to 3, 409 to 3, 403 to 1, 404 to 404), listOf(vm.acceptRegistration(9002), vm.cancelRegistration(9003),
            vm.cancelRegistration(9004), vm.getExamRegInfo(9010)).map { code(main, it) })
        // The list tells a full exam and the app keeps it closed.
        click(main, R.id.examRegistrationBtnBottomBar)
        main.findViewById<CheckBox>(R.id.examRegDisclaimerCheckbox).isChecked = true
        click(main, R.id.examRegDisclaimerConfirm)
        click(main, R.id.selectP4Btn)
        val list = shown<PaperExamListFrag>(main, "Exam Paper Cal").binding.examEnrollList
        AppStart.waitFor { list.childCount == 1 }
        assertEquals(main.getString(R.string.QuotaFull), rows(list)[0].last())
        list.getChildAt(0).performClick()
        dialog(main, main.getString(R.string.ExamFull, "MPF Intermediaries Examination"))
    }

    // ---- helpers

    /** The HTTP status and error.code of a request the app's view model makes. */
    private fun code(main: PRUMainActivity, live: LiveData<out Resource<*>>): Pair<Int, Int> {
        var result: Resource<*>? = null
        live.observe(main) { if (it.status != Resource.Status.LOADING) result = it }
        AppStart.waitFor { result != null }
        return result!!.code to result!!.serverErrorCode
    }

    /** Fills the personal information form the app shows for an incomplete profile and goes on to the confirm page. */
    private fun fillPersonalForm(reg: View) {
        reg.findViewById<CheckBox>(R.id.chineseCancelBox).isChecked = true
        for (id in listOf(R.id.checkBox1, R.id.checkBox2, R.id.checkBox3)) reg.findViewById<CheckBox>(id).isChecked = true
        type(reg, R.id.documentNumInput to "A123456", R.id.documentNumCheckDigitInput to "3", R.id.datePickerText to "1998-02-03",
            R.id.addressInput to "5 Tai Po Road, Sha Tin")
        click(reg, R.id.examConfirmBtn)
    }

    private fun select(spinner: Spinner, position: Int) {
        spinner.setSelection(position)
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, position.toLong())
        AppStart.idle()
    }

    /** Logs in from the app's start; returns the main screen with the post-login dialogs closed. */
    private fun main(user: String, password: String): PRUMainActivity {
        val main = AppStart.login(server.url(), user, password)
        AppStart.waitFor { dialogs(main).isNotEmpty() }
        while (dialogs(main).isNotEmpty()) {
            dialogs(main).last().binding.negativeText.performClick()
            AppStart.idle()
        }
        return main
    }

    private fun dialogs(main: PRUMainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<RoundedMaterialDialog>().filter { it.dialog?.isShowing == true }

    /** The app's dialog showing [text]. */
    private fun dialog(main: PRUMainActivity, text: String): RoundedMaterialDialog {
        val find = {
            dialogs(main).lastOrNull { d ->
                with(d.binding) { listOf(titleText, contentText, contentMinHeightText) }.any { it.text.toString() == text }
            }
        }
        AppStart.waitFor { find() != null }
        return find()!!
    }

    /** The exam page opened last, once loaded. */
    private fun openExam(main: PRUMainActivity): View {
        val frag = shown<ExamRegFrag>(main, "Exam Reg")
        AppStart.waitFor { frag.requireView().visibility == View.VISIBLE }
        return frag.requireView()
    }

    private fun click(main: PRUMainActivity, id: Int) = click(main.window.decorView, id)

    private fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        AppStart.idle()
    }

    private fun type(root: View, vararg fields: Pair<Int, String>) {
        for ((id, value) in fields) root.findViewById<TextView>(id).text = value
    }
}
