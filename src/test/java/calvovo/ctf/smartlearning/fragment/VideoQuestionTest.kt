/*
 * Drives the app under Robolectric from login down to one lesson's video question, then records a
 * clip with the camera dialog and adds a second video through the picker's result. It submits
 * both, checks the past-submission list, and checks that the first entry plays the same bytes from
 * the server. Each test gets its own server, stopped after it. Recordings land in the "17" folder
 * under FileUtil.baseFolder. Media metadata must be registered before recording so the retriever
 * treats those files as video.
 */
package calvovo.ctf.smartlearning.fragment

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.AppStart.shown
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.MyVideoPickActivity
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.activity.PlayActivity
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.dialog.VideoCameraDialog
import calvovo.ctf.smartlearning.util.FileUtil
import com.vincent.filepicker.filter.entity.VideoFile
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import stubs.StubServer
import java.io.File
import java.net.URL

/** A lesson's video question against the stand-in server, from the login (J30): record and pick, submit, list, play. */
@RunWith(RobolectricTestRunner::class)
class VideoQuestionTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts its own server.
     */
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun videoAnswerIsRecordedSubmittedAndPlayedBack() {
        val main = AppStart.login(server.url(), "trainee@example.com", "Trainee#2024")
        // Dismisses the dialog that follows login through its negative button; the menu buttons
        // underneath are clicked only after it.
        shown<RoundedMaterialDialog>(main, "RoundedMaterialDialog").binding.negativeText.performClick()
        // Selecting Paper III first is what makes the course listing offer "Long term products".
        main.findViewById<View>(R.id.paper3Btn).performClick()
        main.findViewById<View>(R.id.studyMaterialsBtn).performClick()
        clickWhenShown(shown<Fragment>(main, "openCourse Listing").requireView(), "Long term products")
        clickWhenShown(shown<Fragment>(main, "ThemeFrag").requireView(), "Long Term Insurance Products")
        clickWhenShown(shown<Fragment>(main, "openCourse Info").requireView(), "Life insurance products")
        clickWhenShown(shown<Fragment>(main, "Lesson Info").requireView(), "Explain a policy")
        val page = shown<Fragment>(main, "VideoActivity").requireView()
        assertTrue(AppStart.texts(page).containsAll(listOf("Explain a policy", "Record a one-minute answer.")))

        // Record: the camera leaves its clip, which the phone's media retriever reads as a video.
        val folder = File(FileUtil.baseFolder, "17")
        val now = System.currentTimeMillis() / 1000
        // Registers every second from one before now to sixty after, so a clip named by the second
        // it was taken is covered. For example, now=1000 registers 999.mp4 through 1060.mp4,
        // sixty-two names, plus picked.mp4.
        for (name in (now - 1..now + 60).map { "$it.mp4" } + "picked.mp4") ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(File(folder, name))),
            MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
        page.findViewById<View>(R.id.videoRecordBtn).performClick()
        val camera = shown<VideoCameraDialog>(main, "Camera")
        camera.binding.takeVideo.performClick()
        camera.binding.takeVideo.performClick()
        val local = page.findViewById<RecyclerView>(R.id.videoRecyclerView)
        AppStart.waitFor { local.childCount == 1 }
        // single() fails unless exactly one file was recorded; its bytes are the reference for
        // every later comparison.
        val clip = folder.listFiles()!!.single().readBytes()
        // Pick: the picker hands back a video of the phone's, which joins the answers to send.
        page.findViewById<View>(R.id.videoFileSelector).performClick()
        val pick = shadowOf(main).nextStartedActivity
        assertEquals(MyVideoPickActivity::class.java.name, pick.component!!.className)
        // The picked video carries the same bytes as the recording, so whichever submission ends
        // up first in the past list, its download must equal clip.
        val phoneVideo = File(main.cacheDir, "picked.mp4").apply { writeBytes(clip) }
        // Delivers the picker's result as a list holding one VideoFile whose path is the cache
        // file.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("ResultPickVideo", arrayListOf(VideoFile().apply { path = phoneVideo.path })))
        AppStart.waitFor { local.childCount == 2 }

        // Submit: both leave the phone for the server.
        page.findViewById<View>(R.id.videoSubmitBtn).performClick()
        // Submission must empty both the on-screen list and the local folder before the past list
        // is requested.
        AppStart.waitFor { local.childCount == 0 && folder.listFiles()!!.isEmpty() }
        page.findViewById<View>(R.id.videoRecordPastSubmitBtn).performClick()
        val past = page.findViewById<RecyclerView>(R.id.submissionRecyclerView)
        AppStart.waitFor { past.childCount == 2 }
        assertTrue(page.findViewById<View>(R.id.pastVideoBox).isShown)

        // The answer plays from the server, the same clip.
        past.getChildAt(0).performClick()
        val play = shadowOf(main).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, play.component!!.className)
        // Downloads the address given to the player and compares it byte for byte with the
        // recording.
        assertArrayEquals(clip, URL(play.getStringExtra("url")).readBytes())
        // Restored after the app's process died, the page shows the same question.
        val again = AppStart.restore(shown<Fragment>(main, "VideoActivity")).requireView()
        assertEquals("Explain a policy", again.findViewById<TextView>(R.id.videoTitleText).text.toString())
    }

    /** Waits for [text] in [root], then clicks the nearest view around it that takes clicks. */
    private fun clickWhenShown(root: View, text: String) {
        AppStart.waitFor { text in AppStart.texts(root) }
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var view = found.first()
        // Climbs from the matched text view to the first ancestor with a click listener; if none
        // exists, the cast fails at the view hierarchy's root.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Lets pending main-thread work run so the next fragment is in place before the caller
        // looks for it.
        AppStart.idle()
    }
}
