/*
 * One page of topics; data starts empty, from and to may be null.
 */
package calvovo.ctf.smartlearning.data

import java.io.Serializable

data class TopicsPaging(
    var data: MutableList<Topic> = ArrayList(),
    var from: Int?,
    var to: Int?,
): Serializable
