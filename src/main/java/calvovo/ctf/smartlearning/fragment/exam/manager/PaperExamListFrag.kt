/*
 * Lists exams for a manager in one of two ways, chosen by the mode argument: mode 1 pages through
 * exam registrations, and any other mode loads the exams for one paper that are open for
 * registration. onRefresh clears every list and calls updateData, which picks the matching server
 * call. Each success handler fills the raw lists, stores them through SharedPreference and posts
 * updateUI. updateUI rebuilds the adapter and filters the raw lists into the shown lists by date
 * range, and in record mode also by paper and mode. The All and date buttons clear or set that
 * range and filter again. EventBus events, received only between onStart and onStop, either reload
 * the list or close the screen.
 */
package calvovo.ctf.smartlearning.fragment.exam.manager

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.ExamListAdapter
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamRegPage
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.ManagerSelectExamEnrollFragLayoutBinding
import calvovo.ctf.smartlearning.events.ConfirmManagerAssign
import calvovo.ctf.smartlearning.events.ExamListUpdateEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.listener.EndlessRecyclerViewScrollListener
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference

import java.util.Date
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * In record view, paper 0 turns the paper filter off; getExamList sends paper as its "paper"
 * parameter. mode sets one of the three flags in onCreate.
 */
class PaperExamListFrag(
    var paper: Int,
    var mode: Int
) : RootFrag(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Valid only after onCreateView; setSelected, setButton, updateUI and both server observers
     * all read it.
     */
    lateinit var binding: ManagerSelectExamEnrollFragLayoutBinding
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Stays null until the first updateExamList, which uses that null to install the layout
     * manager and scroll listener only once; every updateUI then replaces it.
     */
    private var adapter: ExamListAdapter? = null
    /**
     * Filtered exams shown by the adapter when hasFilter is true, while rawExamList holds the
     * unfiltered result.
     */
    private val examList: MutableList<Exam> = ArrayList()

    @Suppress("PrivatePropertyName")
    private val rawExamList: MutableList<Exam> = ArrayList()
    /**
     * Index 0 is a label, so spinner position 0 means no mode filter, and positions 1 and 2 map to
     * "computer" and "pencil".
     */
    private val modeList: MutableList<String> = ArrayList()
    /**
     * A null startDate means no date filter; endDate is read only while startDate is set.
     */
    private var startDate: Date? = null

    /**
     * Resets all three status buttons to the primary colour and then highlights the chosen one.
     */
    private fun setSelected(selected: RadioButton) {
        binding.recordPendingBtn.setTextColor(primaryColor)
        binding.recordAcceptBtn.setTextColor(primaryColor)
        binding.recordConfirmBtn.setTextColor(primaryColor)
        selected.setTextColor(whiteColor)
    }

    private var endDate: Date? = null

    var currentUser: User? = null

    @Suppress("PrivatePropertyName")
    internal val rawRegList: MutableList<ExamRegistration> = ArrayList()
    /**
     * The subset of rawRegList that passes the record filters, shown by the registration adapter.
     */
    private val regList: MutableList<ExamRegistration> = ArrayList()

    /**
     * Picks the adapter: true after getExamList succeeds (adapter over examList), false after a
     * registration page succeeds (adapter over regList).
     */
    private var hasFilter = false
    private var isAssign = false
    private var isRecord = false
    private var isExamList = false
    private var currentPage = 1
    /**
     * Stays -1 until the first page arrives, so before then the check rawRegList.size < totalItem
     * is false and scrolling loads nothing.
     */
    private var totalItem = -1
    /**
     * Sent as the status filter to getExamRegList; it starts as "pending" to match the pending
     * button highlighted in onCreateView.
     */
    var status = "pending"

    /**
     * These four are copied from mainActivity in onCreateView and are 0 until then.
     */
    private var primaryColor = 0
    private var whiteColor = 0
    private var roundedBackground = 0
    private var borderBackground = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        modeList.add(0, getString(R.string.Mode))
        modeList.add("computer")
        modeList.add("pencil")

        currentUser = SharedPreference.getUser(mainActivity)
        // Sets the zone on the format from getDateFormat, which both filters later use to parse
        // exam startDate strings.
        ITrainApplication.instance.getDateFormat().timeZone = TimeZone.getTimeZone("GMT+8")

        // Any other mode value leaves all three flags false, which acts like the exam list, but
        // the date picker then has no lower bound.
        when(mode) {
            1 -> {
                isRecord = true
            }
            2 -> {
                isAssign = true
            }
            3 -> {
                isExamList = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ManagerSelectExamEnrollFragLayoutBinding.inflate(inflater, container, false)

        // All clears the date range, and the date button opens the range picker.
        binding.allBtn.setOnClickListener { setButton(true) }
        binding.dateBtn.setOnClickListener { datePicker() }

        primaryColor = mainActivity.primaryColor
        whiteColor = mainActivity.whiteColor
        roundedBackground = mainActivity.roundedBackground
        borderBackground = mainActivity.borderBackground

        // Start with pending highlighted and All chosen; setButton runs updateUI before any data
        // exists, so the adapter and scroll listener are built over empty lists.
        setSelected(binding.recordPendingBtn)

        setButton(true)

        binding.examRefresh.setOnRefreshListener(this)
        binding.examRefresh.isRefreshing = true
        onRefresh()
        return binding.root
    }

    /**
     * With isAll true, startDate is cleared and the range text hidden; endDate is kept but
     * ignored. With isAll false only the styling changes. Both paths filter again through
     * updateUI.
     */
    private fun setButton(isAll: Boolean) {
        if(isAll) {
            Timber.d("allBtn OnClick")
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
     * The last confirmed range, reused as the starting selection the next time the picker opens.
     */
    private var selection: androidx.core.util.Pair<Long, Long>? = null

    @SuppressLint("SetTextI18n")
    fun datePicker() {

        val builder: MaterialDatePicker.Builder<androidx.core.util.Pair<Long, Long>> = MaterialDatePicker.Builder.dateRangePicker()
        val constraintsBuilder = CalendarConstraints.Builder()
        // Only in the exam list mode (3) are earlier days disabled: nothing before the current
        // time minus oneDaySecond can be picked.
        val dateValidatorMin: CalendarConstraints.DateValidator = DateValidatorPointForward.from(System.currentTimeMillis() - mainActivity.oneDaySecond)
        constraintsBuilder.setValidator(CompositeDateValidator.allOf(listOf(dateValidatorMin)))
        if (isExamList) {
            builder.setCalendarConstraints(constraintsBuilder.build())
        }
        if (selection != null) {
            builder.setSelection(selection)
        }
        builder.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
        val picker = builder.build()
        picker.show(parentFragmentManager, picker.toString())
        // The pair holds the UTC midnight millis of the first and last picked days. The end is
        // pushed forward by oneDaySecond so the whole last day is included; picking a single day D
        // gives the range D to D + oneDaySecond.
        picker.addOnPositiveButtonClickListener {
            try {
                selection = it

                // The shown dates are shifted by the device offset only, while the filter bounds
                // below also subtract the HK offset. When both offsets are equal, startDate is the
                // UTC midnight of the first picked day.
                val gmtSecond = ITrainApplication.instance.getTimeZoneOffset()
                val date1 = Date(it.first + gmtSecond)
                val date2 = Date(it.second + mainActivity.oneDaySecond + gmtSecond)

                val date1Str: String =
                    ITrainApplication.getInstance().getDatePickerFormatString(date1)
                val date2Str: String =
                    ITrainApplication.getInstance().getDatePickerFormatString(date2)
                val dateString = getString(R.string.DatePickerRange, date1Str, date2Str)
                Timber.e("dateString:%s", dateString)
                binding.dateBtnText.text = dateString
                binding.dateBtnText.visibility = View.VISIBLE

                // Filter range is shifted by the HK time zone offset
                val localGmtSecond = ITrainApplication.instance.getHKTimeZoneOffset()
                startDate = Date(it.first + gmtSecond - localGmtSecond)
                endDate = Date(it.second + mainActivity.oneDaySecond + gmtSecond - localGmtSecond)
                Timber.d("startDate:$startDate")
                Timber.d("endDate:$endDate")
                // Applies the new range by restyling the buttons and calling updateUI.
                setButton(false)
            }  catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun getTitle(): String {
        return getString(R.string.ExamEnrolment)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateUI() {
        try {
            updateExamList()

            // The paper spinner is shown only in record mode.
            binding.paperSpinner.visibility = if(isRecord) View.VISIBLE else View.GONE

            binding.modeSpinner.visibility = View.GONE
            Timber.d("isRecord:$isRecord")

            if (isRecord) {
                setupRecordView()
            } else {
                setupExamListView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds regList from rawRegList, keeping registrations that pass the mode, date and paper
     * filters. It then copies their exams into both rawExamList and examList, so those lists match
     * the shown registrations.
     */
    private fun setupRecordView() {
        val count = regList.size
        regList.clear()
        adapter?.notifyItemRangeRemoved(0, count)


        for (reg in rawRegList) {

            // For a spinner position above 0, the exam's mode string must contain the chosen
            // modeList entry.
            val matchMode: Boolean = if (binding.modeSpinner.selectedItemPosition > 0) {
                val mode = modeList[binding.modeSpinner.selectedItemPosition]
                reg.exam.mode!!.contains(mode)
            } else {
                true
            }

            var matchDate = true
            if (startDate != null) {
                val date1 = ITrainApplication.instance.getDateFormat().parse(reg.exam.startDate!!)
                // Both bounds are strict, so an exam starting exactly at startDate or endDate is
                // left out.
                matchDate = startDate!!.before(date1) && endDate!!.after(date1)
            }

            var matchPaper = true
            if (paper != 0) {
                matchPaper = reg.exam.paperNonNull == paper
            }

            if (matchMode && matchDate && matchPaper) {
                regList.add(reg)
            }
        }

        val list: MutableList<Exam> = ArrayList()
        for (reg in regList) {
            list.add(reg.exam)
        }
        rawExamList.clear()
        rawExamList.addAll(list)
        examList.clear()
        examList.addAll(list)

        adapter?.notifyDataSetChanged()
    }

    /**
     * examList becomes either all of rawExamList or only the exams whose parsed startDate lies
     * strictly inside the range.
     */
    private fun setupExamListView() {
        examList.clear()

        if(startDate != null) {
            rawExamList.forEach {
                Timber.d("loop:%s", it.title)
                val startDateCondition = if(startDate != null)
                    startDate!!.before(ITrainApplication.instance.getDateFormat().parse(it.startDate!!)) && endDate!!.after(
                        ITrainApplication.instance.getDateFormat().parse(it.startDate!!)
                    ) else true

                if(startDateCondition) {
                    Timber.d("Add:%s", it.title)
                    examList.add(it)
                }
            }
        } else {
            Timber.d("add all")
            examList.addAll(rawExamList)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * The first call sets up the vertical layout manager and, in record mode, the endless scroll
     * listener. Every call creates a new adapter, over examList when hasFilter is true and over
     * regList otherwise.
     */
    private fun updateExamList() {
        if (adapter == null) {
            val mLayoutManager1 = LinearLayoutManager(activity)
            mLayoutManager1.orientation = RecyclerView.VERTICAL
            binding.examEnrollList.layoutManager = mLayoutManager1
            binding.examEnrollList.visibility = View.VISIBLE

            if(isRecord) {
                scrollListener = object : EndlessRecyclerViewScrollListener(mLayoutManager1) {
                    override fun onLoadMore(
                        page: Int,
                        totalItemsCount: Int,
                        view: RecyclerView
                    ) {
                        // Loads the next page only while fewer registrations are held than the
                        // server total; updateData then fetches currentPage, and its success
                        // appends.
                        if (isRecord && rawRegList.size < totalItem) {
                            currentPage++
                            updateData()
                        }
                    }
                }
                binding.examEnrollList.addOnScrollListener(scrollListener)
            }
        }

        // The two constructors take the list and mode in different argument orders.
        adapter = if (hasFilter) ExamListAdapter(this, examList, mode) else ExamListAdapter(this, mode, regList)
        binding.examEnrollList.adapter = adapter
    }

    override fun setMainBox() {
        setMainBox(binding.examMainBox)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means events arrive only while the fragment
        // is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun close(event: ConfirmManagerAssign?) {
        mainActivity.backPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun updateList(event: ExamListUpdateEvent?) {
        onRefresh()
    }

    private val isManager: Boolean
        private get() = mainActivity.isManager

    /**
     * Record mode fetches the current registration page; other modes fetch the exam list with a
     * try count of 1.
     */
    fun updateData() {
        try {
            if(isRecord) {
                getExamRegListPage()
            } else {
                getExamList(1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests 100 registrations for currentPage, using the manager flag and status. The observer
     * is tied to viewLifecycleOwner, so results stop once the view is destroyed.
     */
    private fun getExamRegListPage() {
        Timber.d("status:$status manager_self:$isManager page:$currentPage per_page:100 ")
        mainViewModel.getExamRegList(currentPage, 100, isManager, status).observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getExamRegList")
                }
                Resource.Status.ERROR -> {
                    Timber.d( "Error: getExamRegList %s", it.code)
                    binding.examRefresh.isRefreshing = false
                    // A 401 shows the session-expired toast and logs the user out.
                    if (it.code == 401) {
                        try {
                            uiHandler.post {
                                Toast.makeText(
                                    activity,
                                    R.string.SessionExpired,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        mainActivity.logoutAction()
                    }
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getExamRegList")
                    binding.examRefresh.isRefreshing = false
                    // Page 1 replaces the list and later pages append. For a total of 250, pages 1
                    // to 3 are loaded; after page 3 the size is 250, which is not below 250, so
                    // paging stops.
                    if (currentPage == 1) {
                        rawRegList.clear()
                    }
                    val page = it.data!! as ExamRegPage
                    rawRegList.addAll(page.data as MutableList<ExamRegistration>)
                    hasFilter = false
                    totalItem = page.total
                    // Both the registrations and their exams are saved to SharedPreference before
                    // the UI is refreshed.
                    SharedPreference.setRegExamList(rawRegList, mainActivity)

                    val list: MutableList<Exam> = ArrayList()
                    for (reg in rawRegList) {
                        list.add(reg.exam)
                    }
                    rawExamList.clear()
                    rawExamList.addAll(list)
                    examList.clear()
                    examList.addAll(list)
                    SharedPreference.setExamList(rawExamList, mainActivity)
                    uiHandler.post { updateUI() }
                }
            }
        }
    }



    /**
     * Fetches the exams for paper that are open for registration; errorCount counts attempts so
     * far.
     */
    private fun getExamList(errorCount: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["paper"] = paper
        map["register_available"] = 1
        mainViewModel.getExamList(map)
            .observe(viewLifecycleOwner
            ) {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: getExamList")
                    }
                    Resource.Status.ERROR -> {
                        Timber.d( "Error: getExamList %s", it.code)
                        binding.examRefresh.isRefreshing = false
                        when(it.code) {
                            1 -> {
                                // Error code 1 is retried: updateData starts at 1, and attempts 1
                                // to 4 each post the next try. When attempt 5 fails, the toast is
                                // shown, so there are at most five requests.
                                if(errorCount >= 5) {
                                    mainActivity.showToast(it.errorMessage)
                                } else {
                                    uiHandler.post { getExamList(errorCount + 1) }
                                }
                            }
                            401 -> mainActivity.checkLogoutAction()
                            else -> mainActivity.showToast(it.errorMessage)
                        }
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: getExamList")
                        binding.examRefresh.isRefreshing = false
                        val tmp = it.data!! as MutableList<Exam>
                        rawExamList.clear()
                        rawExamList.addAll(tmp)
                        Timber.d("tmp size:%s", tmp.size)
                        // Switches the adapter to examList and clears the stored registration
                        // list, so no registration data lingers from record mode.
                        hasFilter = true
                        regList.clear()
                        SharedPreference.setRegExamList(null, mainActivity)
                        SharedPreference.setExamList(rawExamList, mainActivity)
                        uiHandler.post { updateUI() }
                    }
                }
            }
    }

    /**
     * Resets paging and empties all four lists before reloading, so a later page-1 result never
     * mixes with old rows.
     */
    @Synchronized
    override fun onRefresh() {
        try {
            currentPage = 1
            binding.examRefresh.isRefreshing = true
            rawExamList.clear()
            examList.clear()
            rawRegList.clear()
            regList.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateData()
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int = R.id.examMain
}
