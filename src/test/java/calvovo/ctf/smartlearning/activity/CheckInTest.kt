package calvovo.ctf.smartlearning.activity

import android.view.View
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.dialog.CheckInDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

/** J62: the main screen's daily check-in: the day's first shows the streak's badge, a second the same day is refused. */
@RunWith(RobolectricTestRunner::class)
class CheckInTest {
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun checkInOncePerDay() {
        val main = AppStart.login(server.url(), "trainee@example.com", "Trainee#2024")

        main.findViewById<View>(R.id.mainCheckInBtn).performClick()
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Check-in Dialog")?.view != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("Check-in Dialog") as CheckInDialog
        // The seed trainee checked in on the six days before today: today makes seven, the bronze badge.
        assertEquals(main.getString(R.string.Days_Badge, "7"), dialog.name.text.toString())
        assertEquals("A week of study in a row.", dialog.quote.text.toString())
        // Re-created by the system, the dialog shows the same badge.
        val again = AppStart.recreate(main)
        val restored = AppStart.shown<CheckInDialog>(again, "Check-in Dialog")
        assertEquals(main.getString(R.string.Days_Badge, "7"), restored.name.text.toString())
        restored.dismiss()

        again.findViewById<View>(R.id.mainCheckInBtn).performClick()
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.CheckedInToday) }
        AppStart.idle()
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("Check-in Dialog"))
    }
}
