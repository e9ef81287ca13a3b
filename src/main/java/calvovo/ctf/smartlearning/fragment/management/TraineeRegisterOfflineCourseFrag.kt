/*
 * Lets a manager pick offline courses for one trainee, send the picks to the server, and then show
 * which registrations succeeded or failed. Courses arrive a page at a time and build up in
 * courseList, and filter then splits them into five lists by paper number, each drawn by its own
 * recycler view. Picks live in selectCourseList, keyed by course id, so they survive refreshes and
 * redraws. When the manager confirms, the picks are copied into submitCourseList and sent. The
 * server reply is then matched against that copy to fill the success and fail lists, after which
 * the exam enrolment dialog is offered.
 */
package calvovo.ctf.smartlearning.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.TraineeRegisterOfflineCourseListAdapter
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.Pagination
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.TraineeRegisterOfflineCourseFragLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.Resource
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import timber.log.Timber

/**
 * Shows one trainee's course enrolment screen; the trainee's id is used as the target of the
 * registration request.
 */
class TraineeRegisterOfflineCourseFrag(val trainee:Trainee) : RootFrag() {

    lateinit var binding:TraineeRegisterOfflineCourseFragLayoutBinding

    private var successAdapter:TraineeRegisterOfflineCourseListAdapter?=null
    private var failAdapter:TraineeRegisterOfflineCourseListAdapter?=null
    /**
     * Set once the loaded count reaches the server's total, which stops further page loads from
     * scrolling.
     */
    private var isAll:Boolean = false
    /**
     * True while a page request or a queued retry is running, so scrolling to the bottom cannot
     * start a second request for the same page.
     */
    private var isLoading:Boolean = false
    /**
     * Becomes true once the exam enrolment dialog has been shown.
     */
    var isShowExamDialog:Boolean = false

    /**
     * Every course loaded so far, across all pages, in arrival order.
     */
    private val courseList = ArrayList<Course>()
    /**
     * Copy of the selection taken at confirm time; the result view reads this list, not the live
     * selection, so later changes to the selection do not affect the results shown.
     */
    private val submitCourseList = ArrayList<Course>()
    /**
     * Current selection keyed by course id, so a course can be chosen only once, however many
     * times it is added.
     */
    private val selectCourseList = HashMap<Int,Course>()

    private val paper1CourseList = ArrayList<Course>()
    private val paper2CourseList = ArrayList<Course>()
    private val paper3CourseList = ArrayList<Course>()
    private val paper4CourseList = ArrayList<Course>()
    private val paper5CourseList = ArrayList<Course>()

    private var paper1Adapter:TraineeRegisterOfflineCourseListAdapter?=null
    private var paper2Adapter:TraineeRegisterOfflineCourseListAdapter?=null
    private var paper3Adapter:TraineeRegisterOfflineCourseListAdapter?=null
    private var paper4Adapter:TraineeRegisterOfflineCourseListAdapter?=null
    private var paper5Adapter:TraineeRegisterOfflineCourseListAdapter?=null


    /**
     * Next page to request; it goes up only after a page loads, so a failed page is requested
     * again.
     */
    private var page:Int = 1
    private var perPage:Int = 20

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =TraineeRegisterOfflineCourseFragLayoutBinding.inflate(inflater, container, false)



        binding.fragMain.setOnRefreshListener { onRefresh() }
        // Load the next page once the list is scrolled to the bottom
        binding.fragScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ -> if (!v.canScrollVertically(1) && !isAll && !isLoading) getOfflineCoursePaginationList() })

        binding.clearText.setOnClickListener { clear() }
        binding.confirmText.setOnClickListener { confirm() }
        binding.resultConfirmText.setOnClickListener { confirmResult() }

        // Start on the selection view; the result view appears only after a submit succeeds.
        binding.selectView.visibility = View.VISIBLE
        binding.resultView.visibility = View.GONE

        courseListInit()



        return binding.root
    }

    /**
     * Starts loading from scratch, but leaves selectCourseList alone, so picks are kept across a
     * pull-to-refresh.
     */
    private fun courseListInit(){
        page = 1
        isAll = false
        courseList.clear()
        getOfflineCoursePaginationList()
    }

    /**
     * Empties the selection and redraws all five paper lists, so no course still shows as picked.
     */
    private fun clear(){
        selectCourseList.clear()
        updateAdapter()
    }

    /**
     * Turns the selection into a body such as {"courses":[12,15]}, with ids in HashMap order, and
     * sends it; with nothing picked it shows a toast and sends nothing.
     */
    private fun confirm(){
        try{
            if(selectCourseList.isNotEmpty()){
                // The snapshot has to be taken before sending, because switchToResultFrag walks
                // this list to read each course's result.
                submitCourseList.clear()
                submitCourseList.addAll(selectCourseList.values)
                val array = JSONArray()

                for(course in submitCourseList){
                    array.put(course.id)
                }

                val jsonObject = JSONObject()
                jsonObject.put("courses",array)

                Timber.d("jsonObject:$jsonObject")


                submitTraineeOfflineCourseRegister(jsonObject)
            }else{
                mainActivity.showToast(getString(R.string.PleaseSelectTutorial))
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun confirmResult(){
        showExamRegistrationDialog()
    }

    /**
     * Asks whether the trainee should also be enrolled for an exam; the dialog cannot be
     * dismissed, so the manager must choose between exam registration and going back to the main
     * page.
     */
    fun showExamRegistrationDialog(){

        RoundedMaterialDialog.Builder(mainActivity)
            .title(R.string.ExamEnrolment)
            .content(R.string.DoYouNeedToRegisterExamForThisTrainee)
            .positiveText(R.string.Confirmed)
            .negativeText(R.string.Skip)

            .onPositive{
                mainActivity.openTraineeExamRegistration(trainee)
            }
            .onNegative{
                mainActivity.openMainPage()
            }

            .cancelable(false)
            .show("DoYouNeedToRegisterExamForThisTrainee")

        isShowExamDialog = true
    }


    override fun onRefresh() {
        courseListInit()
    }

    /**
     * Submits the course ids by one of two network paths; both feed the same observer, so loading,
     * success, 401 logout and error toasts are handled in one place.
     */
    private fun submitTraineeOfflineCourseRegister(jsonObject:JSONObject){
        try{
            val observer: (Resource<JsonObject?>) -> Unit = { resource ->

                when (resource.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: submitTraineeOfflineCourseRegister")
                        mainActivity.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: submitTraineeOfflineCourseRegister")
                        mainActivity.hideLoading()

                        try{
                            // A SUCCESS with null data throws here; the catch stops it and leaves
                            // the selection view hidden.
                            switchToResultFrag(resource.data!!)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    Resource.Status.ERROR -> {
                        Timber.d("Error: submitTraineeOfflineCourseRegister %s", resource.code)

                        mainActivity.hideLoading()
                        // A 401 triggers the logout check instead of an error toast.
                        if(resource.code==401){
                            mainActivity.hideLoading()
                            mainActivity.checkLogoutAction()
                        }else{
                            mainActivity.showToast(resource.errorMessage)
                        }
                    }
                    else -> {}
                }

            }

            // The old path sends the JSON as an encrypted string and gets a raw response string
            // back.
            if(mainActivity.getUseOldNetworkFunction()){

                val call: Call<BaseResponse>? = APIService.get().submitTraineeOfflineCourseRegByManager(mainActivity.getSecureHeader(),this.trainee.id!!,mainActivity!!.convertEncryptString(jsonObject.toString()))

                // The old network path returns a raw string, parsed here into a JsonObject
                mainActivity.getOldResultString(call) { result ->

                    when (result.status) {
                        Resource.Status.LOADING -> {
                            observer(Resource.loading())
                        }
                        Resource.Status.SUCCESS -> {

                            // Parsing the raw string with Gson gives the same JsonObject type the
                            // view-model path returns, so the observer works the same for both.
                            val data = result.data
                            val t: TypeToken<JsonObject?> = object : TypeToken<JsonObject?>() {}
                            val jsonData = Gson().fromJson<JsonObject>(data,t.type)

                            observer(Resource.success(result.code,jsonData))
                        }
                        Resource.Status.ERROR -> {
                            observer(Resource.error(result.errorBody, result.code))
                        }
                        else -> {}
                    }
                }

            }else{
                // The view-model path takes the plain JSONObject; results arrive through LiveData
                // tied to the view's lifecycle.
                mainViewModel.submitTraineeOfflineCourseRegByManager(trainee.id!!,jsonObject).observe(viewLifecycleOwner!!, observer)

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Reads the reply as a map from course id (as a string) to a numeric result code. Codes 1 and
     * 2 count as success and any other code as failure. For example, if 12, 15 and 20 were sent
     * and the reply is {"12":1,"15":3}, 12 goes to success and 15 to fail. Course 20 has no key,
     * so reading it throws, the inner catch swallows it, and 20 appears in neither list.
     */
    private fun switchToResultFrag(resultList:JsonObject){
        Timber.d("resultList:$resultList")
        binding.selectView.visibility = View.GONE

        val successList = ArrayList<Course>()
        val failList = ArrayList<Course>()

        try{
            for(course in submitCourseList){
                try{
                    val result = resultList.get(course.id.toString()).asInt
                    Timber.d("%s:$result", course.id)
                    // The code is stored on the Course object itself, so it stays there after the
                    // result view is shown.
                    course.resultCode = result

                    if(result==1||result==2){
                        successList.add(course)
                    }else{
                        failList.add(course)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        // The success and fail adapters are created once and stored in their fields; later calls
        // only swap in the new lists.
        if(successAdapter==null){
            successAdapter = TraineeRegisterOfflineCourseListAdapter(this)
            binding.successExamListRecyclerView.adapter = successAdapter
        }

        Timber.d("successList size:%s",successList.size)
        successAdapter!!.displayCourseList = successList
        successAdapter!!.notifyDataSetChanged()

        if(failAdapter==null){
            failAdapter = TraineeRegisterOfflineCourseListAdapter(this)
            binding.failExamListRecyclerView.adapter = failAdapter
        }

        Timber.d("failList size:%s",failList.size)
        failAdapter!!.displayCourseList = failList
        failAdapter!!.notifyDataSetChanged()

        binding.resultView.visibility = View.VISIBLE

    }

    /**
     * Asks for one page of offline courses. errorCount counts the attempts for this page, starting
     * at 1.
     */
    private fun getOfflineCoursePaginationList(errorCount:Int=1){
        isLoading = true
        val data = HashMap<String,Any>()
        data["offline"] = 1
        data["page"] = page
        data["per_page"] = perPage

        // Each call observes a new LiveData, so each page request gets its own observer.
        mainViewModel.getOfflineCoursePaginationList(data).observe(viewLifecycleOwner!!){

            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getCourseList")
                    mainActivity.showLoading()
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getCourseList")
                    isLoading = false

                    try{
                        mainActivity.hideLoading()

                        binding.fragMain.isRefreshing = false

                        val data = it.data
                        if(data!=null){
                            Timber.d("data.data.size:%s",data.data.size)
                            // Pages are appended, and the paper lists are rebuilt from the whole
                            // list each time. For example, with a total of 45 and 20 per page, the
                            // third load brings the count to 45, which sets isAll.
                            courseList.addAll(data.data)
                            page++
                            if(courseList.size>=(data.total?:0)) isAll = true
                            Timber.d("courseList:%s",courseList.size)
                            filter()
                            updateAdapter()
                        }



                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getCourseList %s", it.code)
                    isLoading = false

                    binding.fragMain.isRefreshing = false
                    mainActivity.hideLoading()

                    when (it.code) {
                        // Error code 1 is retried. With errorCount starting at 1, at most five
                        // requests are made before the toast is shown.
                        1 -> {
                            // Retry up to five times before reporting the error
                            binding.fragMain.isRefreshing = errorCount < 5

                            if(errorCount>=5){
                                mainActivity.showToast(it.errorMessage)
                            }else{
                                mainActivity.showLoading()
                                // isLoading is set again before the retry is queued, so a scroll
                                // event cannot fire a request for the same page in between.
                                isLoading = true
                                // The retry is posted to the UI handler, not called inline, so it
                                // runs after the current observer callback has returned.
                                uiHandler.post { getOfflineCoursePaginationList(errorCount+1) }
                            }


                        }
                        401->{

                            mainActivity.checkLogoutAction()
                        }
                        else -> {
                            mainActivity.showToast(it.errorMessage)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Rebuilds all five paper lists from courseList. Courses whose paperNonNull is not 1 to 5 go
     * into no list and so are never shown.
     */
    private fun filter(){
        try{
            paper1CourseList.clear()
            paper2CourseList.clear()
            paper3CourseList.clear()
            paper4CourseList.clear()
            paper5CourseList.clear()
            if(courseList.isNotEmpty()){

                for(course in courseList){
                    val paper = course.paperNonNull
                    Timber.d("paper:%s",paper)
                    when (paper) {
                        1 -> {
                            paper1CourseList.add(course)
                        }
                        2 -> {
                            paper2CourseList.add(course)
                        }
                        3 -> {
                            paper3CourseList.add(course)
                        }
                        4 -> {
                            paper4CourseList.add(course)
                        }
                        5 -> {
                            paper5CourseList.add(course)
                        }
                    }
                }


            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Reports whether a course id is in the current selection.
     */
    fun checkCourseIsSelected(courseID:Int):Boolean{
        val isSelected = selectCourseList.containsKey(courseID)
        Timber.d("$courseID:$isSelected")
        return isSelected
    }

    /**
     * Maps a paper number to its list; any number other than 1 to 4 gets the paper 5 list.
     */
    private fun getPaperList(paper:Int):ArrayList<Course>{
        try{

            return when (paper) {
                1 -> {
                    paper1CourseList
                }
                2 -> {
                    paper2CourseList
                }
                3 -> {
                    paper3CourseList
                }
                4 -> {
                    paper4CourseList
                }
                else -> {
                    paper5CourseList
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        return ArrayList()
    }

    /**
     * Adds a course to the selection unless its id is already there, then redraws only that
     * paper's list.
     */
    fun addCourse(course: Course,paper:Int){
        val courseID = course.id
        Timber.d("addCourse:$courseID")
        if(!selectCourseList.containsKey(courseID)){
            Timber.d("addCourse not find:$courseID")
            selectCourseList[courseID] = course
        }

        Timber.d("selectCourseList size:%s",selectCourseList.size)

        updatePaperAdapter(paper)
    }

    /**
     * Takes an id out of the selection, doing nothing if it is absent, then redraws only the given
     * paper's list.
     */
    fun removeCourse(courseID:Int,paper:Int){
        Timber.d("removeCourse:$courseID")
        if(selectCourseList.containsKey(courseID)){
            Timber.d("removeCourse find:$courseID")
            selectCourseList.remove(courseID)
        }

        Timber.d("selectCourseList size:%s",selectCourseList.size)

        updatePaperAdapter(paper)
    }

    /**
     * Redraws all five paper sections. This is used after a page load, after clearing, and when
     * updateUI is called.
     */
    private fun updateAdapter(){
        try{
            updatePaperAdapter(1)
            updatePaperAdapter(2)
            updatePaperAdapter(3)
            updatePaperAdapter(4)
            updatePaperAdapter(5)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Binds one paper's course list to its recycler view. Any paper number other than 1 to 4 uses
     * the paper 5 views.
     */
    private fun updatePaperAdapter(paper:Int){
        try{
            val recyclerView:RecyclerView
            val titleText:View
            var adapter:TraineeRegisterOfflineCourseListAdapter?
            when (paper) {
                1 -> {
                    recyclerView = binding.paper1RecyclerView
                    titleText = binding.paper1TitleText
                    adapter = paper1Adapter
                }
                2 -> {
                    recyclerView = binding.paper2RecyclerView
                    titleText = binding.paper2TitleText
                    adapter = paper2Adapter
                }
                3 -> {
                    recyclerView = binding.paper3RecyclerView
                    titleText = binding.paper3TitleText
                    adapter = paper3Adapter
                }
                4 -> {
                    recyclerView = binding.paper4RecyclerView
                    titleText = binding.paper4TitleText
                    adapter = paper4Adapter
                }
                else -> {
                    recyclerView = binding.paper5RecyclerView
                    titleText = binding.paper5TitleText
                    adapter = paper5Adapter
                }
            }

            // An adapter is built here, with the paper number, whenever the local variable is
            // null.
            if(adapter==null){
                adapter = TraineeRegisterOfflineCourseListAdapter(this,paper)
                recyclerView.adapter = adapter
            }

            val list = getPaperList(paper)
            Timber.d("paper:$paper list size:%s",list.size)
            adapter!!.displayCourseList = list
            adapter!!.notifyDataSetChanged()

            // A paper with no courses hides both its title and its list, so only papers that have
            // courses are shown.
            if(list.isNotEmpty()){
                recyclerView.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE
            }else{
                recyclerView.visibility = View.GONE
                titleText.visibility = View.GONE
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun updateUI() {
        updateAdapter()
    }

    override fun getTitle(): String {
        return getString(R.string.TutorialEnrolment)
    }

    override fun setMainBox() {
        setMainBox(binding.fragMain)
    }

    override fun backMode(): Int {
        return 2
    }

    /**
     * Child fragments opened from this screen are placed in the fragChild container.
     */
    override fun getChildFragID(): Int {
        return R.id.fragChild
    }

}
