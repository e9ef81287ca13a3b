package calvovo.ctf.smartlearning.fragment

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.AppStart.clickText
import calvovo.ctf.smartlearning.AppStart.rows
import calvovo.ctf.smartlearning.AppStart.text
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.MyImagePickActivity
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.dialog.AddAttachmentDialog
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.course.CourseInfoFrag
import calvovo.ctf.smartlearning.fragment.course.CourseListFrag
import calvovo.ctf.smartlearning.fragment.course.LessonInfoFrag
import calvovo.ctf.smartlearning.fragment.course.RecommendFrag
import calvovo.ctf.smartlearning.fragment.course.ScormWebPlayer
import calvovo.ctf.smartlearning.fragment.course.ThemeFrag
import calvovo.ctf.smartlearning.fragment.course.discussion.DiscussionFrag
import calvovo.ctf.smartlearning.fragment.course.discussion.DiscussionReplyFrag
import calvovo.ctf.smartlearning.fragment.course.discussion.TopicsFrag
import calvovo.ctf.smartlearning.fragment.vocab.VocabListFrag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.vincent.filepicker.filter.entity.ImageFile
import stubs.StubServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Against the stand-in server, from the login: glossary and bookmarks (J37), lesson discussion (J33), recommending a
 * course (J34), a SCORM item (J31) and an online meeting item (J32).
 */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun glossaryOfAPaperWithBookmarks() {
        val main = main("trainee@example.com", "Trainee#2024")
        main.findViewById<View>(R.id.paper3Btn).performClick()
        main.findViewById<View>(R.id.glossaryBtn).performClick()
        var vocab = shown<VocabListFrag>(main, "VocabListFrag").requireView()
        val list = vocab.findViewById<RecyclerView>(R.id.vocabRecyclerView)
        AppStart.waitFor { list.childCount == 3 }
        // Paper III's words, in English for an English user.
        assertEquals(listOf("Premium", "Beneficiary", "Surrender value"), rows(list).map { it[0] })
        // Bookmark "Beneficiary"; the bookmark filter then shows it alone.
        list.getChildAt(1).findViewById<View>(R.id.vocabBookmarkInc).performClick()
        AppStart.waitFor { !list.getChildAt(1).findViewById<View>(R.id.vocabBookmarkLoad).isShown }
        vocab.findViewById<View>(R.id.vocabBookmarkBtn).performClick()
        AppStart.waitFor { list.childCount == 1 }
        assertEquals("Beneficiary", rows(list)[0][0])
        // The server keeps it: the glossary opened again still filters to it; then it is unbookmarked.
        main.onBackPressed()
        AppStart.idle()
        main.findViewById<View>(R.id.glossaryBtn).performClick()
        vocab = shown<VocabListFrag>(main, "VocabListFrag").requireView()
        val again = vocab.findViewById<RecyclerView>(R.id.vocabRecyclerView)
        AppStart.waitFor { again.childCount == 3 }
        vocab.findViewById<View>(R.id.vocabBookmarkBtn).performClick()
        AppStart.waitFor { again.childCount == 1 }
        again.getChildAt(0).findViewById<View>(R.id.vocabBookmarkInc).performClick()
        AppStart.waitFor { again.childCount == 0 }
        // Search is over the paper's words, with the filter off.
        vocab.findViewById<View>(R.id.vocabBookmarkBtn).performClick()
        vocab.findViewById<EditText>(R.id.vocabSearchText).setText("Surr")
        AppStart.waitFor { again.childCount == 1 }
        assertEquals("Surrender value", rows(again)[0][0])
        // Delete on a keyboard takes a letter off the search.
        val search = vocab.findViewById<EditText>(R.id.vocabSearchText).apply { setSelection(4) }
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertEquals("Sur", search.text.toString())
        search.setText("")
        AppStart.waitFor { again.childCount == 3 }
        // Restored after the app's process died, the glossary keeps to Paper III.
        val restored = AppStart.restore(shown<VocabListFrag>(main, "VocabListFrag")).binding.vocabRecyclerView
        AppStart.waitFor { restored.adapter?.itemCount == 3 }
        // A bookmark the server can't take leaves the row as it was, to be tried again.
        server.stop()
        again.getChildAt(0).findViewById<View>(R.id.vocabBookmarkInc).performClick()
        AppStart.waitFor { again.getChildAt(0).findViewById<View>(R.id.vocabBookmarkInc).isShown }
    }

    @Test
    fun lessonDiscussion() {
        val main = main("trainee@example.com", "Trainee#2024")
        val lesson = lesson(main)
        // The lesson page previews the five newest of its seven topics.
        val preview = lesson.findViewById<RecyclerView>(R.id.discussList)
        AppStart.waitFor { preview.childCount == 5 }
        assertEquals("Subrogation example", rows(preview)[0][1])
        // A new topic with an image from the album comes first.
        lesson.findViewById<View>(R.id.lessonReplyBtn).performClick()
        var compose = shown<DiscussionReplyFrag>(main, "Reply").requireView()
        compose.findViewById<EditText>(R.id.replyTitleText).setText("Whole life or term?")
        compose.findViewById<EditText>(R.id.replyContentText).setText("Which suits a young family?")
        attachImage(main, compose)
        compose.findViewById<View>(R.id.replySubmitBtn).performClick()
        AppStart.waitFor { rows(preview)[0][1] == "Whole life or term?" }
        // "More" lists all eight; a like counts once, and opening the topic shows the server's count.
        lesson.findViewById<View>(R.id.lessonTopicShowMoreBtn).performClick()
        val topics = shown<TopicsFrag>(main, "Topic Frag").requireView().findViewById<RecyclerView>(R.id.topicList)
        AppStart.waitFor { topics.adapter?.itemCount == 8 && topics.childCount > 0 }
        val like = topics.getChildAt(0).findViewById<View>(R.id.discussionTopicLikeBtn)
        like.performClick()
        AppStart.waitFor { like.isEnabled && text(topics.getChildAt(0), R.id.discussTopicLikes) == "1" }
        clickText(topics, "Whole life or term?")
        val topic = shown<DiscussionFrag>(main, "Discussion").requireView()
        AppStart.waitFor { text(topic, R.id.discussTopicTitle) == "Whole life or term?" }
        assertEquals("1", text(topic, R.id.discussTopicLikes))
        assertTrue(topic.findViewById<View>(R.id.topicAttachBox).isShown)
        // Unliking takes it back.
        topic.findViewById<View>(R.id.discussionTopicLikeBtn).performClick()
        AppStart.waitFor { text(topic, R.id.discussTopicLikes) == "0" }
        // A reply: the topic shows it when the post is done.
        topic.findViewById<View>(R.id.discussReplyBtn).performClick()
        compose = shown<DiscussionReplyFrag>(main, "Reply").requireView()
        // Nothing goes out without content.
        compose.findViewById<View>(R.id.replySubmitBtn).performClick()
        assertEquals(main.getString(R.string.NoContent), ShadowToast.getTextOfLatestToast())
        compose.findViewById<EditText>(R.id.replyContentText).setText("Term first, while the children are young.")
        attachImage(main, compose)
        compose.findViewById<View>(R.id.replySubmitBtn).performClick()
        val replies = topic.findViewById<RecyclerView>(R.id.replyList)
        AppStart.waitFor { replies.childCount == 1 && replies.getChildAt(0).findViewById<View>(R.id.replyAttachBox).isShown }
        // The author's name stays over a reply with an image; the image's name shows in the image's box.
        assertEquals(listOf("CHAN Tai Man", "Reply", "Term first, while the children are young."), rows(replies)[0].take(3))
        assertTrue(text(replies.getChildAt(0), R.id.itemName).matches(Regex("attachment\\d+\\.jpg")))
    }

    @Test
    fun recommendACourseTwice() {
        val main = main("trainee@example.com", "Trainee#2024")
        course(main).findViewById<View>(R.id.courseRecommendBtn).performClick()
        val recommend = shown<RecommendFrag>(main, "Recommend").requireView()
        val search = recommend.findViewById<EditText>(R.id.recommendSearchText)
        search.setText("ka")
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val users = recommend.findViewById<RecyclerView>(R.id.userList)
        AppStart.waitFor { users.childCount == 2 }
        // Colleagues only: the trainee (CHAN Tai Man) is not offered.
        assertEquals(listOf("HO Ka Ming", "CHEUNG Ka Yan"), rows(users).map { it[0] })
        recommend.findViewById<View>(R.id.recommendSubmitBtn).performClick()
        assertEquals(main.getString(R.string.PlsSelectMoreThenOneUser), ShadowToast.getTextOfLatestToast())
        // Recommended to both, then to both again: the server answers 409, which the app takes as done.
        for (time in 1..2) {
            users.getChildAt(0).performClick()
            users.getChildAt(1).performClick()
            assertTrue(recommend.findViewById<View>(R.id.recommendSelectBox).isShown)
            recommend.findViewById<View>(R.id.recommendSubmitBtn).performClick()
            AppStart.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.AllUsersRecommended) }
            ShadowToast.reset()
        }
    }

    @Test
    fun scormItemSavesProgressAndRetriesAFailedSubmit() {
        val main = main("trainee@example.com", "Trainee#2024")
        val lesson = lesson(main)
        var web = scorm(main, lesson)
        assertEquals(server.url() + "/scorm_player/12/api_scorm_1.2.htm", shadowOf(web).lastLoadedUrl)
        // The page loaded, the app starts a first attempt at the package's content.
        pageFinished(web)
        assertTrue(shadowOf(web).lastLoadedUrl.contains("start.cmiInitialize('1001'"))
        assertTrue(shadowOf(web).lastLoadedUrl.contains("start.setPath('" + server.url() + "/scorm/401/')"))
        // A status SCORM 1.2 has not: the server refuses it and the app offers to retry or quit.
        val player = main.supportFragmentManager.findFragmentByTag("Scorm")!!.requireView()
        player.findViewById<View>(R.id.closeBtn).performClick()
        cmi(web, "bogus")
        val retry = shown<RoundedMaterialDialog>(main, "RoundedMaterialDialog")
        assertEquals(main.getString(R.string.Error), retry.binding.titleText.text.toString())
        retry.binding.negativeText.performClick()
        AppStart.idle()
        // Submitted again with a real status: saved, the time on screen sent, the player closed.
        player.findViewById<View>(R.id.closeBtn).performClick()
        cmi(web, "passed")
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Scorm") == null }
        // Opened again, the player resumes from the saved progress.
        web = scorm(main, lesson)
        pageFinished(web)
        assertTrue(shadowOf(web).lastLoadedUrl.contains("JSON.parse("))
        assertTrue(shadowOf(web).lastLoadedUrl.contains("page3"))
        // The server has the package's suspend data as sent, quotes and all, and its 1.2 session time in seconds.
        val saved = shown<ScormWebPlayer>(main, "Scorm").scorm.progress
        assertEquals(listOf("{\"slide\":3}", 65),
            listOf(JSONObject(saved.cmiModel!!).getString("cmi.suspend_data"), saved.sessionTime))
        // A SCORM 2004 package (lesson Annuities) sends its own score, time and location; opened again, the server has them.
        main.supportFragmentManager.findFragmentByTag("Scorm")!!.requireView().findViewById<View>(R.id.closeBtn).performClick()
        cmi(web, "passed")
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Scorm") == null }
        main.onBackPressed()
        val course = shown<CourseInfoFrag>(main, "openCourse Info").requireView()
        clickText(course, "Annuities")
        val annuities = shown<LessonInfoFrag>(main, "Lesson Info").requireView()
        AppStart.waitFor { AppStart.texts(annuities).contains("Claims walkthrough") }
        web = scorm(main, annuities, "Claims walkthrough")
        assertEquals(server.url() + "/scorm_player/2004/API_1484_11.htm", shadowOf(web).lastLoadedUrl)
        pageFinished(web)
        main.supportFragmentManager.findFragmentByTag("Scorm")!!.requireView().findViewById<View>(R.id.closeBtn).performClick()
        cmi(web, "start.API_1484_11.getCMI()", mapOf("cmi.success_status" to "passed", "cmi.score.raw" to "90",
            "cmi.location" to "slide7", "cmi.session_time" to "PT1M45S"))
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Scorm") == null }
        scorm(main, annuities, "Claims walkthrough")
        val progress = shown<ScormWebPlayer>(main, "Scorm").scorm.progress
        assertEquals(listOf(90, 105, "slide7"), listOf(progress.score, progress.sessionTime, progress.lessonLocation))
    }

    @Test
    fun meetingItemOpensItsLink() {
        val main = main("trainee@example.com", "Trainee#2024")
        clickText(lesson(main).findViewById(R.id.lessonTaskGrid), "Live Q&A")
        val dialog = shown<RoundedMaterialDialog>(main, "openZoomDialog").requireView()
        assertEquals(listOf("Life products live Q&A", "81234567890", "life24"),
            listOf(R.id.zoomTopicText, R.id.zoomMeetingIDText, R.id.zoomPasscode).map { text(dialog, it) })
        (main.supportFragmentManager.findFragmentByTag("openZoomDialog") as RoundedMaterialDialog).binding.positiveText.performClick()
        val web = shown<WebFrag>(main, "WebView").requireView().findViewById<WebView>(R.id.webView)
        assertEquals(server.url() + "/api/learning_media/meeting.html", shadowOf(web).lastLoadedUrl)
    }

    /** The course "Long Term Insurance Products" (paper III), from the home page. */
    private fun course(main: PRUMainActivity): View {
        main.findViewById<View>(R.id.paper3Btn).performClick()
        main.findViewById<View>(R.id.studyMaterialsBtn).performClick()
        val list = shown<CourseListFrag>(main, "openCourse Listing").requireView()
        AppStart.waitFor { AppStart.texts(list).contains("Long term products") }
        clickText(list, "Long term products")
        val theme = shown<ThemeFrag>(main, "ThemeFrag").requireView()
        AppStart.waitFor { AppStart.texts(theme).contains("Long Term Insurance Products") }
        clickText(theme, "Long Term Insurance Products")
        val course = shown<CourseInfoFrag>(main, "openCourse Info").requireView()
        AppStart.waitFor { AppStart.texts(course).contains("Life insurance products") }
        return course
    }

    /** Its lesson "Life insurance products". */
    private fun lesson(main: PRUMainActivity): View {
        clickText(course(main), "Life insurance products")
        val lesson = shown<LessonInfoFrag>(main, "Lesson Info").requireView()
        AppStart.waitFor { AppStart.texts(lesson).contains("Live Q&A") }
        return lesson
    }

    /** Opens the lesson's SCORM item: the player's WebView. */
    private fun scorm(main: PRUMainActivity, lesson: View, title: String = "Policy illustration module"): WebView {
        clickText(lesson.findViewById(R.id.lessonTaskGrid), title)
        return shown<Fragment>(main, "Scorm").requireView().findViewById(R.id.webView)
    }

    /** The WebView (a renderer here) reports the page it was given as loaded. */
    private fun pageFinished(web: WebView) = shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)

    /** What the player page's getCMI() gives the app, JSON-encoded as a WebView hands back a string. */
    private fun cmi(web: WebView, status: String) = cmi(web, "start.API.getCMI()", mapOf("cmi.core.lesson_status" to status,
        "cmi.core.score.raw" to "100", "cmi.core.lesson_location" to "page3", "cmi.core.session_time" to "0000:01:05.50",
        "cmi.suspend_data" to "{\"slide\":3}"))

    private fun cmi(web: WebView, getCMI: String, fields: Map<String, String>) {
        assertEquals(getCMI, shadowOf(web).lastEvaluatedJavascript)
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(JSONObject(fields).toString()))
    }

    /** Picks a photo for the post through the album (the app's image picker). */
    private fun attachImage(main: PRUMainActivity, compose: View) {
        compose.findViewById<View>(R.id.addAttachmentBtn).performClick()
        shown<AddAttachmentDialog>(main, "Add openAttachment").binding.addAttachmentAlbBtn.performClick()
        val photo = File(main.filesDir, "DCIM/photo.jpg").apply { parentFile!!.mkdirs() }
        ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(MyImagePickActivity::class.java.name, picker.component!!.className)
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("ResultPickImage", arrayListOf(ImageFile().apply { path = photo.path })))
        AppStart.waitFor { compose.findViewById<View>(R.id.replyAttachBox).isShown }
    }

    private fun main(user: String, password: String) = AppStart.mainScreen(server.url(), user, password)

    private fun <T : Fragment> shown(main: PRUMainActivity, tag: String): T = AppStart.shown(main, tag, visible = true)
}
