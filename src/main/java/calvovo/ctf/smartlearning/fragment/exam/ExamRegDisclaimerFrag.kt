/*
 * Shows a data-collection statement that the user must accept with a checkbox before going on.
 * Quit just navigates back. Confirm picks its target from the constructor that was used: a paper
 * number from 1 to 5 opens PaperExamListFrag for that paper, the isBackPage form posts
 * ExamRegDisclaimerCloseEvent and goes back, and anything else opens SelectPaperFrag.
 */
package calvovo.ctf.smartlearning.fragment.exam

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.databinding.ExamRegDisclaimerFragLayoutBinding
import calvovo.ctf.smartlearning.events.ExamRegDisclaimerCloseEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.exam.manager.PaperExamListFrag
import calvovo.ctf.smartlearning.fragment.exam.manager.SelectPaperFrag
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class ExamRegDisclaimerFrag : RootFrag {
    lateinit var binding: ExamRegDisclaimerFragLayoutBinding
    /**
     * -1 marks that no paper was given. Only values from 1 to 5 take the PaperExamListFrag route.
     */
    private var paper = -1
    private var isBackPage = false

    constructor()
    constructor(paper: Int) {
        this.paper = paper
    }
    constructor(isBackPage: Boolean){
        this.isBackPage = isBackPage
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = ExamRegDisclaimerFragLayoutBinding.inflate(inflater, container, false)

        // Makes links inside the statement text clickable.
        binding.examRegDisclaimerText.movementMethod = LinkMovementMethod.getInstance()

        binding.examRegDisclaimerConfirm.setOnClickListener { openExamList() }

        binding.examRegDisclaimerQuit.setOnClickListener { dismiss() }

        return binding.root
    }

    private fun openExamList() {
        if (binding.examRegDisclaimerCheckbox.isChecked) {
            // The paper is checked before isBackPage. Each constructor sets at most one of them,
            // so the no-argument form falls through to SelectPaperFrag.
            if(paper in 1..5){
                Timber.d("open PaperExamListFrag")
                openFrag(PaperExamListFrag(paper, 3), "Exam Paper Cal")
            } else if(isBackPage){
                Timber.d("open ExamRegFrag")
                // The event is posted before navigating back, so subscribers receive it while this
                // screen is still being closed.
                EventBus.getDefault().post(ExamRegDisclaimerCloseEvent())
                mainActivity.backPressed()
            } else {
                Timber.d("open SelectPaperFrag")
                openFrag(
                    SelectPaperFrag(),
                    "ExamList"
                )
            }
        } else {
            // While the checkbox is unticked, confirm only shows this alert and navigates nowhere.
            RoundedMaterialDialogUtil.simpleAlert(
                mainActivity,
                R.string.PleaseReadAndAgreeThePersonalDataCollectionStatement
            )
        }
    }

    fun dismiss() {
        mainActivity.backPressed()
    }

    override fun getTitle(): String {
        return getString(R.string.ExamEnrolment)
    }

    override fun updateUI() {}

    override fun setMainBox() {
        setMainBox(binding.regDisExamMain)
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int = R.id.reg_dis_exam_child
}
