package calvovo.ctf.smartlearning.data

import java.io.Serializable

data class Section(
        var id: Int?,
        var title: String?,
        var questions: List<Question>?
): Serializable {
    /**
     * Falls back to a new empty list; the questions field itself stays null.
     */
    fun getQuestionsNonNull(): List<Question> {
        return this.questions ?: ArrayList()
    }

}
