package calvovo.ctf.smartlearning.fragment.course

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.AppStart.shown
import calvovo.ctf.smartlearning.AppStart.clickText
import calvovo.ctf.smartlearning.AppStart.rows
import calvovo.ctf.smartlearning.AppStart.text
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.NotificationFrag
import calvovo.ctf.smartlearning.fragment.WebFrag
import calvovo.ctf.smartlearning.util.AttachmentProvider
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.io.File
import java.net.URL
import java.time.Duration
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Learning materials against the stand-in server, each from the login: browse (J18), search (J19), course page and
 * enrolment (J22), offline cache (J23), lesson page and attachments (J24, J26), check-in (J25), offline picks (J27),
 * course and lesson links (J69), cancelling a download (J74), and the rules under them.
 */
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
        val tree = list.findViewById<View>(R.id.courseListView)
        // Each search runs over the whole tree, not over what the one before it left.
        val conduct = listOf("Paper I: Principles and Practice of Insurance", "Ethics and regulation")
        for ((key, found) in listOf("conduct" to conduct, "long term" to listOf("Paper III: Long Term Insurance", "Long term products"), "conduct" to conduct)) {
            search.setText(key)
            search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            AppStart.idle()
            assertEquals(found, AppStart.texts(tree))
        }
        clickText(tree, "Ethics and regulation")
        assertEquals(listOf("Paper I: Principles and Practice of Insurance", "Ethics and regulation", "Code of Conduct for Licensed Insurance Agents"),
            AppStart.texts(tree))
        clickText(tree, "Code of Conduct for Licensed Insurance Agents")
        assertEquals(103, shown<CourseInfoFrag>(main, "openCourse Info").course.id)
        // A connectivity change reloads the course page a moment later; the page left before then, the reload goes with it.
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
        AppStart.idle()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(main).nextStartedActivity)
        main.backPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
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

    @Test
    fun lessonPageOpensEachKindOfAttachment() {
        val main = main()
        val lesson = openLesson(main, "Life insurance products")
        val list = lesson.findViewById<RecyclerView>(R.id.lessonTaskGrid)
        // The lesson's first video starts as the page opens.
        assertTrue(lesson.findViewById<View>(R.id.lessonCoverVideo).isShown)
        assertEquals(listOf("lesson-notes.pdf", "product-chart.png", "introduction.mp4", "further-reading", "glossary.txt",
            "Check your understanding", "Explain a policy", "Policy illustration module", "Live Q&A"), rows(list).map { it[0] })
        assertEquals(main.getString(R.string.Completed), text(lesson, R.id.lessonInfoFinishText))
        assertTrue(lesson.findViewById<View>(R.id.lessonQuizButton).isShown)
        assertFalse(lesson.findViewById<View>(R.id.lessonInfoCheckInBtn).isShown)
        // A PDF and an image open in their viewers, decrypted from the encrypted download.
        for ((name, view) in listOf("lesson-notes.pdf" to R.id.pdfView, "product-chart.png" to R.id.imageViewerImage)) {
            clickText(list, name)
            AppStart.waitFor { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(view) != null } == true }
            ShadowDialog.getLatestDialog().dismiss()
        }
        // The video streams (HLS) in the lesson's player, not downloaded: the page serves the key that decrypts the stream.
        clickText(list, "introduction.mp4")
        AppStart.waitFor { lesson.findViewById<View>(R.id.lessonCoverVideo).isShown }
        assertFalse(File(main.filesDir, "104/1041/introduction.mp4").exists())
        val key = URL("http://localhost:8080/hls.key").readBytes()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16))) }
        assertArrayEquals(media("introduction.ts"), cipher.doFinal(URL(server.url() + "/api/attachments/703/stream.ts").readBytes()))
        // A link opens its address in the web page.
        clickText(list, "further-reading")
        val web = shown<WebFrag>(main, "WebView")
        assertEquals(server.url() + "/api/learning_media/reading.html", shadowOf(web.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        web.requireView().findViewById<View>(R.id.webBackBtn).performClick()
        AppStart.idle()
        // Another kind of file goes to another app, through the app's content provider.
        clickText(list, "glossary.txt")
        AppStart.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("content://calvovo.ctf.smartlearning/104/1041/glossary.txt", intent.dataString)
        assertEquals("text/plain", intent.type)
        // Only the app that the intent names may read it: the provider is not exported, the intent grants the read.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertFalse(main.packageManager.resolveContentProvider("calvovo.ctf.smartlearning", 0)!!.exported)
        Robolectric.setupContentProvider(AttachmentProvider::class.java, "calvovo.ctf.smartlearning")
        assertArrayEquals(padded(media("glossary.txt")), main.contentResolver.openInputStream(intent.data!!)!!.use { it.readBytes() })
    }

    @Test
    fun lessonCheckInOnlyInsideItsWindow() {
        val main = main()
        val course = openCourse(main, "Insurance basics", "Insurance Intermediaries")
        AppStart.waitFor { course.findViewById<View>(R.id.courseInfoEnrollBtn).isShown }
        course.findViewById<View>(R.id.courseInfoEnrollBtn).performClick()
        // Before and after the window: the app says so and sends nothing.
        for ((title, message) in listOf("Workshop: brokers" to R.string.TheCheckInPeriodForThisLessonHasNotStarted,
                "Workshop: licensing" to R.string.TheCheckInPeriodForThisLessonHasEnded)) {
            val lesson = openLesson(main, title)
            AppStart.waitFor { lesson.findViewById<View>(R.id.lessonInfoCheckInBtn).isShown }
            lesson.findViewById<View>(R.id.lessonInfoCheckInBtn).performClick()
            AppStart.idle()
            assertEquals(main.getString(message), ShadowToast.getTextOfLatestToast())
            main.backPressed()
            AppStart.idle()
        }
        // Inside it: checked in, the lesson shows the day.
        val lesson = openLesson(main, "Workshop: agents")
        AppStart.waitFor { lesson.findViewById<View>(R.id.lessonInfoCheckInBtn).isShown }
        lesson.findViewById<View>(R.id.lessonInfoCheckInBtn).performClick()
        AppStart.waitFor { lesson.findViewById<View>(R.id.lessonInfoHideBox).isShown }
        assertEquals(main.getString(R.string.CheckedInLesson), ShadowToast.getTextOfLatestToast())
        assertEquals(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Hong_Kong")).toString(), text(lesson, R.id.lessonDateText))
        assertFalse(lesson.findViewById<View>(R.id.lessonInfoCheckInBtn).isShown)
    }

    @Test
    fun linksOpenTheirCourseOrLesson() {
        val main = main()
        // A course notification.
        main.findViewById<View>(R.id.notificationBtnTopBar).performClick()
        val notices = shown<NotificationFrag>(main, "NotificationFrag").requireView()
        val notice = main.getString(R.string.Recommend_, "Code of Conduct for Licensed Insurance Agents")
        AppStart.waitFor { notice in AppStart.texts(notices) }
        clickText(notices, notice)
        courseShown(main, 103)
        // A scanned lesson link of a course the trainee has not joined: enrolled, the lesson opens and checks in.
        main.openScanResult(server.url() + "/api/lessons/1051")
        AppStart.waitFor(30000) { ShadowToast.showedToast(main.getString(R.string.CheckedInLesson)) }
        assertEquals(1051, (main.supportFragmentManager.findFragmentByTag("Lesson Info") as LessonInfoFrag).lesson.id)
        // Its page then reloads to show the check-in.
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Lesson Info")!!.requireView().findViewById<View>(R.id.lessonInfoHideBox).isShown }
        // The server refuses a check-in outside the lesson's window, whatever the link.
        main.openScanResult(server.url() + "/api/lessons/1052")
        AppStart.waitFor(30000) { ShadowToast.showedToast(main.getString(R.string.LessonCheckInFail)) }
        // A scanned course link.
        main.openScanResult(server.url() + "/api/courses/104")
        courseShown(main, 104)
        // The cache manager's lesson and course, once the course is kept offline: each row opens its page.
        main.supportFragmentManager.findFragmentByTag("openCourse Info")!!.requireView().findViewById<View>(R.id.courseOfflineDownloadBtn).performClick()
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.Done) }
        openLesson(main, "Life insurance products")
        for ((row, open) in listOf("Life insurance products" to "Lesson Info", "Long Term Insurance Products" to "openCourse Info")) {
            main.findViewById<View>(R.id.settingBtnTopBar).performClick()
            AppStart.waitFor { main.findViewById<View?>(R.id.cacheManagerBtn)?.isShown == true }
            main.findViewById<View>(R.id.cacheManagerBtn).performClick()
            AppStart.waitFor { main.findViewById<View?>(R.id.managerRecyclerView)?.let { row in AppStart.texts(it) } == true }
            clickText(main.findViewById(R.id.managerRecyclerView), row)
            AppStart.waitFor { main.supportFragmentManager.findFragmentByTag(open)?.view?.isShown == true }
            assertEquals(if (open == "Lesson Info") 1041 else 104, main.supportFragmentManager.findFragmentByTag(open)
                .let { if (it is LessonInfoFrag) it.lesson.id else (it as CourseInfoFrag).course.id })
        }
    }

    @Test
    fun cacheCourseOfflineOpenItOfflineAndClear() {
        val main = main()
        main.findViewById<View>(R.id.paper3Btn).performClick()
        val course = openCourse(main, "Long term products", "Long Term Insurance Products")
        AppStart.waitFor { course.findViewById<View>(R.id.courseInfoHideBox).isShown }
        course.findViewById<View>(R.id.courseOfflineDownloadBtn).performClick()
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.Done) }
        // Every file of every lesson, decrypted with its own key; the clear button shows.
        for ((path, name) in listOf("1041/lesson-notes.pdf" to "lesson-notes.pdf", "1041/product-chart.png" to "product-chart.png",
                "1041/introduction.mp4" to "introduction.mp4", "1041/glossary.txt" to "glossary.txt", "1042/annuity-notes.pdf" to "lesson-notes.pdf"))
            assertArrayEquals(path, padded(media(name)), File(main.filesDir, "104/$path").readBytes())
        assertTrue(course.findViewById<View>(R.id.courseOfflineClearBtn).isShown)
        // Without network or server, a cached file opens, and again from its encrypted copy once the viewer deleted the plain one.
        val lesson = openLesson(main, "Life insurance products")
        val connectivity = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        val network = main.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        server.stop()
        repeat(2) {
            clickText(lesson, "lesson-notes.pdf")
            AppStart.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.pdfBackBtn)?.isShown == true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.pdfBackBtn).performClick()
        }
        assertTrue(File(main.filesDir, "104/1041/openAttachment701").exists())
        assertFalse(File(main.filesDir, "104/1041/lesson-notes.pdf").exists())
        // A tampered encrypted copy (cut short) doesn't decrypt: an error, no file.
        File(main.filesDir, "104/1041/openAttachment701").let { it.writeBytes(it.readBytes().copyOf(100)) }
        clickText(lesson, "lesson-notes.pdf")
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag(main.getString(R.string.FileDecryptionError)) != null }
        assertFalse(File(main.filesDir, "104/1041/lesson-notes.pdf").exists())
        // Back on the course page it comes from the cache.
        main.backPressed()
        AppStart.waitFor { course.isShown && ShadowToast.getTextOfLatestToast() == main.getString(R.string.PleaseCheckYourInternetConnectionStatus) }
        assertEquals(listOf("Life insurance products", "Annuities"), rows(course.findViewById(R.id.courseInfoLessonList)).map { it[0] })
        // Clearing needs a connection; it removes every cached file.
        connectivity.setActiveNetworkInfo(network)
        course.findViewById<View>(R.id.courseOfflineClearBtn).performClick()
        AppStart.idle()
        (main.supportFragmentManager.findFragmentByTag("RemoveCache") as RoundedMaterialDialog).binding.positiveText.performClick()
        AppStart.waitFor { !course.findViewById<View>(R.id.courseOfflineClearBtn).isShown }
        assertEquals(main.getString(R.string.CacheCleared), ShadowToast.getTextOfLatestToast())
        assertTrue(File(main.filesDir, "104").walk().none { it.isFile })
    }

    @Test
    fun pickLessonFilesToKeepOffline() {
        val main = main()
        val lesson = openLesson(main, "Life insurance products")
        lesson.findViewById<View>(R.id.lessonOfflineDlBtn).performClick()
        val picker = shown<OfflineDownloadFrag>(main, "Offline Download").requireView()
        val rows = picker.findViewById<android.view.ViewGroup>(R.id.offlineItemList)
        assertEquals(listOf("lesson-notes.pdf", "product-chart.png", "introduction.mp4", "further-reading", "glossary.txt"),
            (0 until rows.childCount).map { AppStart.texts(rows.getChildAt(it))[0] })
        rows.getChildAt(0).performClick()
        rows.getChildAt(4).performClick()
        picker.findViewById<View>(R.id.offlineDlBtn).performClick()
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.Done) }
        assertEquals(setOf("openAttachment701", "lesson-notes.pdf", "openAttachment705", "glossary.txt"),
            File(main.filesDir, "104/1041").list()!!.toSet())
        assertArrayEquals(padded(media("glossary.txt")), File(main.filesDir, "104/1041/glossary.txt").readBytes())
    }

    @Test
    fun cancelStopsARunningDownload() {
        val main = main()
        main.findViewById<View>(R.id.paper3Btn).performClick()
        val course = openCourse(main, "Long term products", "Long Term Insurance Products")
        AppStart.waitFor { course.findViewById<View>(R.id.courseInfoHideBox).isShown }
        // The server holds the first file back until the loading box's cancel is pressed.
        synchronized(server) {
            course.findViewById<View>(R.id.courseOfflineDownloadBtn).performClick()
            AppStart.waitFor { main.findViewById<View>(R.id.cancelLoading).isShown }
            main.findViewById<View>(R.id.loadingCancelBtn).performClick()
            AppStart.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.Done) }
        }
        assertFalse(main.findViewById<View>(R.id.cancelLoading).isShown)
        assertTrue(File(main.filesDir, "104").walk().none { it.isFile })
    }

    /** Logs in from the app's start; returns the main screen with the post-login biometric offer declined. */
    private fun main(user: String = "trainee@example.com", password: String = "Trainee#2024") = AppStart.mainScreen(server.url(), user, password)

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

    /** The lesson [title] from the course page open, else from Paper III's Long Term Insurance Products; returns the lesson page. */
    private fun openLesson(main: PRUMainActivity, title: String): View {
        val open = main.supportFragmentManager.findFragmentByTag("openCourse Info")?.view
        val course = if (open?.isShown == true) open else {
            main.findViewById<View>(R.id.paper3Btn).performClick()
            openCourse(main, "Long term products", "Long Term Insurance Products")
        }
        AppStart.waitFor { title in AppStart.texts(course) }
        clickText(course, title)
        AppStart.waitFor { (main.supportFragmentManager.findFragmentByTag("Lesson Info") as LessonInfoFrag?)?.lesson?.title == title }
        val lesson = main.supportFragmentManager.findFragmentByTag("Lesson Info")!!.requireView()
        AppStart.waitFor { lesson.isShown && lesson.findViewById<View>(R.id.lessonInfoRefresh).isShown }
        return lesson
    }

    private fun courseShown(main: PRUMainActivity, id: Int) = AppStart.waitFor {
        (main.supportFragmentManager.findFragmentByTag("openCourse Info") as CourseInfoFrag?)?.let { it.course.id == id && it.view?.isShown == true } == true
    }

    private fun media(name: String) = File("stubs/server/data/media/$name").readBytes()

    /** The plain file as the encrypted one holds it: padded with spaces to whole AES blocks. */
    private fun padded(plain: ByteArray) = plain + ByteArray((16 - plain.size % 16) % 16) { ' '.code.toByte() }
}
