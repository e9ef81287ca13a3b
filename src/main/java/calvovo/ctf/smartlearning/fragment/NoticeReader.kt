/*
 * A QRResultFrag variant shows a titled text with the QR controls hidden. The title is saved under
 * "title" and read back in onCreateView before it is displayed; the result text goes to the
 * superclass, whose setupUI fills in the rest.
 */
package calvovo.ctf.smartlearning.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import calvovo.ctf.smartlearning.databinding.QrResultLayoutBinding

class NoticeReader(var title: String = "", result: String = "") : QRResultFrag(result) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // After recreation the no-argument constructor leaves the title empty, so a saved value
        // replaces it.
        savedInstanceState?.let { title = it.getString("title", title) }
        binding = QrResultLayoutBinding.inflate(inflater, container, false)
        binding.qrControlBox.visibility = View.GONE

        binding.qrResultTitle.text = title
        setupUI()
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
    }
}
