package calvovo.ctf.smartlearning.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.course.CourseFrag
import calvovo.ctf.smartlearning.fragment.course.CourseInfoFrag
import calvovo.ctf.smartlearning.fragment.course.OfflineCoursePaperListFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamPassedPapersFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamRegDisclaimerFrag
import calvovo.ctf.smartlearning.fragment.management.PRUManagementFrag
import calvovo.ctf.smartlearning.fragment.mockexam.MockExamListFrag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** The main screen: home page and bottom bar (J16, J12), banners (J17), notifications and the notice reader (J63). */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun traineeHomePageAndBottomBar() {
        val main = main("trainee@example.com", "Trainee#2024")
        val exams = main.findViewById<RecyclerView>(R.id.myExamItemRecyclerView)
        AppStart.waitFor { exams.childCount > 0 && main.findViewById<ViewGroup>(R.id.courseCoverDots).childCount > 0 }
        AppStart.screen(main, "home-trainee")
        // Three banners; the exams ahead, not the cancelled one, by date: Paper I confirmed, Paper III waiting for the manager.
        assertEquals(3, main.findViewById<ViewGroup>(R.id.courseCoverDots).childCount)
        assertEquals(listOf(listOf("I", main.getString(R.string.Confirmed)), listOf("III", main.getString(R.string.PendingManagerConfirm))),
            rows(exams).map { it.drop(1) })
        assertTrue(main.findViewById<View>(R.id.courseRegistrationExamBtn).isShown)
        assertFalse(main.findViewById<View>(R.id.courseReferralBtn).isShown)
        // The paper selector: paper III, then its exercises.
        main.findViewById<View>(R.id.paper3Btn).performClick()
        main.findViewById<View>(R.id.exerciseBtn).performClick()
        AppStart.idle()
        assertEquals(main.getString(R.string.Exercises_, main.getString(R.string.paper_iii)), (page(main) as RootFrag).getTitle())
        // The bottom bar switches pages; Home goes back to the home page.
        for ((button, expected) in listOf(R.id.offlineCourseBtnBottomBar to OfflineCoursePaperListFrag::class.java,
                R.id.examRegistrationBtnBottomBar to ExamRegDisclaimerFrag::class.java, R.id.examRecordBtnBottomBar to ExamPassedPapersFrag::class.java,
                R.id.mockExamBtnBottomBar to MockExamListFrag::class.java, R.id.profileBtnBottomBar to ProfileFrag::class.java)) {
            main.findViewById<View>(button).performClick()
            AppStart.idle()
            assertEquals(expected, page(main)!!.javaClass)
        }
        main.findViewById<View>(R.id.mainBtnTopBar).performClick()
        AppStart.idle()
        assertNull(page(main))
        assertTrue(main.findViewById<View>(R.id.courseFragRefresh).isShown)
    }

    @Test
    fun managerHomePageAndBottomBar() {
        val main = main("M0001", "Manager#2024")
        val exams = main.findViewById<RecyclerView>(R.id.myExamItemRecyclerView)
        AppStart.waitFor { exams.childCount > 0 }
        // The manager's own registration; manager buttons instead of the trainee's.
        assertEquals(listOf(listOf("II", main.getString(R.string.Confirmed))), rows(exams).map { it.drop(1) })
        assertTrue(main.findViewById<View>(R.id.courseReferralBtn).isShown)
        assertFalse(main.findViewById<View>(R.id.courseRegistrationExamBtn).isShown)
        assertFalse(main.findViewById<View>(R.id.profileBtnBottomBar).isShown)
        // A manager's profile is in the top bar and shows the staff id; management is in the bottom bar.
        main.findViewById<View>(R.id.profileBtnTopBar).performClick()
        AppStart.waitFor { main.findViewById<View>(R.id.profileStaffID)?.isShown == true }
        assertEquals("M0001", main.findViewById<TextView>(R.id.profileStaffID).text.toString())
        main.findViewById<View>(R.id.managementBtnBottomBar).performClick()
        AppStart.idle()
        assertEquals(PRUManagementFrag::class.java, page(main)!!.javaClass)
    }

    @Test
    fun bannerOpensItsPage() {
        val main = main("trainee@example.com", "Trainee#2024")
        val slider = main.findViewById<ViewPager2>(R.id.courseCoverSlide)
        AppStart.waitFor { banner(slider)?.hasOnClickListeners() == true }
        banner(slider)!!.performClick()
        val web = shown<WebFrag>(main, "WebView")
        assertEquals(server.url() + "/banner_1.html", shadowOf(web.view!!.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        web.view!!.findViewById<View>(R.id.webBackBtn).performClick()
        AppStart.idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("WebView"))
        // The third banner has no page: a tap does nothing.
        slider.currentItem += 2
        AppStart.idle()
        assertFalse(banner(slider)!!.hasOnClickListeners())
    }

    @Test
    fun notificationsOpenInTheNoticeReader() {
        val main = main("trainee@example.com", "Trainee#2024")
        AppStart.waitFor { main.findViewById<TextView>(R.id.notificationInTopBar).isShown }
        assertEquals("2", main.findViewById<TextView>(R.id.notificationInTopBar).text.toString())
        main.findViewById<View>(R.id.notificationBtnTopBar).performClick()
        val list = shown<NotificationFrag>(main, "NotificationFrag").requireView().findViewById<RecyclerView>(R.id.notificationList)
        AppStart.waitFor { list.childCount > 0 }
        assertFalse(main.findViewById<View>(R.id.notificationInTopBar).isShown)
        // Newest first: the two unread ones, then the course recommendations and the welcome notice.
        assertEquals(listOf(main.getString(R.string.Notice_, "Exam centre opening hours"), "Exam registration confirmed",
            main.getString(R.string.Recommend_, "Code of Conduct for Licensed Insurance Agents"),
            main.getString(R.string.Recommend_, "Legal Principles of Insurance"), main.getString(R.string.Notice_, "Welcome")),
            rows(list).map { it[0] })
        list.getChildAt(0).performClick()
        val reader = shown<NoticeReader>(main, "Notice Reader")
        assertEquals("Exam centre opening hours", reader.binding.qrResultTitle.text.toString())
        assertTrue(shadowOf(reader.binding.qrResultWeb).lastLoadData.data.contains("Bring your HKID"))
    }

    /** Logs in from the app's start; returns the main screen with the post-login biometric offer declined. */
    private fun main(user: String, password: String): PRUMainActivity {
        val login = AppStart.launch(server.url())
        login.findViewById<EditText>(R.id.loginUsernameText).setText(user)
        login.findViewById<EditText>(R.id.loginPasswordText).setText(password)
        login.findViewById<View>(R.id.loginBtn).performClick()
        AppStart.waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(PRUMainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        shown<RoundedMaterialDialog>(main, "RoundedMaterialDialog").binding.negativeText.performClick()
        return main
    }

    private fun <T : Fragment> shown(main: PRUMainActivity, tag: String): T {
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        @Suppress("UNCHECKED_CAST") return main.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** The page open over the home page. */
    private fun page(main: PRUMainActivity) = main.supportFragmentManager.findFragmentById(R.id.courseMainFrag)

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { AppStart.texts(list.getChildAt(it)) }

    private fun banner(slider: ViewPager2) =
        (slider.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(slider.currentItem)?.itemView?.findViewById<View>(R.id.coverSliderImage)
}
