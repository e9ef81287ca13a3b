/*
 * Shows one offline course and lets the user enroll in it. The course comes from the secondary
 * constructor or, after re-creation, from the saved state, and updateUI writes it into the layout
 * and picks which of the enroll and enrolled buttons to show. Pull-to-refresh reloads the course
 * through the view model and redraws it; enrolling calls the view model and, on success, returns
 * to the main page with a notice. Both calls share one error scheme: a loading overlay while
 * waiting, up to five attempts on error code 1, a logout check on 401, and a toast otherwise.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.OfflineCourse
import calvovo.ctf.smartlearning.databinding.OfflineCourseInfoLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.util.Resource

import timber.log.Timber

class OfflineCourseInfoFrag() : RootFrag() {

    private lateinit var offlineCourse: OfflineCourse
    lateinit var binding: OfflineCourseInfoLayoutBinding

    /**
     * The course must be supplied here before the view is created, unless a saved state provides
     * it, because updateUI reads it straight away.
     */
    constructor(offlineCourse: OfflineCourse) : this() {
        this.offlineCourse = offlineCourse
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreateView.
        outState.putSerializable("offlineCourse", offlineCourse)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The system re-creates this page with the no-argument constructor; the course comes back
        // from the saved state.
        savedInstanceState?.let { offlineCourse = it.getSerializable("offlineCourse") as OfflineCourse }
        binding = OfflineCourseInfoLayoutBinding.inflate(inflater, container, false)

        binding.fragRefresh.setOnRefreshListener { onRefresh() }

        updateUI()

        return binding.root
    }

    /**
     * Update the view element
     */
    @SuppressLint("SetTextI18n")
    override fun updateUI() {

        binding.courseNameText.text = offlineCourse.title

        // Both dates are strings in the application's sdf format; the date line uses only the
        // start date, while the time line joins the start and end times with " - ".
        val startDate = ITrainApplication.getInstance().sdf.parse(offlineCourse.startDate)!!
        val endDate = ITrainApplication.getInstance().sdf.parse(offlineCourse.endDate)!!
        val timeOnly = ITrainApplication.getInstance().timeFormat
        val dateStr = ITrainApplication.getInstance().dateOnly.format(startDate)
        binding.courseDateText.text = dateStr
        binding.courseTimeText.text = timeOnly.format(startDate) + " - " + timeOnly.format(endDate)
        binding.courseLocationText.text = offlineCourse.position

        // Free places are total minus count, e.g. total 30 and count 28 give 2 with the enroll
        // button shown, while total 30 and count 30 or more give 0 with it hidden.
        val quota = if (offlineCourse.total - offlineCourse.count > 0) {
            binding.courseEnrollBtn.visibility = View.VISIBLE
            binding.courseEnrollBtn.setOnClickListener {
                enrollOfflineCourse()
            }
            offlineCourse.total - offlineCourse.count
        } else {
            binding.courseEnrollBtn.visibility = View.GONE
            0
        }
        /* Display register button */
        when (offlineCourse.status) {
            // Every status branch sets both buttons, so the visibility chosen above is always
            // replaced; only the click listener set there stays.
            1 -> {
                binding.courseEnrollBtn.visibility = View.GONE
                binding.courseEnrolledBtn.visibility = View.GONE

            }
            2 -> {
                // Status 2 offers enrollment only while places remain, so a full course shows
                // neither button.
                binding.courseEnrollBtn.visibility = if (quota > 0) View.VISIBLE else View.GONE
                binding.courseEnrolledBtn.visibility = View.GONE
                binding.courseEnrollBtn.setOnClickListener {
                    enrollOfflineCourse()
                }
            }
            3 -> {
                binding.courseEnrollBtn.visibility = View.GONE
                // Status 3 shows the enrolled button in place of the enroll button.
                binding.courseEnrolledBtn.visibility = View.VISIBLE
            }
            else -> {
                binding.courseEnrollBtn.visibility = View.GONE
                binding.courseEnrolledBtn.visibility = View.GONE
            }
        }

        // A full or overbooked course displays 0, never a negative number.
        binding.courseQuotaText.text = quota.toString()
    }

    /**
     * Enroll the offline course
     */
    private fun enrollOfflineCourse(errorCount:Int = 1) {
        Timber.d("enrollOfflineCourse")
        // Each call gets a new LiveData, observed only for the lifetime of this fragment's view.
        val response = getPruViewModel().enrollOfflineCourse(offlineCourse.id)
        response.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: enrollOfflineCourse:%s", offlineCourse.id)
                    mainActivity.showLoading()

                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: enrollOfflineCourse")
                    mainActivity.hideLoading()
                    val uiHandler = mainActivity.getUiHandler()
                    // Navigation is posted to the main activity's handler so it runs after this
                    // observer callback has finished and the overlay is hidden.
                    uiHandler.post{
                        mainActivity.openMainPage()
                        mainActivity.showEnrollOfflineCompleteNotice()
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: enrollOfflineCourse %s", it.code)
                    when(it.code){
                        1 -> {
                            // errorCount starts at 1, so attempts 1 to 4 post a new call with the
                            // count raised by one, and the fifth failure stops and shows the
                            // message.
                            if (errorCount >= 5) {
                                mainActivity.hideLoading()
                                mainActivity.showToast(it.errorMessage)
                            } else {
                                val uiHandler = getUiHandler()
                                uiHandler.post{
                                    enrollOfflineCourse(errorCount + 1)
                                }
                            }
                        }
                        401 -> {
                            mainActivity.hideLoading()
                            // A 401 hands control to the activity's logout check instead of
                            // retrying.
                            mainActivity.checkLogoutAction()
                        }
                        else -> {
                            mainActivity.hideLoading()
                            mainActivity.showToast(it.errorMessage)
                        }
                    }

                }
                else -> {}
            }
        }
    }

    /**
     * Reload the offline course details, retrying up to 5 times on code 1
     */
    private fun getOfflineCourseInfo(errorCount:Int = 1) {
        val response = getPruViewModel().getOfflineCourseInfo(offlineCourse.id)
        response.observe(viewLifecycleOwner){
            when(it.status){
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getOfflineCourseInfo:%s", offlineCourse.id)
                    mainActivity.showLoading()

                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getOfflineCourseInfo")
                    mainActivity.hideLoading()
                    // The fresh course replaces the stored one, so later enrollments and saved
                    // state use the reloaded data.
                    offlineCourse = it.data!!
                    updateUI()
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getOfflineCourseInfo %s", it.code)
                    when(it.code){
                        1 -> {
                            if (errorCount >= 5) {
                                mainActivity.hideLoading()
                                mainActivity.showToast(it.errorMessage)
                            } else {
                                // Posting lets the current observer return before the next attempt
                                // begins.
                                val uiHandler = getUiHandler()
                                uiHandler.post{
                                    getOfflineCourseInfo(errorCount + 1)
                                }
                            }
                        }
                        401 -> {
                            mainActivity.hideLoading()
                            mainActivity.checkLogoutAction()
                        }
                        else -> {
                            mainActivity.hideLoading()
                            mainActivity.showToast(it.errorMessage)
                        }
                    }

                }
                else -> {}
            }
        }
    }

    override fun onRefresh() {
        // The swipe spinner is cleared at once; the loading overlay shows progress instead.
        binding.fragRefresh.isRefreshing = false
        getOfflineCourseInfo()
    }

    override fun getTitle() = getString(R.string.LessonEnrolment)

    override fun setMainBox() = setMainBox(binding.fragRefresh)

    override fun backMode() = 2

    override fun getChildFragID() = R.id.fragChild
}
