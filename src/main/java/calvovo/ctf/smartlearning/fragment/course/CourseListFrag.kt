/*
 * Shows course content in one of four list modes (a subject tree, ranking tabs, latest courses or
 * recommended courses), plus a search mode that filters the subject tree by a typed key.
 * onCreateView posts firstSetup, which calls getCourseList. getCourseList either rebuilds from the
 * lists cached in SharedPreference or, when online and the cache is stale or empty, calls one of
 * the mainViewModel fetchers. Each fetcher's observer stores its result in subjectList,
 * rankingList or courseList, caches it, and calls buildList, which picks an adapter or a tree view
 * by listMode. Failures go through getCourseError, which retries code 1 errors and counts attempts
 * in errorCount.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import butterknife.Setter
import butterknife.ViewCollections
import com.unnamed.b.atv.model.TreeNode
import com.unnamed.b.atv.view.AndroidTreeView
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.CourseListAdapter
import calvovo.ctf.smartlearning.adapter.SubjectListAdapter
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.RankingList
import calvovo.ctf.smartlearning.data.Subject
import calvovo.ctf.smartlearning.data.Theme
import calvovo.ctf.smartlearning.databinding.CourselistFragLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.HTTP
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Opener
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.Utilities
import calvovo.ctf.smartlearning.viewHolder.CourseSubjectHolder
import calvovo.ctf.smartlearning.viewHolder.CourseThemeHolder
import timber.log.Timber
import android.widget.TextView

/**
 * Each secondary constructor sets one field, and the others keep their defaults. For example,
 * CourseListFrag(3) stays in "openCourse Listing" mode but loads subjects through
 * getPaperSubject(3, false).
 */
class CourseListFrag(): RootFrag() {
    /**
     * Recognised modes are "RankingCourse", "LatestCourse", "openCourse Listing" and
     * "RecommendCourse". Any other string is fetched through getSubject by getCourseList but built
     * as a course list by buildList.
     */
    constructor(mode: String): this(){
        this.listMode = mode
    }

    /**
     * paper matters only in getSubject. Values 1 to 5 select getPaperSubject, and anything else
     * falls back to getSubject(false).
     */
    constructor(paper: Int): this(){
        this.paper = paper
    }

    /**
     * searchMode shows the search box in setupUI, forces needDownload in onCreate, and routes
     * getSubject to getSubject(true).
     */
    constructor(searchMode: Boolean): this(){
        this.searchMode = searchMode
    }

    private lateinit var binding:CourselistFragLayoutBinding
    private var listMode = "openCourse Listing"

    private var searchMode = false
    /**
     * Set when getCourseList finds no network, so the cached list is built only once while
     * offline. Each successful fetch clears it.
     */
    private var offlineMode = false
    /**
     * Holds the subject tree for "openCourse Listing" mode. The search filter works on copies, so
     * a search never shrinks this list.
     */
    var subjectList = listOf<Subject>()
    private var rankingList: RankingList? = null
    private var courseList = listOf<Course>()
    private var primaryColor = 0
    private var whiteColor = 0
    /**
     * The order here must match the indices 0, 1 and 2 that buildRankList passes to changeTab.
     */
    private val tabList = mutableListOf<TextView>()
    /**
     * -1 means no paper was given.
     */
    private var paper = -1
    /**
     * -1 means no ranking tab has been chosen yet, and buildList then uses 11.
     */
    private var rankType = -1

    /**
     * Attempt counter for code 1 retries. getCourseList resets it to 1 whenever it is called with
     * count 0.
     */
    private var errorCount = 1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = CourselistFragLayoutBinding.inflate(inflater,container,false)
        // Both colours must be read before any tab is painted by changeTab.
        whiteColor = mainActivity.whiteColor
        primaryColor = mainActivity.primaryColor

        // onCreateView can run again on the same fragment instance with a new view, so the old tab
        // views are dropped before the new ones are added.
        tabList.clear()
        tabList.add(binding.mostClickTab)
        tabList.add(binding.mostLikeTab)
        tabList.add(binding.mostRecommendedTab)
        binding.apply {
            mostClickTab.setOnClickListener {
                changeToMostClicked()
            }
            mostLikeTab.setOnClickListener {
                changeToMostLiked()
            }
            mostRecommendedTab.setOnClickListener {
                changeToMostRecommended()
            }
        }
        setupUI()
        // The first load is queued on handler instead of running inside onCreateView.
        handler.post{
            firstSetup()
        }
        return binding.root
    }

    /**
     * ViewCollections.set calls this once per tab, with the tab's position as index and the
     * selected position as curIndex. With curIndex 1, tab 1 gets the red background and white
     * text, and tabs 0 and 2 get white backgrounds and primary text.
     */
    private val changeTab = Setter<TextView,Int?>{ tv,curIndex,index ->
        when {
            curIndex==null||curIndex!=index -> {
                tv.setBackgroundResource(R.color.white)
                tv.setTextColor(primaryColor)
            }
            else -> {
                tv.setBackgroundResource(R.color.ctf_background_red)
                tv.setTextColor(whiteColor)
            }

        }
    }

    /**
     * Called with count 0 for a fresh load and with ++errorCount for retries, so only a fresh load
     * resets the retry counter.
     */
    private fun getCourseList(count: Int = 0){
        if(count == 0) errorCount = 1
        var needLoading = true
        // The cache counts as stale once more than 15*60 = 900 Utilities.timestamp units have
        // passed since the stored update time. This step only ever sets needDownload and never
        // clears it.
        if(Utilities.timestamp - SharedPreference.getUpdateTime(mainActivity) > 15*60){
            needDownload = true
        }
        // needLoading turns true when this mode has nothing cached. An unrecognised mode keeps the
        // initial true.
        when(listMode){
            "RankingCourse" -> {
                needLoading = SharedPreference.getRanking(mainActivity) == null
            }
            "LatestCourse" -> {
                needLoading = SharedPreference.getLatest(mainActivity) == null
            }
            "openCourse Listing" -> {
                needLoading = SharedPreference.getSubjects(mainActivity) == null
            }
            "RecommendCourse" -> {
                needLoading = SharedPreference.getRecommend(mainActivity) == null
            }
        }

        if(NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            // Fetches only when the cache is stale, a refresh was asked for, or nothing is cached.
            // Otherwise the list is rebuilt from the cache without a network call.
            if (needDownload || needLoading) {
                when (listMode) {
                    "RankingCourse" -> {
                        getRankingCourse()
                    }
                    "LatestCourse" -> {
                        getLatestCourse()
                    }
                    "RecommendCourse" -> {
                        getRecommendCourse()
                    }
                    else -> {
                        getSubject()
                    }
                }
            } else {
                // Subjects and rankings are read straight from the cache here. Latest and
                // recommended lists go through updateCourseList.
                if(listMode == "openCourse Listing"){
                    subjectList = SharedPreference.getSubjects(mainActivity) ?: mutableListOf()
                }else if(listMode == "RankingCourse")rankingList = SharedPreference.getRanking(mainActivity)
                else updateCourseList()
                uiHandler.post{
                    buildList()
                }
            }
        }else{
            // With no network the spinner stops. The cache is built only on the first offline
            // pass, so repeated refreshes while offline leave the shown list alone.
            uiHandler.post{
                binding.courseRefresh.isRefreshing = false
                if(!offlineMode){
                    offlineMode = true
                    if(listMode == "openCourse Listing"){
                        subjectList = SharedPreference.getSubjects(mainActivity) ?: mutableListOf()
                    }else if(listMode == "RankingCourse")rankingList = SharedPreference.getRanking(mainActivity)
                    else updateCourseList()
                    buildList()
                }
            }
        }
    }
    /**
     * For code 1 the first failure runs with errorCount 1 and schedules getCourseList(2). Later
     * failures step it to 3, 4 and 5. The fifth failure finds errorCount 5, stops the spinner and
     * shows the message, so there are five attempts in all.
     */
    private fun getCourseError(status: Resource<*>){
        when(status.code){
            1 -> {
                if(errorCount >= 5){
                    binding.courseRefresh.isRefreshing = false
                    mainActivity.showToast(status.errorMessage)
                }else{
                    handler.postDelayed({
                        getCourseList(++errorCount)
                    },HTTP.getRetryMillis())
                }
            }
            // 503 logs the user out, while 401 only calls checkLogoutAction.
            503 -> {
                mainActivity.logoutAction()
            }
            401 -> {
                mainActivity.checkLogoutAction()
            }
            else -> {
                binding.courseRefresh.isRefreshing = false
                mainActivity.showToast(status.errorMessage)
            }
        }
    }

    /**
     * When the result succeeds but its data is null, a fresh getCourseList is scheduled after
     * HTTP.getRetryMillis(). That call uses count 0, so errorCount starts over.
     */
    private fun getLatestCourse(){
        mainViewModel.getLatestCourse().observe(viewLifecycleOwner,{
            when(it.status){
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getLatestCourse")
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getLatestCourse")
                    offlineMode = false
                    if(it.data != null) {
                        courseList = it.data as MutableList<Course>
                        // setCourse writes the list into the cache slot chosen by the current
                        // listMode.
                        setCourse()
                        // buildList changes views, so it is posted to the UI thread.
                        mainActivity.runOnUiThread {
                            buildList()
                        }
                    }else{
                        handler.postDelayed({
                            getCourseList()
                        },HTTP.getRetryMillis())
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getLatestCourse %s",it.code)
                    getCourseError(it)
                }
                else -> {}
            }
        })
    }
    /**
     * Works like getLatestCourse. Because listMode is "RecommendCourse", setCourse writes to the
     * recommend cache.
     */
    private fun getRecommendCourse(){
        mainViewModel.getRecommendCourse().observe(viewLifecycleOwner,{
            when(it.status){
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getRecommendCourse")
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getRecommendCourse")
                    offlineMode = false
                    if(it.data != null) {
                        courseList = it.data as MutableList<Course>
                        setCourse()
                        mainActivity.runOnUiThread {
                            buildList()
                        }
                    }else{
                        handler.postDelayed({
                            getCourseList()
                        },HTTP.getRetryMillis())
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getRecommendCourse %s",it.code)
                    getCourseError(it)
                }
                else -> {}
            }
        })
    }
    /**
     * The ranking result is cached directly with setRanking rather than through setCourse, because
     * it is a RankingList and not a course list.
     */
    private fun getRankingCourse(){
        mainViewModel.getRankingCourse().observe(viewLifecycleOwner,{
            when(it.status){
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getRecommendCourse")
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getRecommendCourse")
                    offlineMode = false
                    if(it.data != null) {
                        rankingList = it.data as RankingList
                        SharedPreference.setRanking(rankingList,mainActivity)
                        mainActivity.runOnUiThread {
                            buildList()
                        }
                    }else{
                        handler.postDelayed({
                            getCourseList()
                        },HTTP.getRetryMillis())
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getRecommendCourse %s",it.code)
                    getCourseError(it)
                }
                else -> {}
            }
        })
    }
    /**
     * Chooses the source in order: search mode first, then a paper from 1 to 5, then the plain
     * subject list. For example, paper 3 outside search calls getPaperSubject(3, false), while
     * paper 7 calls getSubject(false).
     */
    private fun getSubject(){
        (
                if(searchMode) mainViewModel.getSubject(true)
                else if(paper in 1..5)mainViewModel.getPaperSubject(paper,false)
                else mainViewModel.getSubject(false)
                ).observe(viewLifecycleOwner,{
                    when(it.status){
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: getSubject")
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS: getSubject")
                            offlineMode = false
                            val data = (it.data as MutableList<Subject>?)
                            Timber.d("subjectList:%s",data)
                            if(data != null) {
                                subjectList = data
                                // The search and paper results go into the same subjects cache,
                                // which later cache reads in getCourseList return.
                                SharedPreference.setSubjects(subjectList,mainActivity)
                                mainActivity.runOnUiThread {
                                    buildList()
                                }
                            }else{
                                handler.postDelayed({
                                    getCourseList()
                                },HTTP.getRetryMillis())
                            }
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("Error: getSubject %s",it.code)
                            getCourseError(it)
                        }
                        else -> {}
                    }
                })

    }

    /**
     * Checks the same cache test as getCourseList so the spinner shows only when a fetch will
     * follow. searchMode also turns it on.
     */
    private fun firstSetup(){
        var needLoading = true
        when(listMode){
            "RankingCourse" -> {
                needLoading = SharedPreference.getRanking(mainActivity) == null
            }
            "LatestCourse" -> {
                needLoading = SharedPreference.getLatest(mainActivity) == null
            }
            "openCourse Listing" -> {
                needLoading = SharedPreference.getSubjects(mainActivity) == null
            }
            "RecommendCourse" -> {
                needLoading = SharedPreference.getRecommend(mainActivity) == null
            }
        }
        if(NetworkUtil.isConnectedOrConnecting(mainActivity) && (needDownload || needLoading || searchMode)){
            uiHandler.post {
                binding.courseRefresh.isRefreshing = true
            }
        }
        handler.post{
            getCourseList()
        }

    }
    /**
     * Any exception while building is printed and swallowed. In that case needDownload stays set
     * and the spinner is not stopped here.
     */
    private fun buildList(){
        try {
            setBack()
            when {
                listMode=="openCourse Listing" -> {
                    when {
                        // An empty subject list shows the no-result text and leaves the previous
                        // adapter or tree in place.
                        subjectList.isEmpty() -> {
                            binding.courseListNoResultText.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.courseListNoResultText.visibility = View.GONE
                            if(searchMode){
                                buildSearchList(subjectList)
                            }
                            else {
                                buildSubjectList()
                            }
                        }
                    }
                }
                listMode=="RankingCourse" -> {
                    when {
                        // With no ranking data at all, the fragment leaves through backPressed.
                        rankingList == null -> {
                            uiHandler.post{
                                mainActivity.backPressed()
                            }
                        }
                        // If enrollments is null, "?.size == 0" is false, so the else branch
                        // builds from enrollmentsNonNull.
                        rankingList!!.enrollments?.size == 0 -> {
                            binding.courseListNoResultText.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.courseListNoResultText.visibility = View.GONE
                            // Keeps the tab chosen earlier across rebuilds. Without one, 11
                            // selects the enrollments tab.
                            if(rankType != -1)buildRankList(rankingList!!,rankType)
                            else buildRankList(rankingList!!,11)
                        }
                    }
                }
                // Reached for "LatestCourse", "RecommendCourse" and any unrecognised mode.
                courseList.isEmpty() -> {
                    binding.courseListNoResultText.visibility = View.VISIBLE
                }
                else -> {
                    binding.courseListNoResultText.visibility = View.GONE
                    buildCourseList(courseList)
                }
            }
            // Clearing this makes the next getCourseList use the cache unless the data is stale or
            // onRefresh sets it again.
            needDownload = false
            uiHandler.post {
                binding.courseRefresh.isRefreshing = false
            }
        }catch (e: Exception){ e.printStackTrace() }

    }

    /**
     * Loads the cached course list for the two course modes. In other modes courseList keeps its
     * old value.
     */
    private fun updateCourseList(){
        when (listMode) {
            "LatestCourse" -> {
                courseList = SharedPreference.getLatest(mainActivity) ?: mutableListOf()
            }
            "RecommendCourse" -> {
                courseList = SharedPreference.getRecommend(mainActivity) ?: mutableListOf()
            }
        }
    }
    /**
     * Writes courseList to the cache for the two course modes. Other modes write nothing.
     */
    private fun setCourse(){
        when (listMode) {
            "LatestCourse" -> {
                SharedPreference.setLatest(courseList,mainActivity)
            }
            "RecommendCourse" -> {
                SharedPreference.setRecommend(courseList,mainActivity)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.e("onCreate")
        // A search fragment always fetches on its first load, even when subjects are already
        // cached.
        if(searchMode)needDownload = true
    }
    /**
     * Passes the update to the child fragment, if there is one.
     */
    override fun updateUI() {
        val currFrag = childFrag
        currFrag?.updateUI()
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int {
        return R.id.courseInfoMain
    }

    /**
     * Reloads only when the mode actually changes. needDownload is left as it is, so a fresh cache
     * can serve the new mode.
     */
    fun setMode(mode:String){
        if(mode != listMode) {
            listMode = mode
            handler.post {
                getCourseList()
            }
        }
    }
    private fun setupUI() {
        try {
            binding.courseSearchBox.visibility = if(searchMode) View.VISIBLE else View.GONE
            // The ranking tabs are shown only in "RankingCourse" mode, based on listMode at the
            // time setupUI runs.
            binding.courseRankingTab.visibility = if(listMode != "RankingCourse") View.GONE else View.VISIBLE
            binding.courseRefresh.setOnRefreshListener { onRefresh() }
            binding.courseSearchText.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The cancel button is shown only while the box holds text.
                override fun afterTextChanged(s: Editable?) {
                    if(s!!.isNotEmpty()){
                        binding.courseSearchCancel.visibility = View.VISIBLE
                    }else{
                        binding.courseSearchCancel.visibility = View.GONE
                    }
                }

            })

            binding.courseSearchText.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    // If the event is a key-down event on the "enter" or "search" button
                    try {
                        // Acts only on key-down, so the matching key-up falls through and returns
                        // false.
                        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) && event?.action == KeyEvent.ACTION_DOWN
                        ) {
                            // Perform action on key press
                            stopHandler()
                            // The key is trimmed and passed through mainActivity.getLowercase. A
                            // blank key returns false and the event is not consumed.
                            val key = mainActivity.getLowercase( binding.courseSearchText.text.trim().toString() )
                            if (key != "") {
                                // Subjects and themes are copied, so each search runs over the
                                // whole tree that subjectList holds.
                                val filterSubjectList = subjectList.map { s ->
                                    s.copy(themes = s.themesNonNull.map { it.copy(courses = it.courseNonNull.toMutableList()) }.toMutableList())
                                }.toMutableList()

                                // Each removal steps the index back one, so the element that
                                // shifted into the freed slot is checked next. Removing B at k = 1
                                // from [A, B, C] moves C to index 1, and k-- then k++ visits it.
                                var k = 0
                                while (filterSubjectList.size > k){
                                    val sub = filterSubjectList[k]
                                    // A course stays only if its own title matches. A theme stays
                                    // if its title or any kept course matches, and a subject stays
                                    // if its title or any kept theme matches. So a theme whose
                                    // title matches can still appear with no courses.
                                    var subChange = checkStringContains(sub.title,key)
                                    sub.themesNonNull.let{themes ->
                                        var i = 0
                                        while (themes.size > i) {
                                            val theme = themes[i]
                                            var themeChange = checkStringContains(theme.title,key)
                                            theme.courseNonNull.let{courses->
                                                var j = 0
                                                while(courses.size > j){
                                                    val course = courses[j]
                                                    if(checkStringContains(course.title,key)){
                                                        themeChange = true
                                                    }else {
                                                        courses.remove(course)
                                                        theme.removeCourse(course)
                                                        j--
                                                    }

                                                    j++
                                                }
                                            }
                                            // The theme is dropped when neither its title nor any
                                            // of its courses matched the key.
                                            if(!themeChange){
                                                (sub.themes as MutableList<Theme>?)?.remove(theme)
                                                i--
                                            }else{
                                                subChange = true
                                            }
                                            i++
                                        }
                                    }

                                    // The subject is dropped when neither its title nor any kept
                                    // theme matched.
                                    if(!subChange){
                                        filterSubjectList.remove(sub)
                                        k--
                                    }
                                    k++
                                }
                                // Builds the tree from the filtered copy and consumes the key
                                // event.
                                buildSearchList(filterSubjectList)
                                return true

                            }else{
                                return false
                            }


                        }
                    }catch (e:Exception){e.printStackTrace()}
                    // Reached for other keys and after a caught exception.
                    return false
                }
            })

            binding.courseSearchCancel.setOnClickListener {
                // Clearing the text hides the button but does not rebuild the list.
                binding.courseSearchText.setText("")
                it.visibility = View.GONE
            }
            showList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delegates the match to mainActivity.checkStringContains.
     */
    private fun checkStringContains(value: String, target:String): Boolean {
        return mainActivity.checkStringContains(value, target)
    }

    /**
     * Tab taps do nothing outside ranking mode or before rankingList has loaded.
     */
    private fun changeToMostClicked() {
        if(listMode == "RankingCourse" && rankingList!=null)buildRankList(rankingList!!,11)
    }
    private fun changeToMostLiked() {
        if(listMode == "RankingCourse" && rankingList!=null)buildRankList(rankingList!!,12)
    }
    private fun changeToMostRecommended() {
        if(listMode == "RankingCourse" && rankingList!=null)buildRankList(rankingList!!,13)
    }

    /**
     * Hides the search tree and shows courseSubjectView. The adapter gets a third argument true
     * only in "LatestCourse" mode.
     */
    private fun buildCourseList(courses: List<Course>){
        binding.apply {
            courseSubjectView.visibility = View.VISIBLE
            courseListView.visibility = View.GONE
            courseListView.removeAllViews()
        }

        if(listMode == "LatestCourse"){
            binding.courseSubjectView.adapter = CourseListAdapter(this, courses, true)
        }else{
            binding.courseSubjectView.adapter = CourseListAdapter(this, courses)
        }
    }

    /**
     * 11, 12 and 13 select enrollments, likes and recommends and highlight tabs 0, 1 and 2. Any
     * other value keeps enrollments and leaves the tab colours unchanged, but is still stored in
     * this.rankType for buildList.
     */
    private fun buildRankList(rankingList: RankingList, rankType:Int){
        var courseList = rankingList.enrollmentsNonNull

        when(rankType){
            11 -> {
                courseList = rankingList.enrollmentsNonNull
                ViewCollections.set(tabList, changeTab, 0)
            }
            12 -> {
                courseList = rankingList.likesNonNull
                ViewCollections.set(tabList, changeTab, 1)
            }
            13 -> {
                courseList = rankingList.recommendsNonNull
                ViewCollections.set(tabList, changeTab, 2)
            }
        }
        binding.apply {
            courseListView.removeAllViews()
            courseListView.visibility = View.GONE
            courseSubjectView.visibility = View.VISIBLE
        }
        this.rankType = rankType
        binding.courseSubjectView.adapter = CourseListAdapter(this,courseList,rankType)
    }
    /**
     * Opens a ThemeFrag for the given theme under the tag "ThemeFrag".
     */
    fun openTheme(theme: Theme){
        openFrag(ThemeFrag(theme),"ThemeFrag")
    }

    /**
     * SubjectListAdapter receives the fragment itself rather than a list.
     */
    private fun buildSubjectList() {
        binding.apply {
            courseListView.removeAllViews()
            courseListView.visibility = View.GONE
            courseSubjectView.visibility = View.VISIBLE
        }
        binding.courseSubjectView.adapter = SubjectListAdapter(this)
    }
    /**
     * Shows courseListView and hides courseSubjectView, the reverse of the other builders.
     */
    private fun buildSearchList(filterSubjectList: List<Subject>) {
        binding.apply {
            courseListView.removeAllViews()
            courseListView.visibility = View.VISIBLE
            courseSubjectView.visibility = View.GONE
        }


        // Builds a three-level tree of subject, theme and course nodes.
        val root = TreeNode.root()
        filterSubjectList.forEach { subject ->
            val subTn = TreeNode(CourseSubjectHolder.SubjectItem(subject.title))
                .setViewHolder(CourseSubjectHolder(layoutInflater, mainActivity))
            subject.themesNonNull.forEach { theme ->
                val typedValue: TypedValue = TypedValue()
                // colorPrimary is resolved from the activity theme, and its resourceId colours
                // each theme row. Course rows use white.
                mainActivity.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)

                val themeTn = TreeNode(CourseThemeHolder.ThemeItem(theme.title,typedValue.resourceId))
                    .setViewHolder(CourseThemeHolder(layoutInflater, mainActivity))
                theme.courseNonNull.forEach { course ->
                    val courseTn = TreeNode(CourseThemeHolder.ThemeItem(course,R.color.white))
                        .setViewHolder(CourseThemeHolder(layoutInflater, mainActivity))
                    // Tapping a course node opens that course through Opener.openCourse.
                    courseTn.setClickListener { _, _ ->
                        Opener.openCourse(course, this)
                    }
                    themeTn.addChild(courseTn)
                }
                subTn.addChild(themeTn)
                // Expansion is set only inside the theme loop, so a subject with no themes is not
                // marked as expanded.
                subTn.isExpanded = true
            }
            root.addChild(subTn)
        }
        // A new AndroidTreeView is made on each call. removeAllViews above keeps the old trees
        // from stacking up.
        val tView = AndroidTreeView(mainActivity, root)
        tView.setDefaultAnimation(true)
        binding.courseListView.addView(tView.view)
    }

    /**
     * Forces the next getCourseList to fetch, whatever the cache holds.
     */
    override fun onRefresh() {
        Timber.d("onRefresh")
        needDownload = true
        handler.post{
            getCourseList()
        }
    }

    /**
     * Search mode takes priority over listMode for the title, and unknown modes get the learning
     * materials title.
     */
    override fun getTitle(): String {
        return  if (searchMode) getString(R.string.Search)
        else when(listMode){
            "RankingCourse" -> getString(R.string.ranking)
            "LatestCourse" -> getString(R.string.latest_courses)
            "openCourse Listing" -> getString(R.string.LearningMaterials)
            "RecommendCourse" -> getString(R.string.recommended_courses)
            else -> getString(R.string.LearningMaterials)
        }
    }

    override fun setMainBox() {
        setMainBox(binding.courseListBox)
    }

    /**
     * Switches to subject mode, flips the search box and searchMode, and refreshes. The box
     * visibility is toggled on its own and not derived from searchMode.
     */
    fun toggleSearch(){
        if(listMode.equals("openCourse Listing",true)){}
        else listMode = "openCourse Listing"
        binding.courseSearchBox.visibility = if(binding.courseSearchBox.visibility == View.VISIBLE)View.GONE else View.VISIBLE
        searchMode = !searchMode
        binding.courseRefresh.isRefreshing = true
        onRefresh()
    }

    /**
     * Fades courseSubjectView in over 500 ms. fillAfter keeps the final alpha once the animation
     * ends.
     */
    private fun showList() {
        val showList = AlphaAnimation(0f, 1f)
        showList.interpolator = DecelerateInterpolator()
        showList.fillAfter = true
        showList.duration = 500
        binding.courseSubjectView.animation = showList
    }

    /**
     * Drops every pending post on both handlers, including scheduled retries and queued buildList
     * calls, so a load queued earlier does not replace the search tree after it is drawn.
     */
    private fun stopHandler(){
        handler.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Hands opening the search over to mainActivity.
     */
    fun openSearch(){
        mainActivity.openSearch()
    }

    /**
     * Fetches the course by id and opens it with the returned data. A 404 shows a toast and
     * refreshes the list. Other errors go to showErrorByCode.
     */
    fun openCourseInfoFrag(course: Course){
        Timber.d(" ")
        try {
            mainViewModel.getOnlineCourse(course.id).observe( viewLifecycleOwner,{
                when (it.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING")
                        mainActivity.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS")
                        mainActivity.hideLoading()
                        mainActivity.openCourseInfoFrag(it.data!! as Course)
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("ERROR")
                        mainActivity.hideLoading()
                        if (it.code == 404) {
                            mainActivity.showToast("Can Not Find Course")
                            uiHandler.post {
                                onRefresh()
                            }
                        } else mainActivity.showErrorByCode(it)
                    }
                    else -> {
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
