/*
 * Shows five paper buttons, and a click on one calls hideAll, builds a PaperExamListFrag for that
 * paper number and swaps it into the child container through the parent fragment manager. Each
 * swap is pushed onto the back stack. The binding is created in onCreateView, and it must exist
 * before the click handlers or setMainBox use it. The title depends on whether the main activity
 * reports a manager.
 */
package calvovo.ctf.smartlearning.fragment.exam.manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.databinding.SelectPaperFragBinding
import calvovo.ctf.smartlearning.fragment.RootFrag

class SelectPaperFrag : RootFrag() {

    /**
     * This is assigned in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, so setMainBox works only after the view has been
     * created.
     */
    lateinit var binding: SelectPaperFragBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectPaperFragBinding.inflate(inflater, container, false)

        val frag = this
        // Each button maps to one paper number, from 1 for selectP1Btn up to 5 for selectP5Btn.
        binding.selectP1Btn.setOnClickListener { frag.openP1() }
        binding.selectP2Btn.setOnClickListener { frag.openP2() }
        binding.selectP3Btn.setOnClickListener { frag.openP3() }
        binding.selectP4Btn.setOnClickListener { frag.openP4() }
        binding.selectP5Btn.setOnClickListener { frag.openP5() }

        return binding.root
    }
    /**
     * The methods openP1 through openP5 differ only in the first constructor argument. The second
     * argument is 3 in all five.
     */
    private fun openP1() {
        hideAll()
        val exam_frag = PaperExamListFrag(1,3)
        // The replace call removes whatever occupies the container from getChildFragID. Because of
        // addToBackStack(null), back navigation undoes the swap. Every paper uses the same tag.
        parentFragmentManager.beginTransaction()
            .replace(getChildFragID(), exam_frag, "Exam Paper Cal").addToBackStack(null).commit()
    }
    private fun openP2() {
        hideAll()
        val exam_frag = PaperExamListFrag(2,3)
        parentFragmentManager.beginTransaction()
            .replace(getChildFragID(), exam_frag, "Exam Paper Cal").addToBackStack(null).commit()
    }
    private fun openP3() {
        hideAll()
        val exam_frag = PaperExamListFrag(3,3)
        parentFragmentManager.beginTransaction()
            .replace(getChildFragID(), exam_frag, "Exam Paper Cal").addToBackStack(null).commit()
    }
    private fun openP4() {
        hideAll()
        val exam_frag = PaperExamListFrag(4,3)
        parentFragmentManager.beginTransaction()
            .replace(getChildFragID(), exam_frag, "Exam Paper Cal").addToBackStack(null).commit()
    }
    private fun openP5() {
        hideAll()
        val exam_frag = PaperExamListFrag(5,3)
        parentFragmentManager.beginTransaction()
            .replace(getChildFragID(), exam_frag, "Exam Paper Cal").addToBackStack(null).commit()
    }

    /**
     * The schedule string is chosen for managers and the enrolment string otherwise. The check is
     * made again on each call.
     */
    override fun getTitle(): String {
        return if (mainActivity.isManager) {
            getString(R.string.exam_schedule)
        } else {
            getString(R.string.ExamEnrolment)
        }
    }

    override fun updateUI() {}

    override fun setMainBox() {
        setMainBox(binding.selectPaperMain)
    }

    override fun backMode() = 2

    /**
     * This is the container id that every openP method replaces into.
     */
    override fun getChildFragID() = R.id.selectPaperMainFrag

}
