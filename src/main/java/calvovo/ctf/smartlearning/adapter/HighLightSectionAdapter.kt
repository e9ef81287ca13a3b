/*
 * Lists a course's highlight sections. Each row shows the section title, a nested grid of at most
 * four highlights sized to its row count, and a "more" link when the section has more than four.
 * Rows are read from frag.sections at bind time, so that list and the item count must change
 * together.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.data.HighlightSection
import calvovo.ctf.smartlearning.databinding.HighlightSectionLayoutBinding
import calvovo.ctf.smartlearning.fragment.course.CourseFrag
import calvovo.ctf.smartlearning.util.Utilities

import kotlin.math.min

class HighLightSectionAdapter(var frag: CourseFrag) : RecyclerView.Adapter<HighLightSectionAdapter.HighLightSectionViewHolder>() {
    var mainActivity = frag.mainActivity
    private val layoutInflater = frag.layoutInflater

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HighLightSectionViewHolder {
        val itemBinding = HighlightSectionLayoutBinding.inflate(layoutInflater, parent, false)

        return HighLightSectionViewHolder(itemBinding)
    }

    override fun onBindViewHolder(viewHolder: HighLightSectionViewHolder, position: Int) {
        viewHolder.bind(frag.sections[position])
    }

     inner class HighLightSectionViewHolder(val binding: HighlightSectionLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(section: HighlightSection) {
            binding.courseSectionTitleText.text = section.title

            val noOfCol = Utilities.calculateNoOfColumns(mainActivity, 171)
            // at most 4 highlights are shown in the grid
            var rows = min(4,section.highlights!!.size) / noOfCol
            if (min(4,section.highlights!!.size) % noOfCol > 0) {
                rows += 1
            }

            val layoutManager = GridLayoutManager(mainActivity, noOfCol)
            binding.courseSectionGrid.layoutManager = layoutManager
            // A new grid adapter is built on every bind; subList is a view over the first four
            // items.
            binding.courseSectionGrid.adapter = HighlightAdapter(frag, if (section.highlights!!.size > 4) {section.highlights!!.subList(0,4)} else {section.highlights!!})

            val lp = binding.courseSectionGrid.layoutParams
            // Each row gets (37 + 65) = 102 dp, so 2 rows give 204 dp, which is converted to
            // pixels.
            lp.height = Utilities.dpToPixel((37 + 65) * rows,mainActivity).toInt()
            binding.courseSectionGrid.layoutParams = lp

            if (section.highlights!!.size > 4) {
                binding.courseSectionMore.visibility = View.VISIBLE

                binding.courseSectionMore.setOnClickListener {
                    frag.openHighlightSection(section)
                }
            }else {
                binding.courseSectionMore.visibility = View.INVISIBLE
            }



        }
    }

    override fun getItemCount(): Int {
        return frag.sections.size
    }


}
