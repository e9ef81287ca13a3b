/*
 * Contract a topic list's host fulfils: the mutable topic list, the hosting fragment, and handlers
 * that like or open a topic.
 */
package calvovo.ctf.smartlearning.myinterface

import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.databinding.DiscussTopicLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag

interface TopicsAdapterInterface {

    fun likeTopic(topic: Topic, binding : DiscussTopicLayoutBinding)

    fun openTopic(topic: Topic)

    var topicList :MutableList<Topic>

    val frag :RootFrag

}
