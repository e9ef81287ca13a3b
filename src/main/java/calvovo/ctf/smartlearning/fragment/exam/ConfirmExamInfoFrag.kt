/*
 * Shows one trainee's exam registrations for a single status given at construction, lets the user
 * narrow them by date range and paper, and sends accept, reject and cancellation requests from
 * each row. Data flows from updateData, which picks a view-model query from status and init and
 * observes it, into rawRegList. updateUI then filters rawRegList into examRegistrations, the list
 * the inner ExamRegistrationAdapter renders, so a date or paper change refilters without a new
 * request. Row buttons open confirm dialogs that call the submit methods: accept and reject hand
 * their results to onAccept and onReject through EventBus, which reaches this fragment only
 * between onStart and onStop, while the three cancellation methods handle results inline and retry
 * on response code 1. A successful action reloads the list with updateData and posts update events
 * for other screens.
 */
package calvovo.ctf.smartlearning.fragment.exam

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.Status
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.ConfirmExamInfoLayoutBinding
import calvovo.ctf.smartlearning.databinding.ExamRegItemBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.events.AcceptExamRegistrationEvent
import calvovo.ctf.smartlearning.events.ExamListUpdateEvent
import calvovo.ctf.smartlearning.events.ManagementUpdateEvent
import calvovo.ctf.smartlearning.events.RejectExamRegistrationEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.Utilities
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * trainee.id is the target of every list query. status picks the query, the title and the row
 * filter in updateUI. init is used only when status is "pending", where it goes to
 * traineeExamRegistrationsInitiatedBy and, with the value "manager", picks the title in getTitle.
 */
class ConfirmExamInfoFrag(var trainee: Trainee, var status: String, var init: String) :
    RootFrag() {
    /**
     * Assigned in onCreateView. Every method that reads it, including the observers and the
     * adapter, must run after that.
     */
    lateinit var binding: ConfirmExamInfoLayoutBinding
    /**
     * Null until the first updateUI. It is recreated whenever the RecyclerView has no adapter.
     */
    var adapter: ExamRegistrationAdapter? = null
    /**
     * Unfiltered result of the last successful query, replaced on every SUCCESS. Date and paper
     * filters always re-run against this list, so changing them never needs a network call.
     */
    var rawRegList: List<ExamRegistration> = ArrayList()
    /**
     * The filtered rows the adapter reads directly. updateUI clears and refills this same instance
     * instead of replacing it, so the adapter keeps seeing the current contents.
     */
    var examRegistrations: MutableList<ExamRegistration> = ArrayList()
    private var paperAdapter: ArrayAdapter<*>? = null
    /**
     * Selected spinner position. 0 turns the paper filter off, and any other position is compared
     * with exam.paperNonNull, so positions in getExamTypeList must line up with paper numbers.
     */
    private var paper = 0
    /**
     * Last range returned by the picker, kept so that reopening the picker shows it preselected.
     */
    private var selection: Pair<Long, Long>? = null
    /**
     * Lower bound of the period filter, null until a range is picked. datePicker sets it together
     * with endDate, so updateUI tests only this field before using both.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    /**
     * Wires the date button and pull-to-refresh, sets the shared date format's zone, sets the
     * title for the three known statuses and starts the first load.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConfirmExamInfoLayoutBinding.inflate(inflater, container, false)
        binding.confirmDateBtn.setOnClickListener { datePicker() }
        binding.confirmInfoRefresh.setOnRefreshListener { onRefresh() }
        // This changes the application-wide format object, not a copy, so every later parse
        // through getDateFormat, including the exam-date parsing in updateUI and the row
        // formatting, reads strings as GMT+8.
        ITrainApplication.instance.getDateFormat().timeZone = TimeZone.getTimeZone("GMT+8")
        // Any other status leaves the title from the layout. Only "pending" goes through getTitle,
        // which also looks at init.
        when (status) {
            "confirmed" -> binding.confirmExamInfoTitle.setText(R.string.Confirmed_Registration)
            "pending" -> binding.confirmExamInfoTitle.text = getTitle()
            "cancelled" -> binding.confirmExamInfoTitle.setText(R.string.Cancelled_Registration)
        }
        // First load. Its SUCCESS calls updateUI, which creates the list and spinner adapters.
        updateData()
        return binding.root
    }

    /**
     * Pull-to-refresh and the RootFrag hook both refetch from the server instead of only
     * refiltering.
     */
    override fun onRefresh() {
        updateData()
    }

    /**
     * Chooses the query, then observes it: LOADING shows the refresh spinner, SUCCESS stores the
     * list and refilters, and ERROR calls updateData again with errorCount + 1. Traced from the
     * default 1: calls 1 to 4 retry and call 5 shows the error toast, so at most five requests are
     * made. Each retry builds a new LiveData with its own observer.
     */
    fun updateData(errorCount: Int = 1) {
        try {
            // The body runs later through uiHandler, so this try/catch only covers posting the
            // runnable. Exceptions from the query or the observer are not caught here.
            uiHandler.post {
                val target = trainee.id.toString()
                val data: LiveData<Resource<List<ExamRegistration>>>
                // "pending" passes init to narrow by initiator. "confirmed" also passes
                // "pending_cancel", which matches updateUI keeping both statuses. "cancelled" also
                // passes "expired", but updateUI keeps only rows whose status equals "cancelled".
                if (status == "pending") {
                    data = mainViewModel.traineeExamRegistrationsInitiatedBy(target, status, init)
                } else {
                    data = if (status == "confirmed") {
                        mainViewModel.traineeExamRegistrations(target, status, "pending_cancel")
                    } else if (status == "cancelled") {
                        mainViewModel.traineeExamRegistrations(target, status, "expired")
                    } else {
                        mainViewModel.traineeExamRegistrations(target, status)
                    }
                }
                // Tied to the view lifecycle, so the observer stops when the view is destroyed.
                data.observe(viewLifecycleOwner) { response ->
                    when (response.status) {
                        Resource.Status.LOADING -> binding.confirmInfoRefresh.isRefreshing = true
                        Resource.Status.SUCCESS -> {
                            binding.confirmInfoRefresh.isRefreshing = false
                            // A null body becomes an empty list, so updateUI then clears the rows
                            // instead of keeping old ones.
                            rawRegList = response.data ?: ArrayList()
                            updateUI()
                        }
                        Resource.Status.ERROR -> {
                            binding.confirmInfoRefresh.isRefreshing = false
                            // retry a few times before reporting the error
                            if (errorCount < 5) {
                                updateData(errorCount + 1)
                            } else {
                                // Reached only when errorCount is 5 or more, that is, on the fifth
                                // call of a failing chain.
                                mainActivity.showToast(response.errorMessage)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * "pending" with init "manager" gets its own string. "pending" with any other init, and any
     * unknown status, fall through to ConfirmExamRegistration, which is also returned after an
     * exception.
     */
    override fun getTitle(): String {
            try {
                return if (status == "confirmed") {
                    getString(R.string.confirmed_registration)
                } else if (status == "cancelled") {
                    getString(R.string.cancelled_registration)
                } else if (status == "pending" && init == "manager") {
                    getString(R.string.PendingConfirmationFromCandidate2)
                } else {
                    getString(R.string.ConfirmExamRegistration)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return getString(R.string.ConfirmExamRegistration)
        }

    /**
     * Opens a date-range picker whose earliest allowed day comes from the current time. A
     * confirmed range is turned into display text and into the startDate/endDate filter bounds,
     * then the current rows are refiltered without refetching.
     */
    @SuppressLint("SetTextI18n")
    fun datePicker() {
        val b = MaterialDatePicker.Builder.dateRangePicker()
        val constraintsBuilderCalendar = CalendarConstraints.Builder()
        val validators = ArrayList<CalendarConstraints.DateValidator>()
        // DateValidatorPointForward enables only days at or after the given point, here the
        // current time minus mainActivity.oneDaySecond.
        val dateValidatorMin2 = DateValidatorPointForward.from(System.currentTimeMillis()-mainActivity.oneDaySecond)
        validators.add(dateValidatorMin2)
        // allOf over a one-item list behaves like that single validator. The list lets further
        // validators be added without changing this call.
        constraintsBuilderCalendar.setValidator(CompositeDateValidator.allOf(validators))
        if (selection != null) {
            // Restores the previously confirmed range so reopening the picker starts from it.
            b.setSelection(selection!!)
        }
        b.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
        val picker = b.build()
        picker.show(parentFragmentManager, picker.toString())
        picker.addOnPositiveButtonClickListener {
            try {
                // A range picker yields a Pair of start and end millis, and it is stored so the
                // next datePicker call can preselect it.
                selection = it as Pair<Long, Long>
                // Picker values are UTC-based millis. Adding the application offset gives the
                // dates shown on the button.
                val offset = ITrainApplication.instance.getTimeZoneOffset().toLong()
                val startString = Date(it.first+offset)
                val endString= Date(it.second+offset)
                binding.confirmDateBtnText.setText("${ITrainApplication.instance.getMd().format(startString)} - ${ITrainApplication.instance.getMd().format(endString)}")
                // The bounds also subtract getHKTimeZoneOffset, and endDate adds
                // mainActivity.oneDaySecond. With a single day D picked as both ends, start is
                // D+offset−hk and end is D+oneDaySecond+offset−hk, so an exam later on that day
                // can fall strictly between them.
                startDate = Date(it.first+offset-ITrainApplication.instance.getHKTimeZoneOffset())
                endDate= Date(it.second+mainActivity.oneDaySecond+offset-ITrainApplication.instance.getHKTimeZoneOffset())
                Timber.d("startDate:$startDate")
                Timber.d("endDate:$endDate")
                // Refilters rawRegList with the new bounds. No request is sent.
                updateUI()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Makes sure both adapters exist, then rebuilds examRegistrations from rawRegList. A row is
     * kept only when its status matches, its exam start lies strictly inside the picked range (if
     * any), and its paper matches the spinner (unless position 0). An exception partway through,
     * for example a null exam.startDate, ends the pass with only the rows added so far.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun updateUI() {
        try {
            // Checking the RecyclerView too covers a new binding from a recreated view while the
            // field still holds the adapter attached to the old one.
            if (adapter == null || binding.confirmExamList.adapter == null) {
                adapter = ExamRegistrationAdapter()
                binding.confirmExamList.adapter = adapter
            } else {
                adapter?.notifyDataSetChanged()
            }
            // The listener is attached only when the spinner adapter is created. Each selection
            // stores the position and calls updateUI again, which then takes the branches that
            // reuse both adapters.
            if (paperAdapter == null || binding.confirmPaperSpinner.adapter == null) {
                paperAdapter = ArrayAdapter(mainActivity, android.R.layout.simple_spinner_dropdown_item, mainActivity.getExamTypeList())
                binding.confirmPaperSpinner.adapter = paperAdapter
                binding.confirmPaperSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                        paper = i
                        updateUI()
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }
            }
            paperAdapter?.notifyDataSetChanged()
            // The size is captured before clearing so the removal notice covers every row that was
            // shown.
            val oldSize = examRegistrations.size
            examRegistrations.clear()
            adapter?.notifyItemRangeRemoved(0, oldSize)
            for (reg in rawRegList) {
                val s: Boolean
                // In "confirmed" mode, rows awaiting cancellation ("pending_cancel") stay in the
                // list with the confirmed ones. Every other mode needs an exact status match.
                s = if (status == "confirmed") {
                    reg.status == status || reg.status == "pending_cancel"
                } else {
                    reg.status == status
                }
                // startDate is non-null only after datePicker has also set endDate, so the !! on
                // endDate relies on that order.
                val periodValid = if (startDate!=null) {
                    // Parsed with the shared GMT+8 format. before/after are strict, so an exam
                    // starting exactly on either bound is left out.
                    val examDate = ITrainApplication.instance.getDateFormat().parse(reg.exam.startDate!!)
                    (startDate!!.before(examDate) && endDate!!.after(examDate))
                }else{
                    true
                }
                // Position 0 turns the paper filter off.
                val paperValid = if (paper==0){
                    true
                }else{
                    reg.exam.paperNonNull==paper
                }
                if (s&&periodValid&&paperValid) {
                    examRegistrations.add(reg)
                }
            }
            // Signals rows 0 to the new size as changed after the removal above.
            adapter?.notifyItemRangeChanged(0, examRegistrations.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setMainBox() {
        // Hands this page's root view to RootFrag's setMainBox overload.
        setMainBox(binding.confirmExamInfoPage)
    }

    override fun onStart() {
        super.onStart()
        // onAccept and onReject receive events only while registered, so a result posted after
        // onStop, or before onStart, never reaches this fragment.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Null or empty input, or a null parse result, gives an empty string. Otherwise the date is
     * re-rendered with the application's year format.
     */
    fun yearFormat(data: String?): String {
        if (data != null) {
            if (data != "") {
                val d = ITrainApplication.instance.getDateFormat().parse(data)
                if (d != null) {
                    return ITrainApplication.instance.getYearFormat().format(d)
                }
            }
        }
        return ""
    }

    /**
     * A null parse result falls back to the current instant instead of returning null.
     */
    fun dateFormat(data: String): Date {
        return ITrainApplication.instance.getDateFormat().parse(data) ?: Date()
    }

    fun timeFormat(data: String?): String {
        return ITrainApplication.instance.getTime24Format(data)
    }

    /**
     * Same null and empty handling as yearFormat, but renders with the application's dayFormat.
     */
    fun dayFormat(data: String?): String {
        if (data != null) {
            if (data != "") {
                val d = ITrainApplication.instance.getDateFormat().parse(data)
                if (d != null) {
                    return ITrainApplication.instance.dayFormat.format(d)
                }
            }
        }
        return ""
    }

    /**
     * Row buttons use this, together with mainActivity.getIsLoading, to refuse new actions while
     * the list is reloading.
     */
    fun getIsRefreshing(): Boolean {
        return binding.confirmInfoRefresh.isRefreshing
    }

    /**
     * LOADING shows the activity's loading view here. Every other result is posted as an
     * AcceptExamRegistrationEvent and handled by onAccept on the main thread, so the outcome is
     * lost if the fragment is stopped before it arrives. useOldNetworkFunction picks between the
     * APIService call and the view-model call, and both feed the same callback.
     */
    fun submitAcceptExamRegistration(examRegistration: ExamRegistration) {
        try {
            val callback = { response: Resource<Status> ->
                when (response.status) {
                    Resource.Status.LOADING -> mainActivity.showLoading()
                    else -> EventBus.getDefault().post(AcceptExamRegistrationEvent(response))
                }
            }
            if (mainActivity.useOldNetworkFunction){
                // The id is sent as a string, with mainActivity.convertEmpty() as the body.
                // getOldResult delivers results to the callback.
                val call = APIService.get().AcceptRegistration(mainActivity.secureHeader, examRegistration.id.toString(), mainActivity.convertEmpty())
                mainActivity.getOldResult(call, callback)
            }else {
                // The observer is bound to the view lifecycle, so results arriving after the view
                // is destroyed are not handled.
                mainViewModel.acceptRegistration(examRegistration.id).observe(viewLifecycleOwner) { callback(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * SUCCESS, and ERROR with code 204 or 1, are treated the same: alert, reload, and post
     * ExamListUpdateEvent and ManagementUpdateEvent so other screens refresh. LOADING only logs,
     * because this file's callback handles LOADING itself and never posts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccept(event: AcceptExamRegistrationEvent) {
        when (event.response.status) {
            Resource.Status.LOADING -> {
                Timber.d("LOADING: onAccept")
            }
            Resource.Status.SUCCESS -> {
                Timber.d("SUCCESS: onAccept")
                // Closes the loading view opened by the callback's LOADING branch.
                mainActivity.hideLoading()
                RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.Accepted)
                updateData()
                EventBus.getDefault().post(ExamListUpdateEvent())
                EventBus.getDefault().post(ManagementUpdateEvent())
            }
            Resource.Status.ERROR -> {
                Timber.d("Error: onAccept %s", event.response.code)
                mainActivity.hideLoading()
                try {
                    when (event.response.code) {
                        204, 1 -> {
                            RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.Accepted)
                            updateData()
                            EventBus.getDefault().post(ExamListUpdateEvent())
                            EventBus.getDefault().post(ManagementUpdateEvent())
                        }
                        // Left to the activity to decide what a 401 leads to.
                        401 -> mainActivity.checkLogoutAction()
                        409 -> RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheTraineeHasAlreadySignedUpForTheExam)
                        // Only server error codes 1 and 4 show an alert. Any other 403 closes the
                        // loading view and shows nothing.
                        403 -> {
                            when (event.response.serverErrorCode) {
                                1 -> RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheEnrollmentDeadlineHasBeenPassed)
                                4 -> RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.NotEnoughQuota)
                            }
                        }
                        else -> mainActivity.showToast(event.response.errorMessage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Handles its result inline instead of through EventBus. On response code 1 it shows loading
     * again and reposts itself with errorCount + 1. Traced from 1: attempts 1 to 4 retry and
     * attempt 5 shows the toast. Success posts only ExamListUpdateEvent, without
     * ManagementUpdateEvent.
     */
    fun submitCancelExamAssignment(examRegistration: ExamRegistration, errorCount: Int = 1) {
        try {
            val callback: (Resource<*>) -> Unit = { response: Resource<*> ->
                when (response.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: cancelRegistration")
                        mainActivity.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: cancelRegistration")
                        mainActivity.hideLoading()
                        RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheExamAssignmentIsCancelled)
                        updateData()
                        EventBus.getDefault().post(ExamListUpdateEvent())
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: cancelRegistration %s", response.code)
                        mainActivity.hideLoading()
                        when (response.code) {
                            1 -> {
                                if (errorCount >= 5) {
                                    mainActivity.showToast(response.errorMessage);
                                }else {
                                    mainActivity.showLoading()
                                    // Reposting through uiHandler starts the retry after the
                                    // current callback returns.
                                    uiHandler.post { submitCancelExamAssignment(examRegistration, errorCount + 1) }
                                }
                            }
                            401 -> mainActivity.checkLogoutAction()
                            409 -> RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheTraineeHasAlreadySignedUpForTheExam)
                            403 -> RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheEnrollmentDeadlineHasBeenPassed)
                            else -> mainActivity.showToast(response.errorMessage)
                        }
                    }
                }
            }
            if (mainActivity.useOldNetworkFunction){
                val call = APIService.get().CancelRegistration(mainActivity.secureHeader, examRegistration.id.toString(), mainActivity.convertEmpty())
                // The type argument is given explicitly because the callback takes Resource<*>.
                mainActivity.getOldResult<Any>(call, callback)
            }else {
                // Same lifecycle binding as the other view-model calls. Every retry adds a new
                // observer on a new LiveData.
                mainViewModel.cancelRegistration(examRegistration.id).observe(viewLifecycleOwner) { callback(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sends the same cancel request as submitCancelExamAssignment, but passes non-LOADING results
     * to onReject as a RejectExamRegistrationEvent and never retries. It is reached from the
     * reject button on pending rows and from the cancellation-request dialog on confirmed rows.
     */
    fun submitRejectExamRegistration(examRegistration: ExamRegistration) {
        try {
            val callback = { response: Resource<Status> ->
                when (response.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: cancelRegistration")
                        mainActivity.showLoading()
                    }
                    else -> EventBus.getDefault().post(RejectExamRegistrationEvent(response))
                }
            }
            if (mainActivity.useOldNetworkFunction){
                val call = APIService.get().CancelRegistration(mainActivity.secureHeader, examRegistration.id.toString(), mainActivity.convertEmpty())
                mainActivity.getOldResult(call, callback)
            }else {
                mainViewModel.cancelRegistration(examRegistration.id).observe(viewLifecycleOwner) { callback(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * SUCCESS alerts, reloads and posts both update events. ERROR maps 401, 409 and 403 to fixed
     * responses and shows any other code as a toast, with no special case for code 1 and no retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReject(event: RejectExamRegistrationEvent) {
        when (event.response.status) {
            Resource.Status.LOADING -> {
                Timber.d("LOADING: cancelRegistration")
            }
            Resource.Status.SUCCESS -> {
                Timber.d("SUCCESS: cancelRegistration")
                mainActivity.hideLoading()
                RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheExamEnrolmentIsCancelled)
                updateData()
                EventBus.getDefault().post(ExamListUpdateEvent())
                EventBus.getDefault().post(ManagementUpdateEvent())
            }
            Resource.Status.ERROR -> {
                Timber.d("Error: cancelRegistration %s", event.response.code)
                mainActivity.hideLoading()
                when (event.response.code) {
                    401 -> mainActivity.checkLogoutAction()
                    409 -> RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheTraineeHasAlreadySignedUpForTheExam)
                    403 -> RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheEnrollmentDeadlineHasBeenPassed)
                    else -> mainActivity.showToast(event.response.errorMessage)
                }
            }
        }
    }

    /**
     * Used for rows in "pending_cancel" to accept the cancellation. It uses the same inline
     * callback and code-1 retry pattern as submitCancelExamAssignment, capped at the fifth
     * attempt, and on success posts both update events.
     */
    fun submitAcceptExamCancel(examRegistration: ExamRegistration, errorCount: Int = 1) {
        try {
            val callback: (Resource<*>) -> Unit = { response: Resource<*> ->
                when (response.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: acceptCancelRegistration")
                        mainActivity.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: acceptCancelRegistration")
                        mainActivity.hideLoading()
                        RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheExamEnrolmentIsCancelled)
                        updateData()
                        EventBus.getDefault().post(ExamListUpdateEvent())
                        EventBus.getDefault().post(ManagementUpdateEvent())
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: acceptCancelRegistration %s", response.code)
                        mainActivity.hideLoading()
                        when (response.code) {
                            1 -> {
                                if (errorCount >= 5) {
                                    mainActivity.showToast(response.errorMessage);
                                }else {
                                    mainActivity.showLoading()
                                    uiHandler.post { submitAcceptExamCancel(examRegistration, errorCount + 1) }
                                }
                            }
                            401 -> mainActivity.checkLogoutAction()
                            409 -> RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheTraineeHasAlreadySignedUpForTheExam)
                            403 -> RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheEnrollmentDeadlineHasBeenPassed)
                            else -> mainActivity.showToast(response.errorMessage)
                        }
                    }
                }
            }
            if (mainActivity.useOldNetworkFunction){
                val call = APIService.get().AcceptCancelRegistration(mainActivity.secureHeader, examRegistration.id.toString(), mainActivity.convertEmpty())
                // This path uses getOldResponseCode instead of getOldResult, unlike the other
                // submit methods.
                mainActivity.getOldResponseCode(call, callback)
            }else {
                mainViewModel.acceptCancelRegistration(examRegistration.id).observe(viewLifecycleOwner) { callback(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rejects a pending cancellation, with the same inline handling and code-1 retry as
     * submitAcceptExamCancel, but calls the reject endpoint and shows its own success alert.
     */
    fun submitRejectExamCancel(examRegistration: ExamRegistration, errorCount: Int = 1) {
        try {
            val callback: (Resource<*>) -> Unit = { response: Resource<*> ->
                when (response.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: rejectCancelRegistration")
                        mainActivity.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: rejectCancelRegistration")
                        mainActivity.hideLoading()
                        RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheCancellationRequestIsRejected)
                        updateData()
                        EventBus.getDefault().post(ExamListUpdateEvent())
                        EventBus.getDefault().post(ManagementUpdateEvent())
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: rejectCancelRegistration %s", response.code)
                        mainActivity.hideLoading()
                        when (response.code) {
                            1 -> {
                                if (errorCount >= 5) {
                                    mainActivity.showToast(response.errorMessage);
                                }else {
                                    mainActivity.showLoading()
                                    uiHandler.post { submitRejectExamCancel(examRegistration, errorCount + 1) }
                                }
                            }
                            401 -> mainActivity.checkLogoutAction()
                            409 -> RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheTraineeHasAlreadySignedUpForTheExam)
                            403 -> RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheEnrollmentDeadlineHasBeenPassed)
                            else -> mainActivity.showToast(response.errorMessage)
                        }
                    }
                }
            }
            if (mainActivity.useOldNetworkFunction){
                val call = APIService.get().RejectCancelRegistration(mainActivity.secureHeader, examRegistration.id.toString(), mainActivity.convertEmpty())
                mainActivity.getOldResponseCode(call, callback)
            }else {
                mainViewModel.rejectCancelRegistration(examRegistration.id).observe(viewLifecycleOwner) { callback(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int {
        return R.id.confirmExamInfoChild
    }

    /**
     * Reads examRegistrations directly, so every change to that list must be followed by a notify
     * call, as updateUI does.
     */
    inner class ExamRegistrationAdapter : RecyclerView.Adapter<ExamRegistrationAdapter.RegistrationViewHolder>() {
        /**
         * bind resets text, click listeners and visibility on every call because holders are
         * recycled. A status branch that skips a view leaves the visibility from whatever row the
         * holder showed before.
         */
        inner class RegistrationViewHolder constructor(var binding: ExamRegItemBinding) : RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(examRegistration: ExamRegistration) {
                try {
                    // A null trainee throws here, and the outer catch then skips the rest of bind,
                    // leaving the recycled holder's earlier contents in place.
                    binding.examInfoName.text = Utilities.getTraineeNameLines(examRegistration.trainee!!)
                    val paper = examRegistration.exam.paperNonNull
                    // Paper value 4 is shown with the R.string.MPF text, and any other value as
                    // its number.
                    binding.examInfoPaper.text = if (paper==4) getString(R.string.MPF) else paper.toString()
                    binding.examInfoApply.text = yearFormat(examRegistration.createdAt)
                    binding.examInfoDate.text = yearFormat(examRegistration.exam.startDate)
                    binding.examInfoTime.text = "${timeFormat(examRegistration.exam.startDate)}-${timeFormat(examRegistration.exam.endDate)}"
                    // A null mode shows an empty string.
                    binding.examInfoMode.text = examRegistration.exam.mode?.let { Utilities.getExamMode(it, mainActivity) } ?: ""
                    binding.examInfoStatus.text = Utilities.getStatusText(examRegistration, contextNonNull)
                    binding.examInfoVenue.text = examRegistration.exam.address
                    binding.examInfoFee.text = "$" + examRegistration.exam.fee
                    // The deadline is shown with dayFormat and is also the value that hides the
                    // action buttons further down.
                    binding.examInfoDead.text = dayFormat(examRegistration.adminAssignmentOrExamEnrollmentDueDate)
                    binding.examInfoInitiatedBy.text = Utilities.getTitle(examRegistration.initiatedBy, mainActivity)
                    // The remark box appears only for a non-empty description. Null and empty both
                    // hide it.
                    if (examRegistration.exam.description != null) {
                        if (examRegistration.exam.description!!.length > 0) {
                            binding.examInfoRemarkBox.visibility = View.VISIBLE
                            binding.examInfoRemark.text = examRegistration.exam.description
                        } else {
                            binding.examInfoRemarkBox.visibility = View.GONE
                        }
                    } else {
                        binding.examInfoRemarkBox.visibility = View.GONE
                    }
                    //button
                    binding.examInfoConfirmBtn.setOnClickListener {
                        // Every row button runs this same check. It shows a Loading toast instead
                        // of a dialog while the list is refreshing or the activity is loading, so
                        // no second request starts during another.
                        if (getIsRefreshing() || mainActivity.getIsLoading()) {
                            Toast.makeText(activity, R.string.Loading, Toast.LENGTH_LONG).show()
                        } else {
                            // The dialog's positive button alone sends the request. Cancelling the
                            // dialog does nothing.
                            RoundedMaterialDialog.Builder(contextNonNull)
                                .title(getString(R.string.ConfirmEnrolment))
                                .content(getString(R.string.accept_message))
                                .negativeText(R.string.cancel)
                                .positiveText(R.string.Confirm)
                                .onPositive { submitAcceptExamRegistration(examRegistration) }
                                .show("submitAcceptExamRegistration")
                        }
                    }
                    // Shown only on pending rows not initiated by a manager. Confirming sends the
                    // registration's cancel request through submitRejectExamRegistration.
                    binding.examInfoDelBtn.setOnClickListener {
                        if (getIsRefreshing() || mainActivity.getIsLoading()) {
                            Toast.makeText(activity, R.string.Loading, Toast.LENGTH_LONG).show()
                        } else {
                            RoundedMaterialDialog.Builder(contextNonNull)
                                .title(R.string.ConfirmRejection)
                                .content(R.string.AreYouSureYouWantToRejectTheExamRegistration)
                                .negativeText(R.string.cancel)
                                .positiveText(R.string.Confirm)
                                .onPositive { submitRejectExamRegistration(examRegistration) }
                                .show("submitRejectExamRegistration")
                        }
                    }
                    // Visible only on pending rows whose initiatedBy contains "manager".
                    binding.examInfoAssignCancelBtn.setOnClickListener {
                        if (getIsRefreshing() || mainActivity.getIsLoading()) {
                            Toast.makeText(activity, R.string.Loading, Toast.LENGTH_LONG).show()
                        } else {
                            RoundedMaterialDialog.Builder(contextNonNull)
                                .title(R.string.cancel_assignment)
                                .content(R.string.cancel_assign_confirm_message)
                                .negativeText(R.string.cancel)
                                .positiveText(R.string.Confirm)
                                .onPositive { submitCancelExamAssignment(examRegistration) }
                                .show("submitCancelExamAssignment")
                        }
                    }
                    // Cancelled Option
                    binding.examInfoCancelConfirmBtn.setOnClickListener {
                        if (getIsRefreshing() || mainActivity.getIsLoading()) {
                            Toast.makeText(activity, R.string.Loading, Toast.LENGTH_LONG).show()
                        } else {
                            // Confirmed rows request cancellation and pending_cancel rows accept a
                            // pending one. Any other status makes the click do nothing. Checking
                            // "confirmed" first is safe because "pending_cancel" does not contain
                            // it.
                            if (examRegistration.status!!.contains("confirmed")) {
                                //request cancel
                                RoundedMaterialDialog.Builder(contextNonNull)
                                    .title(R.string.CancellationRequest)
                                    .content(getString(R.string.cancel_confirm_message))
                                    .negativeText(R.string.cancel)
                                    .positiveText(R.string.Confirm)
                                    .onPositive { submitRejectExamRegistration(examRegistration) }
                                    .show("submitRejectExamRegistration")
                            } else if (examRegistration.status!!.contains("pending_cancel")) {
                                //confirm cancel
                                RoundedMaterialDialog.Builder(contextNonNull)
                                    .title(R.string.CancellationRequest)
                                    .content(getString(R.string.AcceptThisPendingCancel))
                                    .negativeText(R.string.cancel)
                                    .positiveText(R.string.Confirm)
                                    .onPositive { submitAcceptExamCancel(examRegistration) }
                                    .show("submitAcceptExamCancel")
                            }
                        }
                    }
                    // Shown only on pending_cancel rows. It declines the cancellation through
                    // submitRejectExamCancel.
                    binding.examInfoCancelRejectBtn.setOnClickListener {
                        if (getIsRefreshing() || mainActivity.getIsLoading()) {
                            Toast.makeText(activity, R.string.Loading, Toast.LENGTH_LONG).show()
                        } else {
                            RoundedMaterialDialog.Builder(contextNonNull)
                                .title(R.string.CancellationRequest)
                                .content(getString(R.string.RejectThisPendingCancelRequest))
                                .negativeText(R.string.cancel)
                                .positiveText(R.string.Reject)
                                .onPositive { submitRejectExamCancel(examRegistration) }
                                .show("submitRejectExamCancel")
                        }
                    }
                    // The order matters: "pending_cancel" also contains "pending", so it must be
                    // tested before the plain "pending" branch. A status matching none of the four
                    // branches keeps the previous visibilities.
                    if (examRegistration.status!!.contains("pending_cancel")) {
                        binding.examInfoConfirmBtn.visibility = View.GONE
                        binding.examInfoDelBtn.visibility = View.GONE
                        binding.examInfoCancelConfirmBtn.visibility = View.VISIBLE
                        binding.examInfoCancelRejectBtn.visibility = View.VISIBLE
                        binding.cancelledTitle.visibility = View.GONE
                        binding.examInfoAssignCancelBtn.visibility = View.GONE
                        binding.examInfoResultBox.visibility = View.GONE
                    } else if (examRegistration.status!!.contains("cancelled")) {
                        binding.examInfoConfirmBtn.visibility = View.GONE
                        binding.examInfoDelBtn.visibility = View.GONE
                        binding.examInfoCancelConfirmBtn.visibility = View.GONE
                        binding.examInfoCancelRejectBtn.visibility = View.GONE
                        binding.cancelledTitle.visibility = View.VISIBLE
                        binding.examInfoAssignCancelBtn.visibility = View.GONE
                        binding.cancelledContent.text = Utilities.getTitle(examRegistration.cancelledBy, mainActivity)
                        binding.examInfoResultBox.visibility = View.GONE
                    } else if (examRegistration.status!!.contains("pending")) {
                        // A manager-initiated pending row offers only the assignment cancel. Any
                        // other initiator gets accept and reject.
                        if (examRegistration.initiatedBy.contains("manager")) {
                            binding.examInfoConfirmBtn.visibility = View.GONE
                            binding.examInfoAssignCancelBtn.visibility = View.VISIBLE
                            binding.examInfoDelBtn.visibility = View.GONE
                        } else {
                            binding.examInfoConfirmBtn.visibility = View.VISIBLE
                            binding.examInfoAssignCancelBtn.visibility = View.GONE
                            binding.examInfoDelBtn.visibility = View.VISIBLE
                        }
                        binding.examInfoCancelConfirmBtn.visibility = View.GONE
                        binding.examInfoCancelRejectBtn.visibility = View.GONE
                        binding.cancelledTitle.visibility = View.GONE
                        binding.examInfoResultBox.visibility = View.GONE
                    } else if (examRegistration.status!!.contains("confirmed")) {
                        binding.examInfoConfirmBtn.visibility = View.GONE
                        binding.examInfoDelBtn.visibility = View.GONE
                        binding.examInfoCancelConfirmBtn.visibility = View.VISIBLE
                        binding.examInfoCancelRejectBtn.visibility = View.GONE
                        binding.cancelledTitle.visibility = View.GONE
                        binding.examInfoAssignCancelBtn.visibility = View.GONE
                        binding.examInfoResultBox.visibility = View.VISIBLE
                        binding.examInfoResult.text = Utilities.getResultText(examRegistration, mainActivity)
                    }
                    // disable button function
                    try {
                        // Once the deadline has passed, all five action buttons are hidden
                        // whatever the status branch chose. The result box and cancelled title are
                        // left as set. A null deadline throws at the !! and is caught here, so the
                        // buttons stay as the status branch set them.
                        val dueDate = dateFormat(examRegistration.adminAssignmentOrExamEnrollmentDueDate!!)
                        if (dueDate.before(Date())) {
                            binding.examInfoConfirmBtn.visibility = View.GONE
                            binding.examInfoDelBtn.visibility = View.GONE
                            binding.examInfoCancelConfirmBtn.visibility = View.GONE
                            binding.examInfoAssignCancelBtn.visibility = View.GONE
                            binding.examInfoCancelRejectBtn.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Positions index the filtered examRegistrations, not rawRegList.
         */
        fun getItem(position: Int): ExamRegistration {
            return examRegistrations[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegistrationViewHolder {
            // Inflates with the fragment's layoutInflater and does not attach to the parent, as
            // RecyclerView requires.
            return RegistrationViewHolder(ExamRegItemBinding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: RegistrationViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        /**
         * Follows the filtered list, so it matches what updateUI last built.
         */
        override fun getItemCount(): Int {
            return examRegistrations.size
        }
    }

}
