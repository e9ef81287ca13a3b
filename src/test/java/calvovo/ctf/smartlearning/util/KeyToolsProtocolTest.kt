package calvovo.ctf.smartlearning.util

import android.app.Activity
import android.util.Base64
import calvovo.ctf.smartlearning.AppStart
import calvovo.ctf.smartlearning.networking.HeaderBuilder
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

/** The wire protocol's failure paths, through the app's own request path (PruRemoteRepository and its Retrofit services). */
@RunWith(RobolectricTestRunner::class)
class KeyToolsProtocolTest {
    private val server = StubServer.start(0)
    private lateinit var activity: Activity
    private lateinit var repository: PruRemoteRepository
    private lateinit var header: Map<String, String>

    @Before
    fun start() {
        activity = AppStart.launch(server.url())
        repository = PruRemoteRepository()
        header = HeaderBuilder.loginHeader(activity)
    }

    @After
    fun stop() = server.stop()

    /** The body the app's view model sends ({iv, data, hash, timestamp, device_key}), its hash replaced by [hash]. */
    private fun body(json: String, hash: String? = null): RequestBody {
        val keyTools = KeyTools.getInstance(activity)
        val map = keyTools.encrypt(json)
        map["device_key"] = keyTools.publicKey
        hash?.let { map["hash"] = it }
        return Convert.mapToBody(map)
    }

    private fun login() = runBlocking {
        repository.simpleLogin(header, body("""{"email":"trainee@example.com","password":"Trainee#2024","device":"${DeviceID.get(activity)}"}"""))
    }.data!!

    @Test
    fun serverRefusesUnknownDeviceWrongHashAndForgedToken() = runBlocking {
        // A GET has no body, so no device_key: the server knows no key to answer this install with.
        assertEquals(401, repository.getCurrentUser().code)
        val request = """{"email":"trainee@example.com"}"""
        assertEquals(400, repository.forgotPassword(header, body(request, KeyTools.sha256("""{"email":"locked@example.com"}"""))).code)
        assertEquals(MyResult.Status.SUCCESS, repository.forgotPassword(header, body(request)).status)

        val token = ResponseHandler.checker(activity, login())!!
        SharedPreference.setToken(activity, token)
        assertEquals("trainee@example.com", repository.getCurrentUser().data!!.email)
        // The same token claiming the manager's account: its signature no longer matches.
        val part = token.split(".")
        val claims = String(Base64.decode(part[1], Base64.URL_SAFE)).replace("\"sub\":\"1001\"", "\"sub\":\"2001\"")
        val forged = part[0] + "." + Base64.encodeToString(claims.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + "." + part[2]
        SharedPreference.setToken(activity, forged)
        assertEquals(401, repository.getCurrentUser().code)
        // The login screen hears of it (HTTP's SessionExpireEvent) and drops the token.
        AppStart.waitFor { SharedPreference.getToken(activity) == null }
        assertEquals(activity.getString(calvovo.ctf.smartlearning.R.string.SessionExpired), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tamperedResponseIsRejected() {
        val envelope = login()
        val keyTools = KeyTools.getInstance(activity)
        val token = ResponseHandler.checker(activity, envelope)!!
        assertEquals(3, token.split(".").size)
        val cut = Base64.encodeToString(Base64.decode(envelope.data, Base64.DEFAULT).copyOf(20), Base64.NO_WRAP)
        assertNull(keyTools.decrypt(envelope.iv, cut, activity))
        // Another iv changes the first block only: it still decrypts, and the hash check catches it.
        val iv = Base64.decode(envelope.iv, Base64.DEFAULT).also { it[0] = (it[0] + 1).toByte() }
        assertEquals("", ResponseHandler.checker(activity, envelope.copy(iv = Base64.encodeToString(iv, Base64.NO_WRAP))))
    }
}
