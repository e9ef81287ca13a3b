/*
 * Adapts a list of Reply objects to a RecyclerView by inflating the discussion comment layout. All
 * per-row drawing is left to ReplyViewHolder, which also receives the owning fragment.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Reply
import calvovo.ctf.smartlearning.databinding.DiscussCommentLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.viewHolder.ReplyViewHolder

/**
 * replyList is a public var. After it is replaced, the adapter must be notified before the view
 * shows the new items.
 */
class RepliesAdapter(private val frag: RootFrag, var replyList: List<Reply>) :
    RecyclerView.Adapter<ReplyViewHolder>() {
    val mainActivity: PRUMainActivity = frag.mainActivity
    private val layoutInflater: LayoutInflater = frag.layoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val binding = DiscussCommentLayoutBinding.inflate(layoutInflater, parent, false)
        return ReplyViewHolder(binding, frag)
    }

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        holder.bind(replyList[position])
    }

    override fun getItemCount(): Int = replyList.size
}
