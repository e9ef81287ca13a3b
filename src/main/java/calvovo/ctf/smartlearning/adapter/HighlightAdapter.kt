/*
 * Shows highlights as file cards with a title and an image. A tap replaces the owning fragment's
 * child container with a CourseInfoFrag for that highlight's highlightable and records the change
 * on the back stack.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.data.Highlight
import calvovo.ctf.smartlearning.databinding.FileCardLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.course.CourseInfoFrag

class HighlightAdapter(var frag: RootFrag, private val highlights: List<Highlight>) : RecyclerView.Adapter<HighlightAdapter.HighlightViewHolder>() {
    var mainActivity = frag.mainActivity
    private val layoutInflater = frag.layoutInflater

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HighlightViewHolder {
        val itemBinding = FileCardLayoutBinding.inflate(layoutInflater, parent, false)

        return HighlightViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        holder.bind(highlights[position])
    }

    override fun getItemCount(): Int {
        return highlights.size
    }

    inner class HighlightViewHolder(val binding: FileCardLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(highlight: Highlight) {
            try {

                binding.itemName.text = highlight.title


                // Each tap creates a new CourseInfoFrag. addToBackStack(null) lets Back return to
                // the previous screen, and hideAll runs before the replace commits under the tag
                // "openCourse Info".
                binding.root.setOnClickListener {

                    val thisCourseInfoFrag =
                        CourseInfoFrag(highlight.highlightable)

                    val transaction = frag.parentFragmentManager.beginTransaction()
                    transaction.addToBackStack(null)
                    this@HighlightAdapter.frag.hideAll()
                    transaction.replace(this@HighlightAdapter.frag.getChildFragID(), thisCourseInfoFrag, "openCourse Info").commit()
                }

                // imageUrl is used when it is non-null; otherwise coverUrl is used.
                frag.setGlideAppImage(highlight.imageUrl ?: highlight.coverUrl, binding.fileImage)

            }catch (e: Exception) {
                // A failure is only printed, and any steps that finished before it stay bound on
                // the card.
                e.printStackTrace()
            }
        }
    }


}
