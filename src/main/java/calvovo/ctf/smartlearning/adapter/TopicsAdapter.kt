/*
 * Shows the topics held by a TopicsAdapterInterface in a RecyclerView, with one
 * DiscussTopicLayoutBinding row per topic, and TopicViewHolder.bind fills each row. The adapter
 * keeps no copy of the list, so it reads the count and each row's topic from frag.topicList on
 * every call.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.databinding.DiscussTopicLayoutBinding
import calvovo.ctf.smartlearning.myinterface.TopicsAdapterInterface
import calvovo.ctf.smartlearning.viewHolder.TopicViewHolder

class TopicsAdapter(var frag: TopicsAdapterInterface): RecyclerView.Adapter<TopicViewHolder>() {
    val mainActivity: PRUMainActivity = frag.frag.mainActivity
    private val layoutInflater = LayoutInflater.from(mainActivity)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val binding = DiscussTopicLayoutBinding.inflate(layoutInflater, parent, false)

        val viewHolder = TopicViewHolder(binding)

        return viewHolder
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val topic: Topic = frag.topicList[position]

        // The holder also gets the interface, so the row can call back into whoever owns the topic
        // list.
        holder.bind(topic, frag)
    }

    override fun getItemCount(): Int {
        return frag.topicList.size
    }

}
