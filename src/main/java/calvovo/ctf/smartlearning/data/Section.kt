/*
 * Groups a titled list of questions; questionsNonNull substitutes a new empty list when questions
 * is null.
 */
package calvovo.ctf.smartlearning.data

import java.io.Serializable

data class Section(
        var id: Int?,
        var title: String?,
        var questions: List<Question>?
): Serializable {
    val questionsNonNull: List<Question> get() {
        return this.questions ?: ArrayList()
    }

}
