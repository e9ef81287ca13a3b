package calvovo.ctf.smartlearning.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.AppStart.shown
import calvovo.ctf.smartlearning.AppStart.clickText
import calvovo.ctf.smartlearning.AppStart.rows
import calvovo.ctf.smartlearning.AppStart.text
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.dialog.BadgeDialog
import calvovo.ctf.smartlearning.dialog.ChangeProfilePicDialog
import calvovo.ctf.smartlearning.fragment.course.CourseInfoFrag
import calvovo.ctf.smartlearning.fragment.course.OfflineCoursePaperListFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamPassedPapersFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamRegDisclaimerFrag
import calvovo.ctf.smartlearning.fragment.management.PRUManagementFrag
import calvovo.ctf.smartlearning.fragment.mockexam.MockExamListFrag
import calvovo.ctf.smartlearning.util.SharedPreference
import com.github.mikephil.charting.charts.HorizontalBarChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/**
 * The main screen against the stand-in server, each from the login: home page and bottom bar (J16, J12), banners (J17),
 * profile (J59), its picture (J60), learning log (J61), notifications and the notice reader (J63), and their error paths.
 */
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
        // Three banners; the exams ahead, not the cancelled one, by date: Paper I confirmed, Paper III waiting for the manager.
        assertEquals(3, main.findViewById<ViewGroup>(R.id.courseCoverDots).childCount)
        // The banner box is laid out at the height setBannerSize gives it (16:9 of the paper bar).
        AppStart.idle()
        val banner = main.findViewById<View>(R.id.courseCoverSlideBox)
        assertTrue(banner.isShown && banner.height > 0 && banner.height == banner.layoutParams.height)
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
        // Restored by the system, the page shows the same address.
        assertEquals(server.url() + "/banner_1.html", shadowOf(AppStart.restore(web).requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        web.view!!.findViewById<View>(R.id.webBackBtn).performClick()
        AppStart.idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("WebView"))
        // The third banner has no page: a tap does nothing.
        slider.setCurrentItem(slider.currentItem + 2, false)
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
        // the unread ones carry the marker
        assertEquals(listOf(true, true, false, false, false),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.notificationIn).let { m -> m.isShown && m.width > 0 } })
        list.getChildAt(0).performClick()
        val reader = shown<NoticeReader>(main, "Notice Reader")
        assertEquals("Exam centre opening hours", reader.binding.qrResultTitle.text.toString())
        assertTrue(shadowOf(reader.binding.qrResultWeb).lastLoadDataWithBaseURL.data.contains("Bring your HKID"))
        // Re-created by the system, the reader shows the same notice.
        val again = shown<NoticeReader>(AppStart.recreate(main), "Notice Reader")
        assertEquals("Exam centre opening hours", again.binding.qrResultTitle.text.toString())
        assertTrue(shadowOf(again.binding.qrResultWeb).lastLoadDataWithBaseURL.data.contains("Bring your HKID"))
    }

    @Test
    fun profileShowsTheTraineesNumbers() {
        val main = main("trainee@example.com", "Trainee#2024")
        main.findViewById<View>(R.id.profileBtnBottomBar).performClick()
        val profile = shown<ProfileFrag>(main, "ProfileFrag").requireView()
        val chart = profile.findViewById<HorizontalBarChart>(R.id.profileBarchart)
        val lists = listOf(R.id.profileBadgeList, R.id.enrolExamRecyclerView, R.id.enrolOfflineCourseRecyclerView, R.id.examPassRecyclerView)
            .map { profile.findViewById<RecyclerView>(it) }
        AppStart.waitFor { chart.data != null && lists.all { it.childCount > 0 } &&
            text(profile, R.id.profileCheckInDay).isNotEmpty() && text(profile, R.id.profileAverageScore).isNotEmpty() }
        assertEquals(listOf("CHAN Tai Man", "Trainee"), listOf(text(profile, R.id.profileStaffName), text(profile, R.id.profileStaffPosition)))
        assertFalse(profile.findViewById<View>(R.id.profileStaffID).isShown)
        // Ten days checked in, the last six in a row; two of four finished mock attempts passed.
        assertEquals(listOf("10", "6", "2", "4", "50%"), listOf(R.id.profileCheckInDay, R.id.profileConsecutiveCheckInDay,
            R.id.profileAttemptPassed, R.id.profileAttemptTotal, R.id.profileAverageScore).map { text(profile, it) })
        // Badges: three courses finished, two mock attempts and two papers passed (a six-day streak earns only the plain check-in badge).
        assertEquals(listOf(listOf("3", "Course finisher"), listOf("2", "Mock exam passed"), listOf("2", "Exam paper passed")), rows(lists[0]))
        // All-time chart: completed recommended, elective, compulsory and all courses.
        assertEquals(listOf(1f, 1f, 2f, 3f), chart.data.dataSet.values.map { it.y })
        // All six exam registrations, the tutorial, the three exams with a result.
        assertEquals(listOf(6, 1, 3), lists.drop(1).map { it.childCount })
        assertTrue(rows(lists[2])[0].contains("Paper I revision tutorial"))
        // A badge opens its dialog; restored after the app's process died, the dialog shows the same badge.
        lists[0].getChildAt(0).performClick()
        assertEquals("3", AppStart.restore(shown<BadgeDialog>(main, "Badge Dialog")).binding.badgeMarkText.text.toString())
    }

    @Test
    fun profilePictureIsChangedAndRemoved() {
        val main = main("trainee@example.com", "Trainee#2024")
        main.findViewById<View>(R.id.profileBtnBottomBar).performClick()
        val profile = shown<ProfileFrag>(main, "ProfileFrag").requireView()
        AppStart.waitFor { text(profile, R.id.profileStaffName).isNotEmpty() }
        // A photo on the device, picked through the system's document picker.
        val photo = File(main.filesDir, "DCIM/photo.jpg").apply { parentFile!!.mkdirs() }
        ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        profile.findViewById<View>(R.id.profilePicBox).performClick()
        shown<ChangeProfilePicDialog>(main, "Change Profile Pic").binding.profilePicAlbBtn.performClick()
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(main, main.packageName + ".fileProvider", photo)))
        AppStart.waitFor { !profile.findViewById<View>(R.id.profileAddPicText).isShown }
        // The server keeps the uploaded JPEG as the user's icon.
        val icon = SharedPreference.getUser(main)!!.iconUrl!!
        assertTrue(ImageIO.read(URL(icon)) != null)
        profile.findViewById<View>(R.id.profilePicBox).performClick()
        shown<ChangeProfilePicDialog>(main, "Change Profile Pic")
        // Re-created by the system, the dialog still acts for the profile page.
        val again = AppStart.recreate(main)
        shown<ChangeProfilePicDialog>(again, "Change Profile Pic").binding.profilePicRemoveBtn.performClick()
        AppStart.waitFor { SharedPreference.getUser(again)!!.iconUrl == null &&
            shown<ProfileFrag>(again, "ProfileFrag").requireView().findViewById<View>(R.id.profileAddPicText).visibility == View.VISIBLE }
    }

    @Test
    fun learningLogOpensACourse() {
        val main = main("trainee@example.com", "Trainee#2024")
        main.findViewById<View>(R.id.profileBtnBottomBar).performClick()
        shown<ProfileFrag>(main, "ProfileFrag").requireView().findViewById<View>(R.id.learningLogBtn).performClick()
        val log = shown<LearningLogFrag>(main, "Learning Log").requireView()
        AppStart.waitFor { AppStart.texts(log).isNotEmpty() }
        // The enrolled online courses (not the tutorial), with their scores.
        val courses = AppStart.texts(log).chunked(3)
        assertEquals(listOf("Risk and Insurance", "Legal Principles of Insurance", "Code of Conduct for Licensed Insurance Agents",
            "Long Term Insurance Products"), courses.map { it[1] })
        assertEquals(listOf("Score: 88.0", "Score: 76.0", "Score: 92.0", "Score: --"), courses.map { it[2] })
        clickText(log, "Code of Conduct for Licensed Insurance Agents")
        val course = shown<CourseInfoFrag>(main, "openCourse Info")
        assertEquals(103, course.course.id)
        assertNull(main.supportFragmentManager.findFragmentByTag("Learning Log"))
    }

    @Test
    fun withoutNetworkTheMainScreenSaysSo() {
        val main = main("trainee@example.com", "Trainee#2024")
        AppStart.waitFor { main.findViewById<ViewGroup>(R.id.courseCoverDots).childCount > 0 }
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Mock exams need the network: a message and no page.
        main.findViewById<View>(R.id.mockExamBtnBottomBar).performClick()
        AppStart.idle()
        assertEquals(main.getString(R.string.MockExamRequireNetworkConnection), ShadowToast.getTextOfLatestToast())
        assertNull(page(main))
        // Notifications open with the no-network message.
        main.findViewById<View>(R.id.notificationBtnTopBar).performClick()
        shown<NotificationFrag>(main, "NotificationFrag")
        assertEquals(main.getString(R.string.NoNetworkConnection), ShadowToast.getTextOfLatestToast())
        // The profile opens from what is stored; its picture can't be changed offline.
        main.findViewById<View>(R.id.profileBtnBottomBar).performClick()
        shown<ProfileFrag>(main, "ProfileFrag").requireView().findViewById<View>(R.id.profilePicBox).performClick()
        AppStart.idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("Change Profile Pic"))
    }

    @Test
    fun serverOutOfReach() {
        val main = main("trainee@example.com", "Trainee#2024")
        main.findViewById<View>(R.id.profileBtnBottomBar).performClick()
        val profile = shown<ProfileFrag>(main, "ProfileFrag").requireView()
        val exams = profile.findViewById<RecyclerView>(R.id.enrolExamRecyclerView)
        AppStart.waitFor { text(profile, R.id.profileStaffName).isNotEmpty() && exams.childCount > 0 }
        server.stop()
        // An enrolled exam's page can't load: a few tries, then a message, and the loading cover goes.
        exams.getChildAt(0).performClick()
        AppStart.waitFor { ShadowToast.shownToastCount() > 0 && !main.findViewById<View>(R.id.mainLoading).isShown }
        ShadowToast.reset()
        val opened = mutableListOf<String?>()
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) { opened += f.tag }
        }, false)
        // The learning log can't load: it closes again.
        profile.findViewById<View>(R.id.learningLogBtn).performClick()
        AppStart.waitFor { "Learning Log" in opened && main.supportFragmentManager.findFragmentByTag("Learning Log") == null }
        assertFalse(main.findViewById<View>(R.id.mainLoading).isShown)
        // Notifications try a few times, then stop with a message.
        main.findViewById<View>(R.id.notificationBtnTopBar).performClick()
        val refresh = shown<NotificationFrag>(main, "NotificationFrag").requireView().findViewById<SwipeRefreshLayout>(R.id.notificationRefresh)
        AppStart.waitFor { ShadowToast.shownToastCount() > 0 && !refresh.isRefreshing }
        AppStart.idle()
        assertEquals(1, ShadowToast.shownToastCount())
    }

    /** Logs in from the app's start; returns the main screen with the post-login biometric offer declined. */
    private fun main(user: String, password: String) = AppStart.mainScreen(server.url(), user, password)

    /** The page open over the home page. */
    private fun page(main: PRUMainActivity) = main.supportFragmentManager.findFragmentById(R.id.courseMainFrag)

    private fun banner(slider: ViewPager2) =
        (slider.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(slider.currentItem)?.itemView?.findViewById<View>(R.id.coverSliderImage)
}
