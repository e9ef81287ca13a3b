/*
 * Robolectric tests that drive a trainee's screens through real fragments and check what the
 * server's grading and rules produce in the UI. Each test logs in through main(), walks by button
 * clicks and tagged fragments to a quiz, exercise or evaluation, acts on it, and then waits with
 * AppStart.waitFor. The waits are needed because replies arrive asynchronously, so a view read at
 * once would still show the previous data. The helpers course() and lesson() give the navigation
 * path, and answer(), fill() and questionList() act on QuizFrag's pager. Those three idle first so
 * the current page's fragment has a view before it is searched.
 */
package calvovo.ctf.smartlearning.fragment

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.AppStart.shown
import calvovo.ctf.smartlearning.AppStart.clickText
import calvovo.ctf.smartlearning.AppStart.rows
import calvovo.ctf.smartlearning.AppStart.text
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.course.EvalFrag
import calvovo.ctf.smartlearning.fragment.course.quiz.QuizFrag
import calvovo.ctf.smartlearning.fragment.course.quiz.QuizResultFrag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.time.Duration

/**
 * Quizzes and evaluations against the stand-in server, each from the login: mock exams and exercises with their
 * progress and past attempts (J38), lesson, item and course quizzes (J28), the course evaluation (J29), and the rules
 * they rest on: grading by the server, the pass mark, one submission of a quiz or evaluation, a new graded attempt for
 * every mock exam submission.
 */
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    /**
     * JUnit 4 makes a new instance of the class for each test method, so each test starts its own
     * server, and attempts or submissions made in one test are not seen by another.
     */
    private val server = StubServer.start(0)

    /**
     * Runs after every test, passed or failed, so no server is left running into the next one.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun mockExamIsTakenAndItsAttemptReviewed() {
        val main = main()
        main.findViewById<View>(R.id.paper1Btn).performClick()
        main.findViewById<View>(R.id.mockExamBtn).performClick()
        // The listing is found by its fragment tag, and its rows are awaited rather than read at
        // once because they come from the server.
        val list = shown<Fragment>(main, "Mock Exam Listing").requireView().findViewById<RecyclerView>(R.id.mockList)
        AppStart.waitFor { list.childCount == 2 }
        // Paper I's two mock exams: A passed before, B never tried.
        assertEquals(listOf(listOf("Paper I mock exam A", "Completed"), listOf("Paper I mock exam B", "Incomplete")), rows(list))
        // B is opened because it has no attempt yet, so every count asserted after this starts
        // from zero.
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
        // Submitting a mock exam goes through a confirmation dialog tagged showSubmitDialog; the
        // score shown next comes from the server, not from the app.
        shown<RoundedMaterialDialog>(main, "showSubmitDialog").binding.positiveText.performClick()
        val result = shown<QuizResultFrag>(main, "Quiz Result")
        assertEquals("1/2", result.binding.quizResultCorrectAns.text.toString())
        result.binding.leaveBtn.performClick()
        // Back on the detail page, reloaded: one attempt, passed, score 1/2.
        AppStart.waitFor { text(detail, R.id.pastRecordText).startsWith(main.getString(R.string.NumberOfAttempt_) + "1") }
        assertTrue(text(detail, R.id.pastRecordText).contains(main.getString(R.string.NumberOfPass_) + "1"))
        // One attempt scored 1 of 2, so its average is 1 / 2 = 50%.
        assertEquals("50%", text(detail, R.id.averageScoreText))

        // Progress of every mock exam, then B's attempts, then the attempt itself.
        main.onBackPressed()
        AppStart.idle()
        main.findViewById<View>(R.id.mockProgressBtn).performClick()
        val progress = shown<Fragment>(main, "Mock Exam Progress").requireView().findViewById<RecyclerView>(R.id.mockProgress)
        AppStart.waitFor { progress.childCount == 3 }
        // Row 1 is exam B, with the latest score written as a decimal over its question count. Row
        // 0 is exam A, whose earlier attempts come with the server's data; only the start of its
        // line is checked.
        assertEquals("Latest: 1.0/2 Attempts: 1 Passed: 1 Average score: 50%", rows(progress)[1][1])
        assertTrue(rows(progress)[0][1].startsWith("Latest: 4.0/4 Attempts: 3 Passed: 2"))
        clickText(progress, "Paper I mock exam B")
        val attempts = shown<Fragment>(main, "Mock Exam Attempts").requireView().findViewById<RecyclerView>(R.id.attemptsMainList)
        AppStart.waitFor { attempts.childCount == 1 }
        // Today's date is taken in Hong Kong time, so the test machine's own zone can't shift the
        // expected day.
        assertEquals(listOf("1", main.getString(R.string.date_, java.time.LocalDate.now(java.time.ZoneId.of("Asia/Hong_Kong")).toString()), "Score: 1.0/2", "Pass"), rows(attempts)[0])
        attempts.getChildAt(0).performClick()
        // The review of an attempt opens under the same "Quiz" tag, so the test waits for its view
        // before casting it.
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Quiz")?.view != null }
        val review = main.supportFragmentManager.findFragmentByTag("Quiz") as QuizFrag
        assertTrue(review.isMockAttempt)
        // These marks follow the answers given above: the first was right and the second wrong.
        assertEquals(listOf("1: Correct", "2: Incorrect"), questionList(review))
    }

    @Test
    fun exerciseAndTimedMockExam() {
        val main = main()
        // An exercise: its own instructions, no time limit and no pass mark.
        main.findViewById<View>(R.id.paper1Btn).performClick()
        main.findViewById<View>(R.id.exerciseBtn).performClick()
        var list = shown<Fragment>(main, "Mock Exam Listing").requireView().findViewById<RecyclerView>(R.id.mockList)
        AppStart.waitFor { list.childCount == 1 }
        clickText(list, "Paper I exercise: risk")
        var detail = shown<Fragment>(main, "Mock Exam Detail").requireView()
        AppStart.waitFor { detail.findViewById<View>(R.id.mockDetailBox).isShown }
        assertEquals(main.getString(R.string.ExerciseInstruction), text(detail, R.id.instructionTitleText))
        detail.findViewById<View>(R.id.mockBeginBtn).performClick()
        var quiz = shown<QuizFrag>(main, "Quiz")
        // An exercise has no time limit, so the countdown text stays hidden.
        assertFalse(quiz.binding.remainingTimeText.isShown)
        answer(quiz, "A: Pure risk")
        quiz.binding.quizNextBtn.performClick()
        // Only the first question was answered, yet submitting is still allowed; the unanswered
        // question counts as wrong, giving 1/2.
        quiz.binding.quizSubmitBtn.performClick()
        shown<RoundedMaterialDialog>(main, "showSubmitDialog").binding.positiveText.performClick()
        var result = shown<QuizResultFrag>(main, "Quiz Result")
        assertEquals("1/2", result.binding.quizResultCorrectAns.text.toString())
        // With no pass mark, the pass/fail box is not shown at all.
        assertFalse(result.binding.passInfoBox.isShown)
        result.binding.leaveBtn.performClick()
        AppStart.waitFor { text(detail, R.id.pastRecordText).startsWith(main.getString(R.string.NumberOfAttempt_) + "1") }

        // A mock exam whose time runs out is submitted as it stands.
        main.findViewById<View>(R.id.mainBtnTopBar).performClick()
        AppStart.idle()
        main.findViewById<View>(R.id.mockExamBtn).performClick()
        list = shown<Fragment>(main, "Mock Exam Listing").requireView().findViewById(R.id.mockList)
        AppStart.waitFor { list.childCount == 2 }
        clickText(list, "Paper I mock exam B")
        detail = shown<Fragment>(main, "Mock Exam Detail").requireView()
        AppStart.waitFor { detail.findViewById<View>(R.id.mockDetailBox).isShown }
        detail.findViewById<View>(R.id.mockBeginBtn).performClick()
        quiz = shown(main, "Quiz")
        answer(quiz, "A: Proximate cause")
        assertTrue(quiz.binding.remainingTimeText.isShown)
        // Moves the main looper's clock forward by the 30 minutes stated in the instructions,
        // which fires the timer without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        assertEquals(main.getString(R.string.TimesUpSubmitting), ShadowToast.getTextOfLatestToast())
        result = shown(main, "Quiz Result")
        result.binding.leaveBtn.performClick()
        AppStart.waitFor { text(detail, R.id.pastRecordText).startsWith(main.getString(R.string.NumberOfAttempt_) + "1") }
        // The submission made when time ran out kept the one right answer, so the latest score is
        // 1.0/2.
        assertTrue(text(detail, R.id.pastRecordText).contains(main.getString(R.string.LatestScore_) + "1.0/2"))
    }

    @Test
    fun lessonQuizIsFailedReviewedAndPassed() {
        val main = main()
        val lesson = lesson(main)
        lesson.findViewById<View>(R.id.lessonQuizButton).performClick()
        var quiz = shown<QuizFrag>(main, "Quiz")
        answer(quiz, "A: 7 days")
        quiz.binding.quizNextBtn.performClick()
        answer(quiz, "A: when the policy starts")
        quiz.binding.quizNextBtn.performClick()
        // The blank typed right, then changed to a wrong word: it counts wrong.
        fill(quiz, "term")
        fill(quiz, "whole")
        quiz.binding.quizSubmitBtn.performClick()
        // One of three, under the pass mark of two: keeping the score is refused.
        var result = shown<QuizResultFrag>(main, "Quiz Result")
        // One right out of three. A pass mark of two of three shows as 67%, which is 2 / 3
        // rounded.
        assertEquals(listOf("1/3", "67%"), listOf(result.binding.quizResultCorrectAns.text.toString(), result.binding.quizResultPassingScore.text.toString()))
        result.binding.leaveBtn.performClick()
        // Leaving a failed quiz submits nothing; a toast says why.
        assertEquals(main.getString(R.string.YouDidNotPassTheQuiz), ShadowToast.getTextOfLatestToast())
        // Rejecting the score goes back to the answers, marked.
        result.binding.reviewAnswerBtn.performClick()
        AppStart.idle()
        // Question 1 ("7 days") and question 3 ("whole") are wrong, and question 2 is right.
        assertEquals(listOf("1: Incorrect", "2: Correct", "3: Incorrect"), questionList(quiz))
        quiz.binding.quizBackBtn.performClick()
        AppStart.idle()

        // Again, all right: the score is kept and submitted.
        lesson.findViewById<View>(R.id.lessonQuizButton).performClick()
        // The old QuizFrag may still sit under the "Quiz" tag for a moment, so the wait is for a
        // different instance that has a view.
        AppStart.waitFor { (main.supportFragmentManager.findFragmentByTag("Quiz") as QuizFrag?)?.let { it !== quiz && it.view != null } == true }
        quiz = main.supportFragmentManager.findFragmentByTag("Quiz") as QuizFrag
        answer(quiz, "B: 21 days")
        quiz.binding.quizNextBtn.performClick()
        answer(quiz, "A: when the policy starts")
        quiz.binding.quizNextBtn.performClick()
        // Surrounding spaces and a capital letter still count as right, as the 3/3 below shows.
        fill(quiz, " Term ")
        quiz.binding.quizSubmitBtn.performClick()
        result = shown(main, "Quiz Result")
        assertEquals("3/3", result.binding.quizResultCorrectAns.text.toString())
        result.binding.leaveBtn.performClick()
        // For a passed quiz, leaving asks whether to keep the score; confirming submits it, and
        // the fragment closes with a "Done" toast.
        shown<RoundedMaterialDialog>(main, "showSubmitDialog").binding.positiveText.performClick()
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Quiz") == null }
        assertEquals(main.getString(R.string.Done), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun quizzesAreSubmittedOnce() {
        val main = main()
        val lesson = lesson(main)
        // The quiz item: submitted, then refused by the server a second time.
        clickText(lesson, "Check your understanding")
        val quiz = shown<QuizFrag>(main, "Quiz")
        answer(quiz, "B: for a fixed term only")
        quiz.binding.quizSubmitBtn.performClick()
        shown<RoundedMaterialDialog>(main, "showSubmitDialog").binding.positiveText.performClick()
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.Done) }
        // The same fragment submits again; the server refuses with 403, and the dialog's tag is
        // its message plus that code.
        quiz.binding.quizSubmitBtn.performClick()
        shown<RoundedMaterialDialog>(main, "showSubmitDialog").binding.positiveText.performClick()
        val refused = main.getString(R.string.YouHaveSubmittedThisActivityBefore) + "\n(403)"
        shown<RoundedMaterialDialog>(main, refused).binding.positiveText.performClick()
        // Confirming the refusal closes the quiz.
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Quiz") == null }
        // The course's final quiz, submitted before: the app refuses at once.
        main.onBackPressed()
        val course = shown<Fragment>(main, "openCourse Info").requireView()
        AppStart.waitFor { course.findViewById<View>(R.id.courseInfoHideBox).isShown }
        course.findViewById<View>(R.id.courseQuizBtn).performClick()
        val final = shown<QuizFrag>(main, "Quiz")
        answer(final, "A: dies within the term")
        final.binding.quizNextBtn.performClick()
        answer(final, "B: death within the term or survival to maturity")
        final.binding.quizNextBtn.performClick()
        fill(final, "annuity")
        final.binding.quizSubmitBtn.performClick()
        // The refusal appears only when leaving the result; the quiz itself could still be
        // answered and graded.
        shown<QuizResultFrag>(main, "Quiz Result").binding.leaveBtn.performClick()
        shown<RoundedMaterialDialog>(main, main.getString(R.string.YouAlreadySubmittedThisQuiz))
    }

    @Test
    fun courseEvaluationIsSubmittedOnce() {
        val main = main()
        val course = course(main)
        course.findViewById<View>(R.id.courseEvalBtn).performClick()
        var eval = shown<EvalFrag>(main, "Eval")
        var rows = eval.binding.evalRecycler
        // More than two rows means the section title and the first scale question are both laid
        // out, at positions 0 and 1.
        AppStart.waitFor { rows.childCount > 2 }
        assertEquals(listOf("The course", "How useful was the course for your exam?"), AppStart.texts(rows).take(2))
        // The first scale at its top step, kept when the evaluation is left and opened again; a comment in the open question.
        rows.getChildAt(1).findViewById<SeekBar>(R.id.sliderQuestionSeekbar).progress = 4
        // Leaving without submitting must keep that answer, which is checked after reopening.
        eval.binding.evalBackBtn.performClick()
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Eval") == null }
        course.findViewById<View>(R.id.courseEvalBtn).performClick()
        eval = shown(main, "Eval")
        rows = eval.binding.evalRecycler
        AppStart.waitFor { rows.childCount > 2 }
        assertEquals(4, rows.getChildAt(1).findViewById<SeekBar>(R.id.sliderQuestionSeekbar).progress)
        // RecyclerView binds only rows near the visible area, so row 4 is scrolled into view
        // before its holder can be found.
        rows.scrollToPosition(4)
        AppStart.waitFor { rows.findViewHolderForAdapterPosition(4) != null }
        rows.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<EditText>(R.id.textQuestionAns).setText("More examples")
        eval.binding.evalSubmitBtn.performClick()
        shown<RoundedMaterialDialog>(main, "SubmitEvaluation").binding.positiveText.performClick()
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Eval") == null }
        assertEquals(main.getString(R.string.Done), ShadowToast.getTextOfLatestToast())
        // The course is completed with it; the evaluation is not offered again.
        AppStart.waitFor { text(course, R.id.courseFinishText) == main.getString(R.string.Completed) }
        course.findViewById<View>(R.id.courseEvalBtn).performClick()
        assertEquals(main.getString(R.string.EvaluationForThisCourseHasAlreadyBeenSubmitted), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Defaults to the trainee account, with a fresh login into the main screen for each test.
     */
    private fun main(user: String = "trainee@example.com", password: String = "Trainee#2024") = AppStart.mainScreen(server.url(), user, password)

    /** Paper III's study materials -> "Long term products" -> the course "Long Term Insurance Products". */
    private fun course(main: PRUMainActivity): View {
        main.findViewById<View>(R.id.paper3Btn).performClick()
        main.findViewById<View>(R.id.studyMaterialsBtn).performClick()
        val list = shown<Fragment>(main, "openCourse Listing").requireView()
        AppStart.waitFor { "Long term products" in AppStart.texts(list) }
        clickText(list, "Long term products")
        val theme = shown<Fragment>(main, "ThemeFrag").requireView()
        AppStart.waitFor { "Long Term Insurance Products" in AppStart.texts(theme) }
        clickText(theme, "Long Term Insurance Products")
        val course = shown<Fragment>(main, "openCourse Info").requireView()
        AppStart.waitFor { "Life insurance products" in AppStart.texts(course) }
        return course
    }

    /** The course's lesson "Life insurance products". */
    private fun lesson(main: PRUMainActivity): View {
        // Depends on course() having reached the course page, whose lesson list holds this title.
        clickText(course(main), "Life insurance products")
        val lesson = shown<Fragment>(main, "Lesson Info").requireView()
        AppStart.waitFor { "Check your understanding" in AppStart.texts(lesson) }
        return lesson
    }

    /** Types [text] as the answer of the quiz's current (cloze) question. */
    private fun fill(quiz: QuizFrag, text: String) {
        // Idling first makes sure the pager's current page has a view before the blank is looked
        // up.
        AppStart.idle()
        quiz.childOrPage().findViewById<EditText>(R.id.quizClozeAns).setText(text)
    }

    /** The quiz's question list, as its button opens it. */
    private fun questionList(quiz: QuizFrag): List<String> {
        // The question number box opens the list, and the wait holds until there is one row for
        // each question of the quiz.
        quiz.binding.quizQuestionNoBox.performClick()
        val list = quiz.binding.quizList
        AppStart.waitFor { list.childCount == quiz.quiz.questions.size }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.questionListText).text.toString() }
    }

    /** Taps the choice showing [choice] on the quiz's current question. */
    private fun answer(quiz: QuizFrag, choice: String) {
        // Waits for the choices to be bound, because the page may exist before its list of choices
        // is filled.
        AppStart.idle()
        val page = quiz.childOrPage()
        AppStart.waitFor { page.findViewById<RecyclerView>(R.id.mcChoicesRecyclerView).childCount > 0 }
        clickText(page, choice)
    }

    /**
     * Finds the fragment of the pager's current page through its adapter and returns its view;
     * requireView throws if that fragment has no view yet.
     */
    private fun QuizFrag.childOrPage(): View {
        val adapter = binding.quizPager.adapter as androidx.fragment.app.FragmentStatePagerAdapter
        return adapter.getItem(binding.quizPager.currentItem).requireView()
    }
}
