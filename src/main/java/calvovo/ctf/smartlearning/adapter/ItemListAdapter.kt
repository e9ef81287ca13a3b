/*
 * Turns a lesson's items into RecyclerView rows, showing an attachment row when an item's
 * contentType contains "Attachment" and its contentId matches an attachment id, and a generic row
 * otherwise. getItemViewType picks the row type, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder looks up the attachment again and calls bindAttachment or bindItem on the
 * holder. Both holders send clicks back to methods on the owning LessonInfoFrag, which does the
 * opening, downloading or dialog work. Exceptions raised while binding are caught and printed
 * instead of being thrown.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.data.Attachment
import calvovo.ctf.smartlearning.data.Item
import calvovo.ctf.smartlearning.databinding.AttachmentLayoutBinding
import calvovo.ctf.smartlearning.databinding.ItemLayoutBinding
import calvovo.ctf.smartlearning.fragment.course.LessonInfoFrag
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Convert
import calvovo.ctf.smartlearning.util.FileUtil
import java.io.File
import timber.log.Timber

/**
 * The row count and order come from items alone, and attachments is only searched by id.
 */
class ItemListAdapter(var fragment: LessonInfoFrag, private var items: List<Item>, private var attachments: List<Attachment>): RecyclerView.Adapter<ItemListAdapter.AbstractItemViewHolder>() {
    val mainActivity = fragment.mainActivity
    private val layoutInflater = fragment.layoutInflater

    companion object {
        const val ITEM_TYPE_FILE = 1
        const val ITEM_TYPE_OTHERS = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractItemViewHolder {
        return if (viewType == ITEM_TYPE_FILE){
            val binding = AttachmentLayoutBinding.inflate(layoutInflater,parent,false)
            AttachmentViewHolder(binding)
        }
        else{
            val binding = ItemLayoutBinding.inflate(layoutInflater,parent,false)
            ItemViewHolder(binding)
        }
    }

    /**
     * The lookup repeats getItemViewType's test, so a holder created for ITEM_TYPE_FILE receives
     * bindAttachment and an ItemViewHolder receives bindItem. Each holder leaves the other bind
     * method as the empty base version.
     */
    override fun onBindViewHolder(holder: AbstractItemViewHolder, position: Int) {
        try {
            val attachment = getAttachment(position)
            if (attachment == null)
                holder.bindItem(items[position])
            else
                holder.bindAttachment(attachment, items[position])
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call scans attachments in order, and the first matching id wins. An item whose
     * contentType is "Attachment" with contentId 7 is ITEM_TYPE_FILE only if an attachment with id
     * 7 exists. Otherwise it becomes a generic row, where no branch of bindItem matches and the
     * icon is hidden.
     */
    override fun getItemViewType(position: Int): Int {
        if(items[position].contentType.contains("Attachment")) {
            for (att in attachments) {
                if (items[position].contentId == att.id) {
                    return ITEM_TYPE_FILE
                }
            }
        }
        return ITEM_TYPE_OTHERS
    }

    /**
     * This test must stay in step with getItemViewType. If the two differ, a holder would get the
     * bind call it ignores and show an unfilled row.
     */
    private fun getAttachment(position : Int): Attachment? {
        if(items[position].contentType.contains("Attachment")) {
            for (att in attachments) {
                if (items[position].contentId == att.id) {
                    return att
                }
            }
        }
        return null
    }

    override fun getItemCount() = items.size

    abstract inner class AbstractItemViewHolder(var v: View): RecyclerView.ViewHolder(v) {
        open fun bindItem(item: Item) {}
        open fun bindAttachment(attachment: Attachment, item: Item) {}
        /**
         * Sets the view's background resource, not its image drawable.
         */
        open fun updateImage(imageView: ImageView, resID: Int){
            imageView.setBackgroundResource(resID)
        }
    }

    inner class AttachmentViewHolder(var binding: AttachmentLayoutBinding): AbstractItemViewHolder(binding.root) {
        override fun bindAttachment(attachment: Attachment, item: Item) {
            try {
                Timber.d("bindAttachment attachment:%s", attachment)
                // Storing the holder as the row view's tag lets code that holds only the view
                // reach its holder.
                binding.root.tag = this
                binding.itemName.text = attachment.name

                // Whether the attachment was downloaded is judged only by a file named after its
                // id in fragment.lessonFolder. For example, id 42 checks "openAttachment42".
                val file = File(fragment.lessonFolder, "openAttachment${attachment.id}")

                // Check if the attachment file has been downloaded.
                if (file.exists()) {
                    binding.itemDlBtn.visibility = View.GONE
                    binding.itemDownloadedBtn.visibility = View.VISIBLE
                }
                else {
                    binding.itemDlBtn.visibility = View.VISIBLE
                    binding.itemDownloadedBtn.visibility = View.GONE
                }

                // Duration takes priority over size. With no duration, an originalSize of "2048"
                // is parsed to a Long and formatted by FileUtil. A missing or non-numeric size
                // leaves the text empty.
                binding.fileSizeText.text =
                    attachment.duration?.let { Convert.secondsToString(it) }
                        ?: attachment.originalSize?.toLongOrNull()?.let { FileUtil.humanReadableByteCount(it, true) }
                        ?: ""

                updateImage(binding.fileImage, fileTypeDrawable(attachment))


                // The download button and the info box pass the same views to openAttachment. Only
                // the last argument differs: false here and true for the info box.
                binding.itemDlBtn.setOnClickListener { view ->
                    fragment.openAttachment(
                        attachment,
                        binding.fileLoadingText,
                        binding.itemDlBtn,
                        false
                    )
                }

                binding.itemInfoBox.setOnClickListener { view ->
                    fragment.openAttachment(
                        attachment,
                        binding.fileLoadingText,
                        binding.itemDlBtn,
                        true
                    )
                }

                // Both branches set visibility because holders are recycled. Without the GONE
                // branch, a reused row could keep the previous item's completed mark.
                if (item.completed)
                    binding.itemCompletedBtn.visibility = View.VISIBLE
                else
                    binding.itemCompletedBtn.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The type is matched by substring, so a type containing both "pdf" and "mp4" gets the PDF
         * icon. Any other type falls back to FileUtil.
         */
        private fun fileTypeDrawable(attachment: Attachment): Int {
            Timber.d("fileTypeDrawable:%s", attachment.type)
            if (attachment.type.contains("pdf"))
                return R.drawable.icon_pdf
            else if (attachment.type.contains("mp4"))
                return R.drawable.icon_video
            else
                return FileUtil.fileTypeDrawable(attachment)
        }
    }

    inner class ItemViewHolder(var binding: ItemLayoutBinding): AbstractItemViewHolder(binding.root) {

        override fun bindItem(item: Item) {
            try {
                Timber.d("bindItem item:%s", item)
                binding.root.tag = this
                binding.itemName.text = item.title
                binding.itemDes.text = item.description
                // Reset to visible because the unknown-type branch hides the icon and this holder
                // may be reused.
                binding.fileImage.visibility = View.VISIBLE

                // onClick stays null for content types that match no branch, so a click on such a
                // row only logs.
                var onClick: (() -> Unit)? = null
                // The branches are tried in order, so a contentType containing both "Video" and
                // "Quiz" is treated as video.
                when {
                    item.contentType.contains("Video") -> {
                        updateImage(binding.fileImage, R.drawable.videoactivity)
                        onClick = {
                            fragment.openVideoActivity(item)
                        }
                    }
                    item.contentType.contains("Quiz") -> {
                        updateImage(binding.fileImage, R.drawable.icon_written_exam)
                        onClick = {
                            fragment.openMCQ(item.contentId)
                        }
                    }
                    item.contentType.contains("Scorm") -> {
                        onClick = {
                            fragment.openScorm(item)
                        }
                        updateImage(binding.fileImage, R.drawable.icon_others)
                    }
                    item.contentType.contains("ZoomMeeting") -> {
                        updateImage(binding.fileImage, R.drawable.icon_zoom)
                        onClick = {
                            fragment.openZoomDialog(item)
                        }
                    }
                    else -> {
                        Timber.d("unknown contentType:${item.contentType}")
                        binding.fileImage.visibility = View.INVISIBLE
                    }
                }

                // Connectivity is checked when the row is tapped, not when it is bound. An offline
                // tap only logs and opens nothing.
                binding.itemInfoBox.setOnClickListener { view ->
                    if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
                        onClick?.invoke() ?: Timber.d("unknown contentType:${item.contentType}")
                    } else {
                        Timber.d("network !isConnectedOrConnecting")
                    }
                }

                // As in the attachment row, both visibility states are set so a recycled row never
                // shows a stale completed mark.
                if (item.completed)
                    binding.itemCompletedBtn.visibility = View.VISIBLE
                else
                    binding.itemCompletedBtn.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
