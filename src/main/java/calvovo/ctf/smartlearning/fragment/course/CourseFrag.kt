/*
 * Drives the app's home page: a looping banner carousel, a highlight list, a list of upcoming exam
 * registrations, and paper tabs whose buttons open child fragments for the chosen paper.
 * onCreateView inflates the binding, waits for a stored user, wires the buttons, then queues the
 * banner and exam loads. Banners come from mainViewModel or, when no download is needed or there
 * is no network, from the SharedPreference cache; setupSlider fakes an endless ViewPager2 by
 * starting deep in the page range and taking positions modulo the banner count. One shared
 * runnable reposts itself on bannerHandler to advance the carousel, and onResume, onPause and
 * scroll-state changes add or remove it. EventBus is registered only between onStart and onStop,
 * so exam-list and record events arrive only while the fragment is started.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.annotation.SuppressLint
import android.app.ActionBar
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Px
import androidx.core.view.doOnLayout
import androidx.viewpager2.widget.ViewPager2
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.CoverSliderAdapter
import calvovo.ctf.smartlearning.adapter.HighLightSectionAdapter
import calvovo.ctf.smartlearning.adapter.MyExamAdapter
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Banner
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.data.HighlightSection
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.CourseFragLayoutBinding
import calvovo.ctf.smartlearning.events.ExamListUpdateEvent
import calvovo.ctf.smartlearning.events.OpenExamRecordEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.course.discussion.DiscussionFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamPassedPapersFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamRecordFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamRegDisclaimerFrag
import calvovo.ctf.smartlearning.fragment.exam.MyExamRegistrationRecordFrag
import calvovo.ctf.smartlearning.fragment.exam.TraineeInfoFrag
import calvovo.ctf.smartlearning.fragment.exam.manager.SelectPaperFrag
import calvovo.ctf.smartlearning.fragment.management.ExamRegisterConfirmFrag
import calvovo.ctf.smartlearning.fragment.management.ReferTraineesFrag
import calvovo.ctf.smartlearning.fragment.management.RegisteredTraineesFrag
import calvovo.ctf.smartlearning.fragment.management.TraineeRegisterExamFrag
import calvovo.ctf.smartlearning.fragment.management.TraineeRegisterOfflineCourseFrag
import calvovo.ctf.smartlearning.fragment.mockexam.MockExamListFrag
import calvovo.ctf.smartlearning.fragment.vocab.VocabListFrag
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.FileUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import java.io.File
import java.net.HttpURLConnection
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class CourseFrag : RootFrag() {
    private lateinit var offlineHandler: Handler
    private lateinit var binding: CourseFragLayoutBinding
    /**
     * Read once in onCreate and again by checkCurrentUser, which keeps polling until it is
     * non-null.
     */
    private var currentUser: User? = null
    private var isManager = false
    private var highlightAdapter: HighLightSectionAdapter? = null
    /**
     * Replaced only when an exam load succeeds with non-null data; updateMyExamList shows the
     * RecyclerView or the hint text depending on whether it is empty.
     */
    var myCurrentExamList: List<ExamRegistrationMini> = ArrayList()
    private var myExamAdapter: MyExamAdapter? = null
    private var offlineMode = false
    /**
     * One-based paper index set by setSelectPaperBtn; the paper buttons read it at click time, not
     * when their listeners are attached.
     */
    private var nowSelectedPaper = 1
    var sections: List<HighlightSection> = ArrayList()
    /**
     * When true, onResume, onPause and scroll-state changes start or stop the carousel loop; when
     * false, a scroll-state change only pauses nowPlayingVideo.
     */
    private var autoSwitchBanner = false
    var nowPlayingVideo: CoverSliderAdapter.ViewHolder? = null
    private var coverSliderAdapter: CoverSliderAdapter? = null
    private lateinit var bannerHandler: Handler
    /**
     * Multiplier for the carousel's starting page: with 3 banners the slider starts at 300, which
     * is 0 modulo 3, so banner 0 shows first with about 300 pages of room to swipe backwards.
     */
    private val bannerSizeClass = 100
    /**
     * Order must match paper index minus one, because setSelectPaperBtn highlights
     * paperButtonList[paperIndex - 1].
     */
    private val paperButtonList = ArrayList<TextView>()
    var banners: List<Banner> = ArrayList()
    /**
     * Passed to postDelayed as milliseconds, so the carousel advances every 10 seconds.
     */
    private val switchBannerWaitSec: Long = 10000

    override fun getChildFragID(): Int
        = R.id.courseMainFrag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both handlers use the main looper, so the carousel runnable and dot updates run on the
        // UI thread and may touch views.
        offlineHandler = Handler(Looper.getMainLooper())
        bannerHandler = Handler(Looper.getMainLooper())
        currentUser = SharedPreference.getUser(mainActivity)
        isManager = mainActivity.isManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CourseFragLayoutBinding.inflate(inflater, container, false)

        if (ITrainApplication.instance.isLandscape) {
            binding.courseBtnBox.visibility = GONE
        }
        // The matching hideLoading call comes from checkCurrentUser once a stored user exists, so
        // the spinner can stay up across several 500 ms polls.
        mainActivity.showLoading()
        checkCurrentUser()
        binding.courseFragRefresh.requestFocus()
        setupBinding()
        setupUI()
        // The loads are queued on the inherited handler instead of running inline, and
        // onDestroyView clears that handler's queue. Macau mode has no exam box, so it loads only
        // banners.
        handler.post{
            getBanners()
            if(!isMacau){
                setupMyExam()
            }
        }



        return binding.root
    }

    private fun setupBinding() {
        binding.courseAllBtn.setOnClickListener { openCourseList() }
        binding.courseReferralBtn.setOnClickListener { forceOpenReferTrainees() }
        binding.courseCalendarBtn.setOnClickListener { forceOpenExamCal() }
        binding.courseRegistrationExamBtn.setOnClickListener { openExamDisclaimer() }
        binding.courseMockExamBtn.setOnClickListener { openMockExam() }
        binding.courseLogBtn.setOnClickListener { openRegExamList() }
        binding.courseFragRefresh.setOnRefreshListener { onRefresh() }
        binding.myExamBox.setOnClickListener { openMyExamRegisterList() }

        // Cleared first so that repeated calls, such as one per recreated view, do not add the
        // buttons twice and break the index mapping.
        this.paperButtonList.clear()
        this.paperButtonList.add(binding.paper1Btn)
        this.paperButtonList.add(binding.paper2Btn)
        this.paperButtonList.add(binding.paper3Btn)
        this.paperButtonList.add(binding.paperMPFBtn)
        this.paperButtonList.add(binding.paper5Btn)

        binding.paper1Btn.setOnClickListener { setSelectPaperBtn(1) }
        binding.paper2Btn.setOnClickListener { setSelectPaperBtn(2) }
        binding.paper3Btn.setOnClickListener { setSelectPaperBtn(3) }
        binding.paperMPFBtn.setOnClickListener { setSelectPaperBtn(4) }
        binding.paper5Btn.setOnClickListener { setSelectPaperBtn(5) }
        // Paper 1 is the default tab on every new view.
        setSelectPaperBtn(1)

        // Macau mode shows only three buttons and hides the my-exam box and both other button
        // bars. Otherwise six buttons are shown, and each passes the paper selected at the moment
        // of the click.
        if(isMacau){
            binding.macauStudyMaterialsBtn.setOnClickListener{ openCourseList(nowSelectedPaper) }
            binding.macauMockExamBtn.setOnClickListener{ openMockExam(nowSelectedPaper)}
            binding.macauGlossaryBtn.setOnClickListener{ openVocabs(nowSelectedPaper) }
            binding.myExamBox.visibility = GONE
            binding.hkButtonBar1.visibility = GONE
            binding.hkButtonBar2.visibility = GONE
            binding.macauButtonBar.visibility = VISIBLE

        }else{
            binding.lessonBtn.setOnClickListener { openOfflineCourseList(nowSelectedPaper) }
            binding.studyMaterialsBtn.setOnClickListener { openCourseList(nowSelectedPaper) }
            binding.exerciseBtn.setOnClickListener { openExercise(nowSelectedPaper) }
            binding.mockExamBtn.setOnClickListener { openMockExam(nowSelectedPaper) }
            binding.glossaryBtn.setOnClickListener { openVocabs(nowSelectedPaper) }
            binding.examRegistrationBtn.setOnClickListener { openExamDisclaimer(nowSelectedPaper) }
            binding.myExamBox.visibility = VISIBLE
            binding.hkButtonBar1.visibility = VISIBLE
            binding.hkButtonBar2.visibility = VISIBLE
            binding.macauButtonBar.visibility = GONE
        }

        setBannerSize()
    }

    /**
     * Clears the background of every tab, then highlights the one at paperIndex - 1; for example,
     * 4 highlights paperMPFBtn. An index outside 1..5 leaves the highlights unchanged but is still
     * stored in nowSelectedPaper.
     */
    private fun setSelectPaperBtn(paperIndex: Int) {
        try{
            if (paperIndex in 1..5) {
                for (v in this.paperButtonList) {
                    v.background = null
                }
                this.paperButtonList[paperIndex - 1].setBackgroundResource(R.drawable.rounded_top_btn)
            }
            nowSelectedPaper = paperIndex
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * count is the attempt number. A result with code 1 posts a fresh call with count + 1, so
     * attempts 1 to 4 retry and a failure on attempt 5 shows the error toast, five attempts in
     * all. A 401 goes to the activity's logout check, and any other error shows a toast at once.
     */
    private fun setupMyExam(count: Int = 1) {
        try{
            Timber.d("setupMyExam")
            mainViewModel.getCurrentExamUpComing().observe(viewLifecycleOwner) { res ->
                when (res.status) {
                    Resource.Status.LOADING -> Timber.d("LOADING getCurrentExam")
                    Resource.Status.ERROR -> {
                        Timber.d("ERROR getCurrentExam:" + res.code)
                        when (res.code) {
                            HttpURLConnection.HTTP_UNAUTHORIZED -> mainActivity.checkLogoutAction()
                            // retried up to 5 times
                            1 -> {
                                if (count < 5) {
                                    uiHandler.post { setupMyExam(count + 1) }
                                } else {
                                    mainActivity.showToast(res.errorMessage)
                                }
                            }
                            else -> mainActivity.showToast(res.errorMessage)
                        }
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS getCurrentExam")
                        // Unchecked cast of the response data; null data leaves the previous
                        // myCurrentExamList in place.
                        val list = res.data as List<ExamRegistrationMini>?
                        if (list != null) {
                            try{
                                myCurrentExamList = list
                                updateMyExamList()
                            }catch (e:Exception){
                                e.printStackTrace()
                            }

                        }
                    }
                    else -> {}
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    /**
     * The adapter is built with this fragment only the first time the list is non-empty. Attaching
     * it to the RecyclerView draws the first data, and later calls only notify it. An empty list
     * hides the RecyclerView and shows the hint text instead.
     */
    private fun updateMyExamList() {
        Timber.d("updateMyExamList")
        if (myCurrentExamList.isNotEmpty()) {
            if (myExamAdapter == null) {
                myExamAdapter = MyExamAdapter(this)
                binding.myExamItemRecyclerView.adapter = myExamAdapter
            } else {
                myExamAdapter!!.notifyDataSetChanged()
            }
            binding.myExamHintText.visibility = GONE
            binding.myExamItemRecyclerView.visibility = VISIBLE
        } else {
            binding.myExamItemRecyclerView.visibility = GONE
            binding.myExamHintText.visibility = VISIBLE
        }
    }

    private fun setBannerSize() {
        if (mainActivity.bannerPaddingHeight == 0) {
            // Run once paperBox has been laid out and its width is known. The height is stored on
            // the activity, so only the first call while it is 0 sizes the banner box.
            binding.paperBox.doOnLayout {
                val width = binding.paperBox.width
                Timber.d("setBannerSize width:$width")
                // 0.5625 is 9/16, giving a 16:9 banner box; a paperBox width of 1080 px gives
                // 607.5, truncated to 607.
                val h = (0.5625f * width.toFloat()).toInt()
                mainActivity.bannerPaddingHeight = h
                binding.courseCoverSlideBox.layoutParams.height = h
                binding.courseCoverSlideBox.requestLayout()
                Timber.d("setBannerSize height:%s", h)
            }
        }
    }


    /**
     * Re-reads the stored user and, while it is null, schedules itself again after 500 ms. Once a
     * user exists it hides the loading view. For managers it hides the registration and log
     * buttons, plus the calendar in Macau mode. For everyone else it hides the referral and
     * calendar buttons, also hides registration and log when there is no supervisorId or in Macau
     * mode, and dims the registration button for a deleted account.
     */
    private fun checkCurrentUser() {
        currentUser = SharedPreference.getUser(mainActivity)
        if (currentUser == null) handler.postDelayed({ checkCurrentUser()},500) else {
            mainActivity.hideLoading()
            if (isManager) {
                binding.courseRegistrationExamBtn.visibility = GONE
                binding.courseLogBtn.visibility = GONE
                if(isMacau) binding.courseCalendarBtn.visibility = GONE
            } else {
                binding.courseReferralBtn.visibility = GONE
                binding.courseCalendarBtn.visibility = GONE
                if(currentUser!!.supervisorId==null){
                    binding.courseRegistrationExamBtn.visibility = GONE
                    binding.courseLogBtn.visibility = GONE
                }
                if(isMacau){
                    binding.courseRegistrationExamBtn.visibility = GONE
                    binding.courseLogBtn.visibility = GONE
                }
                Timber.d("accountDelete=%s",mainActivity.accountDelete)
                if (mainActivity.accountDelete) {
                    disableRegExam()
                }
            }
        }

    }

    /**
     * A courseTypeNonNull of 0 opens CourseInfoFrag with one argument; any other value passes true
     * as the second argument.
     */
    fun openCourse(course: Course) {
        if (course.courseTypeNonNull == 0) {
            openFrag(CourseInfoFrag(course), "openCourse Info")
        } else {
            openFrag(CourseInfoFrag(course, true), "openOfflineCourse Info")
        }
    }

    /**
     * Opens nothing and shows no message when there is no connection.
     */
    fun forceOpenDiscussion(topic: Topic) {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            openFrag(DiscussionFrag(topic), "Discussion")
        }
    }

    /**
     * On a new view myCurrentExamList is usually still empty here, so this shows the hint until
     * setupMyExam succeeds. Clearing needDownload lets getBanners use cached banners.
     */
    private fun setupUI() {
        try{
            if (ITrainApplication.instance.isLandscape) {
                binding.courseBtnBox.visibility = GONE
            }
            updateMyExamList()
            needDownload = false
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Forces a network reload: needDownload makes getBanners skip the cache, and the stored banner
     * and highlight-cover folders under filesDir are deleted first. The pull-to-refresh spinner is
     * turned off in getBanners when a result arrives.
     */
    override fun onRefresh() {
        needDownload = true
        val bannerFolder = File(mainActivity.filesDir, "Banner")
        val highlightFolder = File(mainActivity.filesDir, "HighlightCover")
        FileUtil.deleteFolder(bannerFolder)
        FileUtil.deleteFolder(highlightFolder)
        handler.post{
            getBanners()
            if(!isMacau){
                setupMyExam()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume postDelayed switchBanner")
        if (autoSwitchBanner) {
            // Clears every pending carousel message first so that only one copy of the looping
            // runnable is queued after repeated resumes.
            bannerHandler.removeCallbacksAndMessages(null)
            bannerHandler.postDelayed(switchBanner(), switchBannerWaitSec)
        }
        // The exam list is reloaded on every resume, not only when the view is created.
        handler.post {
            if(!isMacau){
                setupMyExam()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause removeCallbacks switchBanner")
        if (autoSwitchBanner) {
            // Removal works only because switchBanner always returns the same switchBannerLoop
            // instance that was posted.
            bannerHandler.removeCallbacks(switchBanner())
        }
    }

    /**
     * Creates and attaches the adapter on the first call; every call, including the first, then
     * notifies it so it rebinds from the current data.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateHighlightAdapter() {
        if (highlightAdapter == null) {
            highlightAdapter = HighLightSectionAdapter(this)
            binding.highlightList.adapter = highlightAdapter
        }
        highlightAdapter?.notifyDataSetChanged()
    }

    fun openHighlightSection(section: HighlightSection) {
        openFrag(HighLightSectionFrag(section), "HighlightSection")
    }

    fun openVocabs(paper:Int = 0) {
        openFrag(VocabListFrag(paper), "VocabListFrag")
    }

    fun openNowSelectedPaperVocabs(){
        openFrag(VocabListFrag(nowSelectedPaper), "VocabListFrag")
    }

    private fun openOfflineCourseList(paper: Int) {
        openFrag(OfflineCourseListFrag(paper), "OfflineCourseListFrag")
    }

    fun openOfflineCoursePaperListFrag() {
        openFrag(OfflineCoursePaperListFrag(), "OfflineCoursePaperListFrag")
    }

    /**
     * Needs a network connection; without one, it shows a long toast instead of opening the list.
     */
    fun openMockExam(paper:Int = 0) {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            openFrag(MockExamListFrag(paper), "Mock Exam Listing")
        } else {
            Toast.makeText(
                mainActivity,
                R.string.MockExamRequireNetworkConnection,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Opens the same MockExamListFrag as openMockExam with true as its second argument, under the
     * same connection check but with a different error toast.
     */
    private fun openExercise(paper: Int) {
        try{
            Timber.d("openExercise:$paper")
            if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
                openFrag(MockExamListFrag(paper, true), "Mock Exam Listing")
            } else {
                Toast.makeText(mainActivity, R.string.ConnectionError, Toast.LENGTH_LONG).show()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    fun openExamRecord() {
        openFrag(ExamRecordFrag(), "Exam Record")
    }

    fun openRegisteredTrainees() {
        openFrag(RegisteredTraineesFrag(), "Registered Trainees")
    }

    fun openTraineeInfoFrag(trainee: Trainee) {
        openFrag(TraineeInfoFrag(trainee), "Registered Trainees")
    }

    fun openTraineeOfflineCourseRegistration(trainee: Trainee) {
        openFrag(
            TraineeRegisterOfflineCourseFrag(trainee),
            "TraineeRegisterOfflineCourseFrag"
        )
    }

    fun openTraineeExamRegistration(trainee: Trainee) {
        openFrag(TraineeRegisterExamFrag(trainee), "TraineeRegisterExamFrag")
    }

    fun openExamRegisterConfirmFrag(trainee: Trainee, selectExam: List<Exam>) {
        openFrag(ExamRegisterConfirmFrag(trainee, selectExam), "ExamRegisterConfirmFrag")
    }

    fun openCourseList(paper: Int = 0) {
        openFrag(CourseListFrag(paper), "openCourse Listing")
    }

    fun openCourseList(search: Boolean) {
        openFrag(CourseListFrag(search), "openCourse Listing")
    }

    private fun forceOpenReferTrainees() {
        openFrag(ReferTraineesFrag(), "Refer Trainees")
    }

    private fun forceOpenExamCal() {
        openFrag(SelectPaperFrag(), "SelectPaperFrag")
    }

    /**
     * When the account is marked for deletion, the activity's removal notice dialog is shown
     * instead of the disclaimer.
     */
    fun openExamDisclaimer(paper: Int = 0) {
        Timber.d("accountDelete=%s",mainActivity.accountDelete)
        if (mainActivity.accountDelete) {
            mainActivity.openAccountRemovalNoticeDialog()
        } else {
            openFrag(ExamRegDisclaimerFrag(paper), "ExamDisclaimer")
        }
    }

    fun openMyExamRegisterList() {
        try{
            openFrag(MyExamRegistrationRecordFrag(), "MyRegisterExamList")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun openRegExamList() {
        try{
            openFrag(MyExamRegistrationRecordFrag(), "MyRegisterExamList")
        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    fun openExamPassedPapersFrag() {

        try{
            openFrag(ExamPassedPapersFrag(), "ExamPassedPapersFrag")
        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    /**
     * MAIN_ORDERED delivers on the main thread but always queues, even when posted from the main
     * thread, so the fragment transaction is never run inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun openRegExamEvent(event: OpenExamRecordEvent?) {
        openRegExamList()
    }

    /**
     * Clears queued loads on handler and drops both adapters, so the next view's setupSlider and
     * updateMyExamList create new ones bound to the new binding.
     */
    override fun onDestroyView() {
        Timber.e("onDestroyView")
        handler.removeCallbacksAndMessages(null)
        myExamAdapter = null
        coverSliderAdapter = null
        super.onDestroyView()
    }

    /**
     * Only the current child fragment is asked to refresh; this fragment's own views are left
     * unchanged.
     */
    override fun updateUI() {
        childFrag?.updateUI()
    }

    /**
     * Rebuilds the dots every time. On the first call it creates the adapter, jumps to page
     * banners.size * bannerSizeClass and registers the page callback; later calls only notify the
     * adapter. The callback reads banners at call time, so it follows replaced banner lists.
     */
    private fun setupSlider() {
        val slider = binding.courseCoverSlide
        initDot()
        if (coverSliderAdapter == null) {
            coverSliderAdapter = CoverSliderAdapter(this)
            slider.adapter = coverSliderAdapter
            slider.currentItem = banners.size * bannerSizeClass
            slider.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Maps the virtual page to a banner index; with 4 banners, page 403 selects
                    // dot 3.
                    val i = position % banners.size
                    changeDots(i)
                }

                // When the slider comes to rest, the loop is scheduled for 10 seconds later. Any
                // drag or settling removes the pending run, so manual swipes restart the timer.
                override fun onPageScrollStateChanged(state: Int) {
                    if (autoSwitchBanner) {
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            bannerHandler.postDelayed(switchBanner(), switchBannerWaitSec)
                        } else {
                            bannerHandler.removeCallbacks(switchBanner())
                        }
                    } else {
                        nowPlayingVideo?.pauseVideo()
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, @Px positionOffsetPixels: Int) {
                }
            })
        } else {
            coverSliderAdapter!!.notifyDataSetChanged()
        }
        setBannerSize()
    }

    /**
     * Adds one 30 by 30 dot per banner, with dot 0 selected. Tapping dot i jumps to banners.size *
     * bannerSizeClass + i, so with 5 banners dot 2 goes to page 502, back in the starting block.
     */
    private fun initDot() {
        try {
            binding.courseCoverDots.removeAllViews()
            val params = ActionBar.LayoutParams(30, 30)
            for (i in banners.indices) {
                try {
                    val v = View(mainActivity)
                    v.setBackgroundResource(R.drawable.tab_selector)
                    v.setPadding(10, 10, 10, 10)
                    v.layoutParams = params
                    if (i == 0) {
                        v.isSelected = true
                    }
                    v.setOnClickListener {
                        val position = banners.size * bannerSizeClass + i
                        Timber.d("position:$position i:$i")
                        binding.courseCoverSlide.currentItem = position
                    }
                    binding.courseCoverDots.addView(v)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Advances one page only while this fragment is the activity's current root, then always
     * reposts itself, so once started it runs until removed from bannerHandler. Near Int.MAX_VALUE
     * / 2 it jumps back to the starting block but keeps the banner index: with 3 banners,
     * 1073741823 % 3 is 0, so it moves to page 300.
     */
    private val switchBannerLoop = Runnable {
        try {
            Timber.d("switchBannerLoop")
            // check now mainFrag is Course
            if (this == mainActivity.getNowRootFrag()) {
                Timber.d("nowRootFrag=this")
                val slider = binding.courseCoverSlide
                var i = slider.currentItem
                i++
                slider.currentItem =
                    if (i >= Int.MAX_VALUE / 2) i % banners.size + banners.size * bannerSizeClass else i
                Timber.d("switchBannerLoop postDelayed switchBanner")
            } else {
                Timber.d("nowRootFrag!=this")
            }
            bannerHandler.postDelayed(switchBanner(), switchBannerWaitSec)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always returns the single switchBannerLoop instance, so every postDelayed and
     * removeCallbacks call refers to the same runnable.
     */
    private fun switchBanner(): Runnable {
        return switchBannerLoop
    }

    /**
     * Posted to bannerHandler, so callers off the UI thread can use it. It deselects every dot and
     * then selects the one at position. A position with no dot makes getChildAt return null, and
     * the catch swallows the resulting exception.
     */
    private fun changeDots(position: Int) {
        bannerHandler.post {
            try {
                for (i in 0 until binding.courseCoverDots.childCount) {
                    try {
                        binding.courseCoverDots.getChildAt(i).isSelected = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                binding.courseCoverDots.getChildAt(position).isSelected = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the child fragment's back mode when a child is open, and 1 otherwise.
     */
    override fun backMode(): Int {
        return childFrag?.backMode() ?: 1
    }

    override fun getTitle(): String {
        return getString(R.string.Homepage)
    }

    override fun setMainBox() {
        setMainBox(binding.courseFragRefresh)
    }

    /**
     * Registration pairs with onStop, so both subscriber methods receive events only while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun disableRegExam() {
        Timber.d(" ")
        binding.courseRegistrationExamBtn.alpha = 0.6f
    }

    /**
     * ASYNC delivers on a background thread, so the reload is posted to uiHandler; LiveData
     * observation and view updates must run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun updateExamList(event: ExamListUpdateEvent?) {
        uiHandler.post {
            setupMyExam()
        }
    }

    /**
     * Takes the network path only when connected and either a reload is forced or nothing is
     * cached; otherwise it uses cached banners. A successful non-empty result replaces banners,
     * stores them and rebuilds the slider, while a null or empty result leaves the old carousel as
     * is. Code 1 errors retry the same way as setupMyExam, up to five attempts.
     */
    private fun getBanners(count: Int = 1) {
        if(NetworkUtil.isConnectedOrConnecting(mainActivity) && (needDownload || SharedPreference.getBanner(mainActivity)==null)){
            mainViewModel.getMainPageBanner().observe(viewLifecycleOwner) { res ->
                when (res.status) {
                    Resource.Status.LOADING -> Timber.d("LOADING: getBanners")
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: getBanners")
                        binding.courseFragRefresh.isRefreshing =false
                        val list = res.data as List<Banner>?
                        if (list != null && list.isNotEmpty()) {
                            banners = list
                            Timber.d("getBanners size:%s", banners.size)
                            SharedPreference.setBanners(banners, mainActivity)
                            mainActivity.runOnUiThread{ setupSlider() }
                        }
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("ERROR: getBanners:" + res.code)
                        binding.courseFragRefresh.isRefreshing =false
                        when (res.code) {
                            HttpURLConnection.HTTP_UNAUTHORIZED -> mainActivity.checkLogoutAction()
                            // retried up to 5 times
                            1 -> {
                                if (count < 5) {
                                    uiHandler.post { getBanners(count + 1) }
                                } else {
                                    mainActivity.showToast(res.errorMessage)
                                }
                            }
                            else -> mainActivity.showToast(res.errorMessage)
                        }
                    }
                    else -> {}
                }
            }
        } else {
            // Offline with no cache, banners keeps its previous value and the slider is not
            // rebuilt.
            binding.courseFragRefresh.isRefreshing =false
            val list = SharedPreference.getBanner(mainActivity)
            if (list != null) {
                banners = list
                mainActivity.runOnUiThread{ setupSlider() }
            }
        }
    }
}
