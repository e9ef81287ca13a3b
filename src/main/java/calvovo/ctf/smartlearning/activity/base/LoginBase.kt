/*
 * Drives a login screen that signs the user in either by renewing a stored token or through a
 * biometric prompt that replays saved credentials. On creation it starts a background looper
 * thread that recreates the local storage folder and, when the launching intent asks for it,
 * attempts the token renewal. Typed and biometric logins both end in baseLoginProcess, which saves
 * the credentials, stores the decoded token and opens the main screen, or turns server error codes
 * into dialogs. Each resume re-runs emulator, developer-option and root checks and, when the root
 * check passes, asks for the runtime permissions. uiHandler targets the main thread and handler
 * the background thread, and work moves between the two by posting.
 */
package calvovo.ctf.smartlearning.activity.base

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.gson.Gson
import com.scottyab.rootbeer.RootBeer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.events.SessionExpireEvent
import calvovo.ctf.smartlearning.fragment.ForgotPasswordFrag
import calvovo.ctf.smartlearning.fragment.LoginLanguageSetting
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.GlideApp
import calvovo.ctf.smartlearning.networking.HeaderBuilder
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.networking.playintegrity.PlayIntegrityManager
import calvovo.ctf.smartlearning.util.DeviceID
import calvovo.ctf.smartlearning.util.FileUtil
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.MyResult
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.ResponseHandler
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.SystemProperties
import calvovo.ctf.smartlearning.util.Utilities
import calvovo.ctf.smartlearning.viewModel.BaseViewModel
import calvovo.ctf.smartlearning.viewModel.MainViewModel

import java.util.concurrent.Executor

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Subclasses supply the loading view, fullLogin, setupUI and setupHost. They must call
 * setupMainViewModel before simpleLogin, refreshToken or ping, because those read mainViewModel or
 * keyTools.
 */
@SuppressLint("Registered")
abstract class LoginBase : ActivityBase() {
    /**
     * Set to true just before the biometric prompt is shown. An authentication error or a rejected
     * attempt sets it back to false, while a successful match leaves it true.
     */
    protected var bioLogin = false

    /**
     * executor, biometricPrompt and promptInfo are rebuilt each time bioLogin shows a prompt. The
     * executor is the main-thread executor, so the authentication callbacks run on the UI thread.
     */
    private var executor: Executor? = null
    private var biometricPrompt: BiometricPrompt? = null
    private var promptInfo: BiometricPrompt.PromptInfo? = null
    protected var tmpToken: String? = null
    /**
     * Assigned only in setupMainViewModel; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainViewModel: MainViewModel

    /**
     * Passed to the dialog utility on every show or hide, so it is the single loading indicator
     * for this screen.
     */
    abstract val loading: View

    /**
     * Created inside the background thread after Looper.prepare, so it is bound to that thread's
     * looper. Runnables posted to it run off the main thread, one at a time, in posting order.
     */
    protected lateinit var handler: Handler
    /**
     * Created first in onCreate on the main looper. The background thread and the callbacks use it
     * to get back onto the UI thread.
     */
    protected lateinit var uiHandler: Handler
    private lateinit var baseViewModel: BaseViewModel
    fun setLoading(loading: Boolean) {
        RoundedMaterialDialogUtil.loading(this.loading, loading)
    }

    override fun showLoading() {
        setLoading(true)
    }

    override fun hideLoading() {
        setLoading(false)
    }

    fun setUnableCopyEditText(target: EditText) {
        // block the copy / paste action menu
        target.customSelectionActionModeCallback = object : ActionMode.Callback {
            // Returning false from onCreateActionMode aborts the action mode, so the copy, cut and
            // paste menu never appears when text in the field is selected.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }

    /**
     * Uses whichever view currently has focus. When nothing is focused, the overload below falls
     * back to the window's decor view.
     */
    fun hideKeyboard() {
        hideKeyboard(currentFocus)
    }

    /**
     * Posted through uiHandler, so it can be called from the background thread or from callbacks.
     * The window token of the target, or of the decor view when target is null, tells the input
     * method which window's keyboard to close.
     */
    fun hideKeyboard(target: View?) {
        uiHandler.post {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow((target ?: window.decorView).windowToken, 0)
        }
    }

    protected abstract fun fullLogin()

    /**
     * Builds a JSON body with email, password, device id and channel id, and hands it to
     * mainViewModel. The returned LiveData is observed with this activity as lifecycle owner, so
     * every status it emits (loading, success, error) goes to baseLoginProcess along with the same
     * username and password. bioLogin replays stored credentials through this method.
     */
    protected open fun simpleLogin(username: String, password: String) {
        hideKeyboard()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("email", username)
            jsonObject.put("password", password)
            jsonObject.put("device", DeviceID.get(this))
            jsonObject.put("channel_id", SharedPreference.getChannelID(this))
            Timber.e("encrypted data prepared")
        } catch (e: JSONException) {
            RoundedMaterialDialogUtil.jsonError(this)
            e.printStackTrace()
        }
        val response = mainViewModel.simpleLogin(jsonObject)
        response.observe(this) {
            baseLoginProcess(it, username, password)
        }
    }

    /**
     * Stores the token on the application before posting to the main thread, so the token is
     * already in place when firstLogin is set and enterMain finishes this activity.
     */
    open fun loginSuccess(data: String) {
        ITrainApplication.instance.setToken(data)
        uiHandler.post {
            Timber.d("firstLogin set to true")
            ITrainApplication.getInstance().firstLogin = true
            enterMain()
        }
    }

    /**
     * Asks the application to build its view models for this activity, then reads the shared
     * baseViewModel, its mainViewModel and the application's keyTools. refreshToken decrypts with
     * keyTools, so it depends on this call.
     */
    fun setupMainViewModel() {
        ITrainApplication.getInstance().setupMainViewModel(this)
        baseViewModel = ITrainApplication.getInstance().baseViewModel
        mainViewModel = baseViewModel.mainViewModel
        keyTools = ITrainApplication.getInstance().keyTools
    }

    /**
     * uiHandler is created before the thread starts because makeSystemFolder and refreshTokenRx
     * post back to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiHandler = Handler(Looper.getMainLooper())
        LocaleHelper.onCreate(this, LocaleHelper.getLanguage(this))
        ITrainApplication.getInstance().loginBase = this
        // background looper thread for file and token work
        Thread {
            try {
                Looper.prepare()
                handler = Handler()
                handler.post(makeSystemFolder)
                // The extra defaults to true when it is absent, so a plain launch attempts a token
                // refresh. Writing false back onto the intent makes any later read of the extra on
                // this intent skip the refresh.
                if (intent.getBooleanExtra("Refresh", true)) {
                    // after onCreate and onStart: the server address is set and SessionExpireEvent has its subscriber
                    uiHandler.post { handler.post(refreshTokenRx) }
                    intent.putExtra("Refresh", false)
                }
                Looper.loop()
            } catch (e: Throwable) {
                Timber.e(e, "halted due to an error")
            }
        }.start()
        // Runs on the main thread right after the thread starts, and only when the device reports
        // a connected or connecting network.
        if (NetworkUtil.isConnectedOrConnecting(this)) {
            SharedPreference.clearAll(this)
        }
    }

    /**
     * Deletes the base folder and every directory directly under filesDir; plain files at that top
     * level are left in place. Glide requires its memory cache to be cleared on the main thread
     * and its disk cache off it, hence the two different handlers. setAPIServiceHost queues this
     * runnable on the background handler.
     */
    protected var clearAllCache = Runnable {
        // delete base folder
        val baseFolder = FileUtil.getBaseFolder()
        FileUtil.deleteFolder(baseFolder)
        // delete other folder
        val root = filesDir
        val list = root.listFiles()
        // listFiles returns null when the directory cannot be read, and the loop is then skipped.
        if (list != null) {
            for (f in list) {
                if (f.isDirectory) {
                    FileUtil.deleteFolder(f)
                }
            }
        }

        // glide clear cache in UI thread
        uiHandler.post { GlideApp.get(this).clearMemory() }
        // glide clear cache in Background Thread
        handler.post { GlideApp.get(this).clearDiskCache() }
    }
    /**
     * This is the first job queued on the background thread. It wipes the base folder and
     * recreates it empty, so local store content does not carry over into a new launch. mkdirs
     * returns false when the folder cannot be created, which leads to the toast posted on the main
     * thread.
     */
    private val makeSystemFolder = Runnable {
        FileUtil.deleteFolder(FileUtil.getBaseFolder())
        if (!FileUtil.getBaseFolder().mkdirs()) {
            uiHandler.post {
                Toast.makeText(this, "LocalStore create failed.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    protected abstract fun setupUI()

    /**
     * Runs on the background thread and does nothing when the device is offline. With a non-empty
     * stored token, it calls the refresh endpoint with the secure header. A non-empty result from
     * ResponseHandler.checker becomes the application token and leads to enterMain; an empty
     * result or an error falls back to bioLogin. With no stored token, it goes straight to
     * bioLogin on the main thread.
     */
    private val refreshTokenRx = Runnable {
        Timber.d("refreshTokenRx")
        if (NetworkUtil.isConnectedOrConnecting(this)) {
            val token = SharedPreference.getToken(this)
            if (token != null && token != "") {
                val response = APIService.getRx().RefreshTokenRx(HeaderBuilder.secureHeader(this))
                val observer = object : Observer<BaseResponse> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(baseResponse: BaseResponse) {
                        val newToken = ResponseHandler.checker(this@LoginBase, baseResponse)
                        if (newToken == null || newToken == "") {
                            hideLoading()
                            bioLogin()
                        } else {
                            ITrainApplication.instance.setToken(newToken)
                            enterMain()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e, "refreshTokenRx")
                        hideLoading()
                        bioLogin()
                    }

                    override fun onComplete() {}
                }
                // The showLoading post is queued on the main looper before the subscription
                // starts. Results are delivered later on that same looper, so the hideLoading in
                // the callbacks comes after it.
                uiHandler.post {
                    Timber.d("refreshTokenRx showLoading")
                    showLoading()
                }
                // subscribeOn(io) keeps the network call off the background looper.
                // observeOn(mainThread) lets the callbacks touch the UI and call bioLogin or
                // enterMain directly.
                response.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            } else {
                uiHandler.post {
                    hideLoading()
                    bioLogin()
                }
            }
        }
    }

    /**
     * Shows the prompt only when the biometric toggle is on and both a username and a password are
     * stored. Otherwise it returns without showing anything, leaving the login form for manual
     * entry.
     */
    protected open fun bioLogin() {
        hideKeyboard()
        val username = SharedPreference.getUsername(this)
        val password = SharedPreference.getPassword(this)
        val biometricToggle: Boolean = SharedPreference.getBiometricToggle(this)
        if (biometricToggle && username != null && password != null) {
            executor = ContextCompat.getMainExecutor(this)
            // onAuthenticationFailed fires for a rejected attempt while the prompt stays open.
            // onAuthenticationError fires when the prompt is closed, including a tap on the
            // UsePassword button, and the error text is appended to the toast.
            val callback: BiometricPrompt.AuthenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.AuthenticationError_) + errString, Toast.LENGTH_SHORT
                    ).show()
                    bioLogin = false
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    Toast.makeText(
                        applicationContext,
                        R.string.AuthenticationSucceeded, Toast.LENGTH_SHORT
                    ).show()
                    // Replays the saved credentials as an ordinary login, so the result goes
                    // through baseLoginProcess just like a typed login.
                    uiHandler.post { simpleLogin(username, password) }
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    bioLogin = false
                    Toast.makeText(
                        applicationContext, R.string.AuthenticationFailed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            biometricPrompt = BiometricPrompt(this, executor!!, callback)
            // BiometricPrompt requires a negative button text when no device-credential fallback
            // is allowed; building the prompt info without it throws.
            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.Biometric))
                .setSubtitle(getString(R.string.LoginUsingYourBiometricCredential))
                .setNegativeButtonText(getString(R.string.UsePassword))
                .build()
            bioLogin = true
            biometricPrompt!!.authenticate(promptInfo!!)
        }
    }

    /**
     * The activity finishes after starting the main screen, so pressing back from the main screen
     * does not return to the login form.
     */
    protected open fun enterMain() {
        val intent = Intent()
        intent.setClass(this, PRUMainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * SUCCESS decodes the token through ResponseHandler.checker. LOADING shows the indicator, and
     * ERROR branches on the HTTP code. This is called from LiveData observers, so it runs on the
     * main thread.
     */
    fun baseLoginProcess(it: MyResult<BaseResponse>, username: String, password: String) {
        when (it.status) {
            MyResult.Status.SUCCESS -> {
                Timber.d("SUCCESS: baseLoginProcess")
                try {
                    val decryptedToken =
                        ResponseHandler.checker(this, it.data!!)
                    if (decryptedToken == null || decryptedToken == "") {
                        uiHandler.post {
                            hideLoading()
                            RoundedMaterialDialogUtil.errorDialog(
                                this,
                                getString(R.string.IncorrectTokenFromServer)
                            )
                        }
                    } else {    // No Error
                        // When a different user logs in, the previous user data and the biometric
                        // toggle are cleared. For example, if "a" had biometrics on and "b" now
                        // logs in, the toggle is turned off, so bioLogin will not replay "b"'s
                        // credentials until the toggle is turned on again. On a first login the
                        // stored username differs too, so this branch also runs then.
                        if (username != SharedPreference.getUsername(this)) {
                            SharedPreference.setUser(null, this)
                            if (SharedPreference.getBiometricToggle(this)) {
                                SharedPreference.setBiometricToggle(this, false)
                                SharedPreference.cleanBiometricNotice(this)
                            }
                        }
                        SharedPreference.setUsername(this, username)
                        SharedPreference.setPassword(this, password)
                        loginSuccess(decryptedToken)
                    }
                } catch (e: Exception) {
                    e.toString()
                    uiHandler.post {
                        hideLoading()
                        RoundedMaterialDialogUtil.errorDialog(
                            this,
                            getString(R.string.IncorrectTokenFromServer)
                        )
                    }
                }
            }
            MyResult.Status.LOADING -> {
                Timber.d("LOADING: baseLoginProcess")
                showLoading()
            }
            MyResult.Status.ERROR -> {
                Timber.d("ERROR: baseLoginProcess:%s", it.code)
                hideLoading()
                // Only 500, 403 and 422 have their error bodies parsed by loginError. 503 shows
                // the maintenance notice, and any other code gets a generic dialog that includes
                // the code.
                when (it.code) {
                    500, 403, 422 -> {
                        uiHandler.post { loginError(it) }
                    }
                    503 -> {
                        uiHandler.post {
                            RoundedMaterialDialog.Builder(this)
                                .negativeText(R.string.Dismiss)
                                .title(R.string.SystemMaintenanceUpgradeNotice)
                                .content(
                                    Utilities.ping503mgs(
                                        it, this
                                    )
                                )
                                .show()
                        }
                    }
                    else -> {
                        uiHandler.post {
                            RoundedMaterialDialogUtil.errorDialog(
                                this,
                                "${getString(R.string.Server_response_, it.code.toString())}\n${getString(R.string.PleaseTryAgainLater)}".trimIndent()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts from a default message of the form "Error<code>: please try again later" and a
     * bracket of "(<code>)". When an error body exists, it is parsed as a BaseResponse; its
     * message, or the connection-problem string when the message is missing, becomes the display
     * text. Known error codes then replace that text according to the HTTP status. For example,
     * 422 with code 3 shows ThePasswordIsWrong with "(422:3)", and 403 with code 7 shows the
     * server message with "(403:7)". If an exception occurs, the values set so far are kept.
     */
    private fun loginError(response: MyResult<*>) {
        var errorMessage: String  // original message from BE
        var displayMessage: String // message will show at popup
        var bracketMessage: String // message will show at popup closing bracket
        var errorCode: Int
        val responseCode: Int = response.code
        displayMessage =
            getString(R.string.Error) + responseCode + ": " + getString(R.string.PleaseTryAgainLater)
        bracketMessage = "($responseCode)"

        try {
            // if response had error then display error message,
            // else keep the default message
            if (response.error == null) {
                Timber.d("response:%s", response.toString())
            } else {
                val baseResponse = Gson()
                    .fromJson(
                        response.error!!.string(), BaseResponse::class.java
                    )
                if (baseResponse.error != null) {
                    errorMessage = baseResponse.error!!.message ?: getString(
                        R.string
                            .ConnectionProblemPleaseTryAgain
                    )
                } else {
                    errorMessage =
                        getString(R.string.ConnectionProblemPleaseTryAgain)
                }
                displayMessage = errorMessage

                Timber.d("errorMessage:$errorMessage")

                // find errorCode display message
                if (baseResponse.error?.code == null) { // response error has no code
                    errorCode = -1
                } else { // response error has some code
                    errorCode = baseResponse.error!!.code!!
                    displayMessage = when (responseCode) {
                        403 -> {//access denied
                            when (errorCode) {
                                5 -> getString(R.string.UserAccountDisable)
                                6 -> {
                                    errorMessage =
                                        getString(R.string.YourAccountIsLockedPleaseContactTheAdminForAssistance)
                                    errorMessage
                                }
                                else -> errorMessage
                            }
                        }
                        // 422 and 500 share one table. Codes that are not listed fall back to the
                        // server's message.
                        422, 500 -> {
                            when (errorCode) {
                                1 -> getString(R.string.TheUserDoesNotExist)
                                2 -> getString(R.string.TheUserIsExpired)
                                3 -> getString(R.string.ThePasswordIsWrong)
                                4 -> getString(R.string.TheIdentityVerificationFailed)
                                6 -> getString(R.string.YouHaveExceededTheMaximumNumberOfSessions)
                                203, 200, 201 -> {
                                    getString(R.string.API_service_is_unavailable)
                                }
                                100, 101, 102, 103 -> {
                                    getString(R.string.Authorization_service_is_unavailable)
                                }
                                else -> errorMessage
                            }
                        }
                        else -> errorMessage
                    }
                }

                bracketMessage = if (errorCode == -1) { // -1 means no error code
                    "(" + responseCode + ")"
                } else {
                    "($responseCode:$errorCode)"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        RoundedMaterialDialogUtil.loginFailDialog(this, displayMessage, bracketMessage)
    }

    /**
     * On confirm, this logs out, clears the preferences, queues clearAllCache on the background
     * thread, stores the new host, and restarts this same activity class without a transition
     * animation. The restarted intent carries no "Refresh" extra, so its onCreate treats the
     * refresh as requested.
     */
    fun setAPIServiceHost(nowHost: String) {
        RoundedMaterialDialog.Builder(this)
            .title("Change Host")
            .content(nowHost)
            .positiveText(R.string.Confirm)
            .negativeText(R.string.Dismiss)
            .onPositive {
                SharedPreference.logout(this)
                SharedPreference.clearAll(this)
                handler.post(clearAllCache)
                APIService.setHost(this, nowHost)
                val intent = Intent()
                intent.setClass(this, javaClass)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()
                startActivity(intent)
            }
            .show("setAPIServiceHost")
    }

    protected abstract fun setupHost()

    /**
     * The checks run on every resume in this order. The permission request is reached only through
     * detectRoot, when RootBeer reports no root.
     */
    override fun onResume() {
        super.onResume()
        checkMinVersion(uiHandler)
        detectEmulator()
        detectDeveloperOption()
        detectRoot()
    }

    /**
     * Requests an integrity token through PlayIntegrityManager and only logs that one arrived. Any
     * exception is caught and printed.
     */
    fun checkPlayIntegrity() {
        try {
            Timber.d("checkPlayIntegrity")
            val manager =
                PlayIntegrityManager(this)
            val nonce = "Test Play Integrity"
            Timber.d("checkPlayIntegrity nonce:%s", nonce)
            manager.getToken(nonce) { Timber.d("checkPlayIntegrity token received") }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the build fields, then flags an emulator when either the sdk_gphone image test or any
     * of the generic heuristics matches. For example, a fingerprint that starts with "generic", a
     * model containing "Emulator", or ro.kernel.qemu equal to "1" is enough. On a match, it shows
     * the root-indication toast and calls super.finish, which goes straight to ActivityBase's
     * finish and skips any finish override in a subclass.
     */
    private fun detectEmulator() {
        val fingerprint = Build.FINGERPRINT
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        val device = Build.DEVICE
        val board = Build.BOARD
        val host = Build.HOST
        val product = Build.PRODUCT
        val builder = "\n" +
                "               FINGERPRINT:$fingerprint\n" +
                "               MODEL:$model\n" +
                "               MANUFACTURER:$manufacturer\n" +
                "               BRAND:$brand\n" +
                "               DEVICE:$device\n" +
                "               BOARD:$board\n" +
                "               HOST:$host\n" +
                "               PRODUCT:$product\n" +
                "               "
        Timber.d("detectEmulator message:%s", builder.trimIndent())

        // Google emulator images
        val result1: Boolean = manufacturer == "Google" && brand == "google" &&
                ((fingerprint.startsWith("google/sdk_gphone_") &&
                        fingerprint.endsWith(":user/release-keys")
                        && product.startsWith("sdk_gphone_") && model.startsWith("sdk_gphone_")) || (fingerprint.startsWith("google/sdk_gphone64_") &&
                        (fingerprint.endsWith(":userdebug/dev-keys") ||
                                fingerprint.endsWith(":user/release-keys"))
                        && product.startsWith("sdk_gphone64_") && model.startsWith(
                    "sdk_gphone64_"
                )))
        val result: Boolean =
            (result1 || (fingerprint.startsWith("generic")
                    || fingerprint.startsWith("unknown")
                    || model.contains("google_sdk") || model.contains("Emulator")
                    || model.contains("Android SDK built for x86")
                    || "QC_Reference_Phone" == board && !"Xiaomi".equals(manufacturer, ignoreCase = true)
                    || manufacturer.contains("Genymotion")
                    || host.startsWith("Build") || brand.startsWith("generic") && device.startsWith("generic")
                    || "google_sdk" == product
                    || SystemProperties.getProp("ro.kernel.qemu", "") == "1"))
        Timber.d("isEmulator:%s", result)
        if (result) {
            Toast.makeText(this, R.string.WeFoundIndicationOfRootOnThisDevice, Toast.LENGTH_LONG)
                .show()
            super.finish()
        }
    }

    /**
     * The setting is read with a default of 0, so a device without the entry passes. Any non-zero
     * value ends the activity.
     */
    private fun detectDeveloperOption() {
        val developerOption =
            Settings.Secure.getInt(contentResolver, Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0)
        Timber.d("developerOption:%s", developerOption)
        if (developerOption != 0) {
            Toast.makeText(this, R.string.WeFoundIndicationOfRootOnThisDevice, Toast.LENGTH_LONG)
                .show()
            super.finish()
        }
    }

    private fun detectRoot() {
        val rootBeer = RootBeer(this)
        Timber.d("detectRoot:%s", rootBeer.isRooted)
        if (rootBeer.isRooted) {
            Toast.makeText(this, R.string.WeFoundIndicationOfRootOnThisDevice, Toast.LENGTH_LONG)
                .show()
            super.finish()
        } else {
            askForPermission()
        }
    }

    /**
     * The dialog appears only when at least one permission is missing. Because onResume calls
     * this, it reappears on each resume until all permissions are granted. Leave finishes the
     * activity, and the next step requests every permission in PERMISSIONS, with the results
     * arriving in onRequestPermissionsResult.
     */
    private fun askForPermission() {
        if (!hasPermissions(*PERMISSIONS)) {
            RoundedMaterialDialog.Builder(this)
                .title(getString(R.string.request_permission_title, getString(R.string.app_name)))
                .content(R.string.request_permission_content)
                .positiveText(R.string.next_step)
                .negativeText(R.string.Leave)
                .onNegative {
                    finish()
                }
                .onPositive {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS
                    )
                }
                .show("askForPermission")
        }
    }

    companion object {
        const val REQUEST_PERMISSIONS = 111

        /**
         * From API 33 the list uses READ_MEDIA_IMAGES and POST_NOTIFICATIONS, and below that the
         * external-storage permissions. InlinedApi is suppressed because these constants are newer
         * than some supported versions.
         */
        @SuppressLint("InlinedApi")
        val PERMISSIONS = if (Build.VERSION.SDK_INT >= 33) arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.POST_NOTIFICATIONS,
        ) else arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
    }

    /**
     * An empty grantResults array, as when the request is interrupted, is ignored. For each
     * permission, a true rationale means it was denied but can be asked again, so it is only
     * logged. No rationale combined with not granted is treated as permanent denial: a toast is
     * shown and the app's settings page opens. The method returns at the first such permission, so
     * later ones are not examined.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSIONS && grantResults.isNotEmpty()) {
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Timber.e("denied:%s", permission)
                } else {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        //Never ask again selected, or device policy prohibits the app from having that permission.
                        Timber.e("set to never ask again:%s", permission)
                        Toast.makeText(
                            this,
                            R.string.PleaseEnableAllTheRequiredPermissionBeforeReopenTheApp,
                            Toast.LENGTH_LONG
                        ).show()
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                        startActivity(intent)
                        return
                    } else {
                        Timber.e("allowed:%s", permission)
                    }
                }
            }
        }
    }

    /**
     * Returns true below API 23 or for an empty list. A null element throws because of the !!
     * cast.
     */
    @TargetApi(23)
    fun hasPermissions(vararg permissions: String?): Boolean {
        if (Build.VERSION.SDK_INT >= 23 && permissions.isNotEmpty()) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        permission!!
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Registration lasts from onStart to onStop, so sessionExpire is delivered only while the
     * activity is started. The refresh posted in onCreate runs after this registration.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // end the background looper thread once its queued work is done
        if (::handler.isInitialized) handler.post { handler.looper.quitSafely() }
        super.onDestroy()
    }

    /**
     * On success, it decrypts data with iv through keyTools. An empty result shows TokenExpired
     * and falls back to bioLogin, while a non-empty result becomes the token and leads to
     * enterMain. Every error clears the token: 401 and unlisted codes then offer bioLogin, while
     * 403 only reports a disabled account. When offline, it hides loading and goes to bioLogin.
     */
    fun refreshToken() {
        if (NetworkUtil.isConnectedOrConnecting(this)) {
            val response = mainViewModel.refreshToken()
            response.observe(this) {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: refreshToken")
                        val baseResponse = it.data!!
                        val decryptData = keyTools.decrypt(
                            baseResponse.iv,
                            baseResponse.data, this
                        )
                        if (decryptData == null || decryptData == "") {
                            uiHandler.post {
                                hideLoading()
                                Toast.makeText(this, R.string.TokenExpired, Toast.LENGTH_LONG)
                                    .show()
                                bioLogin()
                            }
                        } else {    // No Error
                            try {
                                Timber.e("Token received")
                                ITrainApplication.instance.setToken(decryptData)
                                enterMain()
                            } catch (e: Exception) {
                                uiHandler.post {
                                    hideLoading()
                                    Toast.makeText(this, R.string.TokenExpired, Toast.LENGTH_LONG)
                                        .show()
                                }
                                e.printStackTrace()
                            }
                        }
                    }
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: refreshToken")
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: refreshToken %s", it.code)

                        when (it.code) {
                            401 -> {
                                ITrainApplication.instance.setToken(null)

                                uiHandler.post {
                                    hideLoading()
                                    Toast.makeText(
                                        this,
                                        R.string.SessionExpired,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    bioLogin()
                                }
                            }
                            403 -> {
                                ITrainApplication.instance.setToken(null)
                                uiHandler.post {
                                    hideLoading()
                                    Toast.makeText(
                                        this,
                                        R.string.UserAccountDisable,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                            else -> {
                                ITrainApplication.instance.setToken(null)
                                uiHandler.post {
                                    hideLoading()
                                    Toast.makeText(
                                        this,
                                        R.string.TokenExpired,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    bioLogin()
                                }
                            }
                        }
                    }
                }
            }
        } else {
            uiHandler.post {
                hideLoading()
                bioLogin()
            }
        }
    }

    /**
     * EventBus delivers this on the main thread. The event's content is not read, so a null event
     * is handled the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sessionExpire(event: SessionExpireEvent?) {
        hideLoading()
        Toast.makeText(this, R.string.SessionExpired, Toast.LENGTH_LONG).show()
        ITrainApplication.instance.setToken(null)
    }

    /**
     * Only ERROR produces UI, and it shows the maintenance notice built by ping503mgs whatever the
     * code is.
     */
    fun ping() {
        val response = mainViewModel.ping()
        response.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: ping")
                }
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: ping")
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: ping %s", it.code)
                    RoundedMaterialDialog.Builder(this)
                        .negativeText(R.string.Dismiss)
                        .title(R.string.SystemMaintenanceUpgradeNotice)
                        .content(Utilities.ping503mgs(it, this))
                        .show("ping")
                }
            }
        }
    }

    /**
     * onCreate does not run for a reused instance, so only the UI is rebuilt. The background
     * thread and the token refresh are not started again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("onNewIntent")
        setupUI()
    }

    fun beginTransaction(): FragmentTransaction {
        return supportFragmentManager.beginTransaction()
    }

    private fun findFragmentByTag(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * The tag lookup keeps repeated taps from stacking copies of the fragment. Adding to the back
     * stack makes back return to the login form.
     */
    protected fun openSetting() {
        if (findFragmentByTag("Setting") == null) {
            // only open one setting
            beginTransaction()
                .replace(R.id.loginMain, LoginLanguageSetting(), "Setting")
                .addToBackStack(null)
                .commit()
        }
    }

    protected fun openForgotPassword() {
        if (findFragmentByTag("Forgot Password") == null) {
            // only open one forgot password page
            beginTransaction()
                .replace(R.id.loginMain, ForgotPasswordFrag(), "Forgot Password")
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * 401 posts a session-expired toast. 403 shows the server message and goes back. Any other
     * code is offered to otherErrorCode first, and the default toast appears only when that lambda
     * returns false.
     */
    private fun showBaseErrorByCode(
        response: Resource<*>,
        otherErrorCode: () -> Boolean
    ) {
        when (response.code) {
            401 -> {
                Timber.d("401")
                uiHandler.post {
                    Toast.makeText(
                        this, R.string.SessionExpired, Toast.LENGTH_SHORT
                    ).show()
                }
            }
            403 -> {
                Toast.makeText(
                    this, response.errorMessage, Toast.LENGTH_SHORT
                ).show()
                Timber.d("ERROR:%s", response.errorMessage)
                onBackPressed()
            }
            else -> {
                if (!otherErrorCode()) {
                    showToast(response.errorMessage)
                    Timber.d("CODE:%s ERROR:%s", response.code, response.errorMessage)
                }
            }
        }
    }

    /**
     * Passes a lambda that always returns false, so every code other than 401 and 403 ends in the
     * default toast.
     */
    fun <T> showErrorByCode(response: Resource<out T>) {
        showBaseErrorByCode(response) { false }
    }

    private fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

}
