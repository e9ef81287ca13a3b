/*
 * Wraps a list of exam registrations with an integer total.
 */
package calvovo.ctf.smartlearning.data

import java.io.Serializable

data class ExamRegPage(
    var data: List<ExamRegistration>,
    var total: Int
) : Serializable
