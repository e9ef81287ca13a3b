package calvovo.ctf.smartlearning.fragment.course

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

/** Learning materials against the stand-in server, each from the login: browse (J18), search (J19), course page and enrolment (J22). */
@RunWith(RobolectricTestRunner::class)
class LearningTest {
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun browseSubjectsThemesCourses() {
        val main = main()
        // Paper I's study materials: its subject only, with its themes.
        main.findViewById<View>(R.id.studyMaterialsBtn).performClick()
        val list = shown<CourseListFrag>(main, "openCourse Listing").requireView()
        AppStart.waitFor { "Insurance basics" in AppStart.texts(list) }
        assertEquals(listOf("Paper I: Principles and Practice of Insurance", "Insurance basics", "Ethics and regulation"),
            AppStart.texts(list.findViewById(R.id.courseSubjectView)))
        // A theme lists its courses, those the trainee finished marked so.
        clickText(list, "Insurance basics")
        val theme = shown<ThemeFrag>(main, "ThemeFrag").requireView()
        AppStart.waitFor { "Insurance Intermediaries" in AppStart.texts(theme) }
        assertEquals(listOf("Risk and Insurance", "Completed", "Legal Principles of Insurance", "Completed", "Insurance Intermediaries"),
            AppStart.texts(theme.findViewById(R.id.themeCourseList)))
        clickText(theme, "Legal Principles of Insurance")
        val course = shown<CourseInfoFrag>(main, "openCourse Info").requireView()
        AppStart.waitFor { "Insurable interest, utmost good faith, indemnity and proximate cause." in AppStart.texts(course) }
    }

    @Test
    fun searchCourses() {
        val main = main()
        main.findViewById<View>(R.id.mainBtnSearch).performClick()
        val list = shown<CourseListFrag>(main, "openCourse Listing").requireView()
        val search = list.findViewById<EditText>(R.id.courseSearchText)
        assertTrue(search.isShown)
        AppStart.waitFor { "Long term products" in AppStart.texts(list) }
        // Every subject with its themes, then only the branch that holds a matching course; a theme opens to its courses.
        search.setText("conduct")
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        AppStart.idle()
        val tree = list.findViewById<View>(R.id.courseListView)
        assertEquals(listOf("Paper I: Principles and Practice of Insurance", "Ethics and regulation"), AppStart.texts(tree))
        clickText(tree, "Ethics and regulation")
        assertEquals(listOf("Paper I: Principles and Practice of Insurance", "Ethics and regulation", "Code of Conduct for Licensed Insurance Agents"),
            AppStart.texts(tree))
        clickText(tree, "Code of Conduct for Licensed Insurance Agents")
        assertEquals(103, shown<CourseInfoFrag>(main, "openCourse Info").course.id)
    }

    @Test
    fun courseDetailsAndEnrolment() {
        val main = main()
        val course = openCourse(main, "Insurance basics", "Insurance Intermediaries")
        // Not enrolled: the description and the enrol button, no lessons.
        AppStart.waitFor { course.findViewById<View>(R.id.courseInfoEnrollBtn).isShown }
        assertFalse(course.findViewById<View>(R.id.courseInfoHideBox).isShown)
        course.findViewById<View>(R.id.courseInfoEnrollBtn).performClick()
        AppStart.waitFor { course.findViewById<View>(R.id.courseInfoHideBox).isShown }
        assertEquals(main.getString(R.string.CourseEnrolled), ShadowToast.getTextOfLatestToast())
        assertFalse(course.findViewById<View>(R.id.courseInfoEnrollBtn).isShown)
        assertEquals(main.getString(R.string.Incomplete), text(course, R.id.courseFinishText))
        assertEquals(listOf("Workshop: agents", "Workshop: brokers", "Workshop: licensing"),
            rows(course.findViewById(R.id.courseInfoLessonList)).map { it[0] })
        // The course has no final quiz.
        course.findViewById<View>(R.id.courseQuizBtn).performClick()
        assertEquals(main.getString(R.string.ThisCourseDoesNotHaveSFinalQuiz), ShadowToast.getTextOfLatestToast())
    }

    /** Logs in from the app's start; returns the main screen with the post-login biometric offer declined. */
    private fun main(user: String = "trainee@example.com", password: String = "Trainee#2024"): PRUMainActivity {
        val main = AppStart.login(server.url(), user, password)
        shown<RoundedMaterialDialog>(main, "RoundedMaterialDialog").binding.negativeText.performClick()
        return main
    }

    /** Study materials of the selected paper -> [theme] -> [course]; returns the course page. */
    private fun openCourse(main: PRUMainActivity, theme: String, course: String): View {
        main.findViewById<View>(R.id.studyMaterialsBtn).performClick()
        val list = shown<CourseListFrag>(main, "openCourse Listing").requireView()
        AppStart.waitFor { theme in AppStart.texts(list) }
        clickText(list, theme)
        val themePage = shown<ThemeFrag>(main, "ThemeFrag").requireView()
        AppStart.waitFor { course in AppStart.texts(themePage) }
        clickText(themePage, course)
        return shown<CourseInfoFrag>(main, "openCourse Info").requireView()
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
