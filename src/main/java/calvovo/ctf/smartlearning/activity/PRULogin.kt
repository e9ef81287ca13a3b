/*
 * Drives a login screen: the login button and the password field's key listener read the typed
 * username and password, then send names containing "@" to the base class login and others to
 * managerLogin. managerLogin posts a JSON body with device and channel IDs through mainViewModel
 * and hands the observed response to baseLoginProcess. Typing "adminconsole" as the username swaps
 * the login box for an admin box, where preset radio buttons or the address field choose the API
 * host. enterMain opens PRUMainActivity when a user is stored; otherwise it fetches the current
 * user and then calls itself again. onCreate runs setupUI, which calls setupHost to set the host
 * and only then build the mainViewModel that later calls use.
 */
package calvovo.ctf.smartlearning.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.base.LoginBase
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.ActivityPruLoginBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.events.CurrentUserEvent
import calvovo.ctf.smartlearning.fragment.PRURegisterFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.DeviceID
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.Utilities
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PRULogin : LoginBase() {

    /**
     * Filled in onCreate in the same order as the host cases in openAdmin, so indexes 0 to 3 there
     * must stay in step with the add calls.
     */
    private val adminPresets: ArrayList<RadioButton> = ArrayList()
    private lateinit var binding: ActivityPruLoginBinding

    /**
     * Login
     */

    private fun managerLogin(username: String, password: String) {
        hideKeyboard()
        // Execution continues after the catch, so even when a put fails the view model is still
        // called with whichever fields were already set.
        val json = JSONObject()
        try {
            json.put("external_id", username)
            json.put("password", password)
            json.put("device", DeviceID.get(this))
            json.put("channel_id", SharedPreference.getChannelID(this))
            // Log a copy without the password
            Timber.e("encrypted data:%s", JSONObject(json, arrayOf("external_id", "device", "channel_id")).toString())
        } catch (e: JSONException) {
            RoundedMaterialDialogUtil.jsonError(this)
            e.printStackTrace()
        }

        val data = mainViewModel.managerLogin(json)

        // Each call gets a fresh data object with its own observer tied to this activity; the raw
        // username and password are passed on to baseLoginProcess.
        data.observe(this) { response -> baseLoginProcess(response, username, password) }
    }

    override fun simpleLogin(username: String, password: String) {
        if (username.contains("@")) {
            super.simpleLogin(username, password)
        } else {
            managerLogin(username, password)
        }
    }

    /**
     * binding is lateinit, so reading this box before onCreate inflates the layout throws.
     */
    override val loading: View get() {
        return binding.loginLoadingBox
    }

    /**
     * Activity Implements
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation and theme are applied before super.onCreate, so the window is created with
        // them.
        Utilities.setOrientation(this)
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        binding = ActivityPruLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adminPresets.add(binding.loginAddCalvoVoBtn)
        adminPresets.add(binding.loginAddCtfBtn)
        adminPresets.add(binding.loginAddHKBtn)
        adminPresets.add(binding.loginAddCNBtn)

        setUnableCopyEditText(binding.loginUsernameText)

        checkForLinkLaunch()

        setBinding()
        setupUI()
    }

    private fun setBinding() {
        binding.loginAdminBackBtn.setOnClickListener { closeAdmin() }
        binding.loginBtn.setOnClickListener { simpleLogin() }
        binding.bioLoginBtn.setOnClickListener { bioLogin() }
        // Shown only when the stored biometric toggle is on and both a username and a password are
        // stored; bioLogin checks the same condition again before acting.
        if (checkCanBioLogin()) {
            binding.bioLoginBtn.visibility = View.VISIBLE
        } else {
            binding.bioLoginBtn.visibility = View.GONE
        }
        binding.loginSettingBtn.setOnClickListener { openSetting() }
        binding.loginForgetBtn.setOnClickListener { openForgotPassword() }
        binding.loginRegisterBtn.setOnClickListener {
            openRegister()
        }
        binding.loginAddCalvoVoBtn.setOnClickListener { setTargetITW() }
        binding.loginAddCtfBtn.setOnClickListener { setTargetPRUTestBed() }
        binding.loginAddHKBtn.setOnClickListener { setTargetITrain() }
        binding.loginAddCNBtn.setOnClickListener { setTargetPRU() }
    }

    private fun checkForLinkLaunch() {
        val intent: Intent = intent
        if (Intent.ACTION_VIEW == intent.action) {
            val data = intent.data
            // Null data prints as "null" and does not match; any data containing the scheme and
            // host, with query parameters too, matches. The dialog only informs, and the normal
            // login screen stays.
            if (data.toString().contains("exam-app://login.launch")) {
                RoundedMaterialDialog.Builder(this)
                        .content(R.string.LinkOpenContent)
                        .negativeText(R.string.Dismiss)
                        .cancelable(false)
                        .show("checkForLinkLaunch")
            }
        }
    }

    override fun setupHost() {
        val newHost = SharedPreference.getServerAddr(this)
        // An empty stored address re-applies the current APIService.host. One containing the
        // legacy domain is replaced by the URL setTargetPRU uses, and any other address is used as
        // is.
        if (newHost == "") {
            APIService.setHost(baseContext, APIService.host)
        } else {
            if (newHost.contains("legacy-api.vendor.example")) {
                APIService.setHost(this, "https://prod.client-api.example")
            } else {
                APIService.setHost(this, newHost)
            }
        }
        // The view model is created after the host has been set, each time setupHost runs.
        setupMainViewModel()
    }

    override fun setupUI() {
        try {
            setupHost()

            // Only the event whose action and key code equal these two constants starts a login
            // and is consumed; any other key or action falls through to normal text handling.
            binding.loginPasswordText.setOnKeyListener { _, keyCode, event ->
                if (event.action == 0 && keyCode == 66) {
                    simpleLogin()
                    true
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            // Any exception from host setup or listener wiring is only printed, so the screen
            // still opens, possibly without a view model if setupHost failed.
            e.printStackTrace()
        }
    }

    /**
     * Backdoor Settings
     */

    private fun openAdmin(): Boolean {
        binding.simpleLoginBox.visibility = View.GONE
        binding.loginAdminBox.visibility = View.VISIBLE
        updateAdminAddressText()
        // Checks the radio button whose preset URL equals the current host; a host typed by hand
        // matches no case and leaves every button as it was.
        when (APIService.host) {
            "http://dev.vendor-beta.example" -> { adminPresets.get(0).isChecked = true }
            "https://uat.client-api.example" -> { adminPresets.get(1).isChecked = true }
            "http://release.vendor-beta.example" -> { adminPresets.get(2).isChecked = true }
            "https://prod.client-api.example" -> { adminPresets.get(3).isChecked = true }
        }
        return true
    }

    private fun updateAdminAddressText() {
        binding.loginAdminAddText.setText(APIService.host)
    }

    private fun closeAdmin() {
        // Login state and all preferences are cleared before the new host is applied, so no stored
        // user or saved server address carries over.
        SharedPreference.logout(this)
        SharedPreference.clearAll(this)
        // Posted rather than run inline, so the cache is cleared after this method returns.
        handler.post(clearAllCache)
        // The applied host is the trimmed address field as it stands on closing; an empty field is
        // passed as an empty string.
        APIService.setHost(this, binding.loginAdminAddText.text.toString().trim())
        binding.loginAdminBox.visibility = View.GONE
        binding.simpleLoginBox.visibility = View.VISIBLE
    }

    /**
     * Biometric Settings
     */

    private fun checkCanBioLogin(): Boolean {
        val hasBio = SharedPreference.getBiometricToggle(this)
        val username = SharedPreference.getUsername(this)
        val password = SharedPreference.getPassword(this)
        Timber.d("hasBio:%s", hasBio)
        Timber.d("username:%s", username)
        Timber.d("password set:%s", password != null)
        // Only whether a password exists is logged, never its value.
        return hasBio && username != null && password != null
    }

    override fun bioLogin() {
        hideKeyboard()
        // The check is repeated at tap time because stored credentials may have been cleared since
        // the button was shown, for example by closeAdmin.
        if (checkCanBioLogin()) {
            super.bioLogin()
        }
    }

    /**
     * Defect Settings
     */

    override fun fullLogin() {}

    private fun simpleLogin() {
        hideKeyboard()
        val uname = binding.loginUsernameText.text.toString().trim()
        // The name is compared after trimming, so " adminconsole " also opens the admin box, and
        // neither a network nor a password is needed for it.
        if (uname == "adminconsole") {
            openAdmin()
        } else {
            if (NetworkUtil.isConnectedOrConnecting(this)) {
                val pw = binding.loginPasswordText.text.toString().trim()
                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // shows the wrong-password dialog.
                if (uname.isNotEmpty() && pw.isNotEmpty()) {
                    // The two-argument overload chooses between manager and base login with the
                    // "@" test.
                    simpleLogin(uname, pw)
                } else {
                    RoundedMaterialDialogUtil.loginFailDialog(this, getString(R.string.ThePasswordIsWrong))
                }
            } else {
                RoundedMaterialDialogUtil.connectionFail(this)
            }
        }
    }

    private fun openRegister() {
        val fragmentManager: FragmentManager = supportFragmentManager
        val tag = "Register"
        // Nothing happens if a fragment with this tag is already present, so a double tap adds no
        // second copy; the back stack entry lets Back return to the login layout.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val registerFrag = PRURegisterFrag()
            fragmentManager.beginTransaction()
                    .replace(R.id.loginMain, registerFrag, tag)
                    .addToBackStack(null)
                    .commit()
        }
    }

    /**
     * Main
     */

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun currentUserInfo(currentUserEvent: CurrentUserEvent) {
        // Runs on an event bus background thread, so UI work goes through uiHandler; hideLoading
        // already posts itself.
        hideLoading()
        if (currentUserEvent.connectionSuccess) {
            // response is asserted non-null whenever connectionSuccess is true; any status other
            // than SUCCESS is ignored.
            val response = currentUserEvent.response!!
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    val currentUser = response.data
                    SharedPreference.setUser(currentUser, this)
                    // Storing the user first means the delayed enterMain, 200 ms later, finds it
                    // and opens the main screen.
                    uiHandler.postDelayed({
                        enterMain()
                    }, 200)
                }
                else -> {}
            }
        } else {
            // Even after a connection failure, enterMain is still called; with no stored user it
            // either retries over the network or shows its own error toast.
            uiHandler.post {
                Toast.makeText(this, R.string.ConnectionError, Toast.LENGTH_LONG).show()
                enterMain()
            }
        }
    }

    override fun enterMain() {
        val user = SharedPreference.getUser(this)
        // With a stored user it opens PRUMainActivity and finishes this activity, so Back does not
        // return here. Otherwise it fetches the user, stores it and calls itself again, this time
        // taking the first branch.
        if (user != null) {
            val i = Intent()
            i.setClass(this, PRUMainActivity::class.java)
            hideLoading()
            startActivity(i)
            finish()
        } else {
            if (NetworkUtil.isConnectedOrConnecting(this)) {
                val data = mainViewModel.getCurrentUser()
                // Each call adds a new observer; the ERROR branch only hides loading and does not
                // retry.
                data.observe(this) { response ->
                    when (response.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: getCurrentUser")
                            showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS: getCurrentUser")
                            hideLoading()
                            // data is asserted non-null on SUCCESS.
                            val currentUser: User = response.data!!
                            SharedPreference.setUser(currentUser, this)
                            uiHandler.postDelayed({
                                enterMain()
                            }, 200)
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("Error: getCurrentUser %s", response.code)
                            hideLoading()
                        }
                        else -> {}
                    }
                }
            } else {
                uiHandler.post {
                    Toast.makeText(this, R.string.ConnectionError, Toast.LENGTH_LONG).show()
                    hideLoading()
                }
            }
        }
    }

    /**
     * Environment Settings
     */

    private fun setTargetITW() {
        // Each preset URL must equal its case in openAdmin for its radio button to show as checked
        // when the admin box is reopened.
        setAPIServiceHost("http://dev.vendor-beta.example")
    }

    private fun setTargetPRUTestBed() {
        setAPIServiceHost("https://uat.client-api.example")
    }

    private fun setTargetITrain() {
        setAPIServiceHost("http://release.vendor-beta.example")
    }

    private fun setTargetPRU() {
        // This is the same URL that setupHost puts in place of a stored legacy-domain address.
        setAPIServiceHost("https://prod.client-api.example")
    }

    /**
     * UI Handler
     */

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is reapplied each time the window regains focus while the application
        // reports landscape; in portrait the bars stay.
        if (hasFocus && ITrainApplication.instance.isLandscape) {
            hideSystemUI()
        }
    }

    private fun hideSystemUI() {
        // Sticky immersive mode, with the content laid out under the hidden
        // status and navigation bars so it doesn't resize when they show.
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    override fun showLoading() {
        // Posting to uiHandler lets both loading methods be called from background threads, such
        // as the event bus subscriber.
        uiHandler.post { setLoading(true) }
    }

    override fun hideLoading() {
        uiHandler.post { setLoading(false) }
    }

}
