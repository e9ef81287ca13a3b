/*
 * Spinner listener that stores the selected position as the fragment's paper filter and filters
 * again; position 0 turns that filter off, and frag must be assigned first.
 */
package calvovo.ctf.smartlearning.fragment.exam.manager

import android.view.View
import android.widget.AdapterView

class PaperExamListFragUpdatePaperAdapter1 : AdapterView.OnItemSelectedListener {
    lateinit var frag: PaperExamListFrag

    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        i: Int,
        l: Long
    ) {
        frag.paper = i
        frag.updateUI()
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}

}
