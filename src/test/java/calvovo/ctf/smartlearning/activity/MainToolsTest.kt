package calvovo.ctf.smartlearning.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.QRCaptureFrag
import calvovo.ctf.smartlearning.fragment.QRResultFrag
import calvovo.ctf.smartlearning.networking.service.FCMService
import com.github.barteksc.pdfviewer.PDFView
import com.google.firebase.messaging.RemoteMessage
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.StubServer

/** Tools of the main screen: QR scan (J69), push message (J64), guide links (J72), connectivity change (J73). */
@RunWith(RobolectricTestRunner::class)
class MainToolsTest {
    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /** The trainee's main screen after the login, its biometric offer closed. */
    private fun main(): PRUMainActivity {
        val main = AppStart.login(server.url(), "trainee@example.com", "Trainee#2024")
        main.supportFragmentManager.fragments.filterIsInstance<RoundedMaterialDialog>().forEach { it.binding.negativeText.performClick() }
        AppStart.idle()
        return main
    }

    /**
     * Opens the scanner from the top bar and shows its camera a QR code of [text]: the preview surface appears, the
     * app opens the device's back camera and decodes the preview frame it asks for. Returns the page the scan opens.
     */
    private fun scan(main: PRUMainActivity, text: String): QRResultFrag {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        main.findViewById<View>(R.id.mainBtnQR).performClick()
        AppStart.idle()
        val scanner = main.supportFragmentManager.findFragmentByTag("QR Camera") as QRCaptureFrag
        val holder = shadowOf(scanner.binding.previewView).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        val camera = scanner.cameraManager.camera!!.camera
        val size = camera.parameters.previewSize
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height, scanner.cameraManager.getFramingRectInPreview()!!))
        AppStart.waitFor { main.supportFragmentManager.findFragmentByTag("Scan Result")?.isResumed == true }
        assertTrue(shadowOf(camera).isReleased)
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("QR Camera"))
        return main.supportFragmentManager.findFragmentByTag("Scan Result") as QRResultFrag
    }

    /** A camera preview frame (NV21, white) with a QR code of [text] inside [rect]. */
    private fun frame(text: String, width: Int, height: Int, rect: Rect): ByteArray {
        val data = ByteArray(width * height * 3 / 2) { -1 }
        val side = minOf(rect.width(), rect.height())
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        for (y in 0 until side) for (x in 0 until side) if (code[x, y]) data[(rect.top + y) * width + rect.left + x] = 0
        return data
    }

    @Test
    fun scannedTextShowsInResultPage() {
        val result = scan(main(), "Room 3, 2 pm: Paper 1 revision")
        assertEquals("Room 3, 2 pm: Paper 1 revision", result.binding.qrResultTitle.text.toString())
        assertFalse(result.binding.qrResultOpenInBtn.isShown)
    }

    @Test
    fun scannedLinkAndEmptyText() {
        val main = main()
        // a web page that is not the app's: shown in the page, with "open in" for a browser
        val page = scan(main, "http://localhost:1/timetable.html")
        assertEquals("http://localhost:1/timetable.html", shadowOf(page.binding.qrResultWeb).lastLoadedUrl)
        assertTrue(page.binding.qrResultOpenInBtn.isShown)
        page.binding.qrResultBackBtn.performClick()
        AppStart.idle()
        // a code holding only blanks: an error, and the page closes with it
        scan(main, "   ")
        val error = main.supportFragmentManager.findFragmentByTag(main.getString(R.string.EmptyResult)) as RoundedMaterialDialog
        error.binding.positiveText.performClick()
        AppStart.idle()
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("Scan Result"))
    }

    @Test
    fun pushMessageOpensMainScreen() {
        main()
        // a message with a notification payload, as Firebase hands it to the app's messaging service
        val message = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New course")
            putString("gcm.n.body", "Risk and Insurance is open for you")
        }
        Robolectric.setupService(FCMService::class.java).onMessageReceived(RemoteMessage(message))
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("New course", shadowOf(notification).contentTitle.toString())
        assertEquals("Risk and Insurance is open for you", shadowOf(notification).contentText.toString())
        // the tap
        notification.contentIntent.send()
        assertEquals(PRUMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun guideLinksOpenPdfViewer() {
        val main = main()
        for (guide in listOf("pdf-manuel", "pdf-personal", "pdf-remainder")) {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("pru-iiqe://$guide"))
            // the manifest gives these links to the running main screen
            assertEquals(PRUMainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, link)
            AppStart.idle()
            val viewer = ShadowDialog.getLatestDialog()
            assertNotNull(viewer.findViewById<PDFView>(R.id.pdfView))
            // the renderer's natives can't load here: the viewer reports the failed load and stays open
            AppStart.waitFor { ShadowLog.getLogsForTag("PDFView").any { it.msg == "load pdf error" && it.throwable is UnsatisfiedLinkError } }
            ShadowLog.clear()
            assertTrue(viewer.isShowing)
            // back and rotate show
            assertTrue(listOf(R.id.pdfBackBtn, R.id.rotateBtn).all { viewer.findViewById<View>(it).width > 0 })
            viewer.findViewById<View>(R.id.pdfBackBtn).performClick()
            AppStart.idle()
            assertFalse(viewer.isShowing)
        }
        assertFalse(main.isFinishing)
    }

    @Test
    fun connectivityChangeRefreshesOpenPage() {
        val main = main()
        main.findViewById<View>(R.id.settingBtnTopBar).performClick()
        AppStart.idle()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
        AppStart.idle()
        // the manifest's receiver hands the change to the main screen
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PRUMainActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("NetworkConnectivity", false))
        // which refreshes the page it shows: the settings load the user again
        val before = main.currentUser
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent)
        AppStart.waitFor { main.currentUser !== before }
        assertTrue(main.findViewById<View>(R.id.buttonList).isShown)
    }
}
