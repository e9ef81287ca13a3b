/*
 * Fills a RecyclerView row with a discussion topic in one of two modes. The TopicsAdapterInterface
 * overload shows the reply count and sends row and like clicks to that interface. The
 * DiscussionFrag overload shows the date and a preview of the first attachment, and sends clicks
 * to the fragment. Both overloads first store frag, mainActivity and topic, which the private bind
 * and the click handlers read. setLiked changes the like button without a full rebind.
 */
package calvovo.ctf.smartlearning.viewHolder

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.databinding.DiscussTopicLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.course.discussion.DiscussionFrag
import calvovo.ctf.smartlearning.myinterface.TopicsAdapterInterface
import calvovo.ctf.smartlearning.networking.GlideApp
import calvovo.ctf.smartlearning.util.FileUtil
import calvovo.ctf.smartlearning.util.Opener

class TopicViewHolder(val binding: DiscussTopicLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * These fields are lateinit, so reading them before a public bind throws; the private bind
     * runs only after they are set.
     */
    lateinit var mainActivity: PRUMainActivity
    lateinit var frag: RootFrag
    lateinit var topic: Topic

    private fun bind() {
        // Any exception while filling the shared fields is printed and swallowed, so the calling
        // overload still sets its own fields and listeners.
        try {
            binding.discussTopicName.text = topic.user.name
            binding.discussTopicTitle.text = topic.title
            binding.discussTopicContent.text = topic.content
            binding.discussTopicLikes.text = topic.likes.toString()
            // Full opacity marks a liked topic and 0.3 an unliked one; setLiked uses the same two
            // values.
            binding.discussionTopicLikeBtn.alpha = if (topic.liked) 1f else 0.3f
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(topic: Topic, fragment : TopicsAdapterInterface){
        frag = fragment.frag
        mainActivity = frag.mainActivity
        this.topic = topic
        bind()
        // For example, if the Reply string is "Reply" and repliesCount is 4, this shows "Reply:
        // 4".
        binding.discussReplyCount.text = "${mainActivity.getString(R.string.Reply)}: ${topic.repliesCount}"
        // Unlike GONE, INVISIBLE keeps the icon's space in the layout.
        binding.discussTopicAttachIcon.visibility = if(topic.attachmentsNonNull.isNullOrEmpty()) {View.INVISIBLE} else {View.VISIBLE}

        binding.root.setOnClickListener { fragment.openTopic(topic) }
        binding.discussionTopicLikeBtn.setOnClickListener { fragment.likeTopic(topic, binding) }

    }

    fun bind(topic: Topic, frag : DiscussionFrag){
        this.frag = frag
        mainActivity = frag.mainActivity
        this.topic = topic
        bind()
        binding.discussTopicDate.text = topic.createdAt.split(" ")[0]
        // The fragment gets this holder rather than the topic, which gives it the binding and
        // setLiked.
        binding.discussionTopicLikeBtn.setOnClickListener { frag.likeTopic(this) }


        val attachmentsNonNull = topic.attachmentsNonNull
        if(attachmentsNonNull.isNullOrEmpty()){
            binding.discussTopicAttachIcon.visibility = View.INVISIBLE
            binding.topicAttachBox.visibility = View.GONE
        } else {
            val attachment = attachmentsNonNull[0]
            binding.discussTopicAttachIcon.visibility = View.VISIBLE
            binding.topicAttachBox.visibility = View.VISIBLE
            // A thumbnail URL is loaded center-cropped, with a cross-fade, into fileImage.
            if(!attachment.thumbnailUrl.isNullOrEmpty()){
                GlideApp.with(mainActivity)
                    .load(attachment.thumbnailUrl)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.fileImage)
            }else{
                // no thumbnail: show the drawable for the file type
                val path = FileUtil.fileTypeDrawable(attachment).toString()
                // The path is the string form of whatever FileUtil.fileTypeDrawable returns, under
                // the res scheme.
                val uri = Uri.Builder()
                    .scheme("res").path(path)
                    .build()

                GlideApp.with(mainActivity)
                    .load(uri)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.fileImage)
            }
            // In this mode a row click opens the first attachment, not the topic.
            binding.root.setOnClickListener { Opener.openAttachment(frag, attachment, binding.fileLoadingText, binding.itemDlBtn, true) }

        }
    }

    fun setLiked(target: Boolean){
        try {
            if (target) {
                binding.discussionTopicLikeBtn.alpha = 1f
            } else {
                binding.discussionTopicLikeBtn.alpha = 0.3f
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
