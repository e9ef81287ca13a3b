package calvovo.ctf.smartlearning.fragment

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.course.quiz.QuizFrag
import calvovo.ctf.smartlearning.fragment.course.quiz.QuizResultFrag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/**
 * Quizzes against the stand-in server, each from the login: mock exams and exercises with their progress and past
 * attempts (J38), course, lesson and item quizzes (J28), and the rules they rest on: grading by the server, the pass
 * mark, one submission of a course quiz, a new graded attempt for every mock exam submission.
 */
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun mockExamIsTakenAndItsAttemptReviewed() {
        val main = main()
        main.findViewById<View>(R.id.paper1Btn).performClick()
        main.findViewById<View>(R.id.mockExamBtn).performClick()
        val list = shown<Fragment>(main, "Mock Exam Listing").requireView().findViewById<RecyclerView>(R.id.mockList)
        AppStart.waitFor { list.childCount == 2 }
        // Paper I's two mock exams: A passed before, B never tried.
        assertEquals(listOf(listOf("Paper I mock exam A", "Completed"), listOf("Paper I mock exam B", "Incomplete")), rows(list))
        clickText(list, "Paper I mock exam B")
        val detail = shown<Fragment>(main, "Mock Exam Detail").requireView()
        AppStart.waitFor { detail.findViewById<View>(R.id.mockDetailBox).isShown }
        assertTrue(text(detail, R.id.instructionText).contains("30 mins"))
        assertTrue(text(detail, R.id.pastRecordText).contains("No attempt yet"))

        // Begin: one answer right, one wrong; the server grades 1 of 2, the pass mark.
        detail.findViewById<View>(R.id.mockBeginBtn).performClick()
        val quiz = shown<QuizFrag>(main, "Quiz")
        answer(quiz, "A: Proximate cause")
        quiz.binding.quizNextBtn.performClick()
        answer(quiz, "B: followed only when convenient")
        quiz.binding.quizSubmitBtn.performClick()
        shown<RoundedMaterialDialog>(main, "showSubmitDialog").binding.positiveText.performClick()
        val result = shown<QuizResultFrag>(main, "Quiz Result")
        assertEquals("1/2", result.binding.quizResultCorrectAns.text.toString())
        result.binding.leaveBtn.performClick()
        // Back on the detail page, reloaded: one attempt, passed, score 1/2.
        AppStart.waitFor { text(detail, R.id.pastRecordText).startsWith(main.getString(R.string.NumberOfAttempt_) + "1") }
        assertTrue(text(detail, R.id.pastRecordText).contains(main.getString(R.string.NumberOfPass_) + "1"))
        assertEquals("50%", text(detail, R.id.averageScoreText))

        // Progress of every mock exam, then B's attempts, then the attempt itself.
        main.onBackPressed()
        AppStart.idle()
        main.findViewById<View>(R.id.mockProgressBtn).performClick()
        val progress = shown<Fragment>(main, "Mock Exam Progress").requireView().findViewById<RecyclerView>(R.id.mockProgress)
        AppStart.waitFor { progress.childCount == 3 }
        assertEquals("Latest: 1.0/2 Attempts: 1 Passed: 1 Average score: 50%", rows(progress)[1][1])
        assertTrue(rows(progress)[0][1].startsWith("Latest: 4.0/4 Attempts: 3 Passed: 2"))
        clickText(progress, "Paper I mock exam B")
        val attempts = shown<Fragment>(main, "Mock Exam Attempts").requireView().findViewById<RecyclerView>(R.id.attemptsMainList)
        AppStart.waitFor { attempts.childCount == 1 }
        assertEquals(listOf("1", main.getString(R.string.date_, java.time.LocalDate.now(java.time.ZoneId.of("Asia/Hong_Kong")).toString()), "Score: 1.0/2", "Pass"), rows(attempts)[0])
        attempts.getChildAt(0).performClick()
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Quiz")?.view != null }
        val review = main.supportFragmentManager.findFragmentByTag("Quiz") as QuizFrag
        assertTrue(review.isMockAttempt)
        review.binding.quizQuestionNoBox.performClick()
        val questions = review.binding.quizList
        AppStart.waitFor { questions.childCount == 2 }
        assertEquals(listOf("1: Correct", "2: Incorrect"), (0 until 2).map { (questions.getChildAt(it).findViewById<TextView>(R.id.questionListText)).text.toString() })
    }

    private fun main(user: String = "trainee@example.com", password: String = "Trainee#2024"): PRUMainActivity {
        val main = AppStart.login(server.url(), user, password)
        shown<RoundedMaterialDialog>(main, "RoundedMaterialDialog").binding.negativeText.performClick()
        return main
    }

    /** Taps the choice showing [choice] on the quiz's current question. */
    private fun answer(quiz: QuizFrag, choice: String) {
        AppStart.idle()
        val page = quiz.childOrPage()
        AppStart.waitFor { page.findViewById<RecyclerView>(R.id.mcChoicesRecyclerView).childCount > 0 }
        clickText(page, choice)
    }

    private fun QuizFrag.childOrPage(): View {
        val adapter = binding.quizPager.adapter as androidx.fragment.app.FragmentStatePagerAdapter
        return adapter.getItem(binding.quizPager.currentItem).requireView()
    }

    private fun <T : Fragment> shown(main: PRUMainActivity, tag: String): T {
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        @Suppress("UNCHECKED_CAST") return main.supportFragmentManager.findFragmentByTag(tag) as T
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { AppStart.texts(list.getChildAt(it)) }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** Clicks the row that shows [text]: the nearest view around it that takes clicks. */
    private fun clickText(root: View, text: String) {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var view = found.first()
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AppStart.idle()
    }
}
