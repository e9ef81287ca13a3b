/*
 * Fills one RecyclerView row with a reply: author, title, content and, if there is one, its first
 * attachment, which opens through Opener when the row is clicked. discussionBind sets the creation
 * date and then calls bind, so each row uses one of the two entry points.
 */
package calvovo.ctf.smartlearning.viewHolder

import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Reply
import calvovo.ctf.smartlearning.databinding.DiscussCommentLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.util.FileUtil
import calvovo.ctf.smartlearning.util.Opener

class ReplyViewHolder(private val binding: DiscussCommentLayoutBinding, private val frag: RootFrag) : RecyclerView.ViewHolder(binding.root) {
    val mainActivity: PRUMainActivity

    init {
        mainActivity = frag.mainActivity
    }

    fun bind(reply: Reply){
        // A reply with no user is shown under the ExpiredAccount string.
        if(reply.user!=null)
            binding.replyNameText.text = reply.user!!.name
        else
            binding.replyNameText.setText(R.string.ExpiredAccount)
        // title is dereferenced with !!, so every reply must carry a non-null title.
        binding.replyTitleText.text = reply.title!!.trim()
        binding.replyContentText.text = reply.content

        if(reply.attachments.isNullOrEmpty()){
            binding.replyAttachIcon.visibility = View.INVISIBLE
            // Rows are recycled, so this clears any click listener left by an earlier reply that
            // had an attachment.
            binding.root.setOnClickListener(null)
            binding.replyAttachBox.visibility = View.GONE
        } else {
            // Only the first attachment is shown, even when the list holds more.
            val attachment = reply.attachments!![0]
            binding.replyAttachIcon.visibility = View.VISIBLE
            binding.replyAttachBox.visibility = View.VISIBLE
            binding.itemName.text = attachment.name
            binding.root.setOnClickListener { Opener.openAttachment(frag, attachment, binding.fileLoadingText, binding.itemDlBtn, true) }
            if(!attachment.thumbnailUrl.isNullOrEmpty()){

            }else{
                val path = FileUtil.fileTypeDrawable(attachment).toString()
                val uri = Uri.Builder()
                    .scheme("res").path(path)
                    .build()
            }
        }

    }


    fun discussionBind(reply: Reply){
        if(reply.createdAt!=null){
            // Keeps the text before the first space, so "D T" becomes "D". A null createdAt clears
            // the field so a recycled row does not keep its old date.
            binding.replyDateText.text = reply.createdAt!!.split(" ")[0]
        } else {
            binding.replyDateText.text = ""
        }

        bind(reply)
    }
}
