/*
 * Requests a Play Integrity token for a nonce the caller supplies and shows failures to the user
 * in a dialog. Each constructor ties the manager to one screen, either a LoginBase or a MainBase,
 * which must also be an AppCompatActivity. The isLogin flag records which kind it is, so
 * setLoading reaches the right screen. getToken Base64-encodes the nonce and hands it to
 * getToken64, which sends the request. On success the token string goes to the callback; on
 * failure the loading state is cleared and getErrorText turns the exception message into a
 * readable explanation.
 */
package calvovo.ctf.smartlearning.networking.playintegrity

import android.util.Base64

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest

import calvovo.ctf.smartlearning.activity.base.LoginBase
import calvovo.ctf.smartlearning.activity.base.MainBase

import timber.log.Timber

class PlayIntegrityManager {
    /**
     * Assigned in init(), which both constructors call, so it is set before getToken can be used.
     */
    private lateinit var integrityManager: IntegrityManager
    private var md: MaterialAlertDialogBuilder? = null
    private var isLogin = true
    private var loginBase: LoginBase? = null
    private var mainBase: MainBase? = null
    private var applicationContext: AppCompatActivity

    constructor(base: LoginBase) {
        // The cast throws ClassCastException if the screen passed in is not also an
        // AppCompatActivity.
        applicationContext = base as AppCompatActivity
        loginBase = base
        isLogin = true
        init()
    }

    constructor(base: MainBase) {
        applicationContext = base as AppCompatActivity
        mainBase = base
        isLogin = false
        init()
    }

    private fun init() {
        integrityManager = IntegrityManagerFactory.create(applicationContext)
    }

    /**
     * Only the failure path calls this; on success, clearing the loading state is left to the
     * callback.
     */
    private fun setLoading(value: Boolean) {
        if (isLogin)
            loginBase?.setLoading(value)
        else
            mainBase?.setLoading(value)
    }

    fun getToken(nonce: String, callback: (String) -> Unit) {
        // The nonce's bytes are Base64-encoded with flag 0, which is Base64.DEFAULT, before the
        // request is built.
        getToken64(Base64.encodeToString(nonce.toByteArray(), 0), callback)
    }

    private fun getToken64(nonce: String, callback: (String) -> Unit) {
        val task = integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder()
                .setNonce(nonce)
                .setCloudProjectNumber(346761330035L)
                .build()
        )

        // The callback runs only on success and is never called after a failure.
        task.addOnSuccessListener { integrityTokenResponse ->
            callback(integrityTokenResponse.token())
        }

        task.addOnFailureListener { exception ->
            setLoading(false)
            showErrorDialog(
                "Error getting token from Google",
                getErrorText(exception)
            )
        }
    }

    private fun getErrorText(exception: Exception?): String {
        var ret = "Unknown Error"
        exception?.let {
            it.message?.let { msg ->
                // the message starts with the numeric error code, followed by ":" and a description
                val msgFiltered = msg.replace("\n".toRegex(), "")
                // Everything from the first colon onward is dropped and the rest is parsed as the
                // code, e.g. "-3: Network error" becomes "-3", which gives -3 and the no-network
                // text.
                val errorCode = msgFiltered.replace(":(.*)".toRegex(), "").toInt()
                Timber.d("errorCode:$errorCode")
                // Codes not listed fall through to the same "Unknown Error" text that is returned
                // when there is no exception or no message.
                ret = when (errorCode) {
                    -1 -> "Integrity API is not available.\n\nThe Play Store version might be old, try updating it."

                    -5 -> "The calling app is not installed.\n\nThis shouldn't happen. If it does please open an issue on Github."

                    -7 -> "The calling app UID (user id) does not match the one from Package Manager.\n\nThis shouldn't happen. If it does please open an issue on Github."

                    -9 -> "Binding to the service in the Play Store has failed.\n\nThis can be due to having an old Play Store version installed on the device."

                    -12 -> "Unknown internal Google server error."

                    -100 -> "Unknown internal error."

                    -3 -> "No available network is found.\n\nPlease check your connection."

                    0 -> "No error has occurred.\n\nIf you ever getMyResult this, congrats, I have no idea what it means."

                    -11 -> "Nonce length is too long.\nThis shouldn't happen. If it does please open an issue on Github."

                    -10 -> "Nonce length is too short.\nThis shouldn't happen. If it does please open an issue on Github."

                    -4 -> "No Play Store account is found on device.\n\nTry logging into Play Store."

                    -2 -> "No Play Store app is found on device or not official version is installed.\n\nThis app can't work without Play Store."

                    -6 -> "Play Services is not available or version is too old.\n\nTry updating Google Play Services."

                    -8 -> "The calling app is making too many requests to the API and hence is throttled.\n\nThis shouldn't happen. If it does please open an issue on Github."

                    -13 -> "Nonce is not encoded as a base64 web-safe no-wrap string.\n\nThis shouldn't happen. If it does please open an issue on Github."

                    else -> "Unknown Error"
                }
            }
        }
        return ret
    }

    private fun showErrorDialog(title: String, message: String) {
        // A builder cached by an earlier error is reused with the new title and message; show()
        // returns a dialog, so the block below runs only while md is still null.
        md?.setTitle(title)
            ?.setMessage(message)?.show() ?: kotlin.run {
            // The first error builds a cancelable dialog whose OK button only dismisses it, and
            // keeps the builder in md for later errors.
            md = MaterialAlertDialogBuilder(applicationContext)
                    .setTitle(title)
                .setCancelable(true)
                    .setPositiveButton(android.R.string.ok) { _, _ -> }
                    .setMessage(message)
            md?.show()
        }
    }
}
