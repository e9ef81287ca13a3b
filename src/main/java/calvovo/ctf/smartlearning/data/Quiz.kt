/*
 * Holds one quiz with its questions, grading figures and display flags. Gson's SerializedName maps
 * the snake_case JSON keys onto these fields, and the class is Serializable so it can be passed
 * whole. Each NonNull getter just returns its backing field, and one of them also logs.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import timber.log.Timber

/**
 * Only marks is nullable, unlike passingMarks and fullMarks, so code that reads marks must handle
 * null.
 */
data class Quiz(
    var id: Int ,
    var title: String? ,
    @SerializedName("passing_marks")
    var passingMarks: Float ,
    @SerializedName("created_at")
    var createdAt: String? ,
    @SerializedName("updated_at")
    var updatedAt: String? ,

    var questions: MutableList<Question> = mutableListOf(),
    @SerializedName("show_per_question")
    var showPerQuestion: Boolean = false ,
    @SerializedName("is_submitted")
    var isSubmitted: Boolean = false ,
    @SerializedName("can_redo")
    var canRedo: Boolean = true ,
    @SerializedName("show_remarks")
    var showRemarks: Boolean = false ,
    @SerializedName("show_correct")
    var showCorrect: Boolean = false ,
    @SerializedName("show_incorrect")
    var showIncorrect: Boolean = false ,
    var completed: Boolean ,
    var marks: Float? ,
    @SerializedName("full_marks")
    var fullMarks: Int ,
)  : Serializable {

    /**
     * Returns the same list object, not a copy, so changes made through it change this quiz.
     */
    val questionsNonNull: MutableList<Question> get() {
        return questions
    }

    val isSubmittedNonNull: Boolean get() {
        // Each read writes the current flag to the Timber debug log.
        Timber.d("getIsSubmittedNonNull:${isSubmitted}" )
        return isSubmitted
    }

    val canRedoNonNull: Boolean get() {
        return canRedo
    }

    val showCorrectNonNull: Boolean get() {
        return showCorrect
    }

    val showIncorrectNonNull: Boolean get() {
        return showIncorrect
    }

    val showRemarksNonNull: Boolean get() {
        return showRemarks
    }
}
