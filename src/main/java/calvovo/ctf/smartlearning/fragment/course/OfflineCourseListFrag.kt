/*
 * Shows the offline courses of one paper as a list that the user can filter by enrolment status
 * and by a date range. onRefresh fetches a Theme through mainViewModel.getOfflineTheme and copies
 * its courses into offlineCourseList. updateUI then narrows that list into requestList, using the
 * spinner position and the optional startDate/endDate, and passes the result to
 * OfflineCourseAdapter. Button clicks, spinner selections, picker confirmations and successful
 * fetches all end in updateUI, so the filter always runs against the latest full list.
 * onCreateView must read the colours before its first setButton call, because setButton applies
 * them straight away.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.util.Pair
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.OfflineCourseAdapter
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.Theme
import calvovo.ctf.smartlearning.databinding.OfflineCourseListLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.util.Resource
import java.util.ArrayList
import java.util.Date
import timber.log.Timber

/**
 * paper is the key passed to getOfflineTheme, and it is also written into any course whose own
 * paper is null.
 */
class OfflineCourseListFrag(var paper:Int) : RootFrag() {

    private var theme:Theme? = null
    /**
     * Holds every course from the last successful fetch; requestList is the filtered subset and is
     * rebuilt on each filter pass.
     */
    private val offlineCourseList = ArrayList<Course>()
    private val requestList = mutableListOf<Course>()
    private val statusList = mutableListOf<String>()
    var status:String = "pending"

    lateinit var binding: OfflineCourseListLayoutBinding
    private var offlineCourseAdapter: OfflineCourseAdapter? = null
    private var statusAdapter: ArrayAdapter<String>? = null
    private var whiteColor = 0
    private var primaryColor = 0
    private var roundedBackground = 0
    private var borderBackground = 0
    /**
     * A null startDate turns off date filtering. endDate is never cleared, but the filter needs
     * both dates to be set.
     */
    private var startDate: Date? = null
    private var endDate:Date? = null
    /**
     * Keeps the last confirmed picker range so that reopening the picker preselects it.
     */
    private var selection: Pair<Long, Long>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OfflineCourseListLayoutBinding.inflate(inflater, container, false)

        binding.allBtn.setOnClickListener { setButton(true) }
        binding.dateBtn.setOnClickListener { datePicker() }

        // These values must be set before setButton(true) below, or the buttons would be styled
        // with zero resources and colours.
        primaryColor = mainActivity.primaryColor
        whiteColor = mainActivity.whiteColor
        roundedBackground = mainActivity.roundedBackground
        borderBackground = mainActivity.borderBackground
        setButton(true)

        binding.fragRefresh.setOnRefreshListener { onRefresh() }

        // The first updateUI shows the empty state for the still-empty list; onRefresh then starts
        // the fetch that fills it.
        updateUI()
        onRefresh()
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun updateUI() {
        // The order matters: the spinner adapter must exist before filterOfflineCourse reads its
        // selected position, and the filter must run before the adapter receives requestList.
        try{
            updateStatusAdapter()
            filterOfflineCourse()
            updateOfflineCourseAdapter()
            theme?.let {
                val locationRemark = it.locationRemark ?: ""
                // A null remark is treated like an empty one, and either hides the view.
                if(locationRemark == "") binding.locationRemark.visibility = View.GONE
                else {
                    binding.locationRemark.text = getString(R.string.Remark_)+"\n"+locationRemark
                    binding.locationRemark.visibility = View.VISIBLE
                }
            }?: run{
                // Before any theme has loaded, the remark stays hidden.
                binding.locationRemark.visibility = View.GONE
            }
        }catch (e:Exception){ e.printStackTrace() }
    }

    /**
     * isAll true clears startDate, which removes the date filter. false only swaps the styles and
     * relies on the picker having already set the dates and the label. Both paths re-run updateUI.
     */
    private fun setButton(isAll:Boolean){
        if(isAll) {
            Timber.d("allBtn OnClick")
            startDate = null

            binding.allBtn.setBackgroundResource(roundedBackground)
            binding.allBtn.setTextColor(whiteColor)

            binding.dateBtn.setBackgroundResource(borderBackground)
            binding.dateBtn.setTextColor(primaryColor)

            binding.dateBtnText.visibility = View.INVISIBLE
        }else{
            binding.allBtn.setBackgroundResource(borderBackground)
            binding.allBtn.setTextColor(primaryColor)

            binding.dateBtn.setBackgroundResource(roundedBackground)
            binding.dateBtn.setTextColor(whiteColor)
        }
        updateUI()
    }

    @SuppressLint("SetTextI18n")
    fun datePicker(){
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        val builder1 = CalendarConstraints.Builder()

        // The picker works with UTC-midnight day values, and today's value is earlier than now.
        // Moving the lower bound back by mainActivity.oneDaySecond keeps today selectable, because
        // DateValidatorPointForward accepts values at or after the bound.
        val minDate = System.currentTimeMillis() - mainActivity.oneDaySecond
        val startDateValidator: CalendarConstraints.DateValidator = DateValidatorPointForward.from(minDate)
        val validators: ArrayList<CalendarConstraints.DateValidator> = ArrayList()
        validators.add(startDateValidator)
        val validator = CompositeDateValidator.allOf(validators)

        builder1.setValidator(validator)
        builder.setCalendarConstraints(builder1.build())
        // Preselects the previous range, if there is one.
        selection?.let{
            builder.setSelection(it)
        }
        builder.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)

        val picker: MaterialDatePicker<Pair<Long, Long>> = builder.build()
        picker.show(parentFragmentManager, picker.toString())
        picker.addOnPositiveButtonClickListener {
            try {
                selection = it
                val itUtc = ITrainApplication.instance.getTimeZoneOffset()
                // The end gets one day added so that it covers the whole last selected day. For
                // example, picking the 1st to the 3rd makes the end the 4th at midnight plus
                // getTimeZoneOffset, and the start the 1st plus the same offset.
                val itUtcFirstTime = (it.first + itUtc).toLong()
                val itUtcSecondTime = (it.second + mainActivity.oneDaySecond + itUtc).toLong()
                val displayStartDate = Date(itUtcFirstTime)
                val displayEndDate = Date(itUtcSecondTime)
                Timber.d("displayStartDate:$displayStartDate")
                Timber.d("displayEndDate:$displayEndDate")
                val startDateString = ITrainApplication.getInstance().getDatePickerFormatString(displayStartDate)
                val endDateString = ITrainApplication.getInstance().getDatePickerFormatString(displayEndDate)
                val dateString = getString(R.string.DatePickerRange, startDateString, endDateString)
                Timber.e("dateString:%s",dateString)
                binding.dateBtnText.text = dateString
                binding.dateBtnText.visibility = View.VISIBLE

                // shift the selected range to the HK time zone for filtering
                val hkUtcFirstTime = (it.first + ITrainApplication.instance.getTimeZoneOffset() - ITrainApplication.instance.getHKTimeZoneOffset()).toLong()
                // Unlike the display dates, the filter dates add the device offset and subtract
                // the HK offset, so the same range is expressed for comparison with the courses'
                // filter dates.
                startDate = Date(hkUtcFirstTime)
                val hkUtcSecondTime = (it.second + mainActivity.oneDaySecond + ITrainApplication.instance.getTimeZoneOffset() -ITrainApplication.instance.getHKTimeZoneOffset() ).toLong()
                endDate = Date(hkUtcSecondTime)
                Timber.d("startDate:$startDate")
                Timber.d("endDate:$endDate")

                // This must come after startDate and endDate are set, because setButton triggers
                // the filter straight away.
                setButton(false)
            }catch(e:Exception){
                e.printStackTrace()
            }
        }
    }

    private fun filterOfflineCourse(){
        try {
            requestList.clear()

            // Position 0 is the "all" entry. Positions 1 to 3 are compared directly with
            // course.statusNonNull, so the spinner order must match the numeric status values.
            val courseStatus = binding.statusSpinner.selectedItemPosition
            for (course in offlineCourseList){
                try {
                    // Fills in the fragment's paper on the shared Course object itself, not on a
                    // copy.
                    if(course.paper == null) course.paper = paper

                    var isStatusOK = true
                    if(courseStatus > 0 && course.statusNonNull != courseStatus) isStatusOK = false

                    var isDateOK = true
                    startDate?.let{ tempStartDate ->
                        endDate?.let{ tempEndDate ->
                            Timber.d("startDate:$tempStartDate")
                            Timber.d("endDate:$tempEndDate")
                            try {
                                val courseFilterStartDate = course.filterStartDate
                                val courseFilterEndDate = course.filterEndDate
                                if(courseFilterStartDate != null && courseFilterEndDate != null){
                                    Timber.d("courseFilterStartDate:$courseFilterStartDate")
                                    Timber.d("courseFilterEndDate:$courseFilterEndDate")

                                    // Both comparisons are strict, and a course passes if its
                                    // start or its end lies strictly inside the range. For a range
                                    // of the 1st to the 4th, a course from the 28th of the
                                    // previous month to the 5th fails both checks and is excluded,
                                    // even though it overlaps the range.
                                    val startDateInRange = courseFilterStartDate.after(tempStartDate)
                                            && courseFilterStartDate.before(tempEndDate)
                                    val endDateInRange = courseFilterEndDate.after(tempStartDate)
                                            && courseFilterEndDate.before(tempEndDate)

                                    Timber.d("startDateInRange:$startDateInRange endDateInRange:$endDateInRange")
                                    isDateOK = startDateInRange || endDateInRange
                                }else{
                                    Timber.d("courseFilterStartDate/courseFilterEndDate == null")
                                    // While a date range is active, any course missing either
                                    // filter date is dropped.
                                    isDateOK = false
                                }
                            }catch(e:Exception){ e.printStackTrace() }
                        }
                    }

                    // A course that throws is skipped by the catch around it, so one bad course
                    // does not stop the loop.
                    if(isStatusOK && isDateOK) requestList.add(course)
                }catch(e:Exception){ e.printStackTrace() }
            }
        }catch(e:Exception){ e.printStackTrace() }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateOfflineCourseAdapter(){
        // A rebuilt view comes with a fresh binding whose RecyclerView has no adapter, so a new
        // adapter is created and attached in that case.
        if(offlineCourseAdapter == null || binding.courseRecyclerView.adapter == null) {
            binding.courseRecyclerView.visibility = View.VISIBLE
            offlineCourseAdapter = OfflineCourseAdapter(this)
            binding.courseRecyclerView.adapter = offlineCourseAdapter
        }
        Timber.d("requestList size:%s",requestList.size)
        // With no matches the adapter is not updated, so it still holds the old list, but it is
        // hidden behind the no-result text.
        if(requestList.isNotEmpty()){
            offlineCourseAdapter?.updateOfflineList(requestList)
            offlineCourseAdapter?.notifyDataSetChanged()
            binding.courseRecyclerView.visibility = View.VISIBLE
            binding.courseListNoResultText.visibility = View.GONE
        }else{
            binding.courseRecyclerView.visibility = View.GONE
            binding.courseListNoResultText.visibility = View.VISIBLE
        }
    }

    /**
     * Called from onCreate, where getString already has a context; the localized "all" label goes
     * at index 0, ahead of three untranslated keys.
     */
    private fun setupStatusList(){
        statusList.add(0, getString(R.string.AllDate))
        statusList.add("QuotaFull")
        statusList.add("apply")
        statusList.add("registered")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateStatusAdapter(){
        try{
            // The spinner adapter is built once per view; later calls only notify it.
            if(statusAdapter == null || binding.statusSpinner.adapter == null) {
                val spinnerArray = ArrayList<String>().apply {
                    add(getString(R.string.AllDate))
                    add(getString(R.string.QuotaFull))
                    add(getString(R.string.Apply))
                    add(getString(R.string.AlreadyRegistered))
                }
                statusAdapter = ArrayAdapter<String>(mainActivity, android.R.layout.simple_spinner_dropdown_item, spinnerArray)

                binding.statusSpinner.adapter = statusAdapter
                // The listener is set in a posted task, so it is attached after this updateUI pass
                // returns. From then on, every selection re-runs updateUI and so the filter.
                handler.post{
                    binding.statusSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            Timber.d("statusSpinner onItemSelected:$position")
                            updateUI()
                        }
                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                }
            }
            statusAdapter?.notifyDataSetChanged()
        }catch (e:Exception){ e.printStackTrace() }
    }

    /**
     * errorCount starts at 1 and goes up by one on each code-1 retry. Every call observes a fresh
     * result from getOfflineTheme, tied to the view's lifecycle.
     */
    private fun getOfflineCourseList(errorCount:Int = 1){
        try {
            val offlineTheme = mainViewModel.getOfflineTheme(paper)
            offlineTheme.observe(viewLifecycleOwner) { tempData ->
                when (tempData.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: getOfflineTheme")
                        binding.fragRefresh.isRefreshing = true
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: getOfflineTheme")
                        binding.fragRefresh.isRefreshing = false

                        // The list is cleared before the data is read, so a success with a null
                        // theme leaves the list empty. In that case theme keeps its previous
                        // value, which means a remark from an earlier load can still show.
                        offlineCourseList.clear()
                        try {
                            val themeTemp = tempData.data as Theme?
                            Timber.d("themeTemp:%s",themeTemp)
                            themeTemp?.let{ tempTheme ->
                                theme = tempTheme
                                Timber.d("getOfflineTheme theme:%s",theme)
                                val courses = tempTheme.courseNonNull
                                Timber.d("getOfflineTheme courses:%s",courses.size)
                                offlineCourseList.addAll(courses)
                            }?: run{
                                mainActivity.showToast("can not find offline theme(paper${paper})")
                            }
                        }catch (e:Exception){ e.printStackTrace() }

                        Timber.d("getOfflineTheme offlineCourseList:%s",offlineCourseList.size)
                        updateUI()
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: getOfflineTheme %s",tempData.code)
                        when(tempData.code){
                            // 401 stops the refresh spinner and hands over to checkLogoutAction.
                            401 -> {
                                binding.fragRefresh.isRefreshing = false
                                mainActivity.checkLogoutAction()
                            }
                            // code 1: retry up to five times
                            1 -> {
                                // The calls run with errorCount 1 through 5, so there are five
                                // attempts in total; the fifth code-1 failure stops the spinner
                                // and shows the message.
                                if(errorCount >= 5){
                                    binding.fragRefresh.isRefreshing = false
                                    mainActivity.showToast(tempData.errorMessage)
                                }else{
                                    // The retry is posted to uiHandler instead of being called
                                    // directly inside the observer callback.
                                    uiHandler.post { getOfflineCourseList(errorCount+1) }
                                }
                            }
                            else -> {
                                binding.fragRefresh.isRefreshing = false
                                mainActivity.showToast(tempData.errorMessage)
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){ e.printStackTrace() }
    }

    /**
     * Swipe-to-refresh, onCreateView and backRefresh all use this path, which defers the fetch to
     * handler.
     */
    override fun onRefresh() {
        handler.post {
            getOfflineCourseList()
        }
    }

    override fun getTitle():String = getString(R.string.TutorialEnrolment)

    override fun backMode():Int = 2
    override fun setMainBox(){ setMainBox(binding.fragMain) }
    override fun getChildFragID():Int = R.id.fragChild
    /**
     * Returning to this fragment fetches the theme again, so the list reflects any changes made
     * elsewhere.
     */
    override fun backRefresh() {
        Timber.d("backRefresh")
        onRefresh()
    }
}
