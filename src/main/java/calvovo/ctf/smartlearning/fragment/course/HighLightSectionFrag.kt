/*
 * Shows one highlight section as a grid of its highlights in a fragment that fades in.
 * onCreateView inflates the binding, takes a column count from Utilities.calculateNoOfColumns with
 * 171, and attaches a GridLayoutManager and a HighlightAdapter over highlightsNonNull. It then
 * fixes the grid's height to the number of rows times 102dp. updateUI repeats that setup on the
 * existing binding, so it must only run after onCreateView.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.GridLayoutManager

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.HighlightAdapter
import calvovo.ctf.smartlearning.data.HighlightSection
import calvovo.ctf.smartlearning.databinding.HighlightSectionFragLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.util.Utilities

class HighLightSectionFrag(private val section: HighlightSection) : RootFrag() {


    /**
     * Set in onCreateView; updateUI and setMainBox read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HighlightSectionFragLayoutBinding


    private fun show() {
        val fadeIn: Animation = AlphaAnimation(0f, 1f)
        fadeIn.interpolator = DecelerateInterpolator()

        // Keeps the view fully opaque after the half-second fade ends instead of snapping back to
        // its start state.
        fadeIn.fillAfter = true

        fadeIn.duration = 500
        binding.highlightSectionMain.setAnimation(fadeIn)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //inflate the layout
        binding = HighlightSectionFragLayoutBinding.inflate(inflater, null, false)

        val column = Utilities.calculateNoOfColumns(mainActivity, 171)
        // Rounds up, e.g. 7 highlights in 3 columns give 2 rows, plus one for the remainder, so 3
        // rows.
        var row = section.highlightsNonNull.size / column
        if (section.highlightsNonNull.size % column > 0)
            row++
        val manager = GridLayoutManager(mainActivity, column)
        binding.highlightSectionGrid.layoutManager = manager
        binding.highlightSectionGrid.adapter =
            HighlightAdapter(this, section.highlightsNonNull)


        // row * 102dp
        val layoutParams = binding.highlightSectionGrid.layoutParams
        // The grid gets exactly enough height for every row, e.g. 3 rows become 306dp converted to
        // pixels.
        layoutParams.height = Utilities.dpToPixel(row * 102, mainActivity).toInt()

        // Reassigning the params makes the view apply the new height.
        binding.highlightSectionGrid.layoutParams = layoutParams

        show()
        return binding.root
    }

    override fun getTitle(): String = section.title ?: ""


    /**
     * Rebuilds the manager, adapter and height, so changes to the column count or the highlights
     * are picked up.
     */
    override fun updateUI() {
        val column = Utilities.calculateNoOfColumns(mainActivity, 171)
        var row = section.highlightsNonNull.size / column
        if (section.highlightsNonNull.size % column > 0)
            row++
        val manager = GridLayoutManager(mainActivity, column)
        binding.highlightSectionGrid.layoutManager = manager
        binding.highlightSectionGrid.adapter =
            HighlightAdapter(this, section.highlightsNonNull)

        // row * 102dp
        val layoutParams = binding.highlightSectionGrid.layoutParams
        layoutParams.height = Utilities.dpToPixel(row * 102, mainActivity).toInt()

        binding.highlightSectionGrid.layoutParams = layoutParams
    }

    override fun setMainBox() {
        super.setMainBox(binding.highlightMainBox)
    }


    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int {
        return R.id.highlightSectionMain
    }


}
