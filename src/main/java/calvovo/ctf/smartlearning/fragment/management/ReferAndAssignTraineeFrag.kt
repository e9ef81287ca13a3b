/*
 * Shows a page where a manager enters a trainee's name and email for an exam, then opens
 * ConfirmReferAssignFrag with those values. An important-note dialog appears when the page is
 * created, and again when the info button is tapped. While the page is started, it listens on
 * EventBus for ConfirmManagerAssign and goes back when that event arrives. The exam and the admin
 * flag survive re-creation through the saved-state bundle.
 */
package calvovo.ctf.smartlearning.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.databinding.AssignAndReferTraineesFragLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.events.ConfirmManagerAssign
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Only the two-argument constructor or a restored bundle sets exam; reading it before either has
 * run throws, because the field is lateinit.
 */
class ReferAndAssignTraineeFrag() : RootFrag() {
    lateinit var exam: Exam
    private var isAdminAssign: Boolean = false

    constructor(exam: Exam, isAdminAssign: Boolean) : this() {
        this.exam = exam
        this.isAdminAssign = isAdminAssign
    }

    override fun getChildFragID(): Int {
        return R.id.referChild
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getTitle(): String {
        return getString(R.string.assign_trainee)
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so close only receives events while the page is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from the main
     * thread, so the back press runs after the poster's code returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun close(e: ConfirmManagerAssign?) {
        mainActivity.backPressed()
    }

    override fun setMainBox() {
        setMainBox(binding.referMain)
    }

    override fun updateUI() {}
    lateinit var binding: AssignAndReferTraineesFragLayoutBinding
    /**
     * Chooses the note text by isMacau each time it is read.
     */
    private val importantNote: String
        get() = if (isMacau)
            getString(R.string.MacauImportantNote)
        else
            getString(R.string.ImportantNote)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system re-creates this page with the no-argument constructor; the exam comes back
        // from the saved state.
        savedInstanceState?.let {
            // These keys must match the ones written in onSaveInstanceState.
            exam = it.getSerializable("exam") as Exam
            isAdminAssign = it.getBoolean("isAdminAssign")
        }
        // Runs on every creation, including re-creation, so the dialog comes back after a restore.
        showInfo()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AssignAndReferTraineesFragLayoutBinding.inflate(inflater, container, false)
        mainActivity.setUnableCopyEditText(binding.referNameInput)
        mainActivity.setUnableCopyEditText(binding.referEmailInput)
        mainActivity.setUnableCopyEditText(binding.referPhoneInput)

        binding.referInfoBtn.setOnClickListener {
            showInfo()
        }
        binding.referBtn.setOnClickListener {
            sendRefer()
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("exam", exam)
        outState.putBoolean("isAdminAssign", isAdminAssign)
    }

    // The positive button leaves this screen.
    private fun showInfo() {
        // The dialog cannot be cancelled, so the user must press a button. No handler is attached
        // to the button labelled Confirm.
        RoundedMaterialDialog.Builder(mainActivity).title(R.string.ConfirmRegistration_)
            .contentMinHeight(importantNote).negativeText(R.string.Confirm)
            .positiveText(R.string.Dismiss)
            .onPositive { mainActivity.backPressed() }
            .cancelable(false).build().show("ConfirmRegistration_")
    }

    private fun sendRefer() {
        mainActivity.hideKeyboard()
        val nameInput = binding.referNameInput
        val emailInput = binding.referEmailInput


        // One alert covers every missing input. For example, with the box ticked, a name of "Ann"
        // and an empty email, the email length is 0, so the alert shows and nothing else runs.
        if (!binding.referCheckboxBtn.isChecked || nameInput.length() <= 0 || emailInput.length() <= 0) {
            RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.PleaseTickTheCheckboxFirst)
            return
        }
        hideAll()

        val confirmRegFrag = ConfirmReferAssignFrag(
            exam, nameInput.text.toString(),
            emailInput.text.toString(),
            isAdminAssign
        )

        // Adding to the back stack lets a back press return to this form.
        parentFragmentManager.beginTransaction()
            .replace(getChildFragID(), confirmRegFrag, "Confirm Refer and Assign Trainees")
            .addToBackStack(null).commit()
    }
}
