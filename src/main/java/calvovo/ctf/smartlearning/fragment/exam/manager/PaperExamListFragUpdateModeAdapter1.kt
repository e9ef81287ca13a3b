/*
 * Spinner listener that re-runs the fragment's updateUI on each selection so the mode filter reads
 * the new position; frag must be assigned before any selection event.
 */
package calvovo.ctf.smartlearning.fragment.exam.manager

import android.view.View
import android.widget.AdapterView

class PaperExamListFragUpdateModeAdapter1 : AdapterView.OnItemSelectedListener {

    lateinit var frag: PaperExamListFrag

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        frag.updateUI()
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
