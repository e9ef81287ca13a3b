/*
 * Shows an offline course's enrolment screen and lets a trainee enrol or a manager enrol or assign
 * trainees. onCreateView draws the course it was given, then onRefresh fetches a fresh copy; a
 * successful fetch replaces `course` and calls updateUI again, which rebinds every view and click
 * listener from the new data. The apply button's label, enabled state and action are chosen from
 * the course status, the manager flag and `paper`. Enrolment and fetching share one pattern: a
 * local callback handles LOADING, SUCCESS and ERROR, and retryable error codes repost the call
 * with a higher counter, giving at most five attempts.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.databinding.OfflineCourseEnrollLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.management.AssignTraineeFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil

import timber.log.Timber

/**
 * `course` is a var because getOfflineCourseInfo swaps in the server copy; `paper` is read only in
 * updateUI, where values 1 and 3 block a manager from enrolling.
 */
class OfflineCourseEnrollFrag(private var course: Course, var paper: Int) : RootFrag()
{
    /**
     * Assigned in onCreateView; updateUI, getCover and onRefresh all read it, so none of them may
     * run before the view is created.
     */
    lateinit var binding: OfflineCourseEnrollLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View
    {
        binding  = OfflineCourseEnrollLayoutBinding.inflate(inflater, container, false)

        binding.fragRefresh.setOnRefreshListener { onRefresh() }

        // Renders the constructor's course first so the screen has content while the refresh
        // request is in flight.
        updateUI()
        onRefresh()

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun updateUI()
    {
        try
        {
            binding.courseNameText.text = course.title
            binding.courseDateTimeText.text = course.allLessonDateTime
            binding.courseLocationText.text = course.locationsFullNonNull

            val offlineCourse = course.offlineCourse
            var remain = 0
            if (offlineCourse!=null)
            {
                // A separate try means a date-format failure leaves the date labels as they were
                // but still lets `remain` be read below.
                try
                {
                    val deadline = ITrainApplication.instance.getFullDateWeekTimeFormat(offlineCourse.registerEndDate)
                    val applyDate = ITrainApplication.instance.getFullDateWeekTimeFormat(offlineCourse.registerStartDate)
                    Timber.d("registerStartDate $applyDate:%s", offlineCourse.registerStartDate)
                    Timber.d("registerEndDate $deadline:%s", offlineCourse.registerEndDate)
                    binding.courseApplyDateText.text = applyDate
                    binding.courseDeadlineText.text = deadline
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
                // If there is no offline course, `remain` stays 0, which shows a quota of 0 and
                // makes the manager's assign button show the QuotaFull alert.
                remain = offlineCourse.remainNonNull
            }
            else
            {
                // Cleared so dates from an earlier render do not linger after a refresh that
                // returns no offline course.
                binding.courseApplyDateText.text = ""
                binding.courseDeadlineText.text = ""
            }


            binding.courseQuotaText.text = remain.toString()

            val status = course.statusNonNull
            // Defaults are an enabled SelfEnrolment button with a no-op action; each status branch
            // overrides only what it needs.
            var enable = true
            var applyTitle = getString(R.string.SelfEnrolment)
            var applyAction = {}
            when (status)
            {
                //未報名
                2 ->
                {
                    // For example, a manager with paper 3 gets a disabled button and the no-op
                    // action, while a trainee with paper 3 gets an enabled button that calls
                    // enrollOfflineCourse.
                    val isManagerNonPaid = mainActivity.isManager && (paper == 1 || paper == 3)
                    enable = !isManagerNonPaid
                    if (enable)
                        applyAction = { enrollOfflineCourse() }
                }
                //已報名
                3 ->
                {
                    applyTitle = getString(R.string.EnterTutorial)
                    applyAction = { openFrag(CourseInfoFrag(course, true), "openOfflineCourse Info") }
                }
                else ->
                {
                    // Any status other than 2 or 3 shows a disabled SelfEnrolment button.
                    enable = false
                }
            }

            // Managers and trainees get separate button boxes, and only one is visible; listeners
            // are set again on every updateUI so they act on the latest status and quota.
            if(mainActivity.isManager)
            {
                binding.courseInfoApplyBtn.text = applyTitle
                binding.courseInfoApplyBtn.isEnabled = enable
                binding.courseInfoApplyBtn.setOnClickListener { applyAction() }

                binding.courseInfoAssignBtn.setOnClickListener {
                    // `remain` is the value captured when this render ran, so the quota check uses
                    // the data from the last successful fetch, not a new request.
                    if(remain > 0)
                    {
                        Timber.d("courseInfoAssignBtn")
                        openFrag(AssignTraineeFrag(course), "Assign Trainee")
                    }
                    else
                    {
                        RoundedMaterialDialogUtil.simpleAlert(mainActivity, mainActivity.getString(R.string.QuotaFull))
                    }
                }

                binding.managerApplyBox.visibility = View.VISIBLE
                binding.traineeApplyBox.visibility = View.GONE
            }
            else
            {
                binding.courseEnrollBtn.text = applyTitle
                binding.courseEnrollBtn.isEnabled = enable
                binding.courseEnrollBtn.setOnClickListener { applyAction() }

                binding.managerApplyBox.visibility = View.GONE
                binding.traineeApplyBox.visibility = View.VISIBLE
            }

            // Deferred through `handler` so the cover is sized and loaded after the text and
            // buttons are set.
            handler.post {
                getCover()
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * `errorCount` starts at 1 and counts attempts; retries pass it on incremented.
     */
    private fun enrollOfflineCourse(
        errorCount: Int = 1)
    {
        Timber.d("enrollOfflineCourse")

        // One local callback serves both network paths below, so their results are handled the
        // same way.
        fun callback(resource: Resource<String>)
        {
            when(resource.status)
            {
                Resource.Status.LOADING ->
                {
                    Timber.d("LOADING: enrollOfflineCourse:%s", course.id)
                    mainActivity.showLoading()
                }

                Resource.Status.SUCCESS ->
                {
                    Timber.d("SUCCESS: enrollOfflineCourse")
                    mainActivity.hideLoading()
                    // On success it opens the same CourseInfoFrag that the status 3 button opens,
                    // then shows the completion notice.
                    openFrag(CourseInfoFrag(course, true), "openOfflineCourse Info")
                    mainActivity.showEnrollOfflineCompleteNotice()
                }

                Resource.Status.ERROR ->
                {
                    Timber.d("Error: enrollOfflineCourse %s", resource.code)
                    // codes 1 and 500 are retried, 401 logs out
                    when(resource.code)
                    {
                        // Codes 1 and 500 do nothing here and fall through to the retry check
                        // below.
                        1 -> {}
                        401 ->
                        {
                            mainActivity.hideLoading()
                            mainActivity.checkLogoutAction()
                            return
                        }

                        500 -> {}
                        else ->
                        {
                            mainActivity.hideLoading()
                            mainActivity.showToast(resource.errorMessage)
                            return
                        }
                    }

                    // Trace: the first call has errorCount 1, so retries run with 2, 3, 4 and 5; a
                    // failure on attempt 5 shows the error toast instead of posting again.
                    if(errorCount >= 5)
                    {
                        mainActivity.hideLoading()
                        mainActivity.showToast(resource.errorMessage)
                    }
                    else
                        uiHandler.post { enrollOfflineCourse(errorCount+1) }
                }
            }
        }

        // The flag selects the request path: the older one sends the secure header, course id and
        // convertEmpty() result through APIService and passes the response code to the same
        // callback.
        if (mainActivity.useOldNetworkFunction)
        {
            val apply = APIService.get().EnrollCourse(mainActivity.secureHeader, this.course.id, mainActivity.convertEmpty())
            mainActivity.getOldResponseCode(apply, ::callback)
        }
        else
        {
            // Observing with viewLifecycleOwner ties delivery to the view's lifetime; each retry
            // starts and observes a new request.
            mainViewModel.enrollCourse(this.course.id).observe(viewLifecycleOwner, ::callback)
        }
    }

    private fun getCover()
    {
        try
        {
            Timber.d("getCover bannerFullHeight:%s", mainActivity.bannerFullHeight)
            // The image view's height is set to the activity's banner height before the image is
            // loaded into it.
            binding.courseInfoCoverImg.layoutParams.height = mainActivity.bannerFullHeight
            val url = this.course.coverUrl
            setGlideAppImage(url, R.drawable.iiqe_banner1, binding.courseInfoCoverImg)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    private fun getOfflineCourseInfo(
        errorCount: Int = 1)
    {
        // The request is started before the callback is declared and is observed at the end of
        // this method.
        val results = mainViewModel.getOnlineCourse(course.id)

        fun callback(resource: Resource<Course>)
        {
            when(resource.status)
            {
                Resource.Status.LOADING ->
                {
                    Timber.d("LOADING: getOfflineCourseInfo:%s", course.id)
                    mainActivity.showLoading()
                }

                Resource.Status.SUCCESS ->
                {
                    Timber.d("SUCCESS: getOfflineCourseInfo")
                    mainActivity.hideLoading()

                    // A SUCCESS with null data is treated as a server data error rather than an
                    // empty course.
                    val course = resource.data as Course?
                    if (course!=null)
                    {
                        this.course = course
                        updateUI()
                    }
                    else
                    {
                        // Retrying from the dialog calls getOfflineCourseInfo with its default
                        // counter, so the five-attempt limit starts again at 1.
                        RoundedMaterialDialogUtil.errorDialog(mainActivity,
                            getString(R.string.ServerReturnDataError),
                            { handler.post { getOfflineCourseInfo() } },
                            { mainActivity.backPressed() })
                    }
                }

                Resource.Status.ERROR ->
                {
                    Timber.d("Error: getOfflineCourseInfo %s", resource.code)
                    // code 1 is retried, 401 logs out
                    when(resource.code)
                    {
                        // Only code 1 is retried here; unlike enrolment, a 500 goes to the else
                        // branch and ends with a toast.
                        1 -> {}
                        401 ->
                        {
                            mainActivity.hideLoading()
                            mainActivity.checkLogoutAction()
                            return
                        }

                        else ->
                        {
                            mainActivity.hideLoading()
                            mainActivity.showToast(resource.errorMessage)
                            return
                        }
                    }

                    if(errorCount >= 5)
                    {
                        mainActivity.hideLoading()
                        mainActivity.showToast(resource.errorMessage)
                    }
                    else
                        uiHandler.post { getOfflineCourseInfo(errorCount+1) }
                }
            }
        }

        results.observe(viewLifecycleOwner, ::callback)
    }

    override fun onRefresh()
    {
        // The pull-to-refresh spinner is stopped at once; progress is shown by mainActivity's
        // loading indicator instead.
        binding.fragRefresh.isRefreshing = false
        getOfflineCourseInfo()
    }

    override fun getTitle(): String = getString(R.string.TutorialEnrolment)
    override fun setMainBox()
    {
        setMainBox(binding.fragRefresh)
    }

    override fun backRefresh()
    {
        Timber.d("backRefresh")
        // Fetches the course again in the same way as pull-to-refresh.
        onRefresh()
    }

    override fun backMode(): Int
    {
        return 2
    }

    override fun getChildFragID() = R.id.fragChild
}
