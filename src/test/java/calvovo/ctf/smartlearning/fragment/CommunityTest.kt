package calvovo.ctf.smartlearning.fragment

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.vocab.VocabListFrag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/** Glossary and bookmarks (J37) against the stand-in server, from the login. */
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
    }

    private fun main(user: String, password: String): PRUMainActivity {
        val main = AppStart.login(server.url(), user, password)
        shown<RoundedMaterialDialog>(main, "RoundedMaterialDialog").binding.negativeText.performClick()
        return main
    }

    private fun <T : Fragment> shown(main: PRUMainActivity, tag: String): T {
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag(tag)?.view?.isShown == true }
        @Suppress("UNCHECKED_CAST") return main.supportFragmentManager.findFragmentByTag(tag) as T
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { AppStart.texts(list.getChildAt(it)) }
}
