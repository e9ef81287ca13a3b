/*
 * Shows the list of exam registrations loaded through mainViewModel and lets the user filter it by
 * status, paper and date range, with pull-to-refresh. onRefresh clears both lists and calls
 * getCurrentExam; on success that replaces rawRegList and runs updateUI. updateUI builds the two
 * spinner adapters on first use, then listFilter copies the matching entries from rawRegList into
 * requestList, and updateExamList shows requestList or the no-result text. The All button, the
 * date range picker and both spinners change the filter state and then call updateUI again. From
 * onStart to onStop the fragment is registered on EventBus, so ExamListUpdateEvent reloads the
 * data and ConfirmManagerAssign goes back.
 */
package calvovo.ctf.smartlearning.fragment.exam

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.ExamRegistrationStatusAdapter
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.MyExamRegistrationRecordFragLayoutBinding
import calvovo.ctf.smartlearning.events.ConfirmManagerAssign
import calvovo.ctf.smartlearning.events.ExamListUpdateEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.myinterface.ExamStatusInterface
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.net.HttpURLConnection
import java.util.Date
import java.util.TimeZone

class MyExamRegistrationRecordFrag :
    RootFrag(),
    SwipeRefreshLayout.OnRefreshListener,
    ExamStatusInterface {
    lateinit var binding: MyExamRegistrationRecordFragLayoutBinding

    /**
     * listFilter reads this list by the status spinner's selected position, so its order must
     * match the labels built in updateStatusAdapter. Index 0 means no status filter.
     */
    private var statusList: MutableList<String> = ArrayList()
    private var statusAdapter: ArrayAdapter<*>? = null

    private var paperAdapter: ArrayAdapter<*>? = null
    /**
     * Holds the paper spinner position. 0 turns the paper filter off; any other value is compared
     * with mini.exam.paperNonNull, so positions in getExamTypeList must line up with paper values.
     */
    var paper = 0

    var currentUser: User? = null
    private var adapter: ExamRegistrationStatusAdapter? = null
    /**
     * Holds the last full result from getCurrentExam, while requestList is the filtered subset
     * that listFilter rebuilds on every updateUI and hands to the adapter.
     */
    private val rawRegList: MutableList<ExamRegistrationMini> = ArrayList()
    private var requestList: MutableList<ExamRegistrationMini> = ArrayList()
    /**
     * A null startDate turns the date filter off. endDate is read only when startDate is set, and
     * the picker always sets both together.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    private var primaryColor = 0
    private var whiteColor = 0
    private var roundedBackground = 0
    private var borderBackground = 0

    var status = "pending"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusList()
        currentUser = SharedPreference.getUser(mainActivity)
        // Sets the time zone on the shared date format that listFilter uses to parse each exam's
        // startDate, so those strings are read as GMT+8.
        ITrainApplication.instance.getDateFormat().timeZone = TimeZone.getTimeZone("GMT+8")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MyExamRegistrationRecordFragLayoutBinding.inflate(inflater, container, false)

        binding.allBtn.setOnClickListener { setButton(true) }
        binding.dateBtn.setOnClickListener { datePicker() }

        primaryColor = mainActivity.primaryColor
        whiteColor = mainActivity.whiteColor
        roundedBackground = mainActivity.roundedBackground
        borderBackground = mainActivity.borderBackground

        // This call already runs updateUI, so the adapters exist before any data arrives; with
        // rawRegList still empty, noResultText stays visible until the fetch finishes.
        setButton(true)

        binding.examRefresh.setOnRefreshListener(this)
        binding.examRefresh.isRefreshing = true
        onRefresh()

        return binding.root
    }

    private fun setButton(isAll: Boolean) {
        if (isAll) {
            Timber.d("allBtn OnClick")
            // Clearing startDate alone is enough to disable date filtering. endDate and selection
            // keep their old values, so the picker reopens on the last confirmed range.
            startDate = null
            binding.allBtn.setBackgroundResource(roundedBackground)
            binding.allBtn.setTextColor(whiteColor)
            binding.dateBtn.setBackgroundResource(borderBackground)
            binding.dateBtn.setTextColor(primaryColor)
            binding.dateBtnText.visibility = View.INVISIBLE
        } else {
            binding.allBtn.setBackgroundResource(borderBackground)
            binding.allBtn.setTextColor(primaryColor)
            binding.dateBtn.setBackgroundResource(roundedBackground)
            binding.dateBtn.setTextColor(whiteColor)
        }

        updateUI()
    }

    /**
     * Last range confirmed in the picker, as the picker's millisecond values. It is passed back as
     * the preselection the next time the picker opens.
     */
    private var selection: androidx.core.util.Pair<Long, Long>? = null

    @SuppressLint("SetTextI18n")
    fun datePicker() {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        val constraintsBuilder = CalendarConstraints.Builder()
        builder.setCalendarConstraints(constraintsBuilder.build())

        if (null != selection) {
            builder.setSelection(selection!!)
        }

        builder.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)

        val picker = builder.build()
        picker.show(parentFragmentManager, picker.toString())

        picker.addOnPositiveButtonClickListener { selection ->
            try {
                this@MyExamRegistrationRecordFrag.selection = selection

                // convert display
                val timeZoneOffset = ITrainApplication.instance.getTimeZoneOffset()
                val displayStartDate = Date(selection.first!! + timeZoneOffset)
                // The end is moved forward by mainActivity.oneDaySecond beyond the picker's end
                // value, and this shift applies both to the displayed text and to the filter bound
                // below.
                val displayEndDate = Date(selection.second!! + mainActivity.oneDaySecond + timeZoneOffset)
                Timber.d("displayStartDate:$displayStartDate")
                Timber.d("displayEndDate:$displayEndDate")

                val startDate = ITrainApplication.instance.getDatePickerFormatString(displayStartDate)
                val endDate = ITrainApplication.instance.getDatePickerFormatString(displayEndDate)

                val dateString = getString(R.string.DatePickerRange, startDate, endDate)
                Timber.e("dateString:%s", dateString)

                binding.dateBtnText.text = dateString
                binding.dateBtnText.visibility = View.VISIBLE

                val hKTimeZoneOffset = ITrainApplication.instance.getHKTimeZoneOffset()
                // The filter bounds also subtract the HK offset, so they can differ from the
                // displayed dates. For example, if getTimeZoneOffset and getHKTimeZoneOffset
                // return the same value, startDate equals the raw selection.first. The bounds are
                // compared with exam dates parsed by the GMT+8 format.
                this@MyExamRegistrationRecordFrag.startDate = Date(selection.first!! + timeZoneOffset - hKTimeZoneOffset)
                this@MyExamRegistrationRecordFrag.endDate = Date(
                    selection.second!! +
                        mainActivity.oneDaySecond +
                        timeZoneOffset -
                        hKTimeZoneOffset,
                )
                Timber.d("startDate:${this@MyExamRegistrationRecordFrag.startDate}")
                Timber.d("endDate:${this@MyExamRegistrationRecordFrag.endDate}")

                // Restyles the buttons and calls updateUI, so the new range takes effect as soon
                // as the picker is confirmed.
                setButton(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getTitle(): String = getString(R.string.my_exam_schedule)

    /**
     * The order matters: the adapters must exist before listFilter reads
     * statusSpinner.selectedItemPosition. If any step throws, the catch skips the steps after it,
     * so the shown list can stay stale.
     */
    override fun updateUI() {
        try {
            updateStatusAdapter()
            updatePaperAdapter()
            listFilter()
            updateExamList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun listFilter() {
        try {
            requestList.clear()

            val selectedItemPosition = binding.statusSpinner.selectedItemPosition
            val statusString = statusList[selectedItemPosition]
            for (mini in rawRegList) {
                try {
                    // Position 0 accepts every status. Other positions use a substring test
                    // against statusNonNull, not an exact match.
                    val filterFlag = if (selectedItemPosition > 0) {
                        mini.statusNonNull.contains(statusString)
                    } else {
                        true
                    }

                    var dateFlag = true
                    if (null != startDate) {
                        // A null exam startDate or a string that fails to parse throws here. The
                        // inner catch then skips only this entry, so it is left out of
                        // requestList.
                        val date = ITrainApplication.instance.getDateFormat().parse(mini.exam.startDate!!)
                        // Both comparisons are strict, so an exam that starts exactly at startDate
                        // or exactly at endDate is excluded.
                        dateFlag = (
                            startDate!!.before(date) &&
                                endDate!!.after(
                                    date,
                                )
                            )
                    }

                    var paperFlag = true
                    if (0 != paper) {
                        paperFlag = mini.exam.paperNonNull == paper
                    }

                    if (filterFlag && dateFlag && paperFlag) {
                        requestList.add(mini)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateExamList() {
        // check adapter created
        if (null == adapter) {
            binding.examEnrollRecyclerView.visibility = View.VISIBLE
            adapter = ExamRegistrationStatusAdapter(this@MyExamRegistrationRecordFrag)
            binding.examEnrollRecyclerView.adapter = adapter
        }

        Timber.d("requestList size:%s", requestList.size)
        // When the filtered list is empty, the adapter is not updated. It keeps its previous items
        // while the recycler view is hidden.
        if (requestList.isNotEmpty()) {
            adapter?.updateExamList(requestList)
            adapter?.notifyDataSetChanged()

            binding.examEnrollRecyclerView.visibility = View.VISIBLE
            binding.noResultText.visibility = View.GONE
        } else {
            binding.examEnrollRecyclerView.visibility = View.GONE
            binding.noResultText.visibility = View.VISIBLE
        }
    }

    private fun setupStatusList() {
        // This label is never matched, because listFilter skips the status test at position 0.
        statusList.add(0, getString(R.string.AllDate))
        statusList.add(1, "confirmed")
        statusList.add(2, "expired")
        statusList.add(3, "cancelled")
        statusList.add(4, "pending_manager")
        statusList.add(5, "pending_trainee")
        statusList.add(6, "pending_cancel")
    }

    private fun updateStatusAdapter() {
        try {
            if (statusAdapter == null) {
                val list = ArrayList<String>()
                list.add(getString(R.string.AllDate))
                list.add(getString(R.string.Confirmed))
                list.add(getString(R.string.ExpiredCancel))
                list.add(getString(R.string.Cancelled))
                list.add(getString(R.string.PendingManagerConfirm))
                list.add(getString(R.string.PendingTraineeConfirm))
                list.add(getString(R.string.PendingManagerCancel))

                statusAdapter = ArrayAdapter(
                    mainActivity,
                    android.R.layout.simple_spinner_dropdown_item,
                    list,
                )
                binding.statusSpinner.adapter = statusAdapter

                // The listener is attached in a later handler post rather than right after the
                // adapter is set. Each selection after that reruns updateUI, which reuses the
                // existing adapters.
                handler.post {
                    binding.statusSpinner.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long,
                            ) {
                                Timber.d("statusSpinner onItemSelected:$position")
                                updateUI()
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }
                }
            }
            statusAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updatePaperAdapter() {
        try {
            if (paperAdapter == null) {
                val list = mainActivity.getExamTypeList()

                paperAdapter = ArrayAdapter(
                    mainActivity,
                    android.R.layout.simple_spinner_dropdown_item,
                    list,
                )
                binding.paperSpinner.adapter = paperAdapter

                handler.post {
                    binding.paperSpinner.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                adapterView: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long,
                            ) {
                                // Stores the raw position as the paper filter, so position 0 shows
                                // every paper.
                                paper = position
                                updateUI()
                            }

                            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                        }
                }
            }
            paperAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setMainBox() {
        setMainBox(binding.examRefresh)
    }

    public override fun onStart() {
        super.onStart()
        // Events are delivered only between onStart and onStop; any event posted while the
        // fragment is stopped is not received.
        EventBus.getDefault().register(this)
    }

    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun close(event: ConfirmManagerAssign?) {
        // A ConfirmManagerAssign event makes the activity perform its back action.
        mainActivity.backPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun updateList(event: ExamListUpdateEvent?) {
        // ExamListUpdateEvent has two subscribers here. This one runs onRefresh on the main
        // thread, and updateExamList(event) also posts a fetch, so one event starts getCurrentExam
        // twice.
        onRefresh()
    }

    /**
     * Each call observes a new LiveData from mainViewModel with viewLifecycleOwner. errorCount
     * starts at 1 and only grows on code 1: calls 1 to 4 post a retry with errorCount + 1, and the
     * fifth call shows the toast instead, so there are at most five attempts.
     */
    private fun getCurrentExam(errorCount: Int = 1) {
        mainViewModel.getCurrentExam().observe(viewLifecycleOwner) { res: Resource<List<ExamRegistrationMini>> ->
            when (res.status) {
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getCurrentExam")

                    binding.examRefresh.isRefreshing = false

                    // Replaces the whole raw list, so the filters always run against the latest
                    // server result.
                    val exams = res.data!! as List<ExamRegistrationMini>
                    rawRegList.clear()
                    rawRegList.addAll(exams)

                    // Posting updateUI to uiHandler runs the filter and adapter update after this
                    // observer callback returns.
                    uiHandler.post { updateUI() }
                }

                Resource.Status.LOADING -> Timber.d("LOADING: getCurrentExam")
                Resource.Status.ERROR -> {
                    Timber.d("Error: getCurrentExam %s", res.code)
                    binding.examRefresh.isRefreshing = false

                    when (res.code) {
                        // retry up to five times before reporting the error
                        1 -> {
                            if (errorCount >= 5) {
                                mainActivity.showToast(res.errorMessage)
                            } else {
                                uiHandler.post { getCurrentExam(errorCount + 1) }
                            }
                        }

                        // A 401 is passed to mainActivity.checkLogoutAction instead of being shown
                        // as a toast.
                        HttpURLConnection.HTTP_UNAUTHORIZED -> mainActivity.checkLogoutAction()
                        else -> mainActivity.showToast(res.errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Locks this fragment instance. getCurrentExam sits outside the try, so the fetch still starts
     * even if clearing the lists or setting the refresh state throws.
     */
    @Synchronized
    override fun onRefresh() {
        try {
            binding.examRefresh.isRefreshing = true

            rawRegList.clear()
            requestList.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        getCurrentExam()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun updateExamList(event: ExamListUpdateEvent?) {
        // Runs on an EventBus background thread and posts the fetch to uiHandler, because
        // getCurrentExam observes with viewLifecycleOwner.
        uiHandler.post { getCurrentExam() }
    }

    override fun getChildFragID(): Int = R.id.examMain

    override fun backMode(): Int = 2

    override val frag: RootFrag get() = this@MyExamRegistrationRecordFrag
}
