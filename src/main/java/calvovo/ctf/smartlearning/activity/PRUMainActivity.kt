/*
 * Runs the main trainee and manager screen: it shows one of two fragment hosts, wires the toolbar
 * and bottom bar to navigation methods, and picks the Hong Kong or Macau theme from the stored
 * user. In onCreate it reads the stored user, sets the theme, inflates the binding, sets up the
 * bar wiring and page state, and then runs checkDialog. checkDialog shows the start-up notices one
 * at a time and stops at the first one shown. The shared fields backMode, backModeTitle and
 * mBackModeTitle connect backMode, the pager listener and setupToolbar, so switching pages can
 * restore a title. It also handles EventBus events, logout, password change and helpers for exam
 * papers, account status and user search.
 */
package calvovo.ctf.smartlearning.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager

import butterknife.ViewCollections

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.Gson

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.base.LoginBase
import calvovo.ctf.smartlearning.activity.base.MainBase
import calvovo.ctf.smartlearning.adapter.PRUMainPagerAdapter
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.customview.PDFViewer
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.CheckIn
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.ActivityPrumainBinding
import calvovo.ctf.smartlearning.dialog.CheckInDialog
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.events.CheckInEvent
import calvovo.ctf.smartlearning.events.OpenManagementEvent
import calvovo.ctf.smartlearning.fragment.LanguageSetting
import calvovo.ctf.smartlearning.fragment.NotificationFrag
import calvovo.ctf.smartlearning.fragment.ProfileFrag
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.course.AttachmentItemFrag
import calvovo.ctf.smartlearning.fragment.course.CourseFrag
import calvovo.ctf.smartlearning.fragment.course.CourseListFrag
import calvovo.ctf.smartlearning.fragment.course.LessonInfoFrag
import calvovo.ctf.smartlearning.fragment.course.OfflineCourseEnrollFrag
import calvovo.ctf.smartlearning.fragment.course.OfflineCourseListFrag
import calvovo.ctf.smartlearning.fragment.course.OfflineCoursePaperListFrag
import calvovo.ctf.smartlearning.fragment.course.ThemeFrag
import calvovo.ctf.smartlearning.fragment.exam.AdminAssignExamInfoFrag
import calvovo.ctf.smartlearning.fragment.exam.AdminAssignListFrag
import calvovo.ctf.smartlearning.fragment.exam.ConfirmExamFrag
import calvovo.ctf.smartlearning.fragment.exam.ConfirmExamInfoFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamPassedPapersFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamRecordFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamRegDisclaimerFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamRegFrag
import calvovo.ctf.smartlearning.fragment.exam.MyExamRegistrationRecordFrag
import calvovo.ctf.smartlearning.fragment.exam.TraineeInfoFrag
import calvovo.ctf.smartlearning.fragment.exam.manager.PaperExamListFrag
import calvovo.ctf.smartlearning.fragment.exam.manager.SelectPaperFrag
import calvovo.ctf.smartlearning.fragment.management.AssignTraineeFrag
import calvovo.ctf.smartlearning.fragment.management.ExamRegisterConfirmFrag
import calvovo.ctf.smartlearning.fragment.management.PRUManagementFrag
import calvovo.ctf.smartlearning.fragment.management.ReferTraineesFrag
import calvovo.ctf.smartlearning.fragment.management.RegisteredTraineesFrag
import calvovo.ctf.smartlearning.fragment.management.TraineeRegisterExamFrag
import calvovo.ctf.smartlearning.fragment.management.TraineeRegisterOfflineCourseFrag
import calvovo.ctf.smartlearning.fragment.mockexam.MockExamAttemptsFrag
import calvovo.ctf.smartlearning.fragment.mockexam.MockExamDetailFrag
import calvovo.ctf.smartlearning.fragment.mockexam.MockExamListFrag
import calvovo.ctf.smartlearning.fragment.mockexam.MockExamProgressFrag
import calvovo.ctf.smartlearning.fragment.vocab.VocabListFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.GlideApp
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.Utilities

import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Extends MainBase and fills in its page indices, toolbar modes and navigation hooks. Most methods
 * branch on isSingleMainPager, which setupBinding sets to true: either fragments are swapped into
 * one root fragment, or the pager and nav bar switch pages.
 */
class PRUMainActivity : MainBase() {

    /**
     * Color state lists built by setupBinding through createColorList. They are lateinit, so
     * reading them before setupBinding has run throws.
     */
    lateinit var blackColorList: ColorStateList
    lateinit var whiteColorList: ColorStateList
    lateinit var redColorList: ColorStateList
    /**
     * Pager index of the management page. It starts at 0, the same as courseList, and
     * onPageSelected tests courseList first, so the course-list branch wins whenever both hold the
     * same index.
     */
    override var management: Int = 0
    override var courseList: Int = 0
    /**
     * Fixed pager indices: profile is page 1 and notification is page 2. backMode and the nav bar
     * compare mainPager.currentItem against these values.
     */
    override val profile = 1
    override val notification = 2
    /**
     * Pager index of the settings page, used when the nav bar selects settingItem and when
     * backMode picks the settings title.
     */
    val setting = 3

    /**
     * Resolved color ints, filled from resources in setupBinding; each stays 0 until then.
     */
    var whiteColor: Int = 0
    var redColor: Int = 0
    var blackColor: Int = 0
    /**
     * Drawable resource ids for the rounded and bordered button styles, assigned in setupBinding.
     */
    var roundedBackground: Int = 0
    var borderBackground: Int = 0
    val oneDaySecond = 86399000
    /**
     * Application singleton. onCreate stores this activity in it and sets the locale and date
     * formats on it, and showAccountRemovalNotice reads and clears its firstLogin flag.
     */
    var instance: ITrainApplication = ITrainApplication.getInstance()

    /**
     * Toolbar title kept for the management and profile pages. backMode mode 2 writes it, and
     * onPageSelected puts it back when the management page is selected again.
     */
    var mBackModeTitle = ""

    /**
     * Resets the toolbar whenever the pager lands on a page. Only onPageSelected does any work;
     * the scroll callbacks are empty.
     */
    override val mainPagerChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}

        // Each branch picks a toolbar mode for the page just shown. Course list and management
        // take the mode from their root fragment's backModeChild. Notification and profile use
        // fixed modes and refresh their fragment first.
        override fun onPageSelected(position: Int) {
            Timber.e("Mode:" + backMode)
            Timber.e("isManager:" + isManager)
            Timber.e("position:" + position)
            // On the course list, modes 2 and 3 mean a child screen is open, so the saved
            // backModeTitle is shown again and search is hidden. Any other mode shows the home
            // title.
            if (position == courseList) {
                Timber.e("Pager:CourseList")
                backMode = (getMainPagerAdapterFragment(position) as RootFrag).backModeChild()
                // Reuses backModeTitle, which backMode stored the last time the course list was in
                // mode 2 or 3.
                if (backMode == 2 || backMode == 3) {
                    backMode(backMode, backModeTitle)
                    searchBtn.visibility = View.GONE
                } else {
                    backMode(backMode, getString(R.string.Homepage))
                }
            } else if (position == management) {
                Timber.e("Pager:getManagement()")
                backMode = (getMainPagerAdapterFragment(position) as RootFrag).backModeChild()
                backMode(backMode, mBackModeTitle)
            } else if (position == notification) {
                Timber.e("Pager:getNotification()")
                backMode(4, getString(R.string.notification))
                val frag = getMainPagerAdapterFragment(notification)
                if (frag is NotificationFrag) {
                    frag.updateNotifications()
                }
            } else if (position == profile) {
                Timber.e("Pager:getProfile()")
                backMode(1, getString(R.string.Profile))

                val frag = getMainPagerAdapterFragment(profile)
                if (frag is ProfileFrag) {
                    frag.onRefresh()
                }
            } else {
                backMode(1, getString(R.string.LearningMaterials))
            }
        }
    }

    /**
     * Shows or hides the bottom bar. The keyboard listener in setupBinding calls this with false
     * while the soft keyboard is open.
     */
    override fun updateBottomBar(show: Boolean) {
        if (show) {
            binding.mainNewBottomBar.visibility = View.VISIBLE
        } else {
            binding.mainNewBottomBar.visibility = View.GONE
        }
    }

    /**
     * Stops a second logout request from starting while one is still running. It is set before the
     * request and cleared only on ERROR or SUCCESS.
     */
    private var isLogoutLoading = false

    /**
     * Cache of paper labels for getExamTypeList. It is filled once and then returned as the same
     * list object each time.
     */
    private val paperTmp = ArrayList<String>()

    /**
     * Binds the inflated layout to the view fields MainBase uses and attaches every click
     * listener. onCreate calls it after setContentView and after isManager is set, because the
     * manager branch below reads that flag.
     */
    private fun setupBinding() {
        whiteColor = getColorByID(R.color.white)
        redColor = getColorByID(R.color.ctf_background_red)
        blackColor = getColorByID(R.color.ctf_black)

        roundedBackground = R.drawable.primary_rounded_btn
        borderBackground = R.drawable.border_btn
        whiteColorList = createColorList(whiteColor)
        redColorList = createColorList(redColor)
        blackColorList = createColorList(blackColor)

        // Forces the single-host layout: the swiping mainPager is hidden and singleMainPager is
        // shown. From here on, most navigation methods take their isSingleMainPager branch.
        isSingleMainPager = true

        binding.mainPager.visibility = View.GONE
        binding.singleMainPager.visibility = View.VISIBLE

        singleMainPager = binding.singleMainPager

        loading = binding.mainLoading
        cancelableLoading = binding.cancelLoading

        navBar = binding.mainBottomBar
        toolbar = binding.mainToolbar
        mainPager = binding.mainPager
        toolbarTitle = binding.mainToolbarTitle
        searchBtn = binding.mainBtnSearch
        cancelableLoadingText = binding.cancelLoadingText
        networkSpeedText = arrayOf(binding.networkSpeed, binding.networkSpeed2)
        // The list is cleared before the three buttons are added, so running this again does not
        // add duplicates. backMode applies backModeSetter to these views through
        // ViewCollections.set.
        toolbarBtn.clear()
        toolbarBtn.add(binding.mainBtnBack)
        toolbarBtn.add(binding.mainBtnSearch)
        toolbarBtn.add(binding.mainBtnQR)

        // Keeps a reference to the activity, because inside binding.apply the receiver is the
        // binding and this would not refer to the activity.
        val activity = this
        binding.apply {
            mainBtnQR.setOnClickListener { openQRCamera() }

            loadingCancelBtn.setOnClickListener { cancelAllTransmission() }
            mainBtnSearch.setOnClickListener { openSearch() }

            mainCheckInBtn.setOnClickListener { checkIn() }

            toolbarAllCourseBtn.setOnClickListener { openCourseList() }
            toolbarLatestBtn.setOnClickListener { openLatestCourseList() }
            toolbarRankBtn.setOnClickListener { openRankingCourseList() }
            toolbarMockBtn.setOnClickListener { openMockExam() }
            profileSettingBtn.setOnClickListener { openSetting() }
            mainVocabBtn.setOnClickListener { openVocabs() }
            profileUnlinkBtn.setOnClickListener { logoutAction() }
            mainBtnBack.setOnClickListener { backBtn() }
            mainBtnTopBar.setOnClickListener { openMainPage() }
            profileBtnTopBar.setOnClickListener { openProfile() }
            settingBtnTopBar.setOnClickListener { openSetting() }
            notificationBtnTopBar.setOnClickListener { openNotification() }

            // Macau users lose the offline course, exam registration and exam record buttons.
            // These buttons also get no click listeners in that case.
            if (isMacau) {
                offlineCourseBtnBottomBar.visibility = View.GONE
                examRegistrationBtnBottomBar.visibility = View.GONE
                examRecordBtnBottomBar.visibility = View.GONE
            } else {
                offlineCourseBtnBottomBar.setOnClickListener { openOfflineCourseList() }
                examRegistrationBtnBottomBar.setOnClickListener { openExamDisclaimer() }
                examRecordBtnBottomBar.setOnClickListener { openExamPassedPapersFrag() }
            }
            mockExamBtnBottomBar.setOnClickListener { openMockExam() }


            Timber.d("setupBinding isManager:%s", isManager)
            // Managers get a management button in place of the profile button on the bottom bar
            // and reach the profile from the top bar. Trainees get the reverse.
            if (isManager) {
                profileBtnTopBar.visibility = View.VISIBLE
                managementBtnBottomBar.setOnClickListener { openManagement() }
                managementBtnBottomBar.visibility = View.VISIBLE
                profileBtnBottomBar.visibility = View.GONE
            } else {
                // INVISIBLE, not GONE, so the hidden top-bar profile button still takes up its
                // place in the layout.
                profileBtnTopBar.visibility = View.INVISIBLE
                managementBtnBottomBar.visibility = View.GONE
                profileBtnBottomBar.setOnClickListener { openProfile() }
                profileBtnBottomBar.visibility = View.VISIBLE
            }

            // Computes bannerFullHeight here, before any banner reads it.
            getScreenSize()

            // Runs on every layout pass to tell whether the soft keyboard is open, so the bottom
            // bar can be hidden while typing.
            activityMain.viewTreeObserver.addOnGlobalLayoutListener {
                val r = Rect()
                activityMain.getWindowVisibleDisplayFrame(r)
                val screenHeight = activityMain.rootView.height

                // r.bottom is the position above soft keypadFrag or device button.
                // if keypadFrag is shown, the r.bottom is smaller than that before.
                val keypadHeight = screenHeight - r.bottom

                // The keyboard counts as open when the hidden strip is more than 15% of the root
                // height. For example, a root height of 2000 with r.bottom at 1500 gives 500,
                // which is above 300, so the bar is hidden. With r.bottom at 1900 the strip is
                // 100, so the bar stays.
                val isKeyboardShowing = keypadHeight > screenHeight * 0.15
                // Passes the inverse, because the bottom bar should show only when the keyboard is
                // not showing.
                activity.updateBottomBar(!isKeyboardShowing)
            }
        }


    }

    /**
     * Derives the full banner height from the visible window width at a 9:16 height-to-width
     * ratio.
     */
    private fun getScreenSize() {
        val rectangle = Rect()
        val window = window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        // 0.5625 is 9/16. For example, a visible width of 1080 gives 607.5, which toInt truncates
        // to 607.
        bannerFullHeight = (rectangle.width() * 0.5625f).toInt()
    }

    /**
     * bannerFullHeight is written by getScreenSize. binding is lateinit and set only in onCreate
     * when a stored user exists.
     */
    var bannerFullHeight: Int = 0
    var bannerPaddingHeight: Int = 0
    lateinit var binding: ActivityPrumainBinding
    /**
     * Order matters here: night mode is forced off, then the user is loaded, then the theme is set
     * before the layout is inflated. isManager is set before setupBinding, which reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // update theme
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            // Set before super.onCreate, so the activity is created with the night mode already
            // fixed to light.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            Timber.d("onCreate : setDefaultNightMode: MODE_NIGHT_NO ")
        }
        // Sets the screen orientation right after super.onCreate, before any user or layout setup.
        super.onCreate(savedInstanceState)

        Utilities.setOrientation(this)

        // The stored user decides everything else. Without one, the activity finishes and binding
        // is never inflated.
        val tmpUser = SharedPreference.getUser(this)


        // Only this branch inflates the binding and wires up the UI, so every binding access
        // elsewhere assumes the user was found.
        if (tmpUser != null) {
            currentUser = tmpUser
            Timber.d("currentUser:%s", currentUser.externalId)


            // isMacau picks the colour scheme here and, later in setupBinding, which bottom-bar
            // buttons exist.
            isMacau = currentUser.isMacau
            Timber.d("onCreate: currentUser unit_model isMacau:%s", isMacau)

            // setTheme must come before setContentView to affect the inflated views. primaryColor
            // is picked to match the same region.
            if (isMacau) {
                primaryColor = getColorByID(R.color.ctf_background_macau)
                setTheme(R.style.MacauTheme)
            } else {
                primaryColor = getColorByID(R.color.ctf_background_red)
                setTheme(R.style.HongKongTheme)
            }

            // Registers this activity on the application singleton before any UI is built.
            instance.mainActivity = this
            binding = ActivityPrumainBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // Must be set before setupBinding, because setupBinding reads it to choose between
            // management and profile buttons.
            this.isManager = currentUser.checkIsManager()
            setupBinding()

            // setupMainUI is called after setupBinding, once the view fields are bound.
            // checkDialog then starts the chain of start-up notices.
            setupMainUI()
            checkDialog()

            // The locale and date formats are set in a posted task, so they run after onCreate
            // returns. Formatting before then uses whatever the singleton held before.
            uiHandler.post {
                Timber.d("setTimeZone")
                instance.locale = LocaleHelper.getAppLocale(this)
                instance.dateOnly = instance.getLocalDateFormat(getString(R.string.DateOnlyText))
                instance.dayFormat = instance.getLocalDateFormat("yyyy-MM-dd EEEE hh:mm aaa")
                instance.setupDatePickerFormat(getString(R.string.DatePickerText))
            }


        } else {
            // With no stored user, the activity closes without inflating the layout or registering
            // with the application singleton.
            superFinish()
        }
    }

    /**
     * Shows at most one start-up notice, in priority order. Each helper returns true if it opened
     * a dialog, and later checks run only while nothing has been shown. It runs in a posted task
     * after showLoading.
     */
    override fun checkDialog() {
        showLoading()
        uiHandler.post {

            // For managers: the biometric dialog if no password-or-bio prompt was shown yet,
            // otherwise the pending-registration summary from setupRegCount.
            if (isManager) {
                var hasShowDialog = false
                // checkBioDialog's result decides whether setupRegCount runs. Once
                // isShowedChangePasswordOrBio is true, the bio check is skipped and false is used.
                hasShowDialog = if (!isShowedChangePasswordOrBio) {
                    checkBioDialog()
                } else {
                    false
                }
                Timber.d("hasShowDialog isManager1:%s", hasShowDialog)
                if (!hasShowDialog) {
                    setupRegCount()
                }
                Timber.d("hasShowDialog isManager2:%s", hasShowDialog)
            } else {
                // Trainee chain: first-login password change, then bio, then pending account
                // removal, then exam reservations by a manager. The first one that shows a dialog
                // ends the chain.
                try {
                    var hasShowDialog = false
                    hasShowDialog = showTraineeFirstLoginChangePasswordNotice()
                    Timber.d(
                        "hasShowDialog !isManager1:%s isShowedChangePasswordOrBio:%s",
                        hasShowDialog,
                        isShowedChangePasswordOrBio
                    )
                    // The bio dialog is skipped if the password prompt was shown just now, or if
                    // either prompt was shown earlier, which the flag records.
                    if (!hasShowDialog && !isShowedChangePasswordOrBio) {
                        hasShowDialog = checkBioDialog()
                    }
                    Timber.d(
                        "hasShowDialog !isManager2:%s isShowedChangePasswordOrBio:%s",
                        hasShowDialog,
                        isShowedChangePasswordOrBio
                    )
                    // showAccountRemovalNotice clears the firstLogin flag on its first call, so
                    // the removal notice can appear only once while that flag stays false.
                    if (!hasShowDialog) {
                        hasShowDialog = showAccountRemovalNotice()
                    }
                    Timber.d(
                        "hasShowDialog !isManager:%s isShowedChangePasswordOrBio:%s",
                        hasShowDialog,
                        isShowedChangePasswordOrBio
                    )

                    // This runs last, so the manager-reservation notice appears only when no
                    // earlier notice claimed the screen.
                    if (!hasShowDialog) {
                        hasShowDialog = showTraineeExamRegistration()
                    }

                    Timber.d(
                        "hasShowDialog !isManager:%s isShowedChangePasswordOrBio:%s",
                        hasShowDialog,
                        isShowedChangePasswordOrBio
                    )
                    // Loading is hidden only at the end of the trainee path. Manager loading is
                    // hidden by setupRegCount's observer.
                    hideLoading()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }


    }

    /**
     * Shows a non-cancelable notice when the trainee has exam registrations made by a manager that
     * still wait for the trainee's confirmation. For example, a count of 2 is put into the message
     * as "2", and Goto opens the registration list.
     */
    private fun showTraineeExamRegistration(): Boolean {
        var hasShowDialog = false
        val trainee = currentUser.trainee
        // The NonNull count is compared with 0, so a trainee object with no count shows nothing.
        if (trainee != null && trainee.examRegistrationsCountFromManagerPendingNonNull > 0) {
            RoundedMaterialDialog.Builder(this)
                .title(getString(R.string.Notice2))
                .contentMinHeight(
                    getString(
                        R.string.YouHaveExamReservedByManagerPendingForYourConfirmation,
                        "" + trainee.examRegistrationsCountFromManagerPendingNonNull
                    )
                )
                .negativeText(R.string.Close)
                .positiveText(getString(R.string.Goto))
                .onPositive {
                    try {
                        openRegExamList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                .cancelable(false)
                .show("YouHaveExamReservedByManagerPendingForYourConfirmation")
            // Reports true so checkDialog stops looking for further notices.
            hasShowDialog = true
        }
        return hasShowDialog
    }

    /**
     * Loads an image with Glide, center-cropped with a cross-fade. fallback appears while loading
     * and when load is null.
     */
    fun setImage(load: String?, fallback: Int, target: ImageView) {
        GlideApp.with(this)
            .load(load)
            .centerCrop()
            .placeholder(fallback)
            .fallback(fallback)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(target)
    }

    /**
     * The same load without placeholder or fallback, so a null load leaves the target without an
     * image from this request.
     */
    fun setImage(load: String?, target: ImageView) {
        GlideApp.with(this)
            .load(load)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(target)
    }

    /**
     * Asks for pending exam registrations started by trainees and, on success, tells a manager how
     * many wait for them. The observer can fire several times: LOADING shows the spinner, while
     * ERROR and SUCCESS hide it.
     */
    private fun setupRegCount() {
        mainViewModel.traineesExamRegistrationInitiatedBy(true, "pending", "trainee")
            .observe(this) { result ->

                when (result.status) {
                    // LOADING keeps the spinner up until ERROR or SUCCESS arrives.
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING traineesExamRegistrationInitiatedBy true pending getTrainee")
                        showLoading()
                    }
                    // ERROR is handled by code: 401 goes to checkLogoutAction, 1 offers a retry,
                    // and any other code shows the error message as a toast.
                    Resource.Status.ERROR -> {
                        Timber.d("ERROR traineesExamRegistrationInitiatedBy")
                        when (result.code) {
                            // 401 goes to checkLogoutAction without hiding the loading view here.
                            401 -> {
                                checkLogoutAction()
                            }
                            // Code 1 hides the loading and offers the user a retry of the same
                            // request.
                            1 -> {
                                hideLoading()
                                showConnectionFail {
                                    setupRegCount()
                                }
                            }
                            else -> {

                                hideLoading()
                                showToast(result.errorMessage)
                            }
                        }
                    }
                    // On success, a manager sees one combined dialog if there are pending trainee
                    // registrations or pending admin assignments. For example, 3 registrations and
                    // 0 assignments give one line plus the review prompt.
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS traineesExamRegistrationInitiatedBy")
                        hideLoading()
                        try {
                            // The manager object is unwrapped with !! below, so this code assumes
                            // every manager user carries a manager record.
                            if (isManager) {
                                val traineesExamRegistrationInitiatedByResponse = result.data
                                if (traineesExamRegistrationInitiatedByResponse != null) {
                                    // Either source alone is enough to show the dialog. With both
                                    // at zero nothing is shown and the method ends silently.
                                    if (traineesExamRegistrationInitiatedByResponse.isNotEmpty() || currentUser.manager!!.pendingAdminAssignmentsCountNonNull > 0) {
                                        var msg = ""
                                        if (traineesExamRegistrationInitiatedByResponse.isNotEmpty()) {
                                            msg =
                                                msg + (getString(
                                                    R.string.YouHaveCandidateWaitingForYourConfirmationOnTheirExamEnrolment,
                                                    traineesExamRegistrationInitiatedByResponse.size.toString()
                                                ) + "\n\n").trimIndent()
                                        }
                                        // The NonNull form treats a missing count as zero.
                                        if (currentUser.manager!!.pendingAdminAssignmentsCountNonNull > 0) {
                                            msg =
                                                msg + (getString(
                                                    R.string.YouHaveExamAssignedByAdminWaitingForYourAssignment,
                                                    currentUser.manager!!.pendingAdminAssignmentsCount.toString()
                                                ) + "\n\n").trimIndent()
                                        }
                                        // The review prompt always comes last, after one or both
                                        // count lines, and Goto opens the management screen.
                                        msg += getString(R.string.PleaseVisitManagementToReview)
                                        RoundedMaterialDialog.Builder(this)
                                            .title(getString(R.string.Notice))
                                            .contentMinHeight(msg)
                                            .negativeText(R.string.Close)
                                            .positiveText(R.string.Goto)
                                            .onPositive {
                                                openManagement()
                                            }
                                            .cancelable(false)
                                            .show("PleaseVisitManagementToReview")
                                    }
                                }

                            }
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                }
            }
    }

    /**
     * Handles a view intent that reaches an activity which is already running, and opens a bundled
     * PDF chosen by the URI text.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_VIEW == intent.action) {
            val data = intent.data

            // data may be null. null.toString() in Kotlin gives "null", which matches none of the
            // checks, so nothing opens.
            if (data.toString().contains("pru-iiqe://pdf-manuel")) {
                openManuel()
            } else if (data.toString().contains("pru-iiqe://pdf-personal")) {
                openPersonalInfoCollectionStatement()
            } else if (data.toString().contains("pru-iiqe://pdf-remainder")) {
                openRemainder()
            }
        }
    }



    /**
     * Opens the bundled traineeInfo.pdf asset in a PDFViewer. A missing asset throws IOException,
     * which is only logged.
     */
    private fun openRemainder() {
        try {
            val file =  assets.open("traineeInfo.pdf")

            PDFViewer(this, file).show()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the user manual PDF in the language that matches the app locale.
     */
    private fun openManuel() {
        try {
            val assets = assets
            // Only the English app language (LocaleHelper.lang "en_HK") gets the English manual;
            // every other language gets the Chinese one.
            val file = if (LocaleHelper.lang == LocaleHelper.eng) {
                assets.open("manuel_english.pdf")
            } else {
                assets.open("manuel_chinese.pdf")
            }

            PDFViewer(this, file).show()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the personal data collection statement bundled in assets. Failures to open it are only
     * logged.
     */
    fun openPersonalInfoCollectionStatement() {
        try {
            val file = assets.open("personal_data_collection_statement.pdf")
            PDFViewer(this, file).show()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the management tab from the nav bar for non-managers. Managers keep the menu as it
     * was inflated.
     */
    override fun buildNavBarModel() {
        if (!isManager) {
            navBar.menu.removeItem(R.id.managementItem)
        }
    }

    /**
     * Shows the unread count on the top-bar badge. Zero or a negative count hides the badge. Any
     * exception, such as binding not yet set, is caught and logged.
     */
    override fun setupBadge(count: Int) {
        try {
            if (count > 0) {
                binding.notificationInTopBar.text = count.toString()
                binding.notificationInTopBar.visibility = View.VISIBLE
            } else {
                binding.notificationInTopBar.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes isManager to the pager adapter, so the flag must be set before the adapter is
     * created.
     */
    override fun createMainPagerAdapter(): PRUMainPagerAdapter {
        return PRUMainPagerAdapter(supportFragmentManager, isManager)
    }


    /**
     * Starts a check-in request and hands its result stream to CheckInStatusHandler, with this
     * activity as the lifecycle owner.
     */
    private fun checkIn() {
        mainViewModel.checkInCurrentUser()
            .observe(this, CheckInStatusHandler)
    }




    /**
     * Pops every child screen off the roots. In single mode, getSingleRootFrag(true) does this. In
     * pager mode, the course list is popped and so is management for managers.
     */
    private fun removeAllPageStack() {
        if (isSingleMainPager) {
            getSingleRootFrag(true)
            singleMainPager.visibility = View.VISIBLE
        } else {
            val rootFrag = getMainPagerAdapterFragment(courseList) as RootFrag
            // Each backPressed call must remove one child level, because the loop runs until
            // childFrag is null.
            while (rootFrag.childFrag != null) {
                backPressed()
            }
            if (isManager) {
                val rootFrag2 = getMainPagerAdapterFragment(management) as RootFrag
                while (rootFrag2.childFrag != null) {
                    backPressed()
                }
            }
        }
    }

    /**
     * Returns to the main page: selects the main tab in pager mode, clears the stacks, then calls
     * onResume on singleMainFrag directly to refresh it.
     */
    fun openMainPage() {
        Timber.d("openMainPage")
        if (!isSingleMainPager) {
            navBar.selectedItemId = R.id.mainItem
        }
        removeAllPageStack()
        // singleMainFrag is resumed by hand, because clearing the stack does not move it through
        // the lifecycle again.
        singleMainFrag.onResume()
    }

    /**
     * In single mode, management is opened as a new fragment with backAll set to true. In pager
     * mode, the tab is selected and the stacks are cleared.
     */
    fun openManagement() {
        if (isSingleMainPager) {
            openFrag(PRUManagementFrag(), "PRUManagementFrag", true)
        } else {
            navBar.selectedItemId = R.id.managementItem
            removeAllPageStack()
        }
    }

    /**
     * EventBus entry for OpenManagementEvent, delivered on the main thread in posting order. In
     * pager mode it moves the pager directly instead of going through the nav bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun openManagement(event: OpenManagementEvent?) {
        if (isSingleMainPager) {
            openManagement()
        } else {
            if (mainPager.currentItem != management) {
                mainPager.currentItem = management
            }
            removeAllPageStack()
        }
    }

    /**
     * Opens the profile as a fragment in single mode. In pager mode it selects the profile tab,
     * which triggers the nav bar listener.
     */
    fun openProfile() {
        Timber.d("openProfile")
        if (isSingleMainPager) {
            openFrag(ProfileFrag(), "ProfileFrag", true)
        } else {
            navBar.selectedItemId = R.id.profileItem
        }
    }

    /**
     * Same pattern as openProfile: a LanguageSetting fragment tagged "Setting" in single mode, the
     * settings tab in pager mode.
     */
    override fun openSetting() {
        if (isSingleMainPager) {
            openFrag(LanguageSetting(), "Setting", true)
        } else {
            navBar.selectedItemId = R.id.settingItem
        }
    }

    /**
     * EventBus handler that runs on a background thread (ASYNC). Every UI change is therefore
     * posted to uiHandler.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onCheckIn(event: CheckInEvent) {
        // A false success flag means the request itself failed, so only the connection-problem
        // toast is shown. When success is true, response is unwrapped with !!.
        if (event.success) {
            val response = event.response!!
            when (response.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: CheckInEvent")
                }
                Resource.Status.ERROR -> {
                    Timber.d(
                        "Error: CheckInEvent %s",
                        response.code
                    )
                    // Only code 403 gives feedback, a toast saying the user already checked in
                    // today. Other error codes are just logged.
                    if (response.code == 403) {
                        uiHandler.post { Toast.makeText(this, R.string.CheckedInToday, Toast.LENGTH_LONG).show() }
                    }
                }
                // On success the pager moves to the profile page and a CheckInDialog shows the
                // returned badge.
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: CheckInEvent")
                    val newCheckIn = response.data as CheckIn
                    // The page switch and dialog are posted, because this handler is not on the
                    // main thread.
                    uiHandler.post {
                        if (mainPager.currentItem != profile) {
                            mainPager.currentItem = profile
                        }

                        // The first dialog form is used only for a new record whose streak equals
                        // the best streak and is exactly 7, 14, 21 or 30. For example, 14 and 14
                        // with newRecord true gives the first form. A streak of 10, or 14 against
                        // a best of 20, gives the second form, built with true.
                        if (newCheckIn.newRecord!! && (newCheckIn.consecutiveDays == newCheckIn.maxConsecutiveDays) && (
                                    (newCheckIn.consecutiveDays == 7) || (newCheckIn.consecutiveDays == 14) || (newCheckIn.consecutiveDays == 21) || (newCheckIn.consecutiveDays == 30))) {
                            CheckInDialog(newCheckIn.badge!!).show(supportFragmentManager, "Check-in Dialog")
                        } else {
                            CheckInDialog(newCheckIn.badge!!, true).show(supportFragmentManager, "Check-in Dialog")
                        }
                    }
                }
            }

        } else {
            // Runs when event.success is false.
            uiHandler.post { Toast.makeText(this, R.string.ConnectionProblemPleaseTryAgain, Toast.LENGTH_LONG).show() }
        }

    }

    /**
     * Sets the toolbar for a mode from 1 to 4. In pager mode, toolbar.visibility ends as
     * mainBackMode, which only mode 2 on the course list can change from GONE. An unknown mode
     * changes no buttons and hides the toolbar.
     */
    override fun backMode(mode: Int, title: String) {
        if (isSingleMainPager) {
            singleMainFragBackMode(mode, title)
        } else {
            backMode = mode
            Timber.e("Mode: $backMode")
            // Defaults to hidden. Modes 1, 3 and 4 never change it, so the toolbar stays hidden
            // for them.
            var mainBackMode = View.GONE
            val currentPage = mainPager.currentItem
            // backModeSetter is applied to every view in toolbarBtn with the mode number, which
            // sets the back, search and QR buttons together.
            when (backMode) {
                // Mode 1 takes its title from the current page and ignores the title argument. The
                // vocab button is always hidden in this mode.
                1 -> {
                    ViewCollections.set(toolbarBtn, backModeSetter, 1)
                    if (currentPage == notification) {
                        toolbarTitle.text = getString(R.string.notification)
                    } else if (currentPage == courseList) {
                        mainBackMode = View.GONE
                    } else if (currentPage == profile) {

                        mainBackMode = View.GONE
                    } else if (currentPage == setting) {
                        toolbarTitle.text = getString(R.string.menuSettings)
                    } else if (currentPage == management) {
                        toolbarTitle.text = getString(R.string.Management)
                    } else {
                        toolbarTitle.text = ""
                    }
                    binding.mainVocabBtn.visibility = View.GONE
                }
                // Mode 2 shows the given title. On the course list it asks setupToolbar for
                // toolbar and vocab visibility, and it saves the title so onPageSelected can
                // restore it.
                2 -> {
                    ViewCollections.set(toolbarBtn, backModeSetter, 2)

                    toolbarTitle.text = title
                    var btnVocab = View.GONE


                    if (currentPage == courseList) {
                        Timber.d("Mode: 2 courseList")
                        if ((getMainPagerAdapterFragment(courseList) is CourseFrag)) {
                            Timber.d("Mode: 2 courseList CourseFrag")
                            mainBackMode = View.GONE
                        }
                        // setupToolbar overwrites toolbarTitle from the current fragment, so on
                        // the course list the title shown comes from that fragment, not from the
                        // title argument.
                        setupToolbar { toolbarVisibility, vocabVisibility ->
                            mainBackMode = toolbarVisibility
                            btnVocab = vocabVisibility
                        }
                        // Saved for onPageSelected, which shows it again when the course list
                        // returns in mode 2 or 3.
                        backModeTitle = title

                    } else if (currentPage == management || currentPage == profile) {
                        // Management and profile share mBackModeTitle, which keeps their titles
                        // apart from the course list's.
                        mBackModeTitle = title
                    } else {
                        backModeTitle = title
                    }
                    binding.mainVocabBtn.visibility = btnVocab
                }
                // Mode 3 shows the vocab button. On the course list it also hides the QR box and
                // saves the title.
                3 -> {
                    ViewCollections.set(toolbarBtn, backModeSetter, 3)
                    binding.mainVocabBtn.visibility = View.VISIBLE

                    if (currentPage == notification) {
                        toolbarTitle.text = getString(R.string.notification)
                    } else if (currentPage == courseList) {
                        toolbarTitle.text = title
                        backModeTitle = title
                        // The QR box is hidden here, and no branch in this method shows it again.
                        binding.mainQRBtnBox.visibility = View.GONE
                    } else if (currentPage == profile) {
                        toolbarTitle.text = getString(R.string.menuProfile)
                    } else if (currentPage == management) {
                        toolbarTitle.text = getString(R.string.Management)
                    } else {
                        toolbarTitle.text = ""
                    }
                }
                // Mode 4 is used for the notification page. It takes titles from the page and
                // hides the vocab button.
                4 -> {
                    ViewCollections.set(toolbarBtn, backModeSetter, 4)
                    if (currentPage == notification) {
                        toolbarTitle.text = getString(R.string.notification)
                    } else if (currentPage == courseList) {
                        toolbarTitle.text = title
                    } else if (currentPage == profile) {
                        toolbarTitle.text = getString(R.string.menuProfile)
                    } else if (currentPage == management) {
                        toolbarTitle.text = getString(R.string.Management)
                    } else {
                        toolbarTitle.text = ""
                    }
                    binding.mainVocabBtn.visibility = View.GONE

                }

            }
            // Applied last, after the mode branch has had a chance to change mainBackMode.
            toolbar.visibility = mainBackMode
        }


    }

    /**
     * The single-host form of backMode. It records the mode, then lets setupToolbar decide title,
     * toolbar and vocab visibility from the current root fragment.
     */
    private fun singleMainFragBackMode(mode: Int, title: String) {
        backMode = mode
        Timber.e("Mode: $backMode")
        var mainBackMode = View.GONE

        // setupToolbar runs next and sets the title text again, so the title shown comes from the
        // current fragment.
        toolbarTitle.text = title

        var btnVocab = View.GONE

        Timber.d("singleMainFragBackMode")
        if (!isSingleMainPager) {
            if ((getMainPagerAdapterFragment(courseList) is CourseFrag)) {
                Timber.d("Mode: 2 courseList CourseFrag")
                mainBackMode = View.GONE
            }
        }
        // The callback runs once, synchronously, before the two assignments below read its values.
        setupToolbar { toolbarVisibility, vocabVisibility ->
            mainBackMode = toolbarVisibility
            btnVocab = vocabVisibility
        }

        binding.mainVocabBtn.visibility = btnVocab
        toolbar.visibility = mainBackMode
    }

    /**
     * Sets the toolbar title and visibilities from the type of the current root fragment, then
     * reports the toolbar and vocab visibility through backModeCallback. The callback is called on
     * every path, including when an exception is caught.
     */
    private fun setupToolbar(backModeCallback: (mainBackMode: Int, btnVocab: Int) -> Unit) {
        var mainBackMode2: Int
        var btnVocab2: Int
        var toolbarTitleString: String
        try {
            // If getNowRootFrag or any branch throws outside an inner try, the outer catch hides
            // both toolbar and vocab and clears the title.
            val currentRootFrag = getNowRootFrag()
            // Theme and course-list screens are the only ones that show the vocab button together
            // with the toolbar.
            if (currentRootFrag is ThemeFrag || currentRootFrag is CourseListFrag) {
                Timber.d("Mode: 2 getNowRootFrag ThemeFrag || CourseListFrag ")
                try {
                    mainBackMode2 = View.VISIBLE
                    btnVocab2 = View.VISIBLE
                    toolbarTitleString = currentRootFrag.getTitle()
                } catch (e: Exception) {
                    e.printStackTrace()
                    toolbarTitleString = ""
                    btnVocab2 = View.VISIBLE
                    mainBackMode2 = View.VISIBLE
                }

            } else if ((currentRootFrag is MockExamListFrag ||
                currentRootFrag is MockExamProgressFrag ||
                currentRootFrag is MockExamDetailFrag ||
                currentRootFrag is MockExamAttemptsFrag ||
                currentRootFrag is MyExamRegistrationRecordFrag ||
                currentRootFrag is ExamRegFrag ||
                currentRootFrag is ExamRegDisclaimerFrag ||
                currentRootFrag is SelectPaperFrag ||
                currentRootFrag is VocabListFrag ||
                currentRootFrag is ExamPassedPapersFrag ||
                currentRootFrag is PRUManagementFrag ||
                currentRootFrag is ReferTraineesFrag ||
                currentRootFrag is TraineeRegisterOfflineCourseFrag ||
                currentRootFrag is TraineeRegisterExamFrag ||
                currentRootFrag is ExamRegisterConfirmFrag ||
                currentRootFrag is RegisteredTraineesFrag ||
                currentRootFrag is ExamRecordFrag ||
                currentRootFrag is ConfirmExamInfoFrag ||
                currentRootFrag is OfflineCoursePaperListFrag ||
                currentRootFrag is OfflineCourseListFrag ||
                currentRootFrag is OfflineCourseEnrollFrag ||
                currentRootFrag is ConfirmExamFrag ||
                currentRootFrag is AssignTraineeFrag ||
                currentRootFrag is AdminAssignListFrag ||
                currentRootFrag is AdminAssignExamInfoFrag) &&
                // PaperExamListFrag goes on to the checks below
                currentRootFrag !is PaperExamListFrag
            ) {
                // These listed screens show the toolbar with their own title and no vocab button.
                // A failing getTitle leaves an empty title.
                Timber.d("Mode: 2 getNowRootFrag :%s", currentRootFrag)
                try {
                    toolbarTitleString = currentRootFrag.getTitle()
                } catch (e: Exception) {
                    e.printStackTrace()
                    toolbarTitleString = ""
                }
                mainBackMode2 = View.VISIBLE
                btnVocab2 = View.GONE

            } else if (currentRootFrag is AttachmentItemFrag) {
                Timber.d("Mode: 2 getNowRootFrag :%s", currentRootFrag)
                try {
                    // Attachments show a title only for offline courses; other attachments show
                    // the toolbar with an empty title.
                    if (currentRootFrag.isOfflineCourse) {
                        toolbarTitleString = currentRootFrag.getTitle()
                    } else {
                        toolbarTitleString = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    toolbarTitleString = ""
                }

                mainBackMode2 = View.VISIBLE
                btnVocab2 = View.GONE
            } else if (currentRootFrag is TraineeInfoFrag) {
                Timber.d("Mode: 2 getNowRootFrag :%s", currentRootFrag)
                // TraineeInfoFrag is refreshed every time the toolbar is set up for it, before its
                // title is read.
                currentRootFrag.onRefresh()
                try {
                    toolbarTitleString = currentRootFrag.getTitle()
                } catch (e: Exception) {
                    e.printStackTrace()
                    toolbarTitleString = ""
                }

                mainBackMode2 = View.VISIBLE
                btnVocab2 = View.GONE
            } else {
                toolbarTitleString = ""
                btnVocab2 = View.GONE
                if (currentRootFrag is CourseFrag) {
                    Timber.d("Mode: 2 getNowRootFrag :%s", currentRootFrag)
                } else {
                    Timber.d("Mode: 2 getNowRootFrag other:%s", currentRootFrag)
                }

                mainBackMode2 = View.GONE
            }
        } catch (e: Exception) {
            // Fallback for any failure: toolbar hidden, vocab hidden, empty title.
            e.printStackTrace()
            toolbarTitleString = ""
            btnVocab2 = View.GONE
            mainBackMode2 = View.GONE
        }

        // Applied after all branches, so this overwrites any title set before the call.
        toolbarTitle.text = toolbarTitleString
        // Hands the results back to the caller, which assigns them to its own local variables.
        backModeCallback(mainBackMode2, btnVocab2)
    }


    /**
     * Set while one nav bar selection is being handled, so a selection event that arrives during
     * that work is ignored.
     */
    private var navBarChanging = false

    /**
     * Only in pager mode: trims the menu for the role, then switches pages on tab selection.
     * Selecting home or management also clears the child stacks.
     */
    override fun setupNavBar() {
        if (!isSingleMainPager) {
            buildNavBarModel()
            // The listener returns false, which normally tells the nav bar not to mark the item as
            // selected. That is why isChecked is set by hand first.
            navBar.setOnItemSelectedListener { item ->
                item.isChecked = true
                // navBarChanging guards the work. Nested selections raised while it is true skip
                // the switch, and it is reset to false afterwards.
                if (!navBarChanging) {
                    when (item.itemId) {
                        R.id.mainItem -> {
                            navBarChanging = true
                            mainPager.currentItem = courseList

                            // While LessonInfoFrag.playing is true, the course stack is left
                            // alone, so a playing lesson is not closed by tapping home.
                            if (!LessonInfoFrag.playing) {

                                if (getMainPagerAdapterFragment(courseList) is CourseFrag) {
                                    try {
                                        if (isManager) {
                                            val rootFrag2 =
                                                getMainPagerAdapterFragment(management) as RootFrag
                                            // Managers also have their management stack cleared
                                            // when going home. A failed cast is caught so the
                                            // course-list clearing still runs.
                                            while (rootFrag2.childFrag != null) {
                                                backPressed()
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    val rootFrag =
                                        getMainPagerAdapterFragment(courseList) as CourseFrag
                                    while (rootFrag.childFrag != null) {
                                        backPressed()
                                    }
                                    // showAll is called after the stack is empty, so the root
                                    // course screen is shown again.
                                    rootFrag.showAll()
                                }
                            }

                        }
                        R.id.managementItem -> {
                            navBarChanging = true
                            mainPager.currentItem = management
                            // This runs only if the management page holds PRUManagementFrag. It
                            // clears the course stack too, then the management stack, then calls
                            // showAll.
                            if (getMainPagerAdapterFragment(management) is PRUManagementFrag) {
                                try {
                                    val rootFrag =
                                        getMainPagerAdapterFragment(courseList) as CourseFrag
                                    while (rootFrag.childFrag != null) {
                                        backPressed()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                val rootFrag2 = getMainPagerAdapterFragment(management) as RootFrag
                                while (rootFrag2.childFrag != null) {
                                    backPressed()
                                }
                                rootFrag2.showAll()
                            }
                        }
                        R.id.notificationItem -> {
                            navBarChanging = true
                            mainPager.currentItem = notification
                            // Opening notifications clears the badge by calling setupBadge(0).
                            setupBadge(0)
                        }
                        R.id.profileItem -> {
                            navBarChanging = true
                            mainPager.currentItem = profile
                        }
                        R.id.settingItem -> {
                            navBarChanging = true
                            mainPager.currentItem = setting
                        }

                    }
                    // Reset after every handled selection, including item ids that match no
                    // branch.
                    navBarChanging = false
                }
                // Returning false together with the manual isChecked above.
                false
            }
        }
    }

    /**
     * Logs out on the server and then locally through super.logoutAction. With no stored token it
     * logs out locally at once. Errors 401, 403 and 1 still end in a local logout.
     */
    override fun logoutAction() {
        // Retry callback that calls this method again. It is passed to the unknown-failure and
        // connection-failure dialogs.
        val callbackLogout: (() -> Unit) = {
            logoutAction()
        }
        try {

            // The stored token decides whether a server call is needed at all.
            val token = SharedPreference.getToken(this)
            Timber.d("token present:%s", token != null)
            if (token != null) {
                // A second tap while a request is running does nothing, because the flag is
                // cleared only on ERROR or SUCCESS.
                if (!isLogoutLoading) {
                    isLogoutLoading = true
                    Timber.d("host:%s", APIService.host)
                    val callback: ((result: Resource<String>) -> Unit) = {
                        when (it.status) {
                            Resource.Status.LOADING -> {
                                Timber.d("LOADING logoutAction")
                                showLoading()
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("Error logoutAction: %s", it.code)
                                hideLoading()
                                isLogoutLoading = false
                                when (it.code) {
                                    // 401 and 403, and code 1 below, all still log out locally, so
                                    // the user is signed out even if the server call fails.
                                    401, 403 -> {
                                        super.logoutAction()
                                    }
                                    1 -> {
                                        super.logoutAction()
                                    }
                                    else -> {
                                        // Any other code shows a dialog whose retry runs
                                        // logoutAction again, starting over from the token check.
                                        showUnknownFail(it.code, it.errorMessage, callbackLogout)
                                    }
                                }
                            }
                            Resource.Status.SUCCESS -> {
                                Timber.d("logoutAction SUCCESS")
                                hideLoading()
                                isLogoutLoading = false
                                super.logoutAction()
                            }
                        }
                    }

                    // The request is started in a posted task. useOldNetworkFunction picks between
                    // the older direct call and the view model; both feed the same callback.
                    uiHandler.post {
                        // Both branches send their results to the same callback, so LOADING, ERROR
                        // and SUCCESS are handled the same way either way.
                        if (useOldNetworkFunction) {
                            getOldResponseCode(APIService.get().Logout(secureHeader, convertEmpty()), callback)
                        } else {
                            mainViewModel.logout().observe(this) {
                                callback(it)
                            }
                        }
                    }

                }

            } else {
                Timber.d("token == null")
                super.logoutAction()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showConnectionFail(callbackLogout)
        }
    }

    /**
     * After the base class sets up the user, the avatar is loaded into mainProfilePic only in
     * landscape. A null iconUrl leaves the current picture.
     */
    override fun setupUser(user: User) {
        super.setupUser(user)
        // Only landscape loads mainProfilePic here.
        if (instance.isLandscape) {
            if (user.iconUrl != null) {
                GlideApp.with(this).load(Uri.parse(user.iconUrlNonNull)).fitCenter()
                    .placeholder(R.drawable.btn_profile_def)
                    .fallback(R.drawable.btn_profile_def)
                    .into(binding.mainProfilePic)
            }
        }
    }


    /**
     * Opens the registered-trainee list on the management root. In single mode it first clears
     * back to the single root; in pager mode it goes to the management page.
     */
    fun forceOpenRegisteredTrainees() {
        if (isSingleMainPager) {
            getSingleRootFrag(true).openRegisteredTrainees()
        } else {
            val rootFrag = getPaperRootFrag(management, true) as PRUManagementFrag
            rootFrag.openRegisteredTrainees()
        }
    }


    fun forceOpenExamCal() {

    }

    fun forceOpenReferTrainees() {
    }


    /**
     * Shows the account removal notice at most once while firstLogin stays false, and only for
     * accounts marked for deletion. It returns true when the dialog was opened.
     */
    private fun showAccountRemovalNotice(): Boolean {
        Timber.d("firstLogin:%s", instance.firstLogin)
        // firstLogin is cleared before the delete check, so a later call returns false even if the
        // account was not pending deletion.
        if (instance.firstLogin) {
            Timber.d("firstLogin set to false")
            instance.firstLogin = false
            // A pending deletion is assumed to carry a deleteDate, which is unwrapped with !!.
            if (currentUser.isPendingDelete) {
                Timber.d("accountDelete set true")
                accountDelete = true
                val removalDateDB = currentUser.deleteDate
                // accountDelete and removalDate are set before the dialog opens, so the dialog can
                // read them.
                removalDate = getRemovalDate(removalDateDB!!)
                openAccountRemovalNoticeDialog(true)
                return true
            }
        }
        return false
    }

    /**
     * Asks a trainee who has never changed their password to set one. The dialog cannot be
     * dismissed and sends both inputs, trimmed, to checkChangePassword.
     */
    private fun showTraineeFirstLoginChangePasswordNotice(): Boolean {
        if (!isManager && currentUser.passwordChangedAt == null) {
            RoundedMaterialDialog.Builder(this)
                .title(R.string.WelcomeToIIQE)
                .content(R.string.PleaseChangePassword)
                .editText1(R.string.EnterNewPassword)
                .editText1IsPassword()
                .editText2(R.string.ReenterNewPassword)
                .editText2IsPassword()
                .positiveText(R.string.Confirm)
                .onPositive2Input { first, second ->
                    checkChangePassword(first.trim(), second.trim())
                }
                .cancelable(false)
                .show("showTraineeFirstLoginChangePasswordNotice")
            // Recording that a prompt was shown stops checkDialog from also offering the biometric
            // dialog.
            isShowedChangePasswordOrBio = true

            return true
        }
        return false
    }

    /**
     * Checks the two entries, sends the change request, and shows the prompt again on mismatch or
     * server error. A match needs both strings non-empty and equal, so "abc" and "abc" pass while
     * "abc" and "" fail.
     */
    private fun checkChangePassword(s1: String, s2: String, errorCount: Int = 1) {
        val match = s1.isNotEmpty() && s2.isNotEmpty() && s1 == s2

        Timber.d("checkChangePassword match:%s", match)
        if (match) {
            // The request body ends with id, password set to the value from
            // SharedPreference.getPassword, and new_password set to s1. The second put on
            // "password" replaces the first.
            val original = JSONObject()
            original.put("password", s1)


            try {
                original.put("id", currentUser.id)

                // A JSONException from any put is logged, and the request is still sent with
                // whatever fields were added.
                val user = SharedPreference.getPassword(this)
                original.put("password", user)

                // new_password is the only field that carries the user's new entry.
                original.put("new_password", s1)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Shared by both network paths. On errors other than 401 the password prompt is shown
            // again, so the user cannot continue without changing the password.
            val callback: ((result: Resource<String>) -> Unit) = {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: changePassword")
                        showLoading()
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: changePassword %s", it.code)
                        when (it.code) {
                            401 -> {
                                hideLoading()
                                checkLogoutAction()
                            }
                            // On 422 an error dialog appears and the password prompt is reopened.
                            422 -> {
                                hideLoading()
                                RoundedMaterialDialogUtil.errorDialog(
                                    this,
                                    getString(R.string.TheOriginalPasswordIsNotCorrectPleaseTryAgain)
                                )
                                showTraineeFirstLoginChangePasswordNotice()
                            }
                            else -> {
                                hideLoading()
                                showToast(it.errorMessage)
                                showTraineeFirstLoginChangePasswordNotice()
                            }
                        }
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: changePassword")
                        hideLoading()
                        showToastByID(R.string.ThePasswordIsResetSuccessfully)
                        // Marking the password as changed locally makes
                        // showTraineeFirstLoginChangePasswordNotice return false. checkDialog can
                        // then go on to the next notice.
                        currentUser.passwordChangedAt = "now"
                        checkDialog()
                    }
                }
            }

            // The old path sends the body through convertEncryptString, while the view model path
            // receives the JSONObject itself.
            if (useOldNetworkFunction) {
                getOldResponseCode(
                    APIService.get().ChangePassword(
                        secureHeader,
                        convertEncryptString(original.toString())
                    ), callback
                )
            } else {
                mainViewModel.changePassword(original)
                    .observe(this) {
                        callback(it)
                    }
            }
        } else {
            // On mismatch or empty input the prompt is reopened at once, with no network call.
            showToastByID(R.string.TheNewPasswordDoesNotMatchWithTheConfirmNewPasswordPleaseTryAgain)
            showTraineeFirstLoginChangePasswordNotice()
        }
    }

    /**
     * Thin wrappers that hand the code, message and optional retry callback to
     * RoundedMaterialDialogUtil.
     */
    fun showUnknownFail(code: Int, message: String, function: (() -> Unit)?) {
        RoundedMaterialDialogUtil.unknownFail(code, message, this, function)
    }

    fun showConnectionFail(function: (() -> Unit)?) {
        RoundedMaterialDialogUtil.connectionFail(this, function)
    }

    /**
     * Toast with the server code followed by a try-again line; the code is put into
     * Server_response_ as text.
     */
    fun showErrorCodeToast(code: Int) {
        showToast(
            getString(R.string.Server_response_, "" + code) + "\n" + getString(
                R.string.PleaseTryAgainLater
            )
        )
    }

    /**
     * Wraps one color resource in a ColorStateList that gives the same color for every state.
     */
    fun getSingleColorStateList(resID: Int): ColorStateList {
        return ColorStateList.valueOf(getColorByID(resID))
    }

    /**
     * Returns true only when the camera app was started. The photo comes back later in
     * onActivityResult under requestCode. Without camera permission it asks again and returns
     * false.
     */
    fun takeImage(requestCode: Int): Boolean {

        var hasPhoto = false
        try {
            val camera = hasPermissions(android.Manifest.permission.CAMERA)
            Timber.d("android.permission.CAMERA Granted : %s", camera)
            if (camera) {

                val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                // If no app can handle the capture intent, it is not started and false is
                // returned.
                if (takePicture.resolveActivity(packageManager) != null) {

                    // Start the image capture intent to take photo
                    startActivityForResult(takePicture, requestCode)
                    hasPhoto = true
                } else {
                    Timber.d("You do not hv camera")
                }
            } else {
                // Without the permission, the request or the settings dialog is started and false
                // is returned.
                getSinglePermissionAgain(android.Manifest.permission.CAMERA)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        return hasPhoto
    }


    /**
     * If the system will show a rationale, all LoginBase.PERMISSIONS are requested again.
     * Otherwise the system dialog would not appear, so the user is sent to this app's settings
     * page.
     */
    fun getSinglePermissionAgain(permission: String) {
        Timber.d("getSinglePermissionAgain : %s", permission)
        // shouldShowRequestPermissionRationale returns false both before the first request and
        // after the user chose not to be asked again, so both cases go to the settings dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                permission
            )
        ) {
            ActivityCompat.requestPermissions(
                this,
                LoginBase.PERMISSIONS,
                111
            )
        } else {
            // Next opens this app's system settings page with a package: URI. Leave only closes
            // the dialog.
            RoundedMaterialDialog.Builder(this).title(getString(R.string.request_permission_title, getString(R.string.app_name)))
                    .contentMinHeight(R.string.request_permission_content)
                    .positiveText(R.string.next_step)
                    .negativeText(R.string.Leave)
                    .onNegative { }
                    .onPositive {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:" + packageName)
                        startActivityForResult(intent, 111)
                    }
                    .show("request_permission_title")
        }

    }

    /**
     * Builds a ColorStateList for unchecked and checked states.
     */
    private fun createColorList(primaryColor: Int): ColorStateList {
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))

        // Both states get the same color, so the list shows one color whether the item is checked
        // or not.
        val colors = intArrayOf(primaryColor, primaryColor)

        return ColorStateList(states, colors)
    }

    fun showExamRegisterCompleteNotice() {
        roundedMaterialDialog.hint(getString(R.string.exam_reg_complete_notice)).showCloseBtn().show("showExamRegisterCompleteNotice")
    }

    fun showEnrollOfflineCompleteNotice() {
        roundedMaterialDialog.content(getString(R.string.EnrollOfflineCompleteNotice)).positiveText(R.string.Confirm).show("showEnrollOfflineCompleteNotice")

    }

    /**
     * Maps paper numbers 1 to 5 to their label strings. Any other number, including 0, gives an
     * empty string.
     */
    fun getExamType(paper: Int): String {
        return when (paper) {
            1 -> getString(R.string.paper_i)
            2 -> getString(R.string.paper_ii)
            3 -> getString(R.string.paper_iii)
            4 -> getString(R.string.MPF)
            5 -> getString(R.string.paper_v)
            else -> ""
        }
    }

    /**
     * The first entry is the generic Paper header, so indexes 1 to 5 line up with paper numbers.
     * For example, index 4 is paper_mpf.
     */
    fun getExamTypeList(): List<String> {
        // The list is rebuilt only when it does not hold exactly six entries, so labels filled
        // before a language change are kept.
        if (paperTmp.size != 6) {
            paperTmp.clear()
            paperTmp.add(getString(R.string.Paper))
            paperTmp.add(getString(R.string.paper_i))
            paperTmp.add(getString(R.string.paper_ii))
            paperTmp.add(getString(R.string.paper_iii))
            paperTmp.add(getString(R.string.paper_mpf))
            paperTmp.add(getString(R.string.paper_v))
        }
        return paperTmp
    }

    /**
     * Checks the status against the current time.
     */
    fun checkAccountStatus(trainee: Trainee): Int {
        return checkAccountStatus(trainee, Date(System.currentTimeMillis()))
    }

    /**
     * Returns 3 for locked, 2 for expired and 1 otherwise. Locked wins over expired. For example,
     * a locked trainee whose expiry has passed still gets 3.
     */
    fun checkAccountStatus(trainee: Trainee, today: Date): Int {
        val lockedTmp = trainee.lockedNonNull
        // An expiry that parses to a date before today counts as expired. A missing expiry, or one
        // the formatter returns as null, does not.
        val expiryTmp = try {
            if (trainee.expiry != null) {
                val exp = instance.getDateFormatDate(trainee.expiry!!)
                exp != null && exp.before(today)
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If date parsing throws, the account is treated as expired.
            true
        }
        Timber.d("lockCheck:%s expiryCheck:%s", lockedTmp, expiryTmp)
        // The order of checks sets the priority: lock first, then expiry.
        return if (lockedTmp) {
            3
        } else if (expiryTmp) {
            2
        } else {
            1
        }
    }

    /**
     * Replaces the child area of the single root with newFrag and adds it to the back stack.
     * backAll is passed to getSingleRootFrag. Any exception is logged and nothing opens.
     */
    override fun openFrag(newFrag: RootFrag, tag: String, backAll: Boolean) {
        try {
            // The host is hidden while the transaction is queued. The posted task shows it again
            // after the current message, once the replacement has been committed.
            singleMainPager.visibility = View.INVISIBLE
            Timber.d("openFrag:$tag backAll:$backAll %s", newFrag)
            val rootFrag = getSingleRootFrag(backAll)
            beginTransaction()
                .replace(rootFrag.getChildFragID(), newFrag, tag)
                .addToBackStack(null)
                .commit()

            // Runs after this call returns.
            uiHandler.post {
                singleMainPager.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True if the target appears in any of name, last name, first name, full name or email. It
     * stops at the first match.
     */
    fun searchUserString(user: User, target: String): Boolean {

        return checkStringContains(user.name, target) || checkStringContains(
            user.lastName,
            target
        ) || checkStringContains(
            user.firstName,
            target
        ) || checkStringContains(user.fullName, target) || checkStringContains(user.email, target)
    }

    /**
     * Null fields never match. Only value is lowercased, so case is ignored only when target is
     * already lowercase.
     */
    fun checkStringContains(value: String?, target: String): Boolean {
        return value?.let {
            this.getLowercase(value).contains(target)
        } ?: let {
            false
        }
    }

    /**
     * Lowercases with the device default locale, so results can differ between locales for some
     * letters.
     */
    fun getLowercase(value: String): String {
        return value.lowercase(Locale.getDefault())
    }

    /**
     * Parses an error body with Gson and returns its error code. A missing error object or code,
     * or any parse failure, gives -1.
     */
    fun getErrorCode(data: String): Int {
        var errorCode: Int = -1
        try {
            Timber.d("errorBody to string:%s", data)
            // Gson fills BaseResponse from the JSON text. Malformed text throws, is caught below,
            // and leaves -1.
            val baseResponse = Gson().fromJson(data, BaseResponse::class.java)
            val errorTmp = baseResponse.error
            // Both the error object and its code must be present; otherwise -1 is kept.
            if (errorTmp != null && errorTmp.code != null) {
                errorCode = errorTmp.code!!
            }
            Timber.d("errorCode:%s", errorCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return errorCode
    }

}
