/*
 * Shows the detail screen for one course, loading it from the server through mainViewModel or,
 * with no connection, from the copy saved in SharedPreference. getCourseInfo is the central
 * reload. Refresh, successful enrollment, accepted activity results, back navigation and the
 * offline-aware buttons all post it to handler. Its success path stores the course, recomputes
 * allLessonCompleted and calls setupUI, and its offline path sets the offline flag and calls
 * setupOfflineUI. Offline caching gathers each lesson's attachments for
 * mainActivity.singleThreadAttachmentDownload. The clear-cache button appears only while files
 * exist under filesDir/<course id>/<lesson id>. Enrollment and tutorial cancellation each route
 * both network paths through one local callback.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.LessonListAdapter
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Attachment
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.Lesson
import calvovo.ctf.smartlearning.data.Quiz
import calvovo.ctf.smartlearning.databinding.CourseInfoLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.HTTP
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.FileUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.ResponseHandler
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference

import java.io.File
import java.io.IOException
import java.util.Date

import retrofit2.Call

import timber.log.Timber

/**
 * Fragment for one course that listens for pull-to-refresh on courseInfoRefresh. Every reload goes
 * through getCourseInfo, and onDestroyView cancels reloads still pending.
 */
class CourseInfoFrag : AttachmentItemFrag, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Replaced by the server copy on each successful load, or by the cached copy when offline, so
     * later reads always see the latest version that was loaded.
     */
    var course: Course
    private lateinit var binding: CourseInfoLayoutBinding
    private var lessonListAdapter: LessonListAdapter? = null
    /**
     * Becomes true the first time getCourseInfo finds no connection, and false again after a
     * successful online load. While true, the offline setup is not repeated and the action buttons
     * show an offline toast instead of reloading.
     */
    private var offline = false
    /**
     * Points to filesDir/<course id>. It stays null until makeCourseFolder succeeds, and
     * checkCacheExist treats null as no cache.
     */
    private var courseFolder: File? = null
    /**
     * Bound to the main looper and used only for the delayed reload in updateUI, so onDestroyView
     * can cancel that reload separately.
     */
    private var offlineHandler: Handler? = null
    /**
     * Starts true and is recalculated only on a successful online load. An offline session
     * therefore keeps the last computed value, which is true if no load has succeeded yet.
     */
    private var allLessonCompleted = true
    /**
     * Lets backMode skip the reload on its first call only.
     */
    private var firstTime = true

    // Fetches every lesson of this course and caches its attachments
    private val downloadOffline = Runnable {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            val attachmentList = ArrayList<Attachment>()
            // The loading dialog is opened through uiHandler here and closed only in the download
            // completion callback below.
            uiHandler.post {
                RoundedMaterialDialogUtil.loading(mainActivity.cancelableLoading, true)
            }
            for (lesson in course.lessonsNonNull) {
                // execute() runs the request synchronously and blocks until it returns, so this
                // runnable must not run on the main thread. Lessons are fetched one after another.
                val call: Call<BaseResponse> = APIService.get().Lesson(mainActivity.secureHeader, lesson.id)
                try {
                    val lesson1: Lesson = Gson().fromJson(
                        ResponseHandler.checker(mainActivity, call.execute().body()!!),
                        Lesson::class.java
                    )
                    // The fresh lesson is cached under its own id before its attachments are
                    // collected.
                    SharedPreference.setLesson(lesson1.id, lesson1, mainActivity)
                    for (a in lesson1.attachments!!) {
                        a.courseId = course.id
                        a.lessonId = lesson.id
                        attachmentList.add(a)
                    }
                } catch (e: IOException) {
                    Timber.d("Offline Lesson \"%s\" download fail", lesson.title)
                    e.printStackTrace()
                }
            }
            mainActivity.singleThreadAttachmentDownload(
                attachmentList
            ) {
                updateOfflineClearIcon()
                RoundedMaterialDialogUtil.loading(mainActivity.cancelableLoading, false)
                Toast.makeText(mainActivity, R.string.Done, Toast.LENGTH_LONG).show()
            }
        } else if (!offline) {
            handler.post {
                getCourseInfo()
            }
        }
    }

    /**
     * Delegates to the single-argument constructor, then sets the inherited isOfflineCourse flag
     * that setupUI and the lesson adapter read.
     */
    constructor(course: Course, isOfflineCourse: kotlin.Boolean) : this(course) {
        this.isOfflineCourse = isOfflineCourse
    }

    constructor(course: Course) : super() {
        this.course = course
    }

    private fun getCover(){
        try {
            Timber.d("getCover bannerFullHeight:%s", mainActivity.bannerFullHeight)
            // The cover height is set to the activity's banner height before the image loads, so
            // the header keeps its size while loading. Any exception, for example from a view that
            // is not ready, is only printed.
            binding.courseInfoCoverImg.layoutParams.height = mainActivity.bannerFullHeight
            setGlideAppImage(course.coverUrl, R.drawable.iiqe_banner1, binding.courseInfoCoverImg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Get course detail and status, or the cached course when offline
    internal fun getCourseInfo() {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            // Each call observes the returned LiveData with the view lifecycle owner, so updates
            // stop once the view is destroyed.
            val data = mainViewModel.getOnlineCourse(course.id)
            data.observe(viewLifecycleOwner, Observer { resource: Resource<Course> ->
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING getCourseInfo")
                        binding.courseInfoRefresh.isRefreshing = true
                    }

                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS getCourseInfo")
                        // A successful response ends offline mode, so a later loss of connection
                        // runs the offline setup again.
                        offline = false
                        binding.courseInfoRefresh.isRefreshing = false
                        val data1 = resource.data as Course?
                        Timber.d("getCourseInfo:%s", data1)
                        if (data1 != null) {
                            course = data1
                            // The course is cached under its id, and this is the copy the offline
                            // branch reads back when there is no connection.
                            SharedPreference.setCourse(course.id, course, mainActivity)
                            // The flag is reset to true and cleared by any lesson not completed.
                            // For example, three lessons with one incomplete give false, and a
                            // course with no lessons gives true.
                            allLessonCompleted = true
                            for (lesson in course.lessonsNonNull) {
                                if (!lesson.completedNonNull) {
                                    allLessonCompleted = false
                                }
                            }
                            handler.post(Runnable { getCover() })
                            setupUI()
                        } else {
                            // A success without data offers retry, which posts another
                            // getCourseInfo, or leaving the screen.
                            RoundedMaterialDialogUtil.errorDialog(
                                mainActivity,
                                getString(R.string.ServerReturnDataError),
                                {
                                    handler.post {
                                        getCourseInfo()
                                    }
                                },{
                                    mainActivity.backPressed()
                                })
                        }
                    }

                    Resource.Status.ERROR -> {
                        Timber.d("ERROR getCourseInfo")
                        binding.courseInfoRefresh.isRefreshing = false
                        // 401 shows the session-expired toast and logs out, 403 reports no
                        // permission and leaves, and 503 logs out without a message. Any other
                        // code offers retry or leaving.
                        when(resource.code) {
                            401 -> {
                                Toast.makeText(
                                    mainActivity,
                                    R.string.SessionExpired,
                                    Toast.LENGTH_SHORT
                                ).show()
                                mainActivity.logoutAction()
                            }
                            403 -> {
                                Toast.makeText(
                                    mainActivity,
                                    R.string.DoNotHavePermissionToJoinThisCourse,
                                    Toast.LENGTH_SHORT
                                ).show()
                                mainActivity.backPressed()
                            }
                            503 -> {
                                mainActivity.logoutAction()
                            }
                            else -> {
                                RoundedMaterialDialogUtil.connectionFail(mainActivity, {
                                    handler.post {
                                        getCourseInfo()
                                    }
                                }, {
                                    mainActivity.backPressed()
                                })
                            }
                        }
                    }
                }
            })
        } else {
            // No connection. The spinner is stopped, and the cached course is loaded only on the
            // first entry into offline mode.
            binding.courseInfoRefresh.isRefreshing = false
            if (!offline) {
                offline = true
                val courseF = SharedPreference.getCourse(course.id, mainActivity)
                // The folder is recreated, so cache checks and downloads have a directory to work
                // with.
                makeCourseFolder()
                uiHandler.post {
                    // If no copy was ever cached, the screen cannot be shown offline and is
                    // closed.
                    if (courseF != null) {
                        course = courseF
                        setupOfflineUI()
                    } else {
                        mainActivity.backPressed()
                    }
                }
            }
            // Reached only after the first check found no connection. The retry dialog therefore
            // appears only if the connection returned between the two checks.
            if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
                uiHandler.post {
                    RoundedMaterialDialogUtil.connectionFail(mainActivity, {
                        handler.post {
                            getCourseInfo()
                        }
                    }, {
                        mainActivity.backPressed()
                    })
                }
            }
        }
    }

    // Cache this course lessons
    private fun downloadOffline() {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            val attachmentList = ArrayList<Attachment>()
            // Attachments are downloaded one at a time, once every lesson fetched below has added
            // its own; when done, the clear icon is refreshed, the loading dialog closed and Done
            // shown.
            val download = {
                mainActivity.singleThreadAttachmentDownload(
                    attachmentList
                ) {
                    updateOfflineClearIcon()
                    RoundedMaterialDialogUtil.loading(mainActivity.cancelableLoading, false)
                    Toast.makeText(mainActivity, R.string.Done, Toast.LENGTH_LONG).show()
                }
            }
            // Counts the lessons whose attachments are not yet known and must be fetched. For
            // example, three lessons where two have empty attachment lists give 2.
            var fetching = course.lessonsNonNull.count { it.attachmentsNonNull.isEmpty() }
            for (lesson in course.lessonsNonNull) {
                val attachments = lesson.attachmentsNonNull
                if (attachments.isEmpty()) {
                    // Each fetched lesson decrements the counter in its callback, and whichever
                    // callback brings it to zero starts the download. With the example above, the
                    // first callback leaves 1 and the second reaches 0 and downloads.
                    getOnlineLesson(lesson.id) { lesson1: Lesson ->
                        try {
                            // Save latest lesson
                            SharedPreference.setLesson(lesson1.id, lesson1, mainActivity)
                            for (a in lesson1.attachmentsNonNull) {
                                a.courseId = course.id
                                a.lessonId = lesson.id
                                attachmentList.add(a)
                            }
                        } catch (e: IOException) {
                            Timber.d("Offline Lesson \"%s\" download fail", lesson.title)
                            e.printStackTrace()
                        }
                        if (--fetching == 0) download()
                    }
                } else {
                    // Lessons that already have attachments are added at once. The attachment
                    // objects are tagged in place with the course and lesson ids.
                    for (a in attachments) attachmentList.add(a.also { it.courseId = course.id; it.lessonId = lesson.id })
                }
            }
            // If no lesson needed fetching, the counter is already zero and the download starts
            // immediately.
            if (fetching == 0) download()
        } else {
            // With no connection, this either enters offline mode through getCourseInfo or, if
            // already offline, does nothing.
            if (!offline) {
                handler.post {
                    getCourseInfo()
                }
            }
        }
    }

    private fun clearOffline() {
        // Clearing runs only while connected. With no connection, nothing is deleted.
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            FileUtil.deleteFolder(courseFolder)
            // Make new folder before using
            makeCourseFolder()
            // The toast and the clear-icon update go through uiHandler. Once the lesson folders
            // are gone, the icon is hidden.
            uiHandler.post {
                Toast.makeText(mainActivity, R.string.CacheCleared, Toast.LENGTH_LONG).show()
                updateOfflineClearIcon()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The folder is created before any view exists, so the cache checks in setupUI can find
        // it.
        makeCourseFolder()

        offlineHandler = Handler(Looper.getMainLooper())
    }

    private fun makeCourseFolder() {
        try {
            courseFolder = File(mainActivity.filesDir, course.id.toString())
            if (!courseFolder!!.exists()) {
                courseFolder?.mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CourseInfoLayoutBinding.inflate(inflater, container, false)

        // An explicit tap enrolls with the toast shown. Automatic enrollment from setupUI passes
        // false.
        binding.courseInfoEnrollBtn.setOnClickListener {
            enrollCourse(true)
        }

        binding.courseOfflineClearBtn.setOnClickListener { clearOfflineOnClick() }
        binding.courseOfflineDownloadBtn.setOnClickListener { offlineDownload() }
        binding.courseQuizBtn.setOnClickListener { openCourseQuiz() }
        binding.courseEvalBtn.setOnClickListener { openEval() }
        binding.courseRecommendBtn.setOnClickListener { openRecommend() }
        binding.courseInfoRefresh.setOnRefreshListener(this)
        // The spinner is switched on through uiHandler, and the first getCourseInfo is then posted
        // to handler, so loading starts after the view is returned.
        uiHandler.post {
            binding.courseInfoRefresh.isRefreshing = true
            handler.post {
                getCourseInfo()
            }
        }

        showView()

        return binding.getRoot()
    }

    override fun updateUI() {
        // The reload is scheduled on offlineHandler, which onDestroyView clears.
        offlineHandler?.postDelayed({ this.getCourseInfo() }, HTTP.intervalMillis)
        childFrag?.updateUI()
    }

    private fun setupOfflineUI() {
        // setupUI runs first because it sets the button alpha to 1 for enrolled courses. The
        // dimming below must come after it to take effect.
        setupUI()
        Toast.makeText(
            mainActivity,
            R.string.PleaseCheckYourInternetConnectionStatus,
            Toast.LENGTH_LONG
        ).show()

        handler.post(Runnable { this.getCover() })

        // Half alpha marks the online-only actions as unavailable. Their click handlers also check
        // the connection and show an offline toast.
        binding.courseRecommendBtn.alpha = 0.5f
        binding.courseQuizBtn.alpha = 0.5f
        binding.courseEvalBtn.alpha = 0.5f

        // Every button about course folder
        binding.courseOfflineDownloadBtn.alpha = 0.5f
        binding.courseOfflineClearBtn.alpha = 0.5f
    }

    private fun enrollCourse(showLoadingText: kotlin.Boolean) {
        if (showLoadingText) Toast.makeText(
            mainActivity,
            R.string.EnrollingCourse,
            Toast.LENGTH_LONG
        ).show()
        try {
            val id = course.id
            // One local callback serves both network paths, so the old call and the view-model
            // LiveData produce the same toasts and reload.
            fun callback(resource : Resource<String>) {
                when(resource.status) {
                    Resource.Status.LOADING -> Timber.d("LOADING: enrollCourse:$id")
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: enrollCourse:$id")
                        uiHandler.post {
                            Toast.makeText(
                                mainActivity,
                                R.string.CourseEnrolled,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        // needDownload is set before the reload. setupUI resets it to false once
                        // the enrolled course is rendered.
                        needDownload = true
                        // Reloading brings the new start date, so setupUI takes the enrolled
                        // branch and opens any pending lesson or evaluation.
                        handler.post {
                            getCourseInfo()
                        }
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: enrollCourse:$id %s", resource.code)
                        uiHandler.post {
                            Toast.makeText(
                                mainActivity,
                                R.string.CourseEnrollmentFail,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }

            // The old path sends a Retrofit call with an empty body from convertEmpty. The new
            // path observes the view model's LiveData with the view lifecycle owner.
            if (mainActivity.useOldNetworkFunction) {
                val call = APIService.get().EnrollCourse(
                    mainActivity.secureHeader, id, mainActivity.convertEmpty()
                )
                mainActivity.getOldResponseCode(call) {
                    callback(it)
                }
            } else {
                val data = mainViewModel.enrollCourse(id)
                data.observe(viewLifecycleOwner, Observer { callback(it) })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupUI() {
        try {
            binding.courseDesText.text = course.description
            val enterLessonID = SharedPreference.getEnterLessonID(mainActivity)
            val enterEvalID = SharedPreference.getEnterEvalID(mainActivity)
            // A non-empty start date is the only sign of enrollment used here. Null and "" both
            // count as not enrolled.
            if (course.startDate != null && course.startDate != "") {
                // Enrolled
                binding.courseInfoEnrollBtn.visibility = View.GONE
                binding.courseDescriptionRecommendIconBox.alpha = 1f
                binding.courseQuizBtn.alpha = 1f
                binding.courseEvalBtn.alpha = 1f
                // Every button about course folder
                binding.courseOfflineDownloadBtn.alpha = 1f
                binding.courseOfflineClearBtn.alpha = 1f
                // Show bottom bar with date and complete status
                try {
                    // Only the text before the first space is shown, so a date-and-time value
                    // displays only its date part.
                    binding.courseDateText.text = course.startDate!!.split(" ").toTypedArray()
                        .get(0)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    binding.courseDateText.text = "N/A"
                }
                // completed is three-state: null hides both icons and the text, true shows the
                // complete icon, and false shows the incomplete one.
                if (course.completed != null) {
                    if (course.completed!!) {
                        binding.courseCompleteIcon.visibility = View.VISIBLE
                        binding.courseIncompleteIcon.visibility = View.GONE
                        binding.courseFinishText.text = getString(R.string.Completed)
                    } else {
                        binding.courseCompleteIcon.visibility = View.GONE
                        binding.courseIncompleteIcon.visibility = View.VISIBLE
                        binding.courseFinishText.text = getString(R.string.Incomplete)
                    }
                    binding.courseFinishText.visibility = View.VISIBLE
                } else {
                    binding.courseCompleteIcon.visibility = View.GONE
                    binding.courseIncompleteIcon.visibility = View.GONE
                    binding.courseFinishText.visibility = View.GONE
                }
                // Dim eval and quiz buttons when they are not available
                if (!course.completedNonNull && course.evaluation != null && allLessonCompleted && (course.passedNonNull || course.lessonAndQuizCompleted)) {
                    binding.courseEvalBtn.alpha = 1f
                } else {
                    binding.courseEvalBtn.alpha = 0.5f
                }
                if (course.quizId == null) {
                    binding.courseQuizBtn.alpha = 0.5f
                } else {
                    binding.courseQuizBtn.alpha = 1f
                }
                //Update lesson list
                updateLessonList()
                updateOfflineClearIcon()
                // Enter lesson directly if need
                if (enterLessonID != -1) {
                    uiHandler.postDelayed({
                        enterLesson(SharedPreference.getLesson(enterLessonID, mainActivity), isOfflineCourse)
                    }, 1000)
                } else if (enterEvalID != -1) {
                    uiHandler.postDelayed({
                        openEval()
                        mainActivity.hideLoading()
                        // The pending evaluation id is reset to -1 after opening, so the next
                        // setupUI does not open it again.
                        SharedPreference.setEnterEvalID(mainActivity, -1)
                    }, 1000)
                } else {
                    uiHandler.post {
                        mainActivity.hideLoading()
                    }
                }
                binding.courseInfoHideBox.visibility = View.VISIBLE
            } else {
                binding.courseInfoHideBox.visibility = View.GONE
                binding.courseInfoEnrollBtn.visibility = View.VISIBLE
                // Enroll automatically when a lesson or evaluation is waiting to be opened
                if (enterLessonID != -1 || enterEvalID != -1) {
                    enrollCourse(false)
                }
            }
            // This runs for both enrolled and unenrolled courses, clearing the request set by
            // enrollCourse or onRefresh.
            needDownload = false
            binding.offlineCourseCancelBox.visibility = View.GONE
            // Offline courses show the title but hide the description, quiz and evaluation. The
            // cancel box appears only while checkRegisterEndDate reports the register end date is
            // still ahead.
            if (isOfflineCourse) {
                binding.courseTitleText.text = course.title
                binding.courseDesText.visibility = View.GONE
                binding.courseQuizBtn.visibility = View.GONE
                binding.courseEvalBtn.visibility = View.GONE
                if (checkRegisterEndDate()) {
                    binding.offlineCourseCancelBox.setOnClickListener { showCancelOfflineCourseDialog() }
                    binding.offlineCourseCancelBox.visibility = View.VISIBLE
                }
            }
            // Any exception in the block below is only printed, which can leave the screen partly
            // updated.
            ITrainApplication.instance.setupCourseTimer(course.completedNonNull)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateLessonList() {
        // A new adapter is built when none exists or the list has none, as with a fresh view whose
        // list starts without one. Otherwise only the data is swapped.
        if (lessonListAdapter == null || binding.courseInfoLessonList.adapter == null) {
            lessonListAdapter = LessonListAdapter(this, isOfflineCourse)
            lessonListAdapter!!.lessonList = course.lessonsNonNull
            binding.courseInfoLessonList.setAdapter(lessonListAdapter)
        } else {
            lessonListAdapter!!.lessonList = course.lessonsNonNull
            lessonListAdapter?.notifyDataSetChanged()
        }
    }

    private fun clearOfflineOnClick() {
        // Without a connection the tap does nothing, and no dialog is shown.
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            RoundedMaterialDialog.Builder(mainActivity)
                .title(R.string.RemoveCache)
                .content(R.string.DoYouWantToRemoveAllTheCache)
                .positiveText(R.string.Confirm)
                .negativeText(R.string.Dismiss)
                .onPositive {
                    // Confirming posts clearOffline to handler rather than running it inside the
                    // dialog callback.
                    handler.post {
                        clearOffline()
                    }
                }
                .show("RemoveCache")
        }
    }

    private fun updateOfflineClearIcon() {
        // The clear button stays visible only while at least one lesson folder holds files.
        binding.courseOfflineClearBtn.visibility =  if ( checkCacheExist() ) View.VISIBLE else View.GONE
    }

    private fun checkCacheExist() : kotlin.Boolean {
        // Each lesson is looked up as filesDir/<course id>/<lesson id>. For example, course 12
        // with lesson 5 checks files/12/5, and the first non-empty folder ends the search with
        // true.
        if ( courseFolder != null && courseFolder!!.exists() ) {
            for ( lesson in course.lessonsNonNull )
            {
                val folder = File(courseFolder, lesson.id.toString())
                if ( folder.exists() && folder.listFiles()!!.size!=0 )   return true
            }
        }
        return false
    }

    private fun showView() {
        // Fades the course box from transparent to opaque over 500 ms with a decelerating curve.
        // fillAfter keeps it opaque afterward.
        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.interpolator = DecelerateInterpolator()
        animation.fillAfter = true
        animation.duration = 500
        binding.courseInfoBox.animation = animation
    }

    override fun onDestroyView() {
        // Every pending post on both handlers is dropped before the view goes, so no queued reload
        // or delayed getCourseInfo touches the old binding.
        handler.removeCallbacksAndMessages(null)
        offlineHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun offlineDownload() {
        // The online path caches the course. Offline, the tap only posts getCourseInfo, without
        // checking the offline flag first.
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            handler.post {
                downloadOffline()
            }
        } else {
            handler.post {
                getCourseInfo()
            }
        }
    }

    private fun openCourseQuiz() {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            if (course.quizId != null) {
                // getQuiz fetches the quiz, and its callback opens it with this fragment passed
                // along.
                getQuiz(course.quizId!!) { quiz: Quiz -> mainActivity.openQuiz(quiz, this@CourseInfoFrag) }
            } else {
                Toast.makeText(mainActivity, R.string.ThisCourseDoesNotHaveSFinalQuiz, Toast.LENGTH_LONG).show()
            }
        } else if (!offline) {
            handler.post {
                getCourseInfo()
            }
        } else {
            Toast.makeText(mainActivity, R.string.DeviceInOfflineMode, Toast.LENGTH_LONG).show()
        }
    }

    private fun openEval() {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            if (course.evaluation == null) {
                Toast.makeText(
                    mainActivity,
                    R.string.ThereIsNoEvaluationInThisCourse,
                    Toast.LENGTH_LONG
                ).show()
            } else if (!course.completedNonNull && allLessonCompleted && course.passedNonNull) {
                // hideAll runs before the evaluation screen opens, using this fragment as the
                // return target.
                hideAll()
                mainActivity.openEval(course.evaluation!!.id, this)
            } else if (course.completedNonNull) {
                Toast.makeText(
                    mainActivity,
                    R.string.EvaluationForThisCourseHasAlreadyBeenSubmitted,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    mainActivity,
                    R.string.EvaluationWillOnlyBeAvailableWhenTheCourseIsCompleted,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (!offline) {
            handler.post {
                getCourseInfo()
            }
        } else {
            Toast.makeText(mainActivity, R.string.DeviceInOfflineMode, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: kotlin.Int, resultCode: kotlin.Int, data: Intent?) {
        // Only a successful result for request 801 or 802 resets the back state and reloads the
        // course. Other results are ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == 801 || requestCode == 802)) {
            setBack()
            handler.post {
                getCourseInfo()
            }
        }
    }

    private fun openRecommend() {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            mainActivity.openRecommend(course)
        } else if (!offline) {
            handler.post {
                getCourseInfo()
            }
        } else {
            Toast.makeText(mainActivity, R.string.DeviceInOfflineMode, Toast.LENGTH_LONG).show()
        }
    }

    private fun checkRegisterEndDate() : kotlin.Boolean {
        try {
            Timber.d("checkRegisterEndDate")
            val offlineCourse = course.offlineCourse
            if (offlineCourse != null) {
                val dateString = offlineCourse.registerEndDate
                // The register end date is parsed from the offline course's JSON string. A missing
                // offline course or any parse exception yields false.
                val registerEndDate = ITrainApplication.instance.getDateByJsonStringNonNull(dateString)
                Timber.d("checkRegisterEndDate dateString:$dateString registerEndDate:$registerEndDate ")

                val nowDate = Date()
                Timber.d("checkRegisterEndDate nowDate:$nowDate")
                // The date must be strictly after the current time. An end date equal to now or in
                // the past hides the cancel box.
                if (registerEndDate.after(Date())) {
                    Timber.d("registerEndDate after:$nowDate")
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun showCancelOfflineCourseDialog() {
        // The dialog cannot be dismissed by tapping outside. Only Confirm, which cancels the
        // tutorial, or Back closes it.
        RoundedMaterialDialog.Builder(mainActivity)
            .title(R.string.CancelTutorial)
            .content(R.string.AreYouConfirmCancelTutorial)
            .positiveText(R.string.Confirm)
            .negativeText(R.string.Back)
            .onPositive {
                cancelOfflineCourse()
            }
            .cancelable(false)
            .build()
            .show("showCancelOfflineCourseDialog")
    }
    private fun cancelOfflineCourse() {
        try {
            fun callback(resource: Resource<String>){
                when(resource.status) {
                    // LOADING shows the activity loading overlay, and both SUCCESS and ERROR hide
                    // it again.
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING cancelOfflineCourse courseID:%s",course.id)
                        mainActivity.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS cancelOfflineCourse")
                        mainActivity.hideLoading()
                        // After a successful cancellation, the user is returned to the main page
                        // instead of this course screen.
                        mainActivity.openMainPage()
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("ERROR cancelOfflineCourse")
                        mainActivity.hideLoading()
                        Timber.d("ERROR cancelOfflineCourse errorString:" + resource.errorMessage)
                        when (val responseCode = resource.code ) {
                            401 -> {
                                mainActivity.checkLogoutAction()
                            }
                            // For 422, the error string is trimmed and parsed into an app error
                            // code. Codes 2, 3 and 6 get fixed messages, with code 2 shown as
                            // "(422,2)", and any other code keeps the server's errorMessage.
                            422 -> {
                                try {
                                    val code = mainActivity.getErrorCode(resource.errorString!!.trim())
                                    var message: String? = resource.errorMessage
                                    when (code) {
                                        2 -> {
                                            message =
                                                getString(
                                                    R.string.CancelTutorialFailErrorCode_,
                                                    "(422,2)"
                                                )
                                        }
                                        3 -> {
                                            message = getString(R.string.Expired)
                                        }
                                        6 -> {
                                            message =
                                                getString(R.string.CancelTutorialFailDueDatePassed)
                                        }
                                        else -> {
                                        }
                                    }
                                    RoundedMaterialDialog.Builder(mainActivity)
                                        .title(R.string.CancelTutorialFail)
                                        .content(message)
                                        .positiveText(R.string.Confirm)
                                        .build()
                                        .show("CancelTutorialFailDetail")
                                } catch (e: Exception) {
                                    // Parsing failures, including a null errorString, fall back to
                                    // a toast with the HTTP code.
                                    e.printStackTrace()
                                    mainActivity.showToast("Unknown Error:" + responseCode)
                                }
                            }
                            else -> {
                                mainActivity.showToast(resource.errorMessage)
                            }
                        }
                    }
                }
            }

            if (mainActivity.useOldNetworkFunction) {
                val call = APIService.get().cancelOfflineCourse(
                    mainActivity.secureHeader,
                    course.id, mainActivity.convertEmpty()
                )
                mainActivity.getOldResponseCode(call) {
                    callback(it)
                }
            } else {
                val data = mainViewModel.cancelOfflineCourse(course.id)
                // The observer uses the fragment itself as owner rather than the view lifecycle,
                // so it stays active until the fragment is destroyed.
                data.observe(this, Observer { callback(it) })
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun backMode(): kotlin.Int {
        // The first call only clears firstTime. Later calls reload the course unless offline.
        if (!firstTime && !offline) {
            handler.post {
                getCourseInfo()
            }
        }
        if (firstTime) {
            firstTime = false
        }
        return 2
    }

    override fun getTitle(): String {
        return course.title
    }

    override fun setMainBox() {
        // The pull-to-refresh layout is passed as this screen's main box.
        setMainBox(binding.courseInfoRefresh)
    }

    override fun onRefresh() {
        // A manual refresh sets needDownload before reloading. setupUI resets it after rendering.
        needDownload = true
        handler.post {
            getCourseInfo()
        }
    }

    override fun getChildFragID(): kotlin.Int {
        // The course info box is the one showView fades in.
        return R.id.courseInfoBox
    }
}
