/*
 * Shows the signed-in user's profile screen: name, title, avatar, check-in counts, badges, mock
 * exam statistics, a four-range learning-history bar chart and, unless isMacau, lists of current
 * exams, offline courses and passed exams. onRefresh is the entry point: it sets needDownload,
 * clears pending work on handler and posts getCurrentUser plus the three list loads.
 * getCurrentUser either reuses the user saved in SharedPreference or fetches a fresh one; the
 * fresh path chains setupUI, getInfo, the learning log and the picture. Each load observes a
 * Resource LiveData from mainViewModel and switches on LOADING, SUCCESS and ERROR, usually posting
 * view updates to uiHandler and retries or follow-up requests to handler. Picture and cover
 * changes arrive through the document launcher or onActivityResult and go to the server; on
 * success they set needDownload and reload the user so the new image is shown.
 */
package calvovo.ctf.smartlearning.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import butterknife.Setter
import butterknife.ViewCollections
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.vincent.filepicker.filter.entity.BaseFile
import com.vincent.filepicker.filter.entity.ImageFile
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRULogin
import calvovo.ctf.smartlearning.adapter.BadgeListAdapter
import calvovo.ctf.smartlearning.adapter.ExamRegistrationStatusAdapter
import calvovo.ctf.smartlearning.adapter.OfflineCourseAdapter
import calvovo.ctf.smartlearning.adapter.PassExamAdapter
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Badge
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.CheckIn
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.data.LearningLog
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.ProfileFragLayoutBinding
import calvovo.ctf.smartlearning.dialog.ChangeProfilePicDialog
import calvovo.ctf.smartlearning.events.CheckInEvent
import calvovo.ctf.smartlearning.events.ExamListUpdateEvent
import calvovo.ctf.smartlearning.myinterface.ExamStatusInterface
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.GlideApp
import calvovo.ctf.smartlearning.networking.HTTP
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.FileHelper
import calvovo.ctf.smartlearning.util.ImageUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * As a RootFrag it supplies getTitle, setMainBox, updateUI, onRefresh, backMode and getChildFragID
 * to its host, and the exam, course, pass and badge adapters are each constructed with this
 * fragment.
 */
class ProfileFrag : RootFrag(), ExamStatusInterface {
    /**
     * The colours are read once in onCreateView and used by selectLog and setupBarChart. They stay
     * 0 until that has run.
     */
    private var textColor: Int = 0
    private var yellowColor: Int = 0
    /**
     * These hold the learning totals per range and are filled by getLearningLog. They are null
     * until their request succeeds, and setupBarChart draws nothing for a range whose log is still
     * null.
     */
    private var logAll: LearningLog? = null
    internal var logM: LearningLog? = null
    internal var logQ: LearningLog? = null
    internal var logY: LearningLog? = null
    private var whiteColor: Int = 0
    /**
     * Holds the four range buttons in the order All, M, Q, Y, so a list index equals the pos given
     * to setupBarChart and to selectLog.
     */
    private val logBtnList: MutableList<Button> = arrayListOf()
    /**
     * Set by getCurrentUser from the saved copy or from the server. setupUI, setupBadge and
     * getProfilePic read it with !!, so they only work after it is set.
     */
    private var currentUser: User? = null
    /**
     * setupBadge rebuilds this list in place. It is public, and BadgeListAdapter is given only
     * this fragment.
     */
    val badges: MutableList<Badge> = mutableListOf()
    private var badgeAdapter: BadgeListAdapter? = null
    /**
     * These three lists are cleared and refilled in place by their loaders, then handed to their
     * adapter by the matching update method.
     */
    private var myCurrentExamList: MutableList<ExamRegistrationMini> = mutableListOf()
    private var myExamAdapter: ExamRegistrationStatusAdapter? = null
    private var passExamList: MutableList<ExamRegistration> = mutableListOf()
    private var passExamAdapter: PassExamAdapter? = null
    private var offlineCourseList: MutableList<Course> = mutableListOf()
    private var offlineCourseAdapter: OfflineCourseAdapter? = null
    /**
     * Holds the last check-in result. setupBadge reads its badge, so the badge only appears when
     * this is set before setupBadge runs.
     */
    private var checkIn: CheckIn? = null
    private lateinit var binding: ProfileFragLayoutBinding
    private lateinit var fileHelper: FileHelper
    /**
     * A separate main-looper Handler used only by updateUI. Because onRefresh clears only handler,
     * it does not cancel these delayed reloads.
     */
    private lateinit var offlineHandler: Handler
    private var offlineMode: Boolean = false

    /**
     * ViewCollections.set calls this once per button with the button's index i and the chosen pos.
     * The matching button gets the filled circle and white text; every other button gets a
     * transparent background and normal text. For example, pos 2 highlights only the Q button, and
     * a null pos clears all four.
     */
    private val selectLog: Setter<Button, Int?> =
        Setter<Button, Int?> { view, integer, i ->
            if (integer != null && integer == i) {
                view.setBackgroundResource(R.drawable.primary_circle)
                view.setTextColor(whiteColor)
            } else {
                view.setBackgroundResource(android.R.color.transparent)
                view.setTextColor(textColor)
            }
        }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. OpenDocument gives null when the picker is cancelled, and that case
     * does nothing. Otherwise FileHelper turns the Uri into a File, which is decoded and uploaded.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
        try {
            Timber.d("new launcher it:$it")
            if (it != null) {
                val file = fileHelper.getFileFromUri(it)
                Timber.d("file = $file")
                if (file != null) uploadImageToServer(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getTitle(): String = getString(R.string.Profile)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the main looper, so the reloads posted on it run on the UI thread.
        offlineHandler = Handler(Looper.getMainLooper())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileFragLayoutBinding.inflate(inflater, container, false)

        // The colours and FileHelper come from mainActivity, so they are set up here rather than
        // in field initializers.
        whiteColor = mainActivity.whiteColor
        textColor = mainActivity.getColorByID(R.color.text_color)
        yellowColor = mainActivity.getColorByID(R.color.ctf_yellow)
        fileHelper = FileHelper(mainActivity)

        // The chart shows this text until setupBarChart gives it data, and again whenever it is
        // cleared without new data.
        binding.profileBarchart.setNoDataText(getString(R.string.Loading))
        binding.profileBarchart.setNoDataTextColor(textColor)

        // The list is a field that outlives the view. Clearing it first stops a recreated view
        // from appending four more buttons, which would break the index-to-range mapping.
        logBtnList.clear()
        logBtnList.add(binding.profileLogAllBtn)
        logBtnList.add(binding.profileLogMBtn)
        logBtnList.add(binding.profileLogQBtn)
        logBtnList.add(binding.profileLogYBtn)

        binding.profilePicBox.setOnClickListener { openChangeProfilePicDialog() }
        binding.learningLogBtn.setOnClickListener { openLearningLog() }

        // The index passed here picks the range in setupBarChart: 0 all, 1 logM, 2 logQ, 3 logY.
        binding.profileLogAllBtn.setOnClickListener { setupBarChart(0) }
        binding.profileLogMBtn.setOnClickListener { setupBarChart(1) }
        binding.profileLogQBtn.setOnClickListener { setupBarChart(2) }
        binding.profileLogYBtn.setOnClickListener { setupBarChart(3) }

        binding.profileSwipeRefresh.setOnRefreshListener { onRefresh() }

        // When isMacau is set, the exam, offline-course and passed-exam sections are hidden, and
        // onRefresh also skips loading them.
        if (isMacau) {
            binding.enrolExamTitleText.visibility = View.GONE
            binding.enrolExamNoResultText.visibility = View.GONE
            binding.enrolExamRecyclerView.visibility = View.GONE

            binding.enrolOfflineCourseTitleText.visibility = View.GONE
            binding.enrolOfflineCourseNoResultText.visibility = View.GONE
            binding.enrolOfflineCourseRecyclerView.visibility = View.GONE

            binding.examPassText.visibility = View.GONE
            binding.examPassNoResultText.visibility = View.GONE
            binding.examPassRecyclerView.visibility = View.GONE
        }

        // Posted so the first load runs after this method has returned the inflated view.
        handler.post { onRefresh() }

        return binding.root
    }

    /**
     * Loads the check-in counts and the mock exam stats. It runs after a fresh user load and after
     * a successful check-in event.
     */
    private fun getInfo() {
        getCurrentUserCheckInDay()
        getMockExamStats()
    }

    /**
     * Each call attaches a new observer. On success the counts are shown and setupBadge runs
     * again, so the check-in badge joins the user's own badges.
     */
    private fun getCurrentUserCheckInDay() {
        mainViewModel.currentUserCheckInDay().observe(this.viewLifecycleOwner, {
            when (it.status) {

                Resource.Status.LOADING -> {
                    Timber.d("LOADING: currentUserCheckInDay")
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: currentUserCheckInDay")
                    if (it.data != null) {
                        // Stored before the post so that setupBadge inside the post sees the new
                        // value.
                        checkIn = it.data
                        uiHandler.post {
                            try {
                                // A null count is shown as the text null, because toString on a
                                // nullable value does not throw.
                                binding.profileCheckInDay.text = checkIn?.checkInDays.toString()
                                binding.profileConsecutiveCheckInDay.text = checkIn?.consecutiveDays.toString()
                                // setupBadge reads currentUser with !!. If the user is not loaded
                                // yet, the exception is caught here and the badge list stays as it
                                // was.
                                setupBadge()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // An error shows zeros right away and then retries every HTTP.retryMillis with no
                // attempt limit. onRefresh cancels the pending retry because it sits on handler.
                Resource.Status.ERROR -> {
                    Timber.d("Error: currentUserCheckInDay %s", it.code)
                    uiHandler.post {
                        try {
                            // Zeros are shown while the retry is pending, and setupBadge runs with
                            // whatever checkIn was stored earlier.
                            binding.profileCheckInDay.text = 0.toString()
                            binding.profileConsecutiveCheckInDay.text = 0.toString()
                            setupBadge()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    handler.postDelayed({ getCurrentUserCheckInDay() }, HTTP.retryMillis)
                }
                else -> {}
            }
        })
    }

    private fun getMockExamStats() {
        mainViewModel.getMockExamStats().observe(this.viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getMockExamStats")
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getMockExamStats")
                    if (it.data != null) {
                        uiHandler.post {
                            try {
                                // The raw counts are set first, so they stay visible even if the
                                // percentage below fails.
                                binding.profileAttemptPassed.text = it.data.passedAttempts.toString()
                                binding.profileAttemptTotal.text = it.data.totalAttempts.toString()

                                val passedAttempts = it.data.passedAttempts!!
                                val totalAttempts = it.data.totalAttempts!!

                                // This is an integer percentage rounded down: 3 passed of 8 gives
                                // 300 / 8 = 37, shown as 37%. A zero total throws
                                // ArithmeticException and a null count throws at !!. Both are
                                // caught below, and the previous percentage text stays.
                                binding.profileAverageScore.text =
                                    String.format("%d", passedAttempts * 100 / totalAttempts) + "%"

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: getMockExamStats %s", it.code)
                    // As with check-in, this retries every HTTP.retryMillis without a limit until
                    // onRefresh clears handler.
                    handler.postDelayed({ getMockExamStats() }, HTTP.retryMillis)
                }
                else -> {}
            }
        })
    }

    /**
     * Builds the current quarter's range from today's month. It loads the whole-history totals
     * first and requests the month, quarter and year totals only after that succeeds.
     */
    private fun getLearningLog() {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so integer division maps months 0-2 to quarter 1 and 9-11
        // to quarter 4. August is 7, so 7 / 3 + 1 = 3, which selects the suffixes -07-01 and
        // -09-30.
        val quarter = calendar[Calendar.MONTH] / 3 + 1
        // Both strings start as the formatY text of today; the quarter's first and last day are
        // appended below.
        var beginD = ITrainApplication.instance.formatY.format(calendar.time)
        var endD = ITrainApplication.instance.formatY.format(calendar.time)

        when (quarter) {
            1 -> {
                beginD += "-01-01"
                endD += "-03-31"
            }
            2 -> {
                beginD += "-04-01"
                endD += "-06-30"
            }
            3 -> {
                beginD += "-07-01"
                endD += "-09-30"
            }
            4 -> {
                beginD += "-10-01"
                endD += "-12-31"
            }
        }

        val beginDay = beginD
        val endDay = endD

        try {
            // The first request runs from a fixed start date to the yearFormat text of today. Only
            // its success draws the chart and stops the refresh spinner.
            getLearningLogResult(
                "2016-12-16",
                ITrainApplication.instance.yearFormat.format(calendar.time), success = {
                    logAll = it
                    uiHandler.post {
                        // Draws the whole-history range and highlights the first button, because
                        // logAll is the only range known at this point.
                        setupBarChart(0)
                        binding.profileSwipeRefresh.isRefreshing = false

                        // The other three ranges are requested only after logAll arrives, and they
                        // only store their result. The chart shows them when the matching button
                        // is tapped. Until a result arrives, tapping that button clears the chart
                        // and leaves it on the no-data text.
                        getLearningLogResult(
                            ITrainApplication.instance.formatYM.format(calendar.time) + "-01",
                            ITrainApplication.instance.formatYM.format(calendar.time) + "-31",
                            success = { logM = it },
                        )
                        getLearningLogResult(
                            beginDay,
                            endDay,
                            success = { logQ = it },
                        )
                        getLearningLogResult(
                            ITrainApplication.instance.formatY.format(calendar.time) + "-01-01",
                            ITrainApplication.instance.formatY.format(calendar.time) + "-12-31",
                            success = { logY = it },
                        )
                    }
                },
            )
        } catch (e: Exception) {
            e.printStackTrace()
            uiHandler.post {
                binding.profileSwipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * errorCount starts at 1, and only code 1 is retried, after HTTP.retryMillis. The fifth failure
     * shows the error instead, so there are at most five requests per range. 401 goes to the
     * logout check, and every other code shows a toast with no retry.
     */
    internal fun getLearningLogResult(startDay: String, endDay: String, errorCount: Int = 1, success: (LearningLog) -> Unit) {
        // A new observer is attached on each call, including each retry. success runs only for
        // SUCCESS with non-null data.
        mainViewModel.getLearningHistory(startDay, endDay).observe(this.viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getLearningHistory")
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getLearningHistory")
                    if (it.data != null) {
                        success.invoke(it.data)
                        return@observe
                    }
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: getLearningHistory %s", it.code)
                    if (it.code == 1) {
                        if (errorCount >= 5) {
                            mainActivity.showToast(it.errorMessage)
                        } else {
                            // The retry is posted on handler, so onRefresh's
                            // removeCallbacksAndMessages cancels a pending retry.
                            handler.postDelayed(
                                {
                                    getLearningLogResult(startDay, endDay,  errorCount + 1, success)
                                },
                                HTTP.retryMillis,
                            )
                        }
                        return@observe
                    }
                    if (it.code == 401) {
                        mainActivity.checkLogoutAction()
                    } else {
                        mainActivity.showToast(it.errorMessage)
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Fills myCurrentExamList for the enrolled-exam section. Code 1 gets at most five requests in
     * total, as for the learning history. Here the retry is posted to uiHandler with no delay, and
     * it first empties the list so the no-result text shows meanwhile.
     */
    private fun getCurrentExam(errorCount: Int = 1) {
        mainViewModel.getCurrentExam().observe(this.viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getCurrentExam")
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getCurrentExam")

                    // Success assumes non-null data, and the list is replaced wholesale rather
                    // than merged.
                    val list = it.data!!
                    myCurrentExamList.clear()
                    myCurrentExamList.addAll(list)

                    uiHandler.post {
                        updateExamList()
                    }
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: getCurrentExam %s", it.code)
                    if (it.code == 1) {
                        if (errorCount >= 5) {
                            mainActivity.showToast(it.errorMessage)
                        } else {
                            uiHandler.post {
                                myCurrentExamList.clear()
                                updateExamList()
                                getCurrentExam( errorCount + 1)
                            }
                        }
                        return@observe
                    }
                    if (it.code == 401) {
                        mainActivity.checkLogoutAction()
                    } else {
                        mainActivity.showToast(it.errorMessage)
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Uses the same retry count as getCurrentExam but does not clear the list, so the last loaded
     * courses stay visible between attempts. The surrounding try covers only the observe call
     * itself.
     */
    private fun getCurrentOfflineCourse(errorCount: Int = 1) {
        try {
            mainViewModel.getCurrentOfflineCourse().observe(this.viewLifecycleOwner, {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: getCurrentOfflineCourse")
                    }

                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: getCurrentOfflineCourse")

                        // A SUCCESS with null data leaves the list and its view untouched. The
                        // adapter update is called straight from the observer, which LiveData runs
                        // on the main thread, instead of being posted to uiHandler.
                        if (it.data != null) {
                            offlineCourseList.clear()
                            offlineCourseList.addAll(it.data)

                            updateOfflineCourseListAdapter()
                        }
                    }

                    Resource.Status.ERROR -> {
                        Timber.d("Error: getCurrentOfflineCourse %s", it.code)
                        if (it.code == 1) {
                            if (errorCount >= 5) {
                                mainActivity.showToast(it.errorMessage)
                            } else {
                                uiHandler.post {
                                    getCurrentOfflineCourse(errorCount + 1)
                                }
                            }
                            return@observe
                        }
                        if (it.code == 401) {
                            mainActivity.checkLogoutAction()
                        } else {
                            mainActivity.showToast(it.errorMessage)
                        }
                    }
                    else -> {}
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the passed exams. The list shown comes from the records of the response.
     */
    private fun getCurrentExamPass(errorCount: Int = 1) {
        Timber.d("isManager:%s trainee:%s", mainActivity.isManager, currentUser?.trainee)

        mainViewModel.getCurrentExamPass().observe(this.viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getCurrentExamPass")
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getCurrentExamPass")

                    // data must be non-null here, and its records replace the whole of
                    // passExamList.
                    val list = it.data!!
                    passExamList.clear()
                    passExamList.addAll(list.records)

                    uiHandler.post {
                        updateExamPassList()
                    }
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: getCurrentExamPass %s", it.code)
                    if (it.code == 1) {
                        if (errorCount >= 5) {
                            mainActivity.showToast(it.errorMessage)
                        } else {
                            // The list is cleared before the post, so the no-result text shows
                            // before the next attempt.
                            passExamList.clear()
                            uiHandler.post {
                                updateExamPassList()
                                getCurrentExamPass(errorCount + 1)
                            }
                        }
                        return@observe
                    }
                    if (it.code == 401) {
                        mainActivity.checkLogoutAction()
                    } else {
                        mainActivity.showToast(it.errorMessage)
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Shows the list when there are exams and the no-result text otherwise. On an empty list the
     * adapter is not given the empty list; it is only hidden.
     */
    private fun updateExamList() {
        // The adapter is created once per list view and then reused. Later calls only push the
        // new list and notify it.
        if (myExamAdapter == null || binding.enrolExamRecyclerView.adapter == null) {
            myExamAdapter = ExamRegistrationStatusAdapter(this)
            binding.enrolExamRecyclerView.adapter = myExamAdapter
        }
        Timber.d("requestList size:%s", myCurrentExamList.size)

        if (myCurrentExamList.isNotEmpty()) {
            myExamAdapter?.updateExamList(myCurrentExamList)
            myExamAdapter?.notifyDataSetChanged()
            binding.enrolExamRecyclerView.visibility = View.VISIBLE
            binding.enrolExamNoResultText.visibility = View.GONE
        } else {
            binding.enrolExamRecyclerView.visibility = View.GONE
            binding.enrolExamNoResultText.visibility = View.VISIBLE
        }
    }

    private fun updateOfflineCourseListAdapter() {
        // As in updateExamList, the check also catches a recreated view whose RecyclerView has no
        // adapter yet, even when the field is still set.
        if (offlineCourseAdapter == null || binding.enrolOfflineCourseRecyclerView.adapter == null) {
            offlineCourseAdapter = OfflineCourseAdapter(this, true, false)
            binding.enrolOfflineCourseRecyclerView.adapter = offlineCourseAdapter
        }

        Timber.d("offlineCourseList size:%s", offlineCourseList.size)

        // An empty list only switches to the no-result text. The adapter keeps its previous items,
        // hidden.
        if (offlineCourseList.isNotEmpty()) {
            offlineCourseAdapter?.updateOfflineList(offlineCourseList)
            offlineCourseAdapter?.notifyDataSetChanged()
            binding.enrolOfflineCourseRecyclerView.visibility = View.VISIBLE
            binding.enrolOfflineCourseNoResultText.visibility = View.GONE
        } else {
            binding.enrolOfflineCourseRecyclerView.visibility = View.GONE
            binding.enrolOfflineCourseNoResultText.visibility = View.VISIBLE
        }
    }

    private fun updateExamPassList() {
        // Follows the same pattern as the other two list updates. In the empty case the list is
        // hidden and examPassNoResultText is shown.
        if (passExamAdapter == null || binding.examPassRecyclerView.adapter == null) {
            passExamAdapter = PassExamAdapter(this)
            binding.examPassRecyclerView.adapter = passExamAdapter
        }
        Timber.d("passExamList size:%s", passExamList.size)

        if (passExamList.isNotEmpty()) {
            passExamAdapter?.updatePassExamList(passExamList)
            passExamAdapter?.notifyDataSetChanged()
            binding.examPassRecyclerView.visibility = View.VISIBLE
            binding.examPassNoResultText.visibility = View.GONE
        } else {
            binding.examPassRecyclerView.visibility = View.GONE
            binding.examPassNoResultText.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the user saved in SharedPreference when there is no network, or when needDownload is
     * false and a saved user exists. Otherwise it asks mainActivity to fetch the user, passing the
     * swipe layout along with the callback.
     */
    private fun getCurrentUser() {
        // The saved-user path skips setupUI and getInfo, so the name, title and check-in counts
        // are not refreshed there. It only stops the spinner, updates the notification badge and,
        // if a user was saved, reloads the learning log and picture.
        if (!NetworkUtil.isConnectedOrConnecting(mainActivity) || (!needDownload && SharedPreference.getUser(mainActivity) != null)) { //沒網絡返回本機資料
            currentUser = SharedPreference.getUser(mainActivity)
            uiHandler.post {
                binding.profileSwipeRefresh.isRefreshing = false
                // A missing user or count shows 0 unread notifications.
                mainActivity.setupBadge(currentUser?.unreadNotificationsCount ?: 0)
            }
            if (currentUser != null) {
                handler.post { getLearningLog() }
                getProfilePic()
            }
        } else {
            // The server path fills the header through setupUI, which also clears needDownload.
            // Later calls therefore take the saved-user path until onRefresh or a picture change
            // sets needDownload again.
            mainActivity.getCurrentUser(binding.profileSwipeRefresh) {
                currentUser = it
                uiHandler.post {
                    try {
                        setupUI()
                        getInfo()
                        handler.post { getLearningLog() }
                        getProfilePic()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The notification badge is updated through runOnUiThread, independently of the
                // block posted to uiHandler above.
                mainActivity.runOnUiThread {
                    mainActivity.setupBadge(currentUser?.unreadNotificationsCount ?: 0)
                }
            }
        }
    }

    /**
     * Fills the name and title. The staff ID is made visible only when the title contains Manager,
     * matched case-sensitively.
     */
    private fun setupUI() {
        try {
            binding.profileStaffName.text = currentUser!!.name
            binding.profileStaffPosition.text = currentUser!!.title
            if (currentUser!!.title.contains("Manager")) {
                binding.profileStaffID.visibility = View.VISIBLE
                binding.profileStaffID.text = currentUser!!.externalId.toString()
            }
            binding.learningLogText.isSelected = true
            // needDownload is cleared only after the header has been filled. An exception above
            // skips this line, so the next call downloads again.
            needDownload = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * needDownload forces the network path in getCurrentUser. Clearing handler drops pending
     * retries and posted loads before the new ones are queued.
     */
    override fun onRefresh() {
        needDownload = true
        handler.removeCallbacksAndMessages(null)
        handler.post {
            getCurrentUser()
            // The user load always runs. The three list loads are skipped when isMacau is set,
            // matching the hidden sections.
            if (!isMacau) {
                getCurrentExam()
                getCurrentOfflineCourse()
                getCurrentExamPass()
            }
        }
    }

    /**
     * Loads the avatar with Glide: the server icon when iconUrl is set, otherwise the default
     * drawable with the add-picture hint. It needs currentUser; a null user throws at the first !!
     * and is caught below.
     */
    private fun getProfilePic() {
        try {
            Timber.d("coverUrl:%s", currentUser!!.coverUrl)
            Timber.d("iconUrl:%s", currentUser!!.iconUrl)

            // Only the URL branch is posted to uiHandler. The default branch changes the views
            // directly on the calling thread.
            if (currentUser!!.iconUrl != null) {
                uiHandler.post {
                    binding.profileAddPicText.visibility = View.GONE
                    GlideApp.with(mainActivity).load(Uri.parse(currentUser!!.iconUrl)).fitCenter()
                            .placeholder(R.drawable.btn_profile_def).fallback(R.drawable.btn_profile_def).into(binding.profilePic)
                }
            } else {
                binding.profileAddPicText.visibility = View.VISIBLE
                GlideApp.with(mainActivity).load(R.drawable.btn_profile_def).fitCenter()
                        .placeholder(R.drawable.btn_profile_def).fallback(R.drawable.btn_profile_def)
                        .transition(DrawableTransitionOptions.withCrossFade()).into(binding.profilePic)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ASYNC delivery runs this on a background thread, so the reload is posted to handler. It
     * refreshes the check-in counts and mock stats only after a successful check-in.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onCheckIn(event: CheckInEvent) {
        if (event.success && event.response?.status == Resource.Status.SUCCESS) handler.post { getInfo() }
    }

    /**
     * Puts the check-in badge first, unless its level is Normal, and adds the user's own badges
     * after it. It then swaps the result into badges and shows either the list or the no-badge
     * text. For example, a check-in badge at another level plus two user badges gives three
     * entries. currentUser must be set, because it is read with !!.
     */
    private fun setupBadge() {
        val bs: MutableList<Badge> = mutableListOf()
        if (checkIn != null) {
            if (checkIn!!.badge != null && checkIn?.badge?.level != "Normal") bs.add(checkIn!!.badge!!)
        }
        if (currentUser!!.badges != null && currentUser!!.badges!!.isNotEmpty()) {
            bs.addAll(currentUser!!.badges!!)
        }
        badges.clear()
        badges.addAll(bs)

        if (badges.size > 0) {
            binding.profileNoBadgeText.visibility = View.GONE
            // The adapter is created on the first non-empty list, or when the view has none.
            if (badgeAdapter == null || binding.profileBadgeList.adapter == null) {
                badgeAdapter = BadgeListAdapter(this)
                binding.profileBadgeList.adapter = badgeAdapter
            }
            // This signals only that items 0 to size minus 1 changed; it does not report
            // insertions or removals.
            badgeAdapter?.notifyItemRangeChanged(0, badges.size)
        } else {
            // In the empty case the RecyclerView itself is not hidden.
            binding.profileNoBadgeText.visibility = View.VISIBLE
        }
    }

    /**
     * Sends a plain-text recommendation, with the app name as subject, through the system chooser.
     * A failure to start it is only printed.
     */
    fun share() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))

            val shareMsg = getString(R.string.LetMeRecommendYouThisApplication)
            intent.putExtra(Intent.EXTRA_TEXT, "$shareMsg\nhttps://app.example/sharelink.html\n\n")

            startActivity(Intent.createChooser(intent, getString(R.string.ShareTo)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //dialog
    private fun openChangeProfilePicDialog() {
        // With a connection, the picture dialog opens with this fragment as target and request
        // code 111. Without one, when offlineMode is false, the user is reloaded instead, which
        // takes the saved-user path in getCurrentUser. When offlineMode is true, a toast says the
        // device is offline.
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            val dialog = ChangeProfilePicDialog(this)
            dialog.setTargetFragment(this, 111)
            dialog.show(parentFragmentManager, "Change Profile Pic")
        } else if (!offlineMode) {
            handler.post { getCurrentUser() }
        } else {
            Toast.makeText(context, R.string.DeviceInOfflineMode, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The delete runs later on handler, so an onRefresh before it runs cancels it.
     */
    fun removeProfilePic() {
        try {
            handler.post { deleteProfilePic() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decodes the picked file at the current measured size of profilePic, then posts the upload to
     * handler.
     */
    private fun uploadImageToServer(file: File) {
        try {
            Timber.d("uploadImageToServer")
            val uri = Uri.fromFile(file)
            val bitmap = ImageUtil.decodeSampledBitmapFromUri(
                requireContext(),
                uri,
                binding.profilePic.measuredWidth,
                binding.profilePic.measuredHeight,
            )
            handler.post { updateProfilePic(bitmap!!) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks the image-read permission that matches the running SDK: READ_MEDIA_IMAGES from
     * TIRAMISU on, READ_EXTERNAL_STORAGE before it. With the permission, the helper's folder is
     * emptied and the document picker opens for any image type. Without it, the permission is
     * requested again and false is returned, telling the caller the picker did not open.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun selectImage(): Boolean {
        Timber.d("selectImage")
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        val hasPermission = mainActivity.hasPermissions(permission)

        Timber.d("$permission Granted : $hasPermission")
        if (hasPermission) {
            fileHelper.deleteFolderItem()
            launcher.launch(arrayOf("image/*"))
        } else {
            mainActivity.getSinglePermissionAgain(permission)
        }
        return hasPermission
    }

    override fun setMainBox() {
        setMainBox(binding.profileSwipeRefresh)
    }

    /**
     * Schedules a user reload after HTTP.intervalMillis on offlineHandler, which onRefresh does
     * not clear. Each call adds one more pending reload.
     */
    override fun updateUI() {
        try {
            offlineHandler.postDelayed({ getCurrentUser() }, HTTP.intervalMillis)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openLearningLog() {
        mainActivity.openLearningLog(this)
    }

    /**
     * Only finishes the host activity; nothing else is cleared here.
     */
    fun logout() {
        mainActivity.finish()
    }

    /**
     * Redraws the chart for one range: pos 0 uses logAll, 1 logM, 2 logQ and 3 logY. Any other pos
     * falls back to logAll and leaves the button highlight unchanged.
     */
    private fun setupBarChart(pos: Int) {
        try {
            binding.profileBarchart.removeAllViews()
            binding.profileBarchart.clear()
            // The buttons are highlighted before the data is read. A range whose log is still null
            // therefore shows as selected, with an empty chart.
            if (pos in 0..3) {
                ViewCollections.set(logBtnList, selectLog, pos)
            }
            binding.profileBarchart.setDrawValueAboveBar(true)
            binding.profileBarchart.setDescription("")
            binding.profileBarchart.isTouchEnabled = false
            binding.profileBarchart.setFitBars(true)
            // Each redraw makes the bars rise over 3000 ms.
            binding.profileBarchart.animateY(3000)
            binding.profileBarchart.setDrawGridBackground(false)
            binding.profileBarchart.legend.isEnabled = false

            var data = logAll
            when (pos) {
                1 -> data = logM
                2 -> data = logQ
                3 -> data = logY
            }

            val valueSet = ArrayList<BarEntry>()

            // Four bars at x 0 to 3, in this order: recommended, nonCompulsory, compulsory,
            // completed. Any null count throws at !!, and the catch leaves the chart empty.
            valueSet.add(BarEntry(0.0f, data!!.recommended!!.toFloat()))
            valueSet.add(BarEntry(1f, data.nonCompulsory!!.toFloat()))
            valueSet.add(BarEntry(2f, data.compulsory!!.toFloat()))
            valueSet.add(BarEntry(3f, data.completed!!.toFloat()))

            val barDataSet = BarDataSet(valueSet, "")
            barDataSet.color = yellowColor
            barDataSet.setDrawValues(true)
            barDataSet.valueTextSize = 10f

            // Maps each bar's x value to its label by array index, so the label order must match
            // the bar order above. Granularity 1 keeps the labels on the whole positions 0 to 3.
            val formatter: com.github.mikephil.charting.formatter.AxisValueFormatter = object : com.github.mikephil.charting.formatter.AxisValueFormatter {

                private val quarters = arrayOf(
                        getString(R.string.CompletedRecommend),
                        getString(R.string.CompletedElective),
                        getString(R.string.CompletedCompulsory),
                        getString(R.string.CompletedCourse),
                )

                override fun getFormattedValue(value: Float, axis: com.github.mikephil.charting.components.AxisBase): String = quarters[value.toInt()]
                override fun getDecimalDigits(): Int = 0
            }

            binding.profileBarchart.axisLeft.isEnabled = false
            // The hidden axes still start at zero, so the bars are measured from the baseline.
            binding.profileBarchart.axisLeft.setAxisMinValue(0f)
            binding.profileBarchart.axisRight.isEnabled = false
            binding.profileBarchart.axisRight.setAxisMinValue(0f)

            val xAxis = binding.profileBarchart.xAxis
            xAxis.granularity = 1f
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.valueFormatter = formatter
            xAxis.setDrawAxisLine(true)
            xAxis.setDrawGridLines(false)
            xAxis.textSize = 12f
            xAxis.textColor = textColor

            // Bar values are printed as whole numbers; 12.0 shows as 12.
            val valueFormatter = com.github.mikephil.charting.formatter.ValueFormatter { value, _, _, _ -> value.toInt().toString() }

            val barData = BarData(barDataSet)
            barData.setValueTextSize(10f)
            // A width of 0.5 within the 1-unit spacing between bars leaves equal gaps.
            barData.barWidth = 0.5f
            barData.setValueTextColor(textColor)
            barData.setDrawValues(true)
            barData.setValueFormatter(valueFormatter)

            binding.profileBarchart.data = barData
            binding.profileBarchart.invalidate()

            // Replaces any earlier focus listener. Gaining focus replays the rise animation.
            binding.profileBarchart.setOnFocusChangeListener { _, b ->
                if (b) {
                    binding.profileBarchart.animateY(3000)
                    binding.profileBarchart.invalidate()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles picture and cover changes by request code, only for RESULT_OK. 301 and 304 take a
     * Bitmap from the data extra. 302 and 305 decode the first file of the ResultPickImage list.
     * 303 and 306 delete the picture or the cover, and 401 opens PRULogin. The server calls of the
     * 30x cases are posted to handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                301 -> {
                    try {
                        // A missing extra or a value that is not a Bitmap throws here and is
                        // caught, so nothing is uploaded.
                        val bitmap = data!!.extras!!["data"] as Bitmap

                        handler.post { updateProfilePic(bitmap) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                302 -> {
                    try {
                        val list = data!!.getParcelableArrayListExtra<ImageFile>("ResultPickImage")!!
                        val f: BaseFile = list[0]
                        // Only the first picked file is used. An empty list throws and is caught.
                        val uri = Uri.fromFile(File(f.path))
                        val bitmap = ImageUtil.decodeSampledBitmapFromUri(
                            mainActivity,
                            uri,
                            binding.profilePic.measuredWidth,
                            binding.profilePic.measuredHeight,
                        )

                        handler.post { updateProfilePic(bitmap!!) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                303 -> {
                    try {
                        handler.post { deleteProfilePic() }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                304 -> {
                    try {
                        val bitmap = data!!.extras!!["data"] as Bitmap

                        handler.post { updateProfileCover(bitmap) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                305 -> {
                    try {
                        val list = data!!.getParcelableArrayListExtra<ImageFile>("ResultPickImage")!!
                        val f: BaseFile = list[0]
                        val uri = Uri.fromFile(File(f.path))
                        // The cover is decoded at the profile picture's measured size, the same as
                        // in case 302.
                        val bitmap = ImageUtil.decodeSampledBitmapFromUri(
                            mainActivity,
                            uri,
                            binding.profilePic.measuredWidth,
                            binding.profilePic.measuredHeight,
                        )

                        handler.post { updateProfileCover(bitmap!!) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                306 -> {
                    //delete cover
                    try {
                        handler.post { deleteCover() }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                401 -> {
                    // Drops every pending post on handler before switching to the login screen, so
                    // no queued load runs for this fragment afterwards.
                    handler.removeCallbacksAndMessages(null)
                    val loginIntent = Intent()
                    loginIntent.setClass(mainActivity, PRULogin::class.java)
                    loginIntent.putExtra("Refresh", false)
                    startActivity(loginIntent)
                    // The host activity is finished after the login screen starts, so going back
                    // does not return here.
                    mainActivity.finish()
                }
            }
        }
    }

    /**
     * Sends the cover by one of two paths, chosen by getUseOldNetworkFunction. Both report through
     * the local postResult, so they share the status handling.
     */
    private fun updateProfileCover(bitmap: Bitmap) {
        try {
            fun postResult(it: Resource<String>) {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: updateProfileCover")
                    }

                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: updateProfileCover")
                        // needDownload makes the next getCurrentUser fetch from the server rather
                        // than reuse the saved user, so the new cover is picked up.
                        needDownload = true
                        handler.post { getCurrentUser() }
                    }

                    Resource.Status.ERROR -> {
                        Timber.d("Error: updateProfileCover %s", it.code)
                        // 401 runs the logout check and 503 logs out directly. Any other code
                        // shows an upload failure toast at once, not through uiHandler.
                        when (it.code) {
                            401 -> mainActivity.checkLogoutAction()
                            503 -> mainActivity.logoutAction()
                            else -> Toast.makeText(context, R.string.UploadFailPleaseTryAgain, Toast.LENGTH_LONG).show()
                        }
                    }

                    else -> {}
                }
            }

            if (mainActivity.getUseOldNetworkFunction()) {
                // The old path sends the secure header with the bitmap after convertEncryptBitmap,
                // and getOldResponseCode passes the outcome to postResult.
                val call = APIService.get().UpdateProfileCover(mainActivity.secureHeader, mainActivity.convertEncryptBitmap(bitmap))
                mainActivity.getOldResponseCode(call, ::postResult)
            } else {
                mainViewModel.updateProfileCover(bitmap).observe(this.viewLifecycleOwner, { postResult(it) })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors updateProfileCover for the avatar. Only the error toast differs: it is posted to
     * uiHandler and asks the user to check the connection.
     */
    private fun updateProfilePic(bitmap: Bitmap) {
        try {
            fun postResult(it: Resource<String>) {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: updateProfilePic")
                    }

                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: updateProfilePic")
                        needDownload = true
                        handler.post { getCurrentUser() }
                    }

                    Resource.Status.ERROR -> {
                        Timber.d("Error: updateProfilePic %s", it.code)
                        when (it.code) {
                            401 -> mainActivity.checkLogoutAction()
                            503 -> mainActivity.logoutAction()
                            else -> uiHandler.post { Toast.makeText(context, R.string.PleaseCheckYourInternetConnectionStatus, Toast.LENGTH_LONG).show() }
                        }
                    }

                    else -> {}
                }
            }

            if (mainActivity.getUseOldNetworkFunction()) {
                val call = APIService.get().UpdateProfilePic(mainActivity.secureHeader, mainActivity.convertEncryptBitmap(bitmap))
                mainActivity.getOldResponseCode(call, ::postResult)
            } else {
                // The new path observes the ViewModel's LiveData with the same postResult.
                mainViewModel.updateProfilePic(bitmap).observe(this.viewLifecycleOwner, { postResult(it) })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the server to remove the avatar. On success the user is fetched again, so getProfilePic
     * finds the new iconUrl state and shows the default picture if it is gone.
     */
    private fun deleteProfilePic() {
        mainViewModel.deleteProfilePic().observe(this.viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: deleteProfilePic")
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: deleteProfilePic")
                    needDownload = true
                    handler.post { getCurrentUser() }
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: deleteProfilePic %s", it.code)
                    when (it.code) {
                        401 -> mainActivity.checkLogoutAction()
                        503 -> mainActivity.logoutAction()
                        else -> uiHandler.post { Toast.makeText(context, R.string.PleaseCheckYourInternetConnectionStatus, Toast.LENGTH_LONG).show() }
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Works like deleteProfilePic but for the cover. It has no 503 case, so that code also shows
     * the connection toast.
     */
    private fun deleteCover() {
        mainViewModel.deleteProfileCover().observe(this.viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: deleteProfileCover")
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: deleteProfileCover")
                    needDownload = true
                    handler.post { getCurrentUser() }
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: deleteProfileCover %s", it.code)
                    if (it.code == 401) {
                        mainActivity.checkLogoutAction()
                    } else {
                        uiHandler.post { Toast.makeText(context, R.string.PleaseCheckYourInternetConnectionStatus, Toast.LENGTH_LONG).show() }
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Forces a server reload of the user, posted to handler.
     */
    fun updateProfile() {
        try {
            needDownload = true
            handler.post { getCurrentUser() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun forceOpenCourse(course: Course) {
        mainActivity.forceOpenCourse(course)
    }

    /**
     * Registration follows start and stop, so onCheckIn and updateExamList(event) receive nothing
     * while the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ASYNC delivery runs off the main thread, so the reload is posted to uiHandler. This overload
     * fetches the exams again, while the private updateExamList() only redraws them.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun updateExamList(event: ExamListUpdateEvent?) {
        uiHandler.post {
            Timber.d("updateExamList")
            getCurrentExam()
        }
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int = R.id.profileMainFrag

    override val frag: RootFrag get() = this
}
