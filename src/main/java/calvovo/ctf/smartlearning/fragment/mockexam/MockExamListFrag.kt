/*
 * Shows a list of mock exams, or with isExercise set a list of exercises for one paper, and opens
 * a detail or progress page from it. onStart and swipe-to-refresh both go through onRefresh to
 * getMockExamList, which observes a LiveData from mainViewModel. On success the results are
 * written to SharedPreference, and setupUI then reloads the stored list into mockExams and creates
 * the adapter on first use. The mockExams list object itself is handed to MockExamProgressFrag,
 * which clears and refills that same instance.
 */
package calvovo.ctf.smartlearning.fragment.mockexam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.MockExamListAdapter
import calvovo.ctf.smartlearning.data.MockExam
import calvovo.ctf.smartlearning.databinding.MockExamListFragLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.util.ListUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import timber.log.Timber

/**
 * Only the secondary constructor sets paper and isExercise, so an instance built with the
 * no-argument constructor keeps paper at -1 and isExercise false, and fetches the unfiltered mock
 * exam list.
 */
class MockExamListFrag() : RootFrag(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var binding: MockExamListFragLayoutBinding
    /**
     * Always changed in place (clear, addAll, ListUtil), never reassigned, so every holder of this
     * reference sees the same contents.
     */
    var mockExams = arrayListOf<MockExam>()
    var adapter: MockExamListAdapter? = null
    /**
     * -1 lies outside 1..5, so a mock exam fetch with this default asks for every paper.
     */
    var paper = -1
    /**
     * Filled only by a successful getTitle; until then it is empty, and that empty value is what
     * openMockExamDetail passes on.
     */
    private var titleString = ""
    private var isExercise = false

    constructor(paper: Int, isExercise: Boolean = false) : this() {
        this.paper = paper
        this.isExercise = isExercise
    }

    override fun updateUI() {
        childFrag?.updateUI()
    }

    override fun backMode(): Int {
        return 2
    }
    override fun getChildFragID(): Int {
        return R.id.mockExamListChildBox
    }
    override fun setMainBox() {
        setMainBox(binding.mockExamListMainBox)
    }
    /**
     * If getString or getExamType throws, for example when the fragment is not attached, the
     * exception is printed, "" is returned and titleString keeps its old value.
     */
    override fun getTitle(): String {
        try {
            titleString = if(isExercise){
                getString(R.string.Exercises_,mainActivity.getExamType(paper))
            }else{
                getString(R.string.MockExam)
            }
            return titleString

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }
    override fun backRefresh() {
        Timber.d("backRefresh")
        onRefresh()
    }

    fun setupUI(){
        try {
            // The back action is set up only when the main box is not INVISIBLE.
            if(binding.mockExamListMainBox.visibility != View.INVISIBLE) {
                setBack()
            }
            // The list is read back from storage rather than taken from the fetch, so a null
            // stored list leaves mockExams and the adapter untouched.
            val localMockExams = SharedPreference.getMockExams(mainActivity)
            if (localMockExams != null) {
                ListUtil.updateList(mockExams, localMockExams)

                // The adapter is created once and reused, so any notifyDataSetChanged before the
                // first setupUI reaches no adapter.
                if(adapter == null) {
                    adapter = MockExamListAdapter(this)
                    binding.mockList.setAdapter(adapter)
                }
                adapter?.notifyDataSetChanged()
            }


        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun openMockExamDetail(mockExam: MockExam) {
        openFrag(MockExamDetailFrag(mockExam, isExercise, titleString),"Mock Exam Detail")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MockExamListFragLayoutBinding.inflate(inflater, container, false)

        binding.mockListRefresh.setOnRefreshListener(this)

        binding.mockProgressBtn.setOnClickListener {
            openProgressPage()
        }

        if(isExercise) binding.mockProgressBtn.text = getString(R.string.exerciseProgress)
        else           binding.mockProgressBtn.text = getString(R.string.mock_exam_progress)

        return binding.root
    }

    /**
     * Exercise progress also receives paper, while mock exam progress uses that fragment's default
     * paper of 0.
     */
    private fun openProgressPage() {
        if(isExercise) openFrag(MockExamProgressFrag(mockExams, paper, true),"exerciseProgress")
        else openFrag(MockExamProgressFrag(mockExams),"Mock Exam Progress")
    }

    /**
     * Refreshes each time the fragment starts again, for example when returning from the detail
     * page.
     */
    override fun onStart() {
        super.onStart()

        onRefresh()
    }

    override fun onDestroyView() {
        // Drops pending uiHandler posts, meaning setupUI calls and retries, so they do not run
        // against a destroyed view.
        uiHandler.removeCallbacksAndMessages(null)

        super.onDestroyView()
    }

    override fun onRefresh() {
        getMockExamList()
    }

    /**
     * errorCount counts attempts. The first call uses 1, and each code-1 retry passes the next
     * number.
     */
    private fun getMockExamList(errorCount:Int=1){
        handler.post {
            // Exercises always go through getExerciseList(paper), whatever paper holds. Mock exams
            // are filtered only for paper 1 to 5: paper 3 fetches that paper, while 0 or -1
            // fetches all.
            val viewModel =  if(isExercise) mainViewModel.getExerciseList(paper)
                                else if(paper in 1..5) mainViewModel.getMockExamList(paper)
                                else mainViewModel.getMockExamList()

            // Bound to viewLifecycleOwner, so callbacks stop once the view is destroyed.
            viewModel.observe(viewLifecycleOwner) {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING getMockExamList")
                        binding.mockListRefresh.isRefreshing = true
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS getMockExamList")
                        binding.mockListRefresh.isRefreshing = false

                        mockExams.clear()
                        // The !! throws if a SUCCESS arrives with null data.
                        mockExams.addAll(it.data!!)
                        adapter?.notifyDataSetChanged()

                        // An empty result is not saved; the stored list stays as it
                        // was.
                        if (mockExams.isNotEmpty()) {
                            SharedPreference.setMockExams(mockExams,contextNonNull)
                            uiHandler.post {
                                setupUI()
                            }
                        }

                    }
                    Resource.Status.ERROR -> {
                        Timber.d("ERROR getMockExamList")
                        when(it.code){
                            // Attempts with errorCount 1 to 4 each post another call. The attempt
                            // with errorCount 5 stops the spinner and shows the message, giving
                            // five attempts in all.
                            1 -> {
                                // Retry up to five times before showing the error
                                if(errorCount>=5) {
                                    binding.mockListRefresh.isRefreshing = false

                                    mainActivity.showToast(it.errorMessage)
                                }else{
                                    uiHandler.post {
                                        getMockExamList(errorCount +1)
                                    }
                                }
                            }
                            401 -> {
                                binding.mockListRefresh.isRefreshing = false

                                // A 401 stops the spinner and passes control to checkLogoutAction
                                // instead of showing a message.
                                mainActivity.checkLogoutAction()
                            }
                            else -> {
                                binding.mockListRefresh.isRefreshing = false
                                mainActivity.showToast(it.errorMessage)
                            }

                        }
                    }
                }
            }
        }
    }

}
