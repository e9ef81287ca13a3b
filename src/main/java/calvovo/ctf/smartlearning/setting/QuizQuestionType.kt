/*
 * Holds the string constants that name the two quiz question types.
 */
package calvovo.ctf.smartlearning.setting

object QuizQuestionType {
    const val CLOZE = "QuizCloze"
    const val MC = "QuizMc"
}
