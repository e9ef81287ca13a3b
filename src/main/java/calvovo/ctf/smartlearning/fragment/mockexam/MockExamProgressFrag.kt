/*
 * Shows progress for each mock exam, or each exercise when isExercise is set, and opens an
 * attempts page for a chosen item. It works on the list passed in by its caller and refreshes it
 * through mainViewModel. onRefresh runs once from onCreateView and again on each swipe, and
 * getMockExamList fetches only while a network connection exists; otherwise it goes back. Loading
 * is shown through mainActivity's showLoading and hideLoading, while the swipe spinner is switched
 * off. setupUI creates the adapter on first use and redraws it.
 */
package calvovo.ctf.smartlearning.fragment.mockexam

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.MockExamProgressListAdapter
import calvovo.ctf.smartlearning.data.MockExam
import calvovo.ctf.smartlearning.databinding.MockExamProgressFragLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import timber.log.Timber

/**
 * mockExams is the caller's own list object, so clearing and refilling it here also changes the
 * caller's list.
 */
class MockExamProgressFrag(
    var mockExams: ArrayList<MockExam>,
    private var paper: Int = 0,
    private var isExercise: Boolean = false
) : RootFrag(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var binding: MockExamProgressFragLayoutBinding
    var adapter: MockExamProgressListAdapter? = null

    override fun backMode(): Int {
        return 2
    }
    override fun getChildFragID(): Int {
        return R.id.mockExamProgressChildBox
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MockExamProgressFragLayoutBinding.inflate(inflater, container, false)

        binding.mockProgressRefresh.setOnRefreshListener {
            onRefresh()
        }

        // Runs after binding is assigned, because onRefresh and getMockExamList use it.
        onRefresh()
        return binding.root
    }

    private fun getMockExamList(errorCount:Int=1) {
        // The swipe spinner is turned off right away, because progress is shown by mainActivity's
        // loading indicator instead.
        binding.mockProgressRefresh.isRefreshing = false

            // With no connection nothing is fetched, and the page is left through backPressed.
            if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
                // Neither call passes paper, so the whole list is fetched in both modes.
                val viewModel = if (!isExercise) mainViewModel.getMockExamList() else mainViewModel.getExerciseList()

                // Bound to viewLifecycleOwner, so results arriving after the view is destroyed are
                // ignored.
                viewModel.observe(viewLifecycleOwner) {
                    when (it.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING getMockExamList")
                            mainActivity.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS getMockExamList")

                            mainActivity.hideLoading()

                            val data = it.data
                            // Null data leaves the list untouched; an empty list is cleared and
                            // redrawn but not saved.
                            if (data != null) {
                                // The list is replaced in place, keeping the same object shared
                                // with the caller and read through this fragment.
                                mockExams.clear()
                                mockExams.addAll(data)

                                if (mockExams.isNotEmpty()) {
                                    SharedPreference.setMockExams(mockExams, contextNonNull)
                                }
                                uiHandler.post {
                                    setupUI()
                                }

                            }
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("ERROR getMockExamList")

                            mainActivity.hideLoading()

                            when (it.code) {
                                // Attempts 1 to 4 post a retry; the fifth shows the message.
                                // showLoading is called again before each retry because this ERROR
                                // branch has just hidden it.
                                1 -> {
                                    // Retry up to five times before showing the error
                                    if (errorCount >= 5) {
                                        mainActivity.showToast(it.errorMessage)
                                    } else {
                                        mainActivity.showLoading()
                                        uiHandler.post {
                                            getMockExamList(errorCount + 1)
                                        }
                                    }
                                }
                                401 -> {
                                    // A 401 is passed to checkLogoutAction and shows no message.
                                    mainActivity.checkLogoutAction()
                                }
                                else -> {
                                    mainActivity.showToast(it.errorMessage)
                                }
                            }
                        }
                    }
                }
            }else{
                mainActivity.backPressed()
            }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun setupUI(){
        try {
            if(adapter == null) {
                adapter = MockExamProgressListAdapter(this,isExercise)
                binding.mockProgress.setAdapter(adapter)
            }
            adapter?.notifyDataSetChanged()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Opens the attempts page with the same isExercise mode.
     */
    fun openMockExamAttempts(mockExam: MockExam) {
        openFrag(MockExamAttemptsFrag(mockExam,isExercise),"Mock Exam Attempts")
    }
    override fun getTitle(): String {
        return if(isExercise) getString(R.string.exerciseProgress)
            else getString(R.string.mock_exam_progress)
    }
    override fun updateUI() {
        childFrag?.updateUI()
    }
    override fun setMainBox() {
        // The refresh layout itself serves as this page's main box.
        setMainBox(binding.mockProgressRefresh)
    }

    /**
     * Both the swipe gesture and onCreateView come through here.
     */
    override fun onRefresh() {
        binding.mockProgressRefresh.isRefreshing = false
        getMockExamList()
    }

}
