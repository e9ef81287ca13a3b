/*
 * Runs the app's main screen as a base activity. It hosts either a swipeable pager of root
 * fragments or a single CourseFrag container, and routes navigation, back presses, toolbar state
 * and scanned QR links into those fragments. User, token, course, lesson and evaluation data come
 * from MainViewModel LiveData observed with this activity as owner; results feed setupUser, the
 * logout path or fragment transactions. Downloads and decryption run on a private looper thread
 * through handler, while view changes are posted to uiHandler. The volatile interceptDownload flag
 * lets the UI stop a running download loop. The biometric enrolment chain runs checkDialog,
 * notice, terms, credential input, dry-run login and then the system prompt.
 */
package calvovo.ctf.smartlearning.activity.base

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import butterknife.Setter
import butterknife.ViewCollections

import com.facebook.network.connectionclass.ConnectionClassManager
import com.facebook.network.connectionclass.ConnectionQuality
import com.facebook.network.connectionclass.DeviceBandwidthSampler
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

import devlight.io.library.ntb.NavigationTabBar

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRULogin
import calvovo.ctf.smartlearning.adapter.MainPagerAdapter
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Attachment
import calvovo.ctf.smartlearning.data.Attempt
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.Item
import calvovo.ctf.smartlearning.data.Lesson
import calvovo.ctf.smartlearning.data.MockExam
import calvovo.ctf.smartlearning.data.Quiz
import calvovo.ctf.smartlearning.data.Scorm
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.data.Version
import calvovo.ctf.smartlearning.databinding.BioInputDialogLayoutBinding
import calvovo.ctf.smartlearning.dialog.AccountRemovalNoticeDialog
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.events.CurrentUserEvent
import calvovo.ctf.smartlearning.events.ScormInfoEvent
import calvovo.ctf.smartlearning.events.SessionExpireEvent
import calvovo.ctf.smartlearning.events.UpdateBioEvent
import calvovo.ctf.smartlearning.fragment.CacheManagerFrag
import calvovo.ctf.smartlearning.fragment.LanguageSetting
import calvovo.ctf.smartlearning.fragment.LearningLogFrag
import calvovo.ctf.smartlearning.fragment.NoticeReader
import calvovo.ctf.smartlearning.fragment.NotificationFrag
import calvovo.ctf.smartlearning.fragment.ProfileFrag
import calvovo.ctf.smartlearning.fragment.QRCaptureFrag
import calvovo.ctf.smartlearning.fragment.QRResultFrag
import calvovo.ctf.smartlearning.fragment.ResetPasswordFrag
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.WebFrag
import calvovo.ctf.smartlearning.fragment.course.AttachmentItemFrag
import calvovo.ctf.smartlearning.fragment.course.CourseFrag
import calvovo.ctf.smartlearning.fragment.course.CourseInfoFrag
import calvovo.ctf.smartlearning.fragment.course.CourseListFrag
import calvovo.ctf.smartlearning.fragment.course.EvalFrag
import calvovo.ctf.smartlearning.fragment.course.LessonInfoFrag
import calvovo.ctf.smartlearning.fragment.course.OfflineDownloadFrag
import calvovo.ctf.smartlearning.fragment.course.RecommendFrag
import calvovo.ctf.smartlearning.fragment.course.ScormWebPlayer
import calvovo.ctf.smartlearning.fragment.course.discussion.DiscussionFrag
import calvovo.ctf.smartlearning.fragment.course.discussion.DiscussionReplyFrag
import calvovo.ctf.smartlearning.fragment.course.quiz.QuizFrag
import calvovo.ctf.smartlearning.fragment.course.video.VideoFrag
import calvovo.ctf.smartlearning.fragment.management.TraineeRegisterOfflineCourseFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.HTTP
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.networking.requestbody.CountingRequestBody
import calvovo.ctf.smartlearning.util.DeviceID
import calvovo.ctf.smartlearning.util.FileUtil
import calvovo.ctf.smartlearning.util.KeyTools
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.MyResult
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.Utilities
import calvovo.ctf.smartlearning.util.VideoConverter
import calvovo.ctf.smartlearning.viewModel.BaseViewModel
import calvovo.ctf.smartlearning.viewModel.MainViewModel

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.concurrent.Executor

import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import me.leolin.shortcutbadger.ShortcutBadger

import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Acts as a ConnectionClassManager listener (registered in onCreate, removed in onDestroy) so
 * bandwidth changes can update the speed labels. It also implements the CountingRequestBody
 * upload-progress listener, whose callback here has an empty body.
 */
abstract class MainBase : ActivityBase(),
    ConnectionClassManager.ConnectionClassStateChangeListener, CountingRequestBody.Listener {
    /**
     * Guards refreshToken against overlapping requests. It is set when a refresh starts and
     * cleared on success or error, so a second call while one is in flight, for example from a
     * quick second onResume, only logs.
     */
    private var nowRefreshToken: Boolean = false
    /**
     * Bound to the looper of networkThread. Download and decrypt Runnables posted to it run off
     * the main thread. It is assigned inside that thread's run method, so it becomes initialized
     * only after the thread has started. onDestroy quits its looper.
     */
    lateinit var handler: Handler
    /**
     * Handler on the main looper. Results from the network thread, async EventBus callbacks and
     * LiveData observers post view work through it so that the work runs on the UI thread.
     */
    lateinit var uiHandler: Handler
    /**
     * Assigned only after a successful user fetch or CurrentUserEvent. Reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currentUser: User
    lateinit var mainPager: ViewPager
    lateinit var toolbar: Toolbar
    lateinit var toolbarTitle: TextView
    lateinit var navBar: BottomNavigationView

    lateinit var mainViewModel: MainViewModel
    lateinit var singleMainFrag: CourseFrag
    lateinit var singleMainPager: FrameLayout
    /**
     * Chooses between the two layouts. When true, singleMainFrag lives in singleMainPager; when
     * false, mainPager shows pages from nowMainPagerAdapter. setupPager assigns only the lateinit
     * of the chosen mode, so touching the other mode's field throws.
     */
    var isSingleMainPager = false
    var isManager = false
    var isMacau = false
    var primaryColor = 0
    var localDateFormat: SimpleDateFormat? = null
    /**
     * Filled by setupUser only when the account is pending deletion. It holds the localized delete
     * date, or the raw string if formatting failed. openAccountRemovalNoticeDialog shows it.
     */
    var removalDate: String = ""
    /**
     * When true, openExamDisclaimer shows the removal notice dialog instead of the disclaimer.
     */
    var accountDelete: Boolean = false
    private lateinit var baseViewModel: BaseViewModel
    private var orientationUtils: OrientationUtils? = null
    protected lateinit var nowMainPagerAdapter: MainPagerAdapter
    /**
     * Keeps the toolbar in step with the visible pager page. setupPager registers it only in paged
     * mode. It is open, so a subclass can supply its own listener before setupPager runs.
     */
    protected open val mainPagerChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Chooses the toolbar mode per page. Example with the default indexes: selecting index
            // 1 (notification) sets mode 4 with the notification title and refreshes that list.
            // Index 2 does the same for the profile. Any index that is not courseList,
            // notification or profile falls back to mode 1 with the LearningMaterials title.
            override fun onPageSelected(position: Int) {
                Timber.e("Mode:" + backMode)
                if (position == courseList) {
                    Timber.e("Pager:CourseList")
                    val paperFrag =
                        getMainPagerAdapterFragment(position) as RootFrag
                    // The course list page takes its mode from its child fragment. Modes 2 and 3
                    // reuse backModeTitle, the title remembered by the last backMode call, and
                    // hide the search button. Any other mode shows the Homepage title.
                    backMode = paperFrag.backModeChild()
                    if (backMode == 2 || backMode == 3) {
                        backMode(backMode, backModeTitle)
                        searchBtn.visibility = View.GONE
                    } else {
                        backMode(backMode, getString(R.string.Homepage))
                    }
                } else if (position == notification) {
                    Timber.e("Pager:getNotification()")
                    backMode(4, getString(R.string.notification))
                    val paperFrag =
                        getMainPagerAdapterFragment(notification) as NotificationFrag
                    paperFrag.updateNotifications()
                } else if (position == profile) {
                    Timber.e("Pager: getProfile()")
                    backMode(4, getString(R.string.Profile))
                    val paperFrag =
                        getMainPagerAdapterFragment(profile) as ProfileFrag
                    paperFrag.updateProfile()
                } else {
                    backMode(1, getString(R.string.LearningMaterials))
                }
            }
        }

    /**
     * In single mode the position is ignored and singleMainFrag comes back for every index.
     * Callers that cast the result to NotificationFrag or ProfileFrag therefore only succeed in
     * paged mode.
     */
    fun getMainPagerAdapterFragment(position: Int): Fragment {
        return if (isSingleMainPager) {
            singleMainFrag
        } else {
            nowMainPagerAdapter.getItem(position)
        }
    }

    /**
     * Used as a stack: getNowRootFrag treats the last entry as the current root and returns null
     * when the list is empty. onActivityResult forwards some results to that entry.
     */
    val rootFragList: MutableList<RootFrag> = ArrayList()

    fun getNowRootFrag(): RootFrag? {
        Timber.d("getNowRootFrag size:%s", rootFragList.size)
        Timber.d("getNowRootFrag:%s", rootFragList.lastOrNull())
        return rootFragList.lastOrNull()
    }

    //Back Button Control
    protected var backMode = 1
    /**
     * Title remembered for toolbar modes 2 and 3 on the course list page. onPageSelected restores
     * it when the user swipes back to that page.
     */
    protected var backModeTitle = ""
    lateinit var searchBtn: ImageButton
    protected var models = ArrayList<NavigationTabBar.Model>()
    /**
     * The toolbar views that backModeSetter switches. The entry at index 0 behaves opposite to all
     * the others in modes 1 and 2.
     */
    val toolbarBtn: MutableList<View> = ArrayList()
    /**
     * Maps a toolbar mode to visibility for each view by its index. Example with three views: mode
     * 1 gives GONE, VISIBLE, VISIBLE; mode 2 gives VISIBLE, GONE, GONE; mode 3 shows all three and
     * mode 4 hides all three. Any other value leaves every view untouched.
     */
    protected val backModeSetter =
        Setter<View, Int> { view, value, index ->
            when (value) {
                1 -> if (index == 0) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                }

                2 -> if (index == 0) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }

                3 -> view.visibility = View.VISIBLE

                4 -> view.visibility = View.GONE
            }
        }

    protected var version: Version? = null

    /**
     * Toggles the same blocking loading view as showLoading and hideLoading. Unlike those, it
     * neither starts nor stops bandwidth sampling and does not clear the speed text.
     */
    fun setLoading(isLoading: Boolean) {
        RoundedMaterialDialogUtil.loading(loading, isLoading)
    }

    /**
     * Every public overload ends in the private getCurrentUser with errorCount 1. This one passes
     * an empty callback, so only setupUser runs on success.
     */
    fun getCurrentUser() {
        getCurrentUser { }
    }

    fun getCurrentUser(function: ((User) -> Unit)?) {
        getCurrentUser(null, function, 1)
    }

    fun getCurrentUser(refresh: SwipeRefreshLayout?, function: ((User) -> Unit)?) {
        getCurrentUser(refresh, function, 1)
    }

    private fun getCurrentUser(
        refresh: SwipeRefreshLayout?,
        function: ((User) -> Unit)?,
        errorCount: Int
    ) {
        // With no connection nothing is requested and no callback runs, so a SwipeRefreshLayout
        // passed in keeps spinning.
        if (NetworkUtil.isConnectedOrConnecting(this)) {
            mainViewModel.getCurrentUser().observe(this) { resource -> val (status, data1, _, code) = resource
                when (status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: getCurrentUser")
                    }

                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: getCurrentUser")
                        refresh?.isRefreshing = false
                        // A SUCCESS resource is assumed to carry a user; a null value throws here.
                        // The user is cached in SharedPreference before the UI update.
                        currentUser = data1!!
                        SharedPreference.setUser(currentUser, this)
                        // setupUser runs before the caller's callback, so the callback already
                        // sees isManager, accountDelete and the badge updated.
                        uiHandler.post {
                            setupUser(currentUser)
                            if (function != null) {
                                function(currentUser)
                            }
                        }
                    }

                    Resource.Status.ERROR -> {
                        Timber.d("Error: getCurrentUser %s", code)
                        refresh?.isRefreshing = false
                        when (code) {
                            // Code 1 is retried with an increasing count. The first call uses
                            // count 1, so counts 1 to 4 each retry and the failure at count 5
                            // shows the toast: at most five requests in total.
                            1 -> if (errorCount >= 5) {
                                showToast(resource.errorMessage)
                            } else {
                                getCurrentUser(refresh, function, errorCount + 1)
                            }

                            // A 401 goes through checkLogoutAction, which adds a session-expired
                            // toast when a token is stored. A 503 logs out directly without a
                            // toast.
                            401 -> checkLogoutAction()
                            503 -> logoutAction()
                            else -> showToast(resource.errorMessage)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Follows the same retry and logout rules as getCurrentUser but drives the blocking loading
     * view. It shows the view on LOADING and hides it on every final branch. During code-1 retries
     * the view stays visible until a later attempt ends.
     */
    fun getCurrentUserShowLoading(function: ((User) -> Unit)?) {
        getCurrentUserShowLoading(function, 1)
    }

    private fun getCurrentUserShowLoading(function: ((User) -> Unit)?, errorCount: Int) {
        if (NetworkUtil.isConnectedOrConnecting(this)) {
            mainViewModel.getCurrentUser().observe(this) { resource -> val (status, data1, _, code) = resource
                when (status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: getCurrentUser")
                        showLoading()
                    }

                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: getCurrentUser")
                        hideLoading()
                        currentUser = data1!!
                        SharedPreference.setUser(currentUser, this)
                        uiHandler.post {
                            setupUser(currentUser)
                            if (function != null) {
                                function(currentUser)
                            }
                        }
                    }

                    Resource.Status.ERROR -> {
                        Timber.d("Error: getCurrentUser %s", code)
                        when (code) {
                            1 -> if (errorCount >= 5) {
                                hideLoading()
                                showToast(resource.errorMessage)
                            } else {
                                getCurrentUserShowLoading(function, errorCount + 1)
                            }

                            401 -> {
                                hideLoading()
                                checkLogoutAction()
                            }

                            503 -> {
                                hideLoading()
                                logoutAction()
                            }

                            else -> {
                                hideLoading()
                                showToast(resource.errorMessage)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Returning false from onCreateActionMode stops the text-selection action mode from starting,
     * so no cut, copy or paste bar appears for target. The other callbacks are never reached
     * because of that.
     */
    fun setUnableCopyEditText(target: EditText) {
        target.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }
    }

    /**
     * Steps run in order: view models from the application instance, locale, the shared retrofit
     * reference cleared, the main-looper handler, KeyTools, the bandwidth listener, the network
     * thread, and the permission request. An exception in any step is only printed. Steps after it
     * are skipped and their lateinit fields stay unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            Timber.d("onCreate")
            baseViewModel = ITrainApplication.instance.baseViewModel
            mainViewModel = baseViewModel.mainViewModel
            LocaleHelper.onCreate(this)
            APIService.retrofit = null
            uiHandler = Handler(Looper.getMainLooper())
            keyTools = KeyTools.getInstance(this)
            ConnectionClassManager.getInstance().register(this)
            // Looper.prepare must come before the no-argument Handler so that handler binds to
            // this thread's looper. Looper.loop then blocks and runs posted Runnables until
            // onDestroy calls quitSafely. Errors on this thread are logged and end the loop.
            networkThread = object : Thread() {
                override fun run() {
                    try {
                        Looper.prepare()
                        handler =
                            Handler()
                        Looper.loop()
                    } catch (e: Throwable) {
                        Timber.e(e, "halted due to an error")
                    }

                }
            }
            networkThread?.start()
            askForPermission()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private var networkThread: Thread? = null
    /**
     * Pager indexes that a subclass can override. With the defaults, course list is 0,
     * notification 1 and profile 2. management is -1, so the management branch of onBackPressed
     * never matches here. A notification value of -1 would make setupBadge and openNotification
     * skip the tab.
     */
    open val management = -1
    open val notification = 1
    open val profile = 2
    open val courseList = 0
    @Volatile
    private var interceptDownload: Boolean = false

    /**
     * A positive count puts the number on the notification tab model and on the launcher icon
     * through ShortcutBadger. Zero or a negative count hides both. Example: count 3 with
     * notification 1 sets badge "3" on models[1]. If models has no entry at that index, the
     * exception is caught and only printed.
     */
    open fun setupBadge(count: Int) {
        try {
            if (count > 0) {
                if (notification != -1) {
                    models[notification].badgeTitle = count.toString()
                    models[notification].updateBadgeTitle(count.toString())
                    models[notification].showBadge()
                }
                ShortcutBadger.applyCount(this, count)
            } else {
                if (notification != -1) {
                    models[notification].hideBadge()
                }
                ShortcutBadger.removeCount(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Set as soon as either biometric dialog is shown. checkDialog then does nothing, so at most
     * one such dialog appears automatically per activity instance.
     */
    protected var isShowedChangePasswordOrBio = false
    /**
     * Introduces biometric login the first time. Both buttons post UpdateBioEvent. "On" continues
     * to the terms dialog; "Close" calls checkDialog, which now finds the flag set and stops.
     * cancelable(false) forces one of the two choices.
     */
    private fun showBioNoticeDialog() {
        RoundedMaterialDialog.Builder(this)
            .title(R.string.Notice)
            .content(R.string.bio_enable_dialog_text)
            .positiveText(R.string.On)
            .onPositive {
                showBioTermDialog(true)
                EventBus.getDefault().post(UpdateBioEvent())
            }
            .negativeText(R.string.Close2)
            .onNegative {
                checkDialog()
                EventBus.getDefault().post(UpdateBioEvent())
            }
            .cancelable(false)
            .show()
    }

    /**
     * Uses the same flow as the notice dialog with different text. checkBioDialog picks this one
     * when the biometric notice preference is already set.
     */
    private fun showBioPasswordChangedDialog() {
        RoundedMaterialDialog.Builder(this)
            .title(R.string.Notice)
            .content(R.string.bio_reenable_dialog_text)
            .positiveText(R.string.On)
            .onPositive {
                showBioTermDialog(true)
                EventBus.getDefault().post(UpdateBioEvent())
            }
            .negativeText(R.string.Close2)
            .onNegative {
                checkDialog()
                EventBus.getDefault().post(UpdateBioEvent())
            }
            .cancelable(false)
            .show()
    }

    /**
     * isCheckDialog is carried through the terms, input and prompt steps. A decline or a prompt
     * result returns to checkDialog only when it is true. Calls passing false end the flow
     * silently.
     */
    fun showBioTermDialog(isCheckDialog: Boolean) {
        RoundedMaterialDialog.Builder(this)
            .title(R.string.TermsAndConditionsForUsingBiometricAuthentication_)
            .content(R.string.bio_term_text)
            .positiveText(getString(R.string.Agree))
            .onPositive {
                //跳出 使用生物辨識 輸入帳號密碼 視窗
                showBioInputDialog(isCheckDialog)
                EventBus.getDefault().post(UpdateBioEvent())
            }
            .negativeText(getString(R.string.Disagree))
            .onNegative {
                EventBus.getDefault().post(UpdateBioEvent())
                if (isCheckDialog) {
                    checkDialog()
                }
            }
            .cancelable(false)
            .show()
    }

    private fun showBioInputDialog(isCheckDialog: Boolean) {
        // A fresh binding is inflated on every call. Reopening the dialog after an unchecked box
        // therefore starts with empty fields.
        with(BioInputDialogLayoutBinding.inflate(layoutInflater, null, false)){

        // Only the username field has its copy bar disabled; the password field is left as
        // inflated.
        setUnableCopyEditText(bioUsername)
        RoundedMaterialDialog.Builder(this@MainBase)
            .setView(root)
             .title(R.string.UseBiometricAuthentication_)
             .positiveText(R.string.EnableBiometric)
            .onPositive {
                // The checkbox must be ticked to continue. Otherwise the dialog simply reappears
                // and no request is sent.
                if (bioCheckBox.isChecked) {
                    loginDryRun(bioUsername.text.toString(), bioPassword.text.toString(), isCheckDialog)
                } else {
                    showBioInputDialog(isCheckDialog)
                }
            }
             .negativeText(R.string.Dismiss)
            .onNegative {
                EventBus.getDefault().post(UpdateBioEvent())
                if (isCheckDialog) {
                    checkDialog()
                }
            }
            .cancelable(false)
            .show()
        }
    }

    /**
     * Checks the typed credentials against the server before biometrics is switched on. The
     * username is sent as both email and external_id together with device and channel ids. A
     * JSONException is only printed, and the request still goes out with the fields added before
     * the failure.
     */
    private fun loginDryRun(username: String, password: String, isCheckDialog: Boolean) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("email", username)
            jsonObject.put("external_id", username)
            jsonObject.put("password", password)
            jsonObject.put("device", DeviceID.get(applicationContext))
            jsonObject.put("channel_id", SharedPreference.getChannelID(applicationContext))
            Timber.d("encrypt data ready")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            // Both network paths feed this callback, so loading, storing credentials and error
            // handling behave the same whichever path runs.
            val callback = { result: MyResult<String> ->
                when (result.status) {
                    MyResult.Status.LOADING -> {
                        Timber.d("LOADING: loginDryRun")
                        showLoading()
                    }

                    MyResult.Status.SUCCESS -> {
                        Timber.d("SUCCESS: loginDryRun")
                        hideLoading()
                        // The credentials are stored only after the server accepts them. The
                        // biometric toggle itself is set later, in the prompt's success callback.
                        SharedPreference.setUsername(this, username)
                        SharedPreference.setPassword(this, password)
                        showBioDialog(isCheckDialog)
                    }

                    MyResult.Status.ERROR -> {
                        Timber.d("Error: loginDryRun %s", result.code)
                        hideLoading()
                        // A 401 logs out. Any other error shows a toast and reopens the input
                        // dialog so the user can try again.
                        if (result.code == 401) {
                            checkLogoutAction()
                        } else {
                            Toast.makeText(
                                this,
                                R.string.TheIdentityVerificationFailed,
                                Toast.LENGTH_SHORT
                            ).show()
                            showBioInputDialog(isCheckDialog)
                        }
                    }

                    else -> {}
                }
            }
            // useOldNetworkFunction, inherited from ActivityBase, picks a direct Retrofit call
            // with secureHeader and an encrypted body from convertEncryptString, or the view-model
            // call with the plain JSONObject.
            if (useOldNetworkFunction) {
                val call = if (username.contains("@")) {
                    APIService.get().LoginDryRun(
                        secureHeader, convertEncryptString(jsonObject.toString())
                    )
                } else {
                    APIService.get().ManagerLoginDryRun(
                        secureHeader, convertEncryptString(jsonObject.toString())
                    )
                }
                getOldResponseCodeMyResult(call, callback)
            } else {
                if (username.contains("@")) {
                    mainViewModel.loginDryRun(jsonObject).observe(
                        this) { callback(it) }
                } else {
                    mainViewModel.managerLoginDryRun(jsonObject).observe(
                        this) { callback(it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

     /**
      * onBackPressed ignores presses while loading is visible. cancelableLoading is the box that
      * cancelAllTransmission and the attachment downloads show and hide, with
      * cancelableLoadingText showing the percentage.
      */
     lateinit var loading: View
     lateinit var cancelableLoading: View
     lateinit var cancelableLoadingText: TextView

    private var biometricPrompt: BiometricPrompt? = null
    private var promptInfo: BiometricPrompt.PromptInfo? = null
    private var executor: Executor? = null

    /**
     * A new prompt is built on each call, with callbacks delivered on the main executor. Every
     * callback posts UpdateBioEvent and, when isCheckDialog is true, hands back to checkDialog.
     */
    private fun showBioDialog(isCheckDialog: Boolean) {
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this, executor!!,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    Timber.d("onAuthenticationError")
                    EventBus.getDefault().post(UpdateBioEvent())
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.AuthenticationError_) + errString, Toast.LENGTH_SHORT
                    )
                        .show()
                    if (isCheckDialog) {
                        checkDialog()
                    }
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    Timber.d("onAuthenticationSucceeded")
                    EventBus.getDefault().post(UpdateBioEvent())
                    Toast.makeText(
                        applicationContext,
                        R.string.AuthenticationSucceeded, Toast.LENGTH_SHORT
                    )
                        .show()
                    // Among the shown code this is the only place that turns the biometric toggle
                    // on. It happens only after credentials passed loginDryRun and the prompt
                    // succeeded.
                    SharedPreference.setBiometricToggle(this@MainBase, true)
                    EventBus.getDefault().post(UpdateBioEvent())

                    if (isCheckDialog) {
                        checkDialog()
                    }
                }

                // BiometricPrompt calls this for each rejected attempt while the prompt stays
                // open, so the toast and checkDialog can run several times in one session.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Timber.d("onAuthenticationFailed")
                    EventBus.getDefault().post(UpdateBioEvent())
                    Toast.makeText(
                        applicationContext,
                        R.string.AuthenticationFailed, Toast.LENGTH_SHORT
                    )
                        .show()
                    if (isCheckDialog) {
                        checkDialog()
                    }
                }
            })

        // BiometricPrompt requires negative button text when device credentials are not allowed.
        // Pressing that button ends in onAuthenticationError.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
           .setTitle(getString(R.string.Biometric))
            .setSubtitle(getString(R.string.EnableBiometric))
            .setNegativeButtonText(getString(R.string.UsePassword))
            .build()

        biometricPrompt!!.authenticate(promptInfo!!)
    }

    /**
     * A Push extra of 900 shows a badge of 1 rather than a real count, and 901 opens the
     * notification page. NetworkConnectivity defaults to true, so only an explicit false skips the
     * refresh of the course page (and of the profile page in paged mode).
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        when (intent.getIntExtra("Push", 0)) {
            900 -> {
                setupBadge(1)
            }
            901 ->{
                openNotification()
            }
        }
        if (intent.getBooleanExtra("NetworkConnectivity", true)) {
            // The profile cast is only valid in paged mode; in single mode
            // getMainPagerAdapterFragment returns the CourseFrag.
            if (!isSingleMainPager) {
                val paperFrag =
                    getMainPagerAdapterFragment(profile) as ProfileFrag
                paperFrag.updateUI()
            }
            val paperFrag =
                getMainPagerAdapterFragment(courseList) as CourseFrag
            paperFrag.updateUI()
        }
    }

    /**
     * Unwinds the root to its top before opening the course, so the course page is not stacked on
     * an unrelated child. In paged mode getPaperRootFrag also switches the pager to the course
     * list.
     */
    fun forceOpenCourse(course: Course) {
        if (isSingleMainPager) {
            val paperFrag = getSingleRootFrag(true)
            paperFrag.openCourse(course)
        } else {
            val paperFrag = getPaperRootFrag(courseList, true)
            (paperFrag as CourseFrag).openCourse(course)
        }
    }

    /**
     * Gives the container id inside the course root where course pages are placed.
     * openCourseInfoFrag and openFrag replace into it.
     */
    fun getChildFragID(): Int {
        return if (isSingleMainPager) {
            singleMainFrag.getChildFragID()
        } else {
            (getMainPagerAdapterFragment(courseList) as RootFrag).getChildFragID()
        }
    }

    /**
     * Single mode lets CourseFrag open the course itself. Paged mode pushes a CourseInfoFrag into
     * the course list root's child container with a back-stack entry.
     */
    fun openCourseInfoFrag(course: Course) {
        if (isSingleMainPager) {
            singleMainFrag.openCourse(course)
        } else {
            val newFrag = CourseInfoFrag(course)

            beginTransaction()
                .addToBackStack(null)
                .replace(getChildFragID(), newFrag, "Course Info")
                .commit()
        }
    }

    /**
     * Same transaction as the paged branch of openCourseInfoFrag, but into a container id chosen
     * by the caller.
     */
    fun openCourseInfoFrag(course: Course, childFragID: Int) {
        val newFrag = CourseInfoFrag(course)
        beginTransaction()
            .addToBackStack(null)
            .replace(childFragID, newFrag, "Course Info")
            .commit()
    }

    fun forceOpenDiscussion(topic: Topic) {
        if (isSingleMainPager) {
            val paperFrag = getSingleRootFrag(true)
            paperFrag.forceOpenDiscussion(topic)
        } else {
            val paperFrag = getPaperRootFrag(courseList, true)
            (paperFrag as CourseFrag).forceOpenDiscussion(topic)
        }
    }

    /**
     * Also calls updateBottomBar(true), which does nothing here but lets a subclass bring back its
     * bottom bar once the keyboard is gone.
     */
    fun hideKeyboard() {
        hideKeyboard(currentFocus)
        updateBottomBar(true)
    }

    fun hideKeyboard(view: View?) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // hideSoftInputFromWindow needs a window token. When nothing has focus, the decor view's
        // token stands in.
        imm.hideSoftInputFromWindow(
            (view ?: window.decorView).windowToken, 0
        )
    }

    /**
     * Like the other open* methods, the tag check makes a second call a no-op while a "WebView"
     * fragment exists. The page replaces the full-screen activityMain container with a back-stack
     * entry, so Back returns to the previous screen.
     */
    fun openWebView(url: String) {
        Timber.d("url:$url")
        if (findFragmentByTag("WebView") == null) {
            val fragment = WebFrag(url)

            beginTransaction().replace(R.id.activityMain, fragment, "WebView")
                .addToBackStack(null).commit()
        }
    }

    fun openScormPlayer(scorm: Scorm, itemID: Int, attachmentItemFrag: AttachmentItemFrag) {
        if (findFragmentByTag("Scorm") == null) {
            val player = ScormWebPlayer(scorm, itemID, attachmentItemFrag)
            beginTransaction().replace(R.id.activityMain, player, "Scorm")
                .addToBackStack(null).commit()
        }
    }

    /**
     * Runs on an EventBus background thread, so the toast is sent through runOnUiThread. Only a
     * 401 on a call that completed (isSuccess) with a non-2xx response leads to logout; other
     * codes are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onScormInfo(event: ScormInfoEvent) {
        if (event.isSuccess && !event.response.isSuccessful) {
            if (event.response.code() == 401) {
                try {
                    runOnUiThread { Toast.makeText(this, R.string.SessionExpired, Toast.LENGTH_SHORT).show() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                logoutAction()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops every GSY video player, so playback does not continue while the activity is
        // paused.
        GSYVideoManager.releaseAllVideos()
    }


    /**
     * Lets fragments and the unwind loops trigger the same handling as the system Back key.
     */
    fun backPressed() {
        onBackPressed()
    }

    /**
     * Handles Back in priority order: fullscreen video, the video's past panel, the SCORM player,
     * the trainee registration dialog, and then normal navigation. The first handler that applies
     * returns. Exceptions are only printed, so a failure leaves the screen as it was.
     */
    override fun onBackPressed() {
        Timber.d("onBackPressed")
        try {
            if (orientationUtils != null) {
                orientationUtils!!.backToProtVideo()
            }
            // Leaving fullscreen video consumes the press and forces portrait orientation.
            if (GSYVideoManager.backFromWindowFull(this)) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return
            }
            if (findFragmentByTag("VideoActivity") != null && findFragmentByTag("VideoActivity") is VideoFrag) {
                val frag = findFragmentByTag("VideoActivity") as VideoFrag?
                if (frag!!.isShowingPast()) {
                    frag.hidePast()
                    return
                }
            }
            // The SCORM player handles Back itself. The press is always consumed here, even if the
            // player has nothing to pop.
            if (findFragmentByTag("Scorm") != null && findFragmentByTag("Scorm") is ScormWebPlayer) {
                val player = findFragmentByTag("Scorm") as ScormWebPlayer?
                player?.onBackPressed()
                return
            }
            if (findFragmentByTag("TraineeRegisterOfflineCourseFrag") != null && findFragmentByTag("TraineeRegisterOfflineCourseFrag") is TraineeRegisterOfflineCourseFrag) {
                val frag = findFragmentByTag("TraineeRegisterOfflineCourseFrag") as TraineeRegisterOfflineCourseFrag?
                if (frag == null || !frag.isShowExamDialog) {
                    frag?.showExamRegistrationDialog()
                    return
                }

            }
            // A visible loading view swallows Back entirely. backToRoot hides it first for that
            // reason.
            if (loading.visibility != View.VISIBLE) {
                if (isSingleMainPager) {
                    // The back stack is popped first. Then the walk finds the deepest child so
                    // that it can restore its toolbar state and reload. The self-reference check
                    // stops the walk when a fragment lists itself as its own child.
                    super.onBackPressed()
                    var frag = singleMainFrag as RootFrag
                    while (frag.childFrag != null) {
                        val childFrag = frag.childFrag!!
                        if (frag == childFrag) {
                            break
                        }
                        frag = childFrag
                    }
                    frag.setBack()
                    frag.backRefresh()
                } else {
                    // Only the course list and management pages keep a back stack. On any other
                    // page, such as notification or profile, Back offers the logout dialog.
                    val paper = mainPager.currentItem

                    if (paper == courseList) {
                        super.onBackPressed()
                        var frag = getMainPagerAdapterFragment(courseList) as RootFrag
                        while (frag.childFrag != null) {
                            frag = frag.childFrag!!
                        }
                        frag.setBack()
                    } else if (paper == management) {
                        super.onBackPressed()
                        var frag = getMainPagerAdapterFragment(management) as RootFrag
                        while (frag.childFrag != null) {
                            frag = frag.childFrag!!
                        }
                        frag.setBack()
                    } else {
                        logout()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * On every return to the foreground: check the minimum app version, mark data for refresh,
     * open a pending notification, and refresh the token.
     */
    override fun onResume() {
        super.onResume()
        Timber.e("onResume")
        checkMinVersion(uiHandler)

        SharedPreference.setRefresh(this, true)
        // The pending flag is cleared inside the delayed runnable, so the notification page opens
        // once, about 1000 ms after resume.
        if (SharedPreference.getOpenNotification(this)) {
            uiHandler.postDelayed(Runnable {
                uiHandler.post { openNotification() }
                SharedPreference.setOpenNotification(false, this@MainBase)
            }, 1000)
        }
        refreshToken()
    }

    /**
     * Holds the file currently being produced for a video. cancelAllTransmission deletes it when
     * the user cancels.
     */
    private var convertingTarget: File? = null
    fun showCancellableLoadingForVideo(target: File?) {
        RoundedMaterialDialogUtil.loading(cancelableLoading, true)
        convertingTarget = target
    }


    /**
     * networkSpeedText[1] is the message line of the cancellable box. This overload shows str
     * there instead of recording a target file.
     */
    fun showCancellableLoadingForVideo(str: String?) {
        RoundedMaterialDialogUtil.loading(cancelableLoading, true)
        networkSpeedText[1].text = str
    }

    fun hideCancellableLoadingForVideo() {
        RoundedMaterialDialogUtil.loading(cancelableLoading, false)
        networkSpeedText[1].text = ""
    }

    /**
     * Hides the default title and home icon so that the custom toolbarTitle is the only title
     * shown. supportActionBar is non-null right after setSupportActionBar.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        getSupportActionBar()!!.setDisplayShowTitleEnabled(false)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(false)
        getSupportActionBar()!!.setDisplayShowCustomEnabled(true)
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(false)
    }

    fun backBtn() {
        Timber.d("backBtn")
        backPressed()
    }

    /**
     * Runs on an EventBus background thread, so setupUser and the toast are posted to uiHandler. A
     * 401 shows the toast and logs out; a 503 logs out. Any other code, or a failed connection,
     * schedules getCurrentUser again after HTTP.retryMillis, with no retry limit in this method.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onCurrentUser(event: CurrentUserEvent) {
        if (event.connectionSuccess) {
            val response = event.response!!
            if (response.status === Resource.Status.SUCCESS) {
                currentUser = response.data!!
                SharedPreference.setUser(currentUser, this)
                uiHandler.post { setupUser(currentUser) }
            } else {
                when (response.code) {
                    401 -> {
                        try {
                            uiHandler.post {
                                Toast.makeText(
                                    this,
                                    R.string.SessionExpired,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        logoutAction()
                    }
                    503 -> logoutAction()
                    else -> uiHandler.postDelayed({ this.getCurrentUser() }, HTTP.retryMillis)
                }
            }
        } else {
            uiHandler.postDelayed({ this.getCurrentUser() }, HTTP.retryMillis)
        }
    }

    /**
     * Requests LoginBase.PERMISSIONS with request code 111 when any of them is missing. No
     * permission result is handled in this class.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected fun askForPermission() {
        if (!hasPermissions(*LoginBase.PERMISSIONS)) {
            ActivityCompat.requestPermissions(
                this,
                LoginBase.PERMISSIONS,
                111
            )
        }
    }

    /**
     * Before Android M permissions are granted at install, so the result is always true there.
     * From M on, the first ungranted permission returns false. A null entry throws because of the
     * !!.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun hasPermissions(vararg permissions: String?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

    override fun onStart() {
        super.onStart()
        active = true
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        active = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * The isInitialized check covers the case where networkThread never got to create handler.
     * quitSafely lets messages already due run before the loop ends.
     */
    override fun onDestroy() {
        ConnectionClassManager.getInstance().remove(this)
        if (::handler.isInitialized) {
            handler.looper.quitSafely()
        }
        super.onDestroy()
    }

    /**
     * On success the response data is decrypted with its iv through keyTools. Only a non-empty
     * token replaces the application's token. nowRefreshToken is cleared before a retry is posted,
     * so the retried call passes the guard.
     */
    fun refreshToken(errorCount: Int = 1) {
        if (nowRefreshToken) {
            Timber.d("nowRefreshToken==true")
        } else {
            Timber.d("nowRefreshToken==false")
            nowRefreshToken = true
            Timber.d("refreshToken start")
            mainViewModel.refreshToken().observe(
                this
            ) { resource -> val (status, data1, _, code) = resource
                when (status) {
                    Resource.Status.LOADING -> Timber.d("LOADING: refreshToken")

                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: refreshToken")
                        val response = data1!! as BaseResponse
                        val token = keyTools.decrypt(response.iv, response.data, this)

                        if (token != null && token != "") {
                            try {
                                Timber.e("Token refreshed")
                                ITrainApplication.instance.setToken(token)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        nowRefreshToken = false
                    }

                    Resource.Status.ERROR -> {
                        Timber.d("Error: refreshToken %s", code)
                        nowRefreshToken = false
                        when (code) {
                            // Code 1 and any code other than 401 share the same retry limit.
                            // Example: a failure with count 1 posts refreshToken(2), and so on;
                            // the failure at count 5 shows the error message instead.
                            1 -> if (errorCount >= 5) {
                                showToast(resource.errorMessage)
                            } else {
                                uiHandler.post { refreshToken(errorCount + 1) }
                            }
                            401 -> checkLogoutAction()

                            else -> if (errorCount >= 5) {
                                showToast(resource.errorMessage)
                            } else {
                                uiHandler.post { refreshToken(errorCount + 1) }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Any finish() call, including the system's, shows the logout confirmation instead of closing.
     * superFinish is the real finish, and logoutAction uses it so it does not reopen this dialog.
     */
    override fun finish() {
        logout()
    }

    fun superFinish() {
        super.finish()
    }

    private fun logout() {
        RoundedMaterialDialog.Builder(this)
            .title(R.string.Logout)
            .content(R.string.AreYouSureYouWouldLikeToLogoutTheSystem)
            .positiveText(R.string.Logout)
            .onPositive { logoutAction() }
            .negativeText(R.string.Dismiss)
            .cancelable(false)
            .show("showLogoutDialog")
    }

    /**
     * Both branches end in logoutAction. The stored token only decides whether a session-expired
     * toast is shown first.
     */
    fun checkLogoutAction() {
        val token = SharedPreference.getToken(this)
        Timber.d("token exists:%s", token != null)
        if (token == null) {
            logoutAction()
        } else {
            try {
                uiHandler.post { Toast.makeText(this, R.string.SessionExpired, Toast.LENGTH_LONG).show() }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            logoutAction()
        }
    }

    /**
     * Deletes the app's base folder and clears stored preferences before starting PRULogin with
     * Refresh=false. superFinish avoids the confirmation that finish() would show. Subclasses can
     * override it to add cleanup.
     */
    open fun logoutAction() {
        Timber.d("logoutAction clean data")
        FileUtil.deleteFolder(FileUtil.getBaseFolder())
        SharedPreference.logout(this)
        val intent = Intent()
        intent.setClass(this, PRULogin::class.java)
        intent.putExtra("Refresh", false)
        startActivity(intent)
        superFinish()
    }

    fun getIsLoading(): Boolean {
        return loading.visibility == View.VISIBLE
    }

    /**
     * Bandwidth sampling runs only while this view is visible. The samples drive
     * onBandwidthStateChange, which writes speed text under it.
     */
    override fun showLoading() {
        RoundedMaterialDialogUtil.loading(loading, true)
        DeviceBandwidthSampler.getInstance().startSampling()
    }

    override fun hideLoading() {
        RoundedMaterialDialogUtil.loading(loading, false)
        DeviceBandwidthSampler.getInstance().stopSampling()
        networkSpeedText[0].text = ""
    }

    fun beginTransaction(): FragmentTransaction {
        return supportFragmentManager.beginTransaction()
    }

    fun findFragmentByTag(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * openQuiz, openMCQ, openMockExam and openMockExamPastAttempt share the "Quiz" tag, so only
     * one quiz screen can be open. The MCQ and exam variants also stop any playing video first.
     */
    fun openQuiz(quiz: Quiz, target: RootFrag) {
        if (findFragmentByTag("Quiz") == null) {
            val frag = QuizFrag(quiz, false, target)
            frag.setTargetFragment(target, 600)
            beginTransaction().replace(R.id.activityMain, frag, "Quiz").addToBackStack(null)
                .commit()
        }
    }

    fun openMCQ(quiz: Quiz, target: RootFrag) {
        if (findFragmentByTag("Quiz") == null) {
            GSYVideoManager.releaseAllVideos()
            val frag = QuizFrag(quiz, true, target)
            frag.setTargetFragment(target, 600)
            beginTransaction().replace(R.id.activityMain, frag, "Quiz").addToBackStack(null)
                .commit()
        }
    }

    fun openMockExam(quiz: Quiz, mockExam: MockExam, target: RootFrag, isExercise: Boolean) {
        if (findFragmentByTag("Quiz") == null) {
            Timber.d("findFragmentByTag Quiz == null")
            GSYVideoManager.releaseAllVideos()
            val frag = QuizFrag(quiz, mockExam, isExercise)
            frag.backInfoFrag = target
            frag.setTargetFragment(target, 600)
            beginTransaction()
                .replace(R.id.activityMain, frag, "Quiz")
                .addToBackStack(null)
                .commit()
        }
    }

    fun openMockExamPastAttempt(quiz: Quiz, attempt: Attempt) {
        if (findFragmentByTag("Quiz") == null) {
            GSYVideoManager.releaseAllVideos()
            val frag = QuizFrag(quiz, attempt)
            beginTransaction().replace(R.id.activityMain, frag, "Quiz").addToBackStack(null)
                .commit()
        }
    }

    /**
     * Uses the "VideoActivity" tag that onBackPressed and onActivityResult look up to reach this
     * fragment.
     */
    fun openVideoActivity(item: Item, target: RootFrag) {
        if (findFragmentByTag("VideoActivity") == null) {
            val fragment = VideoFrag(item)
            fragment.setTargetFragment(target, 610)
            beginTransaction().replace(R.id.activityMain, fragment, "VideoActivity")
                .addToBackStack(null).commit()
        }
    }

    /**
     * Both ids must be positive; otherwise nothing happens. The evaluation id is stored in
     * SharedPreference before the course is fetched and opened.
     */
    private fun forceOpenEval(evalID: Int, courseID: Int) {
        if (evalID > 0 && courseID > 0) {
            SharedPreference.setEnterEvalID(this, evalID)
            forceOpenCourse(courseID)
        }
    }

    /**
     * Fetches the evaluation to learn its course, stores its id, and opens that course. A 401 or
     * 503 logs out. Any other error shows the not-passed toast and hides the loading started by
     * openScanResult.
     */
    private fun forceOpenEval(id: Int) {
        mainViewModel.getEval(id).observe(this
        ) { (status, data, _, code) ->
            when (status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getEval")
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getEval")
                    val eval = data!!
                    SharedPreference.setEnterEvalID(this, eval.id)
                    forceOpenCourse(eval.courseId!!)
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: getEval %s", code)
                    when (code) {
                        401 -> checkLogoutAction()
                        503 -> logoutAction()
                        else -> uiHandler.post {
                            Toast.makeText(
                                this,
                                R.string.YouCantAccessTheEvaluationBeforePassingTheCourse,
                                Toast.LENGTH_LONG
                            ).show()
                            hideLoading()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    fun openEval(id: Int, fragment: CourseInfoFrag) {
        if (findFragmentByTag("Eval") == null) {
            val frag = EvalFrag(id, fragment)
            frag.setTargetFragment(fragment, 801)
            beginTransaction().replace(R.id.activityMain, frag, "Eval")
                .addToBackStack(null).commit()
        }
    }

    fun openLearningLog(frag: ProfileFrag) {
        if (findFragmentByTag("Learning Log") == null) {
            val learningLog = LearningLogFrag(frag)
            beginTransaction().replace(R.id.activityMain, learningLog, "Learning Log")
                .addToBackStack(null).commit()
        }
    }

    fun openOfflineDownloadManager(frag: LessonInfoFrag, lesson: Lesson) {
        if (findFragmentByTag("Offline Download") == null) {
            val offline = OfflineDownloadFrag(frag, lesson)
            offline.setTargetFragment(frag, 100)
            beginTransaction().replace(R.id.activityMain, offline, "Offline Download")
                .addToBackStack(null).commit()
        }
    }

    fun openCacheManager() {
        if (findFragmentByTag("Cache Manager") == null) {
            val frag = CacheManagerFrag()
            beginTransaction().replace(R.id.activityMain, frag, "Cache Manager")
                .addToBackStack(null).commit()
        }
    }

    open fun openSetting() {
        Timber.d("openSetting")
        if (findFragmentByTag("Setting") == null) {
            val setting = LanguageSetting()

            beginTransaction().replace(R.id.activityMain, setting, "Setting")
                .addToBackStack(null).commit()
        }
    }

    /**
     * Single mode unwinds the root and pushes a NotificationFrag. Paged mode acts only when a
     * notification page exists and the device is online: it selects the bottom-nav item and
     * refreshes the list. Exceptions are only printed.
     */
    protected fun openNotification() {
        Timber.d("openNotification")
        try {
            if (isSingleMainPager) {
                val frag = NotificationFrag()
                openFrag(frag, "NotificationFrag", true)
            } else if (notification != -1 && NetworkUtil.isConnectedOrConnecting(this)) {
                navBar.selectedItemId = R.id.notificationItem
                val notificationFrag = getMainPagerAdapterFragment(notification) as NotificationFrag
                notificationFrag.updateNotifications()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Two variants exist: replies under a lesson page, or under a discussion topic. Each is tied
     * back to its caller with a different request code, and both share the "Reply" tag.
     */
    fun openReply(discussionID: Int, target: LessonInfoFrag) {
        if (findFragmentByTag("Reply") == null) {
            val frag = DiscussionReplyFrag(discussionID, target)
            frag.setTargetFragment(target, 701)
            beginTransaction().replace(R.id.activityMain, frag, "Reply").addToBackStack(null)
                .commit()
        }
    }

    fun openReply(discussionID: Int, topicID: Int, target: DiscussionFrag) {
        if (findFragmentByTag("Reply") == null) {
            val frag =
                DiscussionReplyFrag(discussionID, topicID, target)

            val ft = beginTransaction()
            frag.setTargetFragment(target, 702)
            ft.replace(R.id.activityMain, frag, "Reply").addToBackStack(null).commit()
        }
    }

    /**
     * Fetches the course by id and then reuses forceOpenCourse(Course), which unwinds to the root
     * before opening.
     */
    fun forceOpenCourse(courseID: Int) {
        getOnlineCourse(courseID) {
            forceOpenCourse(it) }
    }

    /**
     * The callback runs only for non-null data. A null result or an error just hides the loading
     * view, so callers get no failure callback.
     */
    fun getOnlineCourse(courseID: Int, function: (Course) -> Unit) {
        mainViewModel.getOnlineCourse(courseID).observe(
            this
        ) { (status, data, _, code) ->
            when (status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getOnlineCourse %s", courseID)
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getOnlineCourse %s", courseID)
                    if (data != null) {
                        function(data)
                    } else {
                        uiHandler.post { hideLoading() }
                    }
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: getOnlineCourse %s", code)
                    uiHandler.post { hideLoading() }
                }

                else -> {}
            }
        }
    }

    /**
     * On success the lesson is cached and marked as the one to enter. Then its course is opened,
     * and the course screen can pick up that stored lesson. A lesson without courseId throws here.
     */
    fun forceOpenLesson(lessonID: Int) {
        mainViewModel.getOnlineLesson(lessonID).observe(this
        ) { (status, data, _, code) ->
            when (status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: forceOpenLesson")
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: forceOpenLesson")
                    val lesson = data
                    if (lesson != null) {
                        SharedPreference.setLesson(lesson.id, lesson, this)
                        SharedPreference.setEnterLessonID(this, lesson.id)
                        forceOpenCourse(lesson.courseId!!)
                    } else {
                        uiHandler.post { hideLoading() }
                    }
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: forceOpenLesson %s", code)
                    uiHandler.post { hideLoading() }
                }

                else -> {}
            }
        }
    }

    fun getOnlineLesson(lessonID: Int, function: (Lesson) -> Unit) {
        mainViewModel.getOnlineLesson(lessonID).observe(
            this
        ) { (status, data, _, code) ->
            when (status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getOnlineLesson %s", lessonID)
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getOnlineLesson %s", lessonID)
                    if (data != null) {
                        function(data)
                    } else {
                        uiHandler.post { hideLoading() }
                    }
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: getOnlineLesson %s", code)
                    uiHandler.post { hideLoading() }
                }

                else -> {}
            }
        }
    }

    /**
     * Links on APIService.host open app content by id; any other text opens QRResultFrag to show
     * it. Parse errors, such as a non-number where an id is expected, are caught and only printed.
     */
    fun openScanResult(result: String) {
        try {
            if (result.contains(APIService.host)) {
                Timber.e("QR Code:$result")
                if (result.contains("/api/lessons/")) {
                    showLoading()
                    // Example: ".../api/lessons/42" split on "/" gives ["...", "api", "lessons",
                    // "42"]. The index found for "lessons" plus one selects "42".
                    val url = result.split("/")

                    val id = Utilities.searchStringList(url, "lessons") + 1

                    val lessonID = Integer.parseInt(url[id])

                    forceOpenLesson(lessonID)
                } else if (result.contains("/api/courses/")) {
                    showLoading()
                    val url = result.split("/")

                    val id = Utilities.searchStringList(url, "courses")

                    // An "evaluation" segment after the course id means the course should open at
                    // an evaluation. Without one, only the course opens.
                    val evalID = Utilities.searchStringList(url, "evaluation")

                    if (evalID != -1) {
                        // Fall back to the first evaluation when no numeric id follows "evaluation"
                        if (url.getOrNull(evalID + 1)?.toIntOrNull() == null) {
                            val courseID = Integer.parseInt(url[id + 1])

                            forceOpenEval(1, courseID)
                        } else {
                            val eval = Integer.parseInt(url[evalID + 1])
                            val courseID = Integer.parseInt(url[id + 1])

                            forceOpenEval(eval, courseID)
                        }
                    } else {
                        val courseID = Integer.parseInt(url[id + 1])

                        forceOpenCourse(courseID)
                    }
                } else if (result.contains("/api/evaluations/")) {
                    showLoading()
                    val url = result.split("/")
                    val id = Utilities.searchStringList(url, "evaluations") + 1

                    val evalID = Integer.parseInt(url[id])

                    forceOpenEval(evalID)
                }
            } else {
                if (findFragmentByTag("Scan Result") == null) {
                    val frag = QRResultFrag(result)

                    beginTransaction().addToBackStack(null)
                        .replace(R.id.activityMain, frag, "Scan Result").commit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun openNotice(title: String, result: String) {
        if (findFragmentByTag("Notice Reader") == null) {
            val frag = NoticeReader(title, result)
            beginTransaction().addToBackStack(null)
                .replace(R.id.activityMain, frag, "Notice Reader").commit()
        }
    }

    fun openResetPassword() {
        if (findFragmentByTag("Reset Password") == null) {
            val frag = ResetPasswordFrag()

            beginTransaction().replace(R.id.activityMain, frag, "Reset Password")
                .addToBackStack(null).commit()
        }
    }

    fun openRecommend(course: Course) {
        if (findFragmentByTag("Recommend") == null) {
            val frag = RecommendFrag(course)
            beginTransaction().replace(R.id.activityMain, frag, "Recommend")
                .addToBackStack(null).commit()
        }
    }

    /**
     * Index 0 is the text under the blocking loading view, index 1 the text in the cancellable
     * box. It starts empty, so it must hold at least two views before loading or bandwidth
     * callbacks touch it.
     */
    var networkSpeedText: Array<TextView> = arrayOf()

    /**
     * Called by ConnectionClassManager when the measured class changes; the text update is posted
     * to the UI thread. Both labels get the speed. When the rate is above 0 but below 50 kbps, a
     * network warning is added on a new line. Example: 30 kbps shows the speed plus the warning,
     * while 0 shows the speed alone.
     */
    @SuppressLint("SetTextI18n")
    override fun onBandwidthStateChange(bandwidthState: ConnectionQuality) {
        uiHandler.post {
            val networkText = CommonUtil.getTextSpeed(
                (ConnectionClassManager.getInstance().downloadKBitsPerSecond
                    .toLong())
            )
            networkSpeedText[0].text = networkText
            networkSpeedText[1].text = networkText
            if (ConnectionClassManager.getInstance().downloadKBitsPerSecond < 50
                && ConnectionClassManager.getInstance().downloadKBitsPerSecond > 0
            ) {
                networkSpeedText[0].text = networkSpeedText[0].text.toString() + "\n" +
                        getString(R.string.PleaseCheckYourNetworkConnection)
                networkSpeedText[1].text = networkSpeedText[1].text.toString() + "\n" +
                        getString(R.string.PleaseCheckYourNetworkConnection)
            }
        }
    }

    override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {

    }

    /**
     * Sets the cancel flag that singleThreadAttachmentDownload checks, cancels every call on the
     * shared OkHttp dispatcher, and stops a running ffmpeg conversion. The finally block removes
     * the half-made conversion output and hides the cancellable box, even if cancelling threw.
     */
    fun cancelAllTransmission() {
        try {
            interceptDownload = true
            HTTP.client().dispatcher.cancelAll()
            if (VideoConverter.exist()) {
                VideoConverter.ffmpeg()!!.killRunningProcesses()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (convertingTarget != null) {
                if (convertingTarget!!.exists()) {
                    FileUtil.deleteFolder(convertingTarget)
                }
            }
            convertingTarget = null
            RoundedMaterialDialogUtil.loading(cancelableLoading, false)
            DeviceBandwidthSampler.getInstance().stopSampling()
        }
    }

    fun openQRCamera() {
        if (findFragmentByTag("QR Camera") == null) {
            val frag = QRCaptureFrag(this)

            beginTransaction().addToBackStack(null)
                .replace(R.id.activityMain, frag, "QR Camera").commit()
        }
    }

    /**
     * Sends a check-in for the lesson. The result is only logged, so callers get no success or
     * error feedback.
     */
    fun checkInLesson(lessonID: Int) {
        try {
            val callback = { resource: Resource<String> ->
                when (resource.status) {
                    Resource.Status.LOADING -> Timber.d("LOADING: EnrollLesson")
                    Resource.Status.SUCCESS -> Timber.d("SUCCESS: EnrollLesson")
                    Resource.Status.ERROR -> Timber.d("Error: EnrollLesson %s", resource.code)
                    else -> {}
                }
            }
            if (useOldNetworkFunction) {
                val call = APIService.get().EnrollLesson(
                    secureHeader, lessonID, convertEmpty()
                )
                getOldResponseCode(call, callback)
            } else {
                mainViewModel.lessonCheckIn(lessonID).observe(
                    this) { callback(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Toggles search on an open CourseListFrag, or else opens the course list with the flag set to
     * true. Paged mode first switches to the course list page and unwinds to its root.
     */
    fun openSearch() {
        if (isSingleMainPager) {
            val paperFrag = getSingleRootFrag()
            if (paperFrag.childFrag != null && paperFrag.childFrag is CourseListFrag) {
                val courseList = paperFrag.childFrag as CourseListFrag?
                courseList!!.toggleSearch()
            } else {
                paperFrag.openCourseList(true)
            }
        } else {
            if (mainPager.currentItem != courseList) {
                mainPager.currentItem = courseList
            }
            var paperFrag = getMainPagerAdapterFragment(courseList) as RootFrag
            while (paperFrag.childFrag != null) {
                backPressed()
            }
            paperFrag = getMainPagerAdapterFragment(courseList) as CourseFrag
            if (paperFrag.childFrag != null && paperFrag.childFrag is CourseListFrag) {
                val courseList = paperFrag.childFrag as CourseListFrag?
                courseList!!.toggleSearch()
            } else {
                paperFrag.openCourseList(true)
            }
        }
    }

    /**
     * Gets a decrypted copy of an attachment. When online, downloadFile fetches and decrypts, or
     * goes on to decryptFile when an encrypted copy is already cached. Offline, decryptFile works
     * only from that cache. All file work runs on networkThread, and view updates are posted to
     * uiHandler.
     */
    @SuppressLint("SetTextI18n")
    fun fileEncryptedDownload(
        attachment: Attachment,
        folder: File?,
        textView: TextView?,
        icon: ImageView?,
        callBack: Runnable?
    ) {
        // With no key the method does nothing and gives no feedback.
        if (attachment.key != null) {
            uiHandler.post {
                if (textView != null)
                    RoundedMaterialDialogUtil.loading(textView, true)
            }
            Timber.e("File Download:%s", attachment.id)

            // Example: attachment id 57 gives "openAttachment57", the cached raw download (16-byte
            // IV followed by ciphertext). target, named after the attachment, receives the
            // plaintext.
            val output = File(folder, "openAttachment" + attachment.id)
            val target = attachmentFile(folder, attachment.name)
            // attachmentFile returns null for a name that would land outside folder. The user then
            // sees the download-failed dialog and nothing is fetched.
            if (target == null) {
                Timber.e("File Download: invalid attachment name")
                uiHandler.post {
                    if (textView != null)
                        RoundedMaterialDialogUtil.loading(textView, false)
                    RoundedMaterialDialogUtil.errorDialog(
                        this@MainBase,
                        getString(R.string.FileDownloadFail)
                    )
                }
                return
            }

            if (!target.exists()) {
                //noinspection ResultOfMethodCallIgnored
                target.parentFile?.mkdirs()
            }
            // If both files exist, the call finishes at once. If only the encrypted copy exists,
            // KeyTools decrypts it into target. If the encrypted copy is missing, the
            // file-not-exist error is shown.
            val decryptFile = Runnable {
                uiHandler.post {
                    if (textView != null)
                        RoundedMaterialDialogUtil.loading(textView, true)
                }
                try {
                    if (output.exists()) {
                        if (target.exists()) {
                            uiHandler.post {
                                if (textView != null)
                                    RoundedMaterialDialogUtil.loading(textView, false)
                                if (callBack != null) {
                                    // callBack is posted to handler, so it runs on networkThread
                                    // about one second later, not on the UI thread.
                                    handler.postDelayed(callBack, 1000)
                                } else {
                                    Toast.makeText(this@MainBase, R.string.FileDownloaded, Toast.LENGTH_LONG).show()
                                }
                            }
                        } else {
                            //noinspection ResultOfMethodCallIgnored
                            target.parentFile?.mkdirs()
                            Timber.e("File Download: start reading encrypted file")

                            val fis = FileInputStream(output)

                            try {
                            if (KeyTools.decryptFile(attachment.key, fis, target,this@MainBase)) {
                                uiHandler.post {
                                    if (textView != null)
                                        RoundedMaterialDialogUtil.loading(textView, false)
                                    if (callBack != null) {
                                        handler.postDelayed(callBack, 1000)
                                    } else {
                                        Toast.makeText(this@MainBase, R.string.FileDownloaded, Toast.LENGTH_LONG).show()
                                    }
                                }
                            } else {
                                uiHandler.post {
                                    if (textView != null)
                                        RoundedMaterialDialogUtil.loading(textView, false)
                                    RoundedMaterialDialogUtil.errorDialog(
                                        this@MainBase,
                                        getString(R.string.FileDecryptionError)
                                    )
                                }
                            }
                            } finally {
                                fis.close()
                            }
                        }
                    } else {
                        Timber.e("File Download: file not exist after download")
                        uiHandler.post {
                            if (textView != null)
                                RoundedMaterialDialogUtil.loading(textView, false)
                            RoundedMaterialDialogUtil.errorDialog(
                                this@MainBase,
                                getString(R.string.FileNotExist)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    uiHandler.post {
                        if (textView != null)
                            RoundedMaterialDialogUtil.loading(textView, false)
                        RoundedMaterialDialogUtil.errorDialog(
                            this@MainBase,
                            getString(R.string.FileDecryptionError)
                        )
                    }
                }

            }
            // Downloads only when no encrypted copy exists. The stream is decrypted into target
            // and copied raw into output in the same pass.
            val downloadFile = Runnable {
                if (!output.exists()) {
                    uiHandler.post {
                        if (textView == null)
                            showLoading()
                        else
                            RoundedMaterialDialogUtil.loading(textView, true)
                    }
                    val request = Request.Builder().url(attachment.url).build()
                    val call = HTTP.client().newCall(request)
                    try {
                        val response = call.execute()
                        val os = FileOutputStream(output)
                        val fos = FileOutputStream(target)
                        var inputStream: InputStream? = null
                        try {
                            val total = response.body!!.contentLength()
                            Timber.e("total------>$total")
                            inputStream = response.body!!.byteStream()
                            val bis = BufferedInputStream(inputStream)
                            val dataBuffer = ByteArray(4096)
                            val header = ByteArray(16)
                            var bytesRead: Int
                            // The first 16 bytes, one AES block, are the IV. They are written to
                            // output too, so the cached copy can be decrypted later without the
                            // network.
                            bytesRead = bis.read(header)
                            var current: Long = bytesRead.toLong()

                            // With NoPadding no padding is stripped, so target ends up exactly as
                            // long as the ciphertext that follows the IV.
                            val c = Cipher.getInstance("AES/CBC/NoPadding")
                            val spec = SecretKeySpec(
                                Base64.decode(attachment.key!!.toByteArray(), Base64.DEFAULT), "AES"
                            )
                            c.init(Cipher.DECRYPT_MODE, spec, IvParameterSpec(header))

                            val cos = CipherOutputStream(fos, c)

                            os.write(header)

                            while (true) {
                                bytesRead = bis.read(dataBuffer)
                                if (bytesRead == -1) {
                                    break
                                }
                                current += bytesRead

                                cos.write(dataBuffer, 0, bytesRead)
                                os.write(dataBuffer, 0, bytesRead)

                                Timber.e("current------>$current")
                                if (textView != null) {
                                    val progress = current
                                    // Progress uses the response content length. Example: 2048 of
                                    // 8192 bytes shows "25%".
                                    uiHandler.post { textView.text = (progress * 100 / total).toString() + "%" }
                                }
                            }
                            Timber.e("current------>finished!")

                            Timber.e("File Download: file download finished")
                            os.flush()
                            fos.flush()
                            bis.close()
                            cos.flush()
                            // Closing the CipherOutputStream runs the final cipher step and closes
                            // fos as well.
                            cos.close()

                            uiHandler.post {
                                if (icon != null) {
                                    icon.setImageResource(R.drawable.btn_notes_downloaded)
                                }
                                if (textView != null)
                                    RoundedMaterialDialogUtil.loading(textView, false)
                                if (callBack != null) {
                                    handler.postDelayed(callBack, 1000)
                                } else {
                                    Toast.makeText(this@MainBase, R.string.FileDownloaded, Toast.LENGTH_LONG).show()
                                }
                            }
                        } catch (e: Exception) {
                            // Both partial files are removed because the existence of output
                            // decides later whether to download again or only decrypt.
                            output.delete()
                            target.delete()
                            uiHandler.post {
                                if (textView == null)
                                    hideLoading()
                                else
                                    RoundedMaterialDialogUtil.loading(textView, false)
                                RoundedMaterialDialogUtil.errorDialog(
                                    this@MainBase,
                                    getString(R.string.FileDownloadFail)
                                )
                            }
                            Timber.e(e.toString())
                        } finally {
                            try {
                                inputStream?.close()

                            } catch (e: IOException) {
                                Timber.e(e.toString())
                            }

                            try {
                                os.close()
                                fos.close()
                            } catch (e: IOException) {
                                Timber.e(e.toString())
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        uiHandler.post {
                            if (textView == null)
                                hideLoading()
                            else
                                RoundedMaterialDialogUtil.loading(textView, false)

                            if (textView != null) {
                                RoundedMaterialDialogUtil.loading(textView, false)
                            }

                            RoundedMaterialDialogUtil.errorDialog(
                                this@MainBase,
                                getString(R.string.FileDownloadFail)
                            )
                        }
                    }

                } else {
                    // The encrypted copy is already cached, so no request is made and decryption
                    // starts after one second.
                    uiHandler.post {
                        if (textView == null)
                            hideLoading()
                        else
                            RoundedMaterialDialogUtil.loading(textView, true)
                    }
                    handler.postDelayed(decryptFile, 1000)
                }
            }
            if (NetworkUtil.isConnectedOrConnecting(this)) {
                handler.post(downloadFile)
            } else {
                handler.post(decryptFile)
            }
        }
    }

    /**
     * Returns the file only when its canonical path lies strictly inside the folder's canonical
     * path; otherwise it returns null. Example: name "../x" resolves outside folder and gives
     * null. A null folder is measured against the current directory, and an IOException also gives
     * null.
     */
    private fun attachmentFile(folder: File?, name: String?): File? {
        return try {
            val file = File(folder, name)
            val base = (folder ?: File(".")).canonicalFile
            if (file.canonicalFile.path.startsWith(base.path + File.separator)) file else null
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    private var downloadTask: Runnable? = null

    /**
     * Downloads and decrypts a list of attachments one after another on networkThread while the
     * cancellable box shows overall progress. interceptDownload is reset here, so a cancel from an
     * earlier run does not stop this one. runnable always runs on the UI thread once the loop
     * ends, whether it completed or was cancelled.
     */
    fun singleThreadAttachmentDownload(
        attachments: List<Attachment>,
        runnable: Runnable
    ) {
        interceptDownload = false
        downloadTask = Runnable {
            uiHandler.post {
                RoundedMaterialDialogUtil.loading(cancelableLoading, true)
            }
            DeviceBandwidthSampler.getInstance().startSampling()
            var total: Long = 0
            for (attachment in attachments) {
                // The total comes from each attachment's encryptedSize, with null counted as 0.
                // Example: "1000" and "3000" give 4000, so 2000 bytes read shows "50%".
                val encryptedSize: String = attachment.encryptedSize ?: "0"
                total += encryptedSize.toLong()
            }
            var totalRead: Long = 0
            for (attachment in attachments) {
                // Attachments without a course or lesson id are skipped, because files are stored
                // under filesDir/courseId/lessonId.
                if (attachment.courseId == -1 || attachment.lessonId == -1) {
                    continue
                }
                if (interceptDownload) {
                    break
                }
                val folder = File(
                    filesDir.absolutePath,
                    attachment.courseId.toString()
                )
                val subFolder = File(folder, attachment.lessonId.toString())
                //noinspection ResultOfMethodCallIgnored
                subFolder.mkdirs()
                val output = File(
                    subFolder,
                    "openAttachment" + attachment.id
                )
                // A name that would resolve outside the lesson folder skips this attachment.
                val target = attachmentFile(subFolder, attachment.name) ?: continue

                // An attachment whose encrypted copy is already cached is skipped and not
                // downloaded again.
                if (output.exists()) {
                    continue
                }
                if (interceptDownload) {
                    break
                }

                val request = Request.Builder().url(attachment.url).build()
                val call = HTTP.client().newCall(request)
                try {
                    val response = call.execute()
                    val os = FileOutputStream(output)
                    val fos = FileOutputStream(target)
                    var inputStream: InputStream? = null
                    try {
                        Timber.e("total------>${response.body!!.contentLength()}")
                        inputStream = response.body!!.byteStream()
                        val bis = BufferedInputStream(inputStream)
                        val dataBuffer = ByteArray(4096)
                        val header = ByteArray(16)
                        var bytesRead: Int
                        bytesRead = bis.read(header)
                        var current: Long = bytesRead.toLong()
                        totalRead += bytesRead
                        val c = Cipher.getInstance("AES/CBC/NoPadding")
                        val spec = SecretKeySpec(
                            Base64.decode(attachment.key!!.toByteArray(), Base64.DEFAULT), "AES"
                        )
                        c.init(Cipher.DECRYPT_MODE, spec, IvParameterSpec(header))

                        val cos = CipherOutputStream(fos, c)

                        os.write(header)

                        while (true) {
                            bytesRead = bis.read(dataBuffer)
                            if (bytesRead == -1) {
                                break
                            }
                            // Checked on every buffer, so a cancel stops the current file
                            // mid-stream rather than only between files.
                            if (interceptDownload) {
                                break
                            }
                            current += bytesRead
                            totalRead += bytesRead

                            cos.write(dataBuffer, 0, bytesRead)
                            os.write(dataBuffer, 0, bytesRead)

                            Timber.e("current------>$current")
                            val progress = totalRead
                            val size = total
                            uiHandler.post {
                                // The size check avoids dividing by zero when no encryptedSize was
                                // known.
                                if (size > 0) {
                                    cancelableLoadingText.text = (progress * 100 / size).toString() + "%"
                                }
                            }
                        }
                        Timber.e("current------>finished!")
                        Timber.e("File Download: file download finished")
                        os.flush()
                        fos.flush()

                        bis.close()
                        cos.flush()
                        cos.close()
                    } catch (e: Exception) {
                        output.delete()
                        target.delete()
                        Timber.e(e.toString())
                    } finally {
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                            Timber.e(e)
                        }

                        try {
                            os.close()
                            fos.close()
                        } catch (e: IOException) {
                            Timber.e(e)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Drop the partial files of the attachment being downloaded when cancelled
                    if (interceptDownload) {
                        output.delete()
                        target.delete()
                    }
                }

            }
            if (interceptDownload) {
                for (attachment in attachments) {
                    if (attachment.courseIDNonNull == -1 || attachment.lessonId == -1) {
                        continue
                    }
                    if (!interceptDownload) {
                        val folder = File(
                            filesDir.absolutePath,
                            attachment.courseId.toString()
                        )
                        val subFolder = File(folder, attachment.lessonId.toString())
                        val output = File(
                            subFolder,
                            "openAttachment" + attachment.id
                        )
                        val target = attachmentFile(subFolder, attachment.name)
                        output.delete()
                        target?.delete()
                    }
                }
            }
            // Hides the cancellable box, resets its text to the Loading string for the next use,
            // stops sampling, and then runs the caller's continuation.
            uiHandler.post {
                RoundedMaterialDialogUtil.loading(cancelableLoading, false)
                cancelableLoadingText.setText(R.string.Loading)
                DeviceBandwidthSampler.getInstance().stopSampling()
                runnable.run()
            }
        }
        handler.post(downloadTask!!)
    }

    /**
     * Only RESULT_OK results are routed. Each group of request codes goes to the fragment that
     * started it: the profile page and current root, the "VideoActivity" fragment, or whatever
     * fills activityMain. 401 returns to PRULogin through super.finish, skipping the logout
     * dialog, and 900 refetches the user. Exceptions, such as a missing fragment, are only
     * printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 301 || requestCode == 302 || requestCode == 304 || requestCode == 305) {
                    Timber.e("Profile Pic: Update")
                    getMainPagerAdapterFragment(profile).onActivityResult(requestCode, resultCode, data)
                    getNowRootFrag()?.onActivityResult(requestCode, resultCode, data)
                } else if (requestCode == 401) {
                    val intent = Intent()
                    intent.setClass(this, PRULogin::class.java)
                    intent.putExtra("Refresh", false)
                    startActivity(intent)
                    super.finish()
                } else if (requestCode == 512 || requestCode == 611 || requestCode == 612) {
                    val fragment = findFragmentByTag("VideoActivity")
                    fragment!!.onActivityResult(requestCode, resultCode, data)
                } else if (requestCode == 900) {
                    uiHandler.post { this.getCurrentUser() }
                } else if (requestCode == 501 || requestCode == 502 || requestCode == 701 || requestCode == 702) {
                    val fragment = supportFragmentManager.findFragmentById(R.id.activityMain)
                    fragment!!.onActivityResult(requestCode, resultCode, data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /** 滑動換頁
     * @return mainPagerAdapter
     */
    protected open fun createMainPagerAdapter(): MainPagerAdapter {
        // A subclass overrides this to supply its own page set. It must agree with the courseList,
        // notification and profile indexes.
        return MainPagerAdapter(this.supportFragmentManager)
    }

    /**
     * Single mode commits a new CourseFrag into the singleMainPager container. Paged mode installs
     * the adapter, opens on the course list and attaches the page listener.
     */
    private fun setupPager() {
        if (isSingleMainPager) {
            Timber.d("setupPager")
            singleMainFrag = CourseFrag()
            beginTransaction()
                .replace(R.id.singleMainPager, singleMainFrag, "CourseFrag")
                .commit()
        } else {
            nowMainPagerAdapter = createMainPagerAdapter()
            mainPager.adapter = nowMainPagerAdapter
            // ViewPager keeps up to five pages on each side of the current one alive, so the
            // default three pages all stay created while the user swipes.
            mainPager.offscreenPageLimit = 5
            mainPager.currentItem = courseList
            mainPager.addOnPageChangeListener(mainPagerChangeListener)
        }
    }

    /**
     * The pager is built first so that the later toolbar, nav bar and posted user fetch can reach
     * its fragments. The fetch is posted so that it runs after the current UI work finishes.
     */
    protected fun setupMainUI() {
        setupPager()
        setupToolbar()
        setupNavBar()
        uiHandler.post { this.getCurrentUser() }
    }

    /** 檢測是否需要顯示變更密碼或生物辨識Dialog
     */
    open fun checkDialog() {
        // Once any biometric dialog has been shown, this becomes a no-op. The dialogs' close paths
        // call it without restarting the flow.
        uiHandler.post {
            if (!isShowedChangePasswordOrBio) {
                checkBioDialog()
            }
        }
    }

    /** 檢測是否需要顯示生物辨識Dialog
     */
    protected fun checkBioDialog(): Boolean {
        // Returns true only when it showed a dialog. Example: biometrics available, toggle off and
        // notice set shows the re-enable dialog and returns true. With the toggle on, or no
        // biometrics, nothing is shown and the result is false.
        var result = false
        val isExistBio = ITrainApplication.instance.haveBio
        Timber.d("checkBioDialog haveBio:%s", isExistBio)
        if (isExistBio) {
            val biometricToggle = SharedPreference.getBiometricToggle(this)
            val biometricNotice = SharedPreference.getBiometricNotice(this)
            Timber.d("checkBioDialog biometricToggle:%s biometricNotice:%s", biometricToggle, biometricNotice)
            if (biometricToggle) {
                Timber.d("已開 biometric")
            } else {
                result = true
                if (biometricNotice) {
                    Timber.d("顯示 需要開啟嗎? Dialog")
                    showBioPasswordChangedDialog()
                    isShowedChangePasswordOrBio = true
                } else {
                    Timber.d("顯示 biometric介紹 Dialog")
                    showBioNoticeDialog()
                    isShowedChangePasswordOrBio = true
                }
            }
        }
        return result
    }

    protected open fun setupNavBar() {

    }

    /**
     * Adds three tabs in the order that matches the default indexes 0, 1 and 2. setupBadge reaches
     * the notification tab through models[notification]. Each call appends another three models.
     */
    protected open fun buildNavBarModel() {
        val colorUnselect = Color.parseColor("#AAFFFFFF")
        models.add(
            NavigationTabBar.Model.Builder(
                ContextCompat.getDrawable(this, R.drawable.btn_courses),
                colorUnselect
            )
                .title(getString(R.string.Homepage)).build()
        )

        models.add(
            NavigationTabBar.Model.Builder(
                ContextCompat.getDrawable(this, R.drawable.notication),
                colorUnselect
            )
                .title(getString(R.string.notification)).build()
        )

        models.add(
            NavigationTabBar.Model.Builder(
                ContextCompat.getDrawable(this, R.drawable.btn_profile),
                colorUnselect
            )
                .title(getString(R.string.Profile)).build()
        )
    }

    // Updates the toolbar buttons and title for the given back mode
    open fun backMode(mode: Int, title: String) {
        // Mode 1 takes its title from the current page. Mode 2 always shows the given title and
        // remembers it. Mode 3 remembers it only on the course list page. Mode 4 shows it on the
        // course list page without remembering it. This reads mainPager, so it needs that view
        // even in single mode.
        backMode = mode
        Timber.e("backMode: $mode")
        val paper = mainPager.currentItem
        when (backMode) {
            1 -> {
                ViewCollections.set(toolbarBtn, backModeSetter, 1)
                if (paper == notification) {
                    toolbarTitle.text = getString(R.string.notification)
                } else if (paper == courseList) {
                    toolbarTitle.text = getString(R.string.Homepage)
                } else if (paper == profile) {
                    toolbarTitle.text = getString(R.string.Profile)
                } else {
                    toolbarTitle.text = ""
                }
            }

            2 -> {
                ViewCollections.set(toolbarBtn, backModeSetter, 2)
                toolbarTitle.text = title
                backModeTitle = title
            }

            3 -> {
                ViewCollections.set(toolbarBtn, backModeSetter, 3)
                if (paper == notification) {
                    toolbarTitle.text = getString(R.string.notification)
                } else if (paper == courseList) {
                    toolbarTitle.text = title
                    backModeTitle = title
                } else if (paper == profile) {
                    toolbarTitle.text = getString(R.string.Profile)
                } else {
                    toolbarTitle.text = ""
                }
            }

            4 -> {
                ViewCollections.set(toolbarBtn, backModeSetter, 4)
                if (paper == notification) {
                    toolbarTitle.text = getString(R.string.notification)
                } else if (paper == courseList) {
                    toolbarTitle.text = title
                } else if (paper == profile) {
                    toolbarTitle.text = getString(R.string.Profile)
                } else {
                    toolbarTitle.text = ""
                }
            }
        }
    }

    /**
     * Hook that does nothing here. hideKeyboard calls it with true, so a subclass can bring back
     * its bottom bar.
     */
    open fun updateBottomBar(show: Boolean) {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplies the immersive flags each time the window regains focus, but only while the
            // application reports landscape.
            if (ITrainApplication.instance.isLandscape) {
                hideSystemUI()
            }
        }
    }

    // This snippet hides the system bars.
    private fun hideSystemUI() {
        // Set the sticky immersive flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
    }

    /** 開啟主要顯示課程分頁
     * @param paper
     */
    open fun openCourseList(paper: Int = 0) {
        try {
            // The paper argument is passed on only in single mode. Paged mode switches to the
            // course list page, unwinds its children and opens the list without it.
            if (isSingleMainPager) {
                val paperFrag = getSingleRootFrag(true)
                paperFrag.openCourseList(paper)
            } else {
                if (mainPager.currentItem != courseList) {
                    mainPager.currentItem = courseList
                }
                val paperFrag = getMainPagerAdapterFragment(courseList) as CourseFrag
                while (paperFrag.childFrag != null) {
                    backPressed()
                }
                paperFrag.openCourseList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun openVocabs() {
        try {
            // Unlike the other open* methods, single mode here does not unwind the root first.
            if (isSingleMainPager) {
                singleMainFrag.openNowSelectedPaperVocabs()
            } else {
                mainPager.currentItem = courseList
                val paperFrag = getMainPagerAdapterFragment(courseList) as CourseFrag
                while (paperFrag.childFrag != null) {
                    backPressed()
                }
                paperFrag.openVocabs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    open fun openOfflineCourseList() {
        try {
            // Acts only in single mode; paged mode does nothing.
            if (isSingleMainPager) {
                val paperFrag = getSingleRootFrag(true)
                paperFrag.openOfflineCoursePaperListFrag()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Follows the same pattern as the exam and trainee openers below: single mode unwinds
     * singleMainFrag through getSingleRootFrag(true), while paged mode switches to the course list
     * page and pops every child before asking CourseFrag. Exceptions are only printed.
     */
    open fun openMockExam() {
        try {
            if (isSingleMainPager) {
                getSingleRootFrag(true).openMockExam()
            } else {
                mainPager.currentItem = courseList
                val paperFrag = getMainPagerAdapterFragment(courseList) as CourseFrag
                while (paperFrag.childFrag != null) {
                    backPressed()
                }
                paperFrag.openMockExam()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    open fun openLatestCourseList() {}

    open fun openRankingCourseList() {}


    fun openAccountRemovalNoticeDialog(isAutoShow: Boolean = false){
        Timber.d("checkDialog:$isAutoShow")
        // isAutoShow is passed to the dialog and logged. removalDate holds the value setupUser
        // last formatted, which is empty until a pending deletion has been seen.
        AccountRemovalNoticeDialog(removalDate, this, isAutoShow)
            .show(supportFragmentManager, "Account Removal Notice Dialog")
    }

    // 考試須知
    open fun openExamDisclaimer() {
        try {
            // A pending account deletion replaces the exam disclaimer with the removal notice.
            if(accountDelete){
                openAccountRemovalNoticeDialog()
            }else {
                if (isSingleMainPager) {
                    getSingleRootFrag(true).openExamDisclaimer()
                } else {
                    mainPager.currentItem = courseList
                    val paperFrag = getMainPagerAdapterFragment(courseList) as CourseFrag
                    while (paperFrag.childFrag != null) {
                        backPressed()
                    }
                    paperFrag.openExamDisclaimer()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    open fun openRegExamList() {
        try {
            // Always uses the single root, whatever the mode. If singleMainFrag was never set, the
            // exception is caught and printed.
            getSingleRootFrag(true).openMyExamRegisterList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun openExamPassedPapersFrag() {
        try {
            if (isSingleMainPager) {
                getSingleRootFrag(true).openExamPassedPapersFrag()
            } else {
                mainPager.currentItem = courseList
                val paperFrag = getMainPagerAdapterFragment(courseList) as CourseFrag
                while (paperFrag.childFrag != null) {
                    backPressed()
                }
                paperFrag.openExamPassedPapersFrag()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    open fun openExamRecord() {
        try {
            if (isSingleMainPager) {
                getSingleRootFrag(true).openExamRecord()
            } else {
                mainPager.currentItem = courseList
                val paperFrag = getMainPagerAdapterFragment(courseList) as CourseFrag
                while (paperFrag.childFrag != null) {
                    backPressed()
                }
                paperFrag.openExamRecord()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    open fun openRegisteredTrainees() {
        try {
            if (isSingleMainPager) {
                getSingleRootFrag(true).openRegisteredTrainees()
            } else {
                mainPager.currentItem = courseList
                val paperFrag = getMainPagerAdapterFragment(courseList) as CourseFrag
                while (paperFrag.childFrag != null) {
                    backPressed()
                }
                paperFrag.openRegisteredTrainees()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    open fun openTraineeInfoFrag(trainee: Trainee) {
        try {
            if (isSingleMainPager) {
                // Neither branch unwinds children before opening the trainee page.
                singleMainFrag.openTraineeInfoFrag(trainee)
            } else {
                mainPager.currentItem = courseList
                val paperFrag = getMainPagerAdapterFragment(courseList) as CourseFrag
                paperFrag.openTraineeInfoFrag(trainee)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    open fun openTraineeOfflineCourseRegistration(trainee: Trainee) {
        try {
            // Like openRegExamList, these trainee and exam registration openers always go through
            // the single root.
            getSingleRootFrag(true).openTraineeOfflineCourseRegistration(trainee)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // 學員-報名考試
    open fun openTraineeExamRegistration(trainee: Trainee) {
        try {
            getSingleRootFrag(true).openTraineeExamRegistration(trainee)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun openExamRegisterConfirmFrag(trainee: Trainee, selectExam: List<Exam>) {
        try {
            getSingleRootFrag(true).openExamRegisterConfirmFrag(trainee, selectExam)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The manager and deletion flags are read from currentUser, while the badge count comes from
     * the user argument. Every caller here passes currentUser itself.
     */
    protected open fun setupUser(user: User) {
        Timber.d("setupUser:%s", user)
        isManager = currentUser.checkIsManager()
        accountDelete = currentUser.isPendingDelete
        if (accountDelete) {
            val deleteDate = currentUser.deleteDate
            removalDate = getRemovalDate(deleteDate ?: "")
        }

        setupBadge(user.unreadNotificationsCount)
        Timber.d("setupUser isManager:%s accountDelete:%s", isManager, accountDelete)
    }

    /**
     * Returns the application's local format of the date. If formatting throws, the input string
     * is returned unchanged.
     */
    fun getRemovalDate(removalDate: String): String {
        var date: String
        try {
            date = ITrainApplication.instance.getLocalDateFormatString(removalDate)
        } catch (e: Exception) {
            e.printStackTrace()
            date = removalDate
        }
        return date
    }

    /**
     * Delivered on the main thread, so the toast can be shown directly before logging out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sessionExpire(event: SessionExpireEvent?) {
        Toast.makeText(this, R.string.SessionExpired, Toast.LENGTH_LONG).show()
        logoutAction()
    }


    /**
     * A 401 goes through checkLogoutAction. A 403 shows the message and leaves the current screen
     * through backPressed. For any other code, otherErrorCode runs first and its true result means
     * it handled the error; false falls back to a short toast.
     */
    fun <T> showBaseErrorByCode(response: Resource<out T>, otherErrorCode: () -> Boolean) {
        when (response.code) {
            401->{
                Timber.d("401")
                checkLogoutAction()
            }
            403->{
                Toast.makeText(this, response.errorMessage, Toast.LENGTH_SHORT).show()
                Timber.d("ERROR:%s", response.errorMessage)
                backPressed()
            }
            else->{
                if (!otherErrorCode()){
                    showToast(response.errorMessage)
                    Timber.d("CODE:%s ERROR:%s", response.code, response.errorMessage)
                }
            }
        }
    }

    fun <T> showErrorByCode(response: Resource<out T>) {
        // Posted to uiHandler so that it can be called from background callbacks. No extra codes
        // are handled, so any code other than 401 and 403 ends in a toast.
        uiHandler.post { showBaseErrorByCode(response) { false } }
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showToastLong(@StringRes message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun showToastLong(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }


    fun showToastByID(resID: Int) {
        showToast(getString(resID))
    }

    /**
     * With backAll the single container becomes INVISIBLE and every child is popped.
     * showSingleMainPager makes the container visible again.
     */
    fun getSingleRootFrag(backAll: Boolean = false): CourseFrag {
        if (backAll) {
            singleMainPager.visibility = View.INVISIBLE
            backToRoot(singleMainFrag)
        }
        return singleMainFrag
    }

    /**
     * Also switches the pager to fragIndex, so the returned root is on screen.
     */
    fun getPaperRootFrag(fragIndex: Int, backAll: Boolean = false): RootFrag {
        mainPager.currentItem = fragIndex
        val paperFrag = getMainPagerAdapterFragment(fragIndex) as RootFrag
        if (backAll) {
            backToRoot(paperFrag)
        }
        return paperFrag
    }

    /**
     * Goes back through every child page of [root]. onBackPressed goes nowhere while the loading
     * box shows (as a scanned link leaves it), so the box is lifted meanwhile and put back after.
     */
    private fun backToRoot(root: RootFrag) {
        val busy = getIsLoading()
        hideLoading()
        while (root.childFrag != null) {
            backPressed()
        }
        if (busy) showLoading()
    }

    fun openFragFull(
        newFrag: RootFrag,
        tag: String,
        backAll: Boolean = false
    ) {
        // Optionally unwinds the single root, then covers the whole activityMain container with
        // newFrag. This differs from openFrag, which fills the root's child container.
        getSingleRootFrag(backAll)
        beginTransaction()
            .replace(R.id.activityMain, newFrag, tag)
            .addToBackStack(null)
            .commit()
    }

    open fun openFrag(newFrag: RootFrag, tag: String, backAll: Boolean = false) {
        try {
            Timber.d("openFrag:%s backAll:%s %s", tag, backAll, newFrag)
            // Places newFrag inside the course root's child container with a back-stack entry.
            // Exceptions are only printed.
            val paperFrag = getSingleRootFrag(backAll)
            val childFragID = paperFrag.getChildFragID()
            beginTransaction()
                .replace(childFragID, newFrag, tag)
                .addToBackStack(null)
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showSingleMainPager() {
        singleMainPager.visibility = View.VISIBLE
    }

    fun hideSingleMainPager() {
        singleMainPager.visibility = View.INVISIBLE
    }

    fun showNoNetworkConnection(){
        showToastLong(R.string.NoNetworkConnection)
    }

    companion object {
        /**
         * Mirrors whether a main activity is between onStart and onStop. Being in the companion,
         * it is shared by all instances.
         */
        var active: Boolean = false
    }

}
