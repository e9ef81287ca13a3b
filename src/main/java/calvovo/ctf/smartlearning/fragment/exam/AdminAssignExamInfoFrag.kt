/*
 * Shows the exams for which the given admin holds assignment quota, and lets a manager act on
 * trainee registrations for them. updateData asks mainViewModel.getExamList for exams filtered by
 * the admin's id and refills examList, which the inner ExamAdapter reads directly.
 * Pull-to-refresh, the first view creation and every ExamListUpdateEvent all rerun updateData.
 * Accept, reject and cancellation results come in either as EventBus events or through a local
 * callback. Each success reloads the list and posts ExamListUpdateEvent, which this fragment also
 * receives while it is started, so the reload runs once directly and once through the event. An
 * empty result or a load error sends the user back out of the screen.
 */
package calvovo.ctf.smartlearning.fragment.exam

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.AdminAssignExamInfoLayoutBinding
import calvovo.ctf.smartlearning.databinding.AdminAssignExamItemBinding
import calvovo.ctf.smartlearning.events.AcceptExamRegistrationEvent
import calvovo.ctf.smartlearning.events.ExamListUpdateEvent
import calvovo.ctf.smartlearning.events.RejectExamRegistrationEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.management.AssignTraineeFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.Utilities

import java.text.ParseException
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * The admin's id is the only filter for the exam query, so one instance always lists a single
 * admin's exams.
 */
class AdminAssignExamInfoFrag(private val admin: User) : RootFrag() {
    lateinit var binding: AdminAssignExamInfoLayoutBinding
    var loading: View? = null
    /**
     * Written only by updateData and read by position in ExamAdapter. It is cleared and refilled
     * in place, so the adapter has to be notified after each change or it will index stale rows.
     */
    var examList: MutableList<Exam> = mutableListOf()
    var adapter: ExamAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set before updateData and updateAdapter run, because both touch its
        // views.
        binding = AdminAssignExamInfoLayoutBinding.inflate(inflater, container, false)
        binding.confirmInfoRefresh.setOnRefreshListener {
            updateData()
        }
        // The load is asynchronous, so updateAdapter runs first and attaches an adapter over the
        // still-empty list. The rows appear when the SUCCESS branch notifies it.
        updateData()
        updateAdapter()
        return binding.root
    }

    /**
     * Each call builds a fresh query and observes the returned LiveData with viewLifecycleOwner,
     * so the observer stops when the view is destroyed. The try only guards setting up the
     * observation; the lambda runs later, outside it.
     */
    private fun updateData() {
        try {
            val query = HashMap<String, Any>()
            query["has_admin_assignments_with_admin_id"] = admin.id.toString()
            mainViewModel.getExamList(query)
                .observe(viewLifecycleOwner, { resource ->
                    when (resource.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: getExamList:%s", admin.id)
                            // The swipe spinner is forced on for loads started in code as well,
                            // not only for user swipes.
                            binding.confirmInfoRefresh.isRefreshing = true
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS: getExamList")
                            binding.confirmInfoRefresh.isRefreshing = false
                            // Clearing first makes a reload replace rows rather than append them.
                            // On an empty result the list stays empty.
                            examList.clear()
                            resource.data!!.let {
                                if (it.isNotEmpty())
                                    examList.addAll(it)
                                else {
                                    // With nothing assigned the screen has no purpose: the alert
                                    // is shown and the fragment is popped in one posted block.
                                    uiHandler.post {
                                        RoundedMaterialDialogUtil.simpleAlert(
                                            mainActivity,
                                            R.string.CannotFindAnyExamQuotaAssignedFromThisAdmin
                                        )
                                        mainActivity.backPressed()
                                    }
                                }
                            }
                            // Posted so the adapter refresh runs after this observer callback
                            // returns, on the UI handler.
                            uiHandler.post { updateAdapter() }
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("Error: getExamList %s", resource.code)
                            binding.confirmInfoRefresh.isRefreshing = false
                            // Any error code leaves the screen without an alert; only the code is
                            // logged.
                            uiHandler.post {
                                mainActivity.backPressed()
                            }

                        }
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delivered on the main thread, so dialogs can be shown directly. LOADING and any other status
     * fall into the empty else and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccept(event: AcceptExamRegistrationEvent) {
        try {
            when (event.response.status) {
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: onAccept")
                    mainActivity.hideLoading()
                    RoundedMaterialDialogUtil.simpleAlert(
                        mainActivity,
                        R.string.Accepted
                    )
                    updateData()
                    EventBus.getDefault().post(ExamListUpdateEvent())
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: onAccept %s", event.response.code)
                    mainActivity.hideLoading()
                    // A 403 is split by serverErrorCode: 1 gives the deadline message, 4 gives the
                    // quota message, and any other value shows nothing. A 409 means a duplicate
                    // sign-up. Other HTTP codes only log.
                    if (event.response.code == 403) {
                        when (event.response.serverErrorCode) {
                            1 -> {
                                RoundedMaterialDialogUtil.simpleAlert(
                                    mainActivity,
                                    R.string.TheEnrollmentDeadlineHasBeenPassed
                                )
                            }

                            4 -> RoundedMaterialDialogUtil.simpleAlert(
                                mainActivity,
                                R.string.NotEnoughQuota
                            )
                            else -> {
                            }
                        }
                    } else if (event.response.code == 409) {
                        RoundedMaterialDialogUtil.simpleAlert(
                            mainActivity,
                            R.string.TheTraineeHasAlreadySignedUpForTheExam
                        )
                    }
                }
                else -> {
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReject(event: RejectExamRegistrationEvent) {
        // Unlike onAccept, a 403 here always maps to the deadline message whatever the server
        // error code, and the loading overlay is not touched.
        when (event.response.status) {
            Resource.Status.LOADING -> Timber.d("LOADING: onReject")
            Resource.Status.SUCCESS -> {
                Timber.d("SUCCESS: onReject")
                RoundedMaterialDialogUtil.simpleAlert(
                    mainActivity,
                    R.string.TheExamEnrolmentIsCancelled
                )
                updateData()
                EventBus.getDefault().post(ExamListUpdateEvent())
            }
            Resource.Status.ERROR -> {
                Timber.d("Error: onReject %s", event.response.code)
                if (event.response.code == 403) {
                    RoundedMaterialDialogUtil.simpleAlert(
                        mainActivity,
                        R.string.TheEnrollmentDeadlineHasBeenPassed
                    )
                } else if (event.response.code == 409) {
                    RoundedMaterialDialogUtil.simpleAlert(
                        mainActivity,
                        R.string.TheTraineeHasAlreadySignedUpForTheExam
                    )
                }
            }

        }
    }

    /**
     * Rejects a trainee's cancellation request for one registration, using its id as a string on
     * the old path and as-is on the new one.
     */
    fun cancelReject(examRegistration: ExamRegistration) {
        try {
            // Typed as Resource<*> so the same handler serves both network paths below.
            val callback: (Resource<*>) -> Unit = { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: cancelRegistration")
                        // The overlay shown here is hidden in both the SUCCESS and ERROR branches.
                        mainActivity.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: cancelRegistration")
                        mainActivity.hideLoading()
                        RoundedMaterialDialogUtil.simpleAlert(
                            mainActivity,
                            R.string.TheCancellationRequestIsRejected
                        )
                        updateData()
                        EventBus.getDefault().post(ExamListUpdateEvent())
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: cancelRegistration %s", resource.code)
                        mainActivity.hideLoading()
                        if (resource.code == 403) {
                            RoundedMaterialDialogUtil.simpleAlert(
                                mainActivity,
                                R.string.TheEnrollmentDeadlineHasBeenPassed
                            )
                        } else if (resource.code == 409) {
                            RoundedMaterialDialogUtil.simpleAlert(
                                mainActivity,
                                R.string.TheTraineeHasAlreadySignedUpForTheExam
                            )
                        }
                    }
                }
            }
            // The flag picks the transport. The old path hands the raw API call to
            // getOldResponseCode with the callback. The new path observes the view model's
            // LiveData and forwards each emission to the same callback.
            if (mainActivity.useOldNetworkFunction) {
                APIService.get().RejectCancelRegistration(
                    mainActivity.secureHeader,
                    examRegistration.id.toString(),
                    mainActivity.convertEmpty()
                ).let {
                    mainActivity.getOldResponseCode(it, callback)
                }
            } else {
                mainViewModel.rejectCancelRegistration(examRegistration.id)
                    .observe(viewLifecycleOwner, { resource -> callback(resource) })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Approves a trainee's cancellation and mirrors cancelReject, except that LOADING only logs.
     * hideLoading is still called on completion even though this method never showed the overlay.
     */
    fun acceptCancel(examRegistration: ExamRegistration) {
        try {
            val callback: (Resource<*>) -> Unit = { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: acceptCancelRegistration")
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: acceptCancelRegistration")
                        mainActivity.hideLoading()
                        RoundedMaterialDialogUtil.simpleAlert(
                            mainActivity,
                            R.string.TheExamEnrolmentIsCancelled
                        )
                        updateData()
                        EventBus.getDefault().post(ExamListUpdateEvent())
                    }
                    Resource.Status.ERROR -> {
                        Timber.d(
                            "Error: acceptCancelRegistration %s",
                            resource.code
                        )
                        mainActivity.hideLoading()
                        if (resource.code == 403) {
                            RoundedMaterialDialogUtil.simpleAlert(
                                mainActivity,
                                R.string.TheEnrollmentDeadlineHasBeenPassed
                            )
                        } else if (resource.code == 409) {
                            RoundedMaterialDialogUtil.simpleAlert(
                                mainActivity,
                                R.string.TheTraineeHasAlreadySignedUpForTheExam
                            )
                        }
                    }
                }
            }
            if (mainActivity.useOldNetworkFunction) {
                APIService.get().AcceptCancelRegistration(
                    mainActivity.secureHeader,
                    examRegistration.id.toString(),
                    mainActivity.convertEmpty()
                ).let {
                    mainActivity.getOldResponseCode(it, callback)
                }
            } else {
                mainViewModel.acceptCancelRegistration(examRegistration.id)
                    .observe(viewLifecycleOwner, { resource -> callback(resource) }
                    )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun getTitle(): String {
        return getString(R.string.assign_admin_quota)
    }

    fun assignTrainee(exam: Exam) {
        // The true flag and the tag are passed unchanged to the opened fragment.
        openFrag(AssignTraineeFrag(exam, true), "Assign Trainee")
    }

    /**
     * Redraws from the list already held and does not reload from the network.
     */
    override fun updateUI() {
        updateAdapter()
    }

    private fun updateAdapter() {
        // Checking both sides covers a recreated view. A new binding's RecyclerView has no adapter
        // while the field still holds the old one, so a fresh adapter is attached.
        if (adapter == null || binding.confirmExamList.adapter == null) {
            adapter = ExamAdapter()
            binding.confirmExamList.adapter = adapter
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun setMainBox() {
        setMainBox(binding.confirmExamInfoPage)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so subscribers only fire while the fragment is started. Registering
        // an object that is already registered makes EventBus throw, so the pairing must stay
        // balanced.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on a background thread, so the reload is posted to uiHandler. updateData touches
     * views and observes LiveData, and both need the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun updateExamList(event: ExamListUpdateEvent?) {
        uiHandler.post { updateData() }
    }

    /**
     * Null or empty input gives an empty string. Otherwise the text is parsed with the app's date
     * format and re-printed in its year format. Text that fails to parse throws ParseException to
     * the caller.
     */
    @Throws(ParseException::class)
    fun yearFormat(data: String?): String {
        if (data != null && data != "") {
            val date: Date? = ITrainApplication.instance.getDateFormat().parse(data)
            if (date != null) {
                return ITrainApplication.instance.getYearFormat().format(date)
            }
        }
        return ""
    }

    @Throws(ParseException::class)
    fun dateFormat(data: String): Date {
        val date: Date? = ITrainApplication.instance.getDateFormat().parse(data)
        return date ?: Date()
    }

    fun timeFormat(data: String?): String {
        // Passes the value, null included, straight to the application helper.
        return ITrainApplication.instance.getTime24Format(data)
    }

    /**
     * Same flow as yearFormat, but the result is printed with the application's day format.
     */
    @Throws(ParseException::class)
    fun dayFormat(data: String?): String {
        if (data != null && data != "") {
            val date: Date? = ITrainApplication.instance.getDateFormat().parse(data)
            if (date != null) {
                return ITrainApplication.instance.dayFormat.format(date)
            }
        }
        return ""
    }

    /**
     * Inner class, so it reads the fragment's examList by reference and sees changes once
     * notified.
     */
    inner class ExamAdapter : RecyclerView.Adapter<ExamAdapter.AdminAssignExamViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdminAssignExamViewHolder {
            val binding: AdminAssignExamItemBinding = AdminAssignExamItemBinding.inflate(layoutInflater, parent, false)
            return AdminAssignExamViewHolder(binding)
        }

        override fun onBindViewHolder(holder: AdminAssignExamViewHolder, position: Int) {
            // Throws IndexOutOfBounds if examList shrinks without notifyDataSetChanged.
            holder.bind(getItem(position))
        }

        fun getItem(position: Int): Exam {
            return examList.get(position)
        }

        override fun getItemCount(): Int {
            return examList.size
        }

        inner class AdminAssignExamViewHolder(var binding: AdminAssignExamItemBinding) : RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(exam: Exam) {
                try {

                    binding.examInfoName.text = exam.title
                    binding.examInfoPaper.text = exam.paperNonNull.toString()
                    // Remaining and total counts sit side by side, for example 3 left of 10.
                    binding.assignQuotaText.text = exam.myRemainingAdminAssignmentsCount.toString()
                    binding.assignTotalQuotaText.text = exam.myAdminAssignmentsCount.toString()

                    binding.examInfoDate.text = yearFormat(exam.startDate)
                    // Start and end times are joined with a hyphen into one range, such as start
                    // 09:00 and end 11:30 giving 09:00-11:30.
                    binding.examInfoTime.text = timeFormat(exam.startDate) + "-" + timeFormat(exam.endDate)
                    // A missing mode shows an empty text so the rest of bind still runs.
                    binding.examInfoMode.text = exam.mode?.let { Utilities.getExamMode(it, mainActivity) } ?: ""
                    binding.examInfoVenue.text = exam.address
                    binding.examInfoFee.text = "$" + exam.fee

                    // Registration is only offered for papers 2, 4 and 5
                    try {
                        binding.examInfoApplyBtn.visibility =
                            if (exam.paperNonNull == 2 || exam.paperNonNull == 4 || exam.paperNonNull == 5) View.VISIBLE else View.GONE
                    } catch (e: Exception) {
                        binding.examInfoApplyBtn.visibility = View.GONE
                        e.printStackTrace()
                    }

                    try {
                        // Guarded separately so a bad deadline string does not stop the remaining
                        // fields and listeners from binding. On failure the text keeps its
                        // previous value.
                        binding.examInfoDead.text = dayFormat(exam.adminAssignmentDue)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Listeners are replaced on every bind so a recycled holder acts on the exam
                    // it now shows.
                    binding.examInfoConfirmBtn.setOnClickListener { assignTrainee(exam) }
                    binding.examInfoApplyBtn.setOnClickListener {
                        // Non-managers can see the button when the paper allows it, but tapping
                        // does nothing.
                        if (mainActivity.isManager) {
                            openFrag(ExamRegFrag(exam, 4, true), "Exam Reg")
                        }
                    }

                    // Assign is offered only when pending assignments are null or nonzero and a
                    // deadline exists. For example, pending 2 with a deadline shows it, pending 0
                    // hides it, and pending null without a deadline hides it.
                    if (exam.hasPendingAdminAssignments == null || exam.hasPendingAdminAssignments!! != 0) {
                        if (exam.adminAssignmentDue != null)
                            binding.examInfoConfirmBtn.visibility = View.VISIBLE
                        else
                            binding.examInfoConfirmBtn.visibility = View.GONE
                    } else {
                        binding.examInfoConfirmBtn.visibility = View.GONE
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int {
        return R.id.confirmExamInfoChild
    }
}
