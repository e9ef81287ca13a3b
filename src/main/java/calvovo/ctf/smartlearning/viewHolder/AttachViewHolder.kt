/*
 * Builds and binds one attachment row for a lesson screen, in one of two modes fixed at
 * construction. The companion's make inflates the layout, creates the holder and binds it. bind
 * stores the holder in the root view's tag, so isChecked can later read the checkbox state from
 * the bare View. In online mode, taps go to the fragment's openAttachment, and the download button
 * shows only when no local folder exists for the attachment. In offline mode, taps toggle a
 * selection checkbox instead.
 */
package calvovo.ctf.smartlearning.viewHolder

import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Attachment
import calvovo.ctf.smartlearning.databinding.AttachmentLayoutBinding
import calvovo.ctf.smartlearning.fragment.course.LessonInfoFrag
import calvovo.ctf.smartlearning.networking.GlideApp
import calvovo.ctf.smartlearning.util.Convert
import calvovo.ctf.smartlearning.util.FileUtil

import java.io.File
import java.io.Serializable

class AttachViewHolder
(var binding: AttachmentLayoutBinding,
 val frag: LessonInfoFrag,
 private val isOfflineFrag: Boolean): Serializable {

    val mainActivity: PRUMainActivity = frag.mainActivity

    fun getIsChecked(): Boolean {
       return binding.fileCheckBox.isChecked
    }

    fun bind(item: Attachment) {
        // Tagging the root with the holder is what lets isChecked recover it from a View; without
        // this the cast fails and isChecked returns false.
        binding.root.tag = this
        binding.itemName.text = item.name
        if (isOfflineFrag) {
            binding.itemDlBtn.visibility = View.INVISIBLE
            binding.itemDownloadedBtn.visibility = View.GONE
        }
        else {
            // A folder named "openAttachment" plus the id inside the lesson folder marks the
            // attachment as already on disk, and its presence hides the download button.
            val folder = File(frag.lessonFolder,
                    "openAttachment" + item.id)
            if (!folder.exists()) {
                binding.itemDlBtn.visibility = View.VISIBLE
                binding.itemDownloadedBtn.visibility = View.GONE
            }
            else binding.itemDlBtn.visibility = View.GONE
        }
        // Duration wins over size: an item with duration 90 shows the converted time even if
        // originalSize is set. Size is used only if it parses as a Long; otherwise the text is
        // empty.
        binding.fileSizeText.text = item.duration?.let {
            Convert.secondsToString(it)
        }?: item.originalSize?.toLongOrNull()?.let {
            FileUtil.humanReadableByteCount(it, true)
        }?: ""

        if (item.thumbnailUrl.isNullOrEmpty()) {
            binding.fileImage.setImageResource(FileUtil.fileTypeDrawable(item))
        }
        else {
            GlideApp.with(mainActivity).load(item.thumbnailUrl)
                    .centerCrop().placeholder(R.drawable.icon_courses_no_image)
                    .fallback(R.drawable.icon_courses_no_image).transition(
                            DrawableTransitionOptions.withCrossFade()).into(binding.fileImage)
        }

        val vH = this
        if (!isOfflineFrag) {
            // The download button and a row tap call the same method and differ only in the final
            // flag, false here and true for the row.
            binding.itemDlBtn.setOnClickListener {
                frag.openAttachment(item, binding.fileLoadingText, binding.itemDlBtn, false)
            }
            binding.root.setOnClickListener {
                frag.openAttachment(item, binding.fileLoadingText, binding.itemDlBtn, true)
            }
        }
        else {
            binding.itemDlBtn.visibility = View.INVISIBLE
            binding.fileCheckBox.visibility = View.VISIBLE
            binding.root.setOnClickListener { vH.binding.fileCheckBox.toggle() }
        }
    }

    companion object {
        fun make(item: Attachment, frag: LessonInfoFrag, isOfflineFrag: Boolean): View {
            val binding = AttachmentLayoutBinding.inflate(
                    LayoutInflater.from(frag.mainActivity), null, false)
            val holder = AttachViewHolder(binding, frag, isOfflineFrag)
            holder.bind(item)

            return binding.root
        }

        fun isChecked(v: View): Boolean {
            // Any view whose tag is not an AttachViewHolder, a null tag included, makes the cast
            // throw, so the result is false.
            return try {
                (v.tag as AttachViewHolder).getIsChecked()
            }
            catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
