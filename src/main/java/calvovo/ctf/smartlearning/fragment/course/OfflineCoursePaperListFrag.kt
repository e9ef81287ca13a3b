/*
 * Shows a screen of five paper buttons. Each click opens an OfflineCourseListFrag built with that
 * button's number, 1 to 5, through openFrag under the tag "OfflineCourseListFrag". The other
 * overrides supply the RootFrag hooks: a fixed back mode, the title string, the child container id
 * and the refresh view.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.databinding.SelectPaperFragBinding
import calvovo.ctf.smartlearning.fragment.RootFrag

class OfflineCoursePaperListFrag (): RootFrag() {

    lateinit var binding: SelectPaperFragBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectPaperFragBinding.inflate(inflater,container,false)

        // Button numbers map one-to-one to the index passed on, so the button order here decides
        // which paper each index opens.
        binding.selectP1Btn.setOnClickListener { openPaperOfflineCourse(1) }
        binding.selectP2Btn.setOnClickListener { openPaperOfflineCourse(2) }
        binding.selectP3Btn.setOnClickListener { openPaperOfflineCourse(3) }
        binding.selectP4Btn.setOnClickListener { openPaperOfflineCourse(4) }
        binding.selectP5Btn.setOnClickListener { openPaperOfflineCourse(5) }

        return binding.root
    }

    private fun openPaperOfflineCourse(index: Int) = openFrag(OfflineCourseListFrag(index), "OfflineCourseListFrag")

    override fun backMode(): Int = 2


    override fun getTitle(): String = getString(R.string.TutorialEnrolment)

    override fun getChildFragID(): Int {
        return R.id.selectPaperMainFrag
    }

    override fun updateUI() {
    }

    override fun setMainBox() {
        // binding is lateinit, so this must run only after onCreateView has inflated it.
        setMainBox(binding.selectPaperRefresh)
    }
}
