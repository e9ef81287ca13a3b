/*
 * Shows either the user's exam registrations or the exams currently open for registration in a
 * list, with paper, mode and month spinners that filter that list. onCreateView calls onRefresh,
 * which resets paging and calls updateData; updateData picks the paged registration request or the
 * open-exam request. Each request's success callback fills the shared lists, caches them in
 * SharedPreference and posts updateUI. updateUI rebuilds the adapter, refreshes the spinner
 * contents and recomputes examList from rawExamList. Spinner changes come back through
 * enableFunction, and EventBus events either reload the list or navigate back.
 */
package calvovo.ctf.smartlearning.fragment.exam

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.ExamListAdapter
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.ExamEnrollFragLayoutBinding
import calvovo.ctf.smartlearning.events.ConfirmManagerAssign
import calvovo.ctf.smartlearning.events.ExamListUpdateEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.listener.EndlessRecyclerViewScrollListener
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.Utilities
import java.util.ArrayList
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

open class ExamListFrag() : RootFrag(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Left at 0 by the no-arg constructor; onCreate turns 1, 2 and 3 into isRecord, isAssign and
     * isCal, and any other value sets none of the flags.
     */
    private var mode = 0
    private var adapter: ExamListAdapter? = null
    /**
     * Assigned in onCreateView, so code that reaches binding earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ExamEnrollFragLayoutBinding
    /**
     * Only assigned in record mode, on the first updateUI call.
     */
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Index 0 holds the "Month" label added in onCreate, so spinner position 0 means no month
     * filter; the other entries are the raw second dash-separated field of each startDate.
     */
    private var monthList = ArrayList<String>()
    /**
     * Index 0 holds the "Paper" label; the other entries are paperNonNull values as text, kept
     * parallel to the spinner's display list so a spinner position indexes straight into this
     * list.
     */
    private var paperList = ArrayList<String>()
    /**
     * Index 0 holds the "Mode" label; the other entries are raw exam.mode strings.
     */
    private var modeList = ArrayList<String>()
    /**
     * Filtered view of rawExamList, shown by the adapter when hasFilter is true.
     */
    private val examList :ArrayList<Exam> = ArrayList()
    /**
     * Grows across pages: page 1 replaces its contents and each later page appends.
     */
    var regList = ArrayList<ExamRegistration>()
    /**
     * Unfiltered source for examList; it is filled by both request paths.
     */
    private val rawExamList :ArrayList<Exam> = ArrayList()
    private var modeAdapter: ArrayAdapter<String>? = null
    private var monthAdapter: ArrayAdapter<String>? =null
    private var paperAdapter: ArrayAdapter<String>? =null
    private var isRecord = false
    private var isCal= false
    private var isAssign= false
    /**
     * Set true by getExamList and false by a registration page load; it decides which
     * ExamListAdapter constructor updateUI uses.
     */
    private var hasFilter = false
    private var currentUser :User? = null
    /**
     * Re-entry guard for enableFunction, reset 300 ms after each updateUI pass.
     */
    private var enable = true
    /**
     * Registration pages are 1-based; onRefresh resets this to 1.
     */
    var currentPage = 1
    /**
     * Stays -1 until the first registration response, so regList.size < totalItem is false and no
     * extra page loads before then.
     */
    var totalItem = -1

    constructor(mode: Int) : this() {
        this.mode = mode
    }

    override fun getTitle(): String {
        return if (isCal) getString(R.string.exam_schedule) else getString(R.string.ExamEnrolment)
    }

    override fun backMode(): Int = 2

    override fun setMainBox() {
        setMainBox(binding.examMainBox)
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun updateUI() {
        try {
            var layoutManager : LinearLayoutManager? = null
            if(adapter == null){
                layoutManager = LinearLayoutManager(activity)
                layoutManager.orientation = RecyclerView.VERTICAL
                binding.examEnrollList.layoutManager = layoutManager
                binding.examEnrollList.visibility = View.VISIBLE
                if(isRecord) {
                    scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
                        // Defines the process for actually loading more data based on page
                        override fun onLoadMore(
                            page: Int,
                            totalItemsCount: Int,
                            view: RecyclerView
                        ) {
                            // Loads the next page only while fewer registrations are held than the
                            // server's total; for example, with 100 of 250 held, page 2 is
                            // requested and its response is appended.
                            if (regList.size < totalItem) {
                                currentPage += 1
                                updateData()
                            }
                        }
                    }
                    // Adds the scroll listener to RecyclerView
                    binding.examEnrollList.addOnScrollListener(scrollListener)
                }
            }
            // The exam-list constructor gets examList; the registration constructor gets regList
            // and does not use the spinner filter.
            adapter = if(hasFilter){
                ExamListAdapter(this, examList, mode)
            }else{
                ExamListAdapter(this, mode, regList)
            }
            binding.examEnrollList.adapter = adapter
            // "1" to "5" become the paper__ format filled with a word resource, and other numbers
            // are filled in as they are. The "Paper" label fails toInt, and the catch returns it
            // unchanged.
            val displayList = paperList.map { paper ->
                    try {
                        when(paper.toInt()){
                            1 -> getString(R.string.paper__, getString(R.string.one))
                            2 -> getString(R.string.paper__, getString(R.string.two))
                            3 -> getString(R.string.paper__, getString(R.string.three))
                            4 -> getString(R.string.paper__, getString(R.string.four))
                            5 -> getString(R.string.paper__, getString(R.string.five))
                            else -> getString(R.string.paper__, paper)
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                        paper
                    }
                } as ArrayList<String>
            // Only the first pass attaches listeners; later passes refill the same adapter in
            // place.
            if (paperAdapter == null){
                paperAdapter = ArrayAdapter(mainActivity, android.R.layout.simple_spinner_dropdown_item, displayList)
                binding.paperSpinner.adapter = paperAdapter
                binding.paperSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                    override fun onItemSelected(
                        p0: AdapterView<*>?,
                        p1: View?,
                        p2: Int,
                        p3: Long
                    ) {
                        // Any paper selection recomputes the filtered list through the guarded
                        // entry point.
                        enableFunction()
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {

                    }
                }
            }else if(paperAdapter!= null){
                paperAdapter!!.clear()
                paperAdapter!!.addAll(displayList)
                paperAdapter!!.notifyDataSetChanged()
            }
            // Index 0 is passed through getExamMode together with the real mode values.
            val newModeList = modeList.map { mode ->
                Utilities.getExamMode(mode, mainActivity)
            }
            if (modeAdapter == null){
                modeAdapter = ArrayAdapter(mainActivity, android.R.layout.simple_spinner_dropdown_item, newModeList)
                binding.modeSpinner.adapter = modeAdapter
                binding.modeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                    override fun onItemSelected(
                        p0: AdapterView<*>?,
                        p1: View?,
                        p2: Int,
                        p3: Long
                    ) {
                        enableFunction()
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {

                    }
                }
            }else if(modeAdapter!= null){
                modeAdapter!!.clear()
                modeAdapter!!.addAll(newModeList)
                modeAdapter!!.notifyDataSetChanged()
            }
            // Numeric text maps to month names, so "03" and "3" both become the mar resource;
            // out-of-range numbers stay as raw text, and the "Month" label is kept through the
            // catch.
            val newMonthList = monthList.map { month ->
                    try {
                        when(month.toInt()){
                            1 -> getString(R.string.jan)
                            2 -> getString(R.string.feb)
                            3 -> getString(R.string.mar)
                            4 -> getString(R.string.apr)
                            5 -> getString(R.string.may)
                            6 -> getString(R.string.jun)
                            7 -> getString(R.string.jul)
                            8 -> getString(R.string.aug)
                            9 -> getString(R.string.sep)
                            10 -> getString(R.string.oct)
                            11 -> getString(R.string.nov)
                            12 -> getString(R.string.dec)
                            else ->{
                                month
                            }
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                        month
                    }
                } as ArrayList<String>
            if (monthAdapter == null){
                monthAdapter = ArrayAdapter(mainActivity, android.R.layout.simple_spinner_dropdown_item, newMonthList)
                binding.monthSpinner.adapter = monthAdapter
                binding.monthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                    override fun onItemSelected(
                        p0: AdapterView<*>?,
                        p1: View?,
                        p2: Int,
                        p3: Long
                    ) {
                        enableFunction()
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {

                    }
                }
            }else if(monthAdapter != null){
                monthAdapter!!.clear()
                monthAdapter!!.addAll(newMonthList)
                monthAdapter!!.notifyDataSetChanged()
            }
            // Positions of 0 (label) or -1 (nothing selected) on all three spinners show
            // everything. Otherwise each active spinner adds its matches, so the result is the
            // union of the filters, not their intersection.
            examList.clear()
            if (binding.paperSpinner.selectedItemPosition <= 0 && binding.modeSpinner.selectedItemPosition <= 0 && binding.monthSpinner.selectedItemPosition <=0 ){
                examList.addAll(rawExamList)
            }else{
                if (binding.paperSpinner.selectedItemPosition > 0){
                    // Entries at positions above 0 come from paperNonNull.toString(), so toInt
                    // parses them.
                    val selectedQuery = paperList[binding.paperSpinner.selectedItemPosition].toInt()
                    rawExamList.forEach { exam ->
                        if (exam.paper == selectedQuery){
                            if (!examList.contains(exam)) {
                                examList.add(exam)
                            }
                        }
                    }
                }

                if (binding.modeSpinner.selectedItemPosition > 0){
                    val selectedQuery = modeList[binding.modeSpinner.selectedItemPosition]
                    rawExamList.forEach { exam ->
                        if (exam.mode!!.contains(selectedQuery)){
                            if (!examList.contains(exam)) {
                                examList.add(exam)
                            }
                        }
                    }
                }

                if (binding.monthSpinner.selectedItemPosition > 0){
                    val selectedQuery = monthList[binding.monthSpinner.selectedItemPosition]
                    rawExamList.forEach { exam ->
                        val startDate = exam.startDate!!
                        // Compares raw text, so "03" matches only startDates whose second field is
                        // exactly "03".
                        if (startDate.split("-")[1] == selectedQuery){
                            examList.add(exam)
                        }
                    }
                }
            }
            adapter?.notifyDataSetChanged()
            // Spinner callbacks fired by the refill above arrive while enable is still false and
            // are dropped.
            uiHandler.postDelayed({
                enable = true
            }, 300)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * Guards against re-entry: spinner callbacks fired while updateUI refreshes the spinners
     * would call back into this method. enable stays false until 300 ms after
     * updateUI, so those follow-up callbacks are dropped.
     */
    fun enableFunction(){
        if (enable) {
            enable = false
            // The list is recomputed from the current spinner selections.
            updateUI()
        }
    }
    override fun getChildFragID(): Int = R.id.examMain

    /**
     * Must run before any request completes, because the label placeholders have to sit at index 0
     * before values are appended.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
     when(this.mode){
         1 -> isRecord =true
         2 -> isAssign = true
         3 -> isCal = true
     }
        paperList.add(0, getString(R.string.Paper))
        modeList.add(0, getString(R.string.Mode))
        monthList.add(0, getString(R.string.Month))
        // The !! throws if SharedPreference holds no user.
        currentUser = SharedPreference.getUser(mainActivity)!!
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExamEnrollFragLayoutBinding.inflate(inflater, container, false)

        // Record mode shows registrations without filters, so the spinner row is hidden.
        if(isRecord) binding.examListSpinnerHolder.visibility = View.GONE
        binding.examRefresh.setOnRefreshListener(this)
        // The spinner is switched on at once, and the SUCCESS or ERROR branch of the request
        // switches it off.
        binding.examRefresh.isRefreshing = true
        onRefresh()
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this)
    }
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun close(event: ConfirmManagerAssign?){
        mainActivity.backPressed()
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun updateList(event: ExamListUpdateEvent?){
        onRefresh()
    }

    @Suppress("FoldInitializerAndIfToElvis")
    private val isManager: Boolean
        get() {
            val user = currentUser
            if(user?.manager == null){
                return false
            }
            return true
        }

    /**
     * Called by onRefresh for page 1 and by the scroll listener for later pages.
     */
    fun updateData(){
        try {
            if(isRecord) {
                getExamRegListPage()
            }else{
                getExamList()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    private fun getExamRegListPage() {
        Timber.d("status:null manager_self:$isManager page:$currentPage per_page:100 ")
        // Fixed page size of 100; the log line mirrors these arguments, with status passed as
        // null.
        val repoResult = mainViewModel.getExamRegList(currentPage, 100, isManager, null)
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        repoResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getExamRegListPage")
                    binding.examRefresh.isRefreshing = false
                    val response = result.data!!
                    // Page 1 replaces earlier data, so a refresh does not duplicate registrations.
                    if (currentPage == 1) regList.clear()
                    regList.addAll(response.data)
                    hasFilter = false
                    totalItem = response.total
                    SharedPreference.setRegExamList(regList, mainActivity)
                    val newList = ArrayList<Exam>()
                    // Rebuilt from every loaded registration, so rawExamList covers all pages
                    // fetched so far.
                    regList.forEach { reg ->
                        newList.add(reg.exam)
                    }
                    rawExamList.clear()
                    rawExamList.addAll(newList)
                    examList.clear()
                    examList.addAll(newList)
                    SharedPreference.setExamList(rawExamList, mainActivity)
                    // Posted so that updateUI runs after this observer callback returns.
                    uiHandler.post {
                        updateUI()
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getExamRegListPage %s", result.code)
                   binding.examRefresh.isRefreshing =false
                }
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getExamRegListPage")
                }
            }
        }
    }
    private fun getExamList() {
        // The app's shared date format formats the current time, which is sent as both
        // register_expiry_min and register_start_max.
        val time = ITrainApplication.instance.getSdf().format(Date())
        val hashMap = hashMapOf<String, Any>(
            Pair("register_expiry_min", time),
            Pair("register_start_max", time),
        )
        val repoResult = mainViewModel.getExamList(hashMap)
        repoResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getExamList")
                    binding.examRefresh.isRefreshing = false
                    val response = result.data!!
                    rawExamList.clear()
                    rawExamList.addAll(response)
                    // Makes updateUI show examList and clears the registration data and its cache,
                    // so the two modes don't mix.
                    hasFilter = true
                    regList.clear()
                    SharedPreference.setRegExamList(null, mainActivity)
                    SharedPreference.setExamList(rawExamList, mainActivity)
                    examList.clear()
                    examList.addAll(rawExamList)
                    // Collects distinct spinner values. These lists are never cleared, so values
                    // from earlier refreshes stay, and contains keeps duplicates out.
                    examList.forEach { exam ->
                        if (!paperList.contains(exam.paperNonNull.toString())) paperList.add(exam.paperNonNull.toString())
                        if (exam.mode != null) {
                            if (!modeList.contains(exam.mode!!)) modeList.add(exam.mode!!)
                        }
                        if (exam.startDate != null) {
                            // Takes the second dash-separated field of startDate, the same field
                            // the month filter compares against.
                            val month = exam.startDate!!.split("-")[1]
                            if (!monthList.contains(month)) monthList.add(month)
                        }
                    }
                    uiHandler.post {
                        updateUI()
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getExamList %s", result.code)
                    binding.examRefresh.isRefreshing =false
                }
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getExamList")
                }
            }
        }
    }

    /**
     * regList is not cleared here; the page 1 response clears it before appending.
     */
    override fun onRefresh() {
        try {
            currentPage = 1
        rawExamList.clear()
        examList.clear()
            updateData()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

}
