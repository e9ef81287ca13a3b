/*
 * Shows the past attempts of one mock exam in a swipe-to-refresh list and opens a chosen attempt's
 * quiz. When the view is created, onRefresh runs and asks mainViewModel for the attempt list. Each
 * successful load refills the shared attempts list in place and posts updateUI, which builds the
 * adapter once and then only notifies it. openMockExamPastAttempt is public; it fetches one
 * attempt's quiz and passes it with the attempt to mainActivity. Failed list loads may retry,
 * trigger the logout check or leave the screen through backPressed.
 */
package calvovo.ctf.smartlearning.fragment.mockexam

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.shuyu.gsyvideoplayer.GSYVideoManager

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.MockExamAttemptsListAdapter
import calvovo.ctf.smartlearning.data.Attempt
import calvovo.ctf.smartlearning.data.MockExam
import calvovo.ctf.smartlearning.databinding.MockExamAttemptsLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.WorkUtil

import java.net.HttpURLConnection

import timber.log.Timber

class MockExamAttemptsFrag(val mockExam: MockExam, private var isExercise: Boolean) :
    RootFrag(),
    SwipeRefreshLayout.OnRefreshListener {
    lateinit var binding: MockExamAttemptsLayoutBinding
    /**
     * The list is cleared and refilled rather than reassigned, so it stays the same object across
     * loads, and updateUI only needs to notify the adapter.
     */
    var attempts:MutableList<Attempt> = ArrayList()
    /**
     * This stays null until the first updateUI call, which creates it together with the layout
     * manager.
     */
    var adapter : MockExamAttemptsListAdapter ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // workManager is assigned here in onCreate, before the view and any loading exist.
        workManager = WorkUtil.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MockExamAttemptsLayoutBinding.inflate(inflater, container, false)

        binding.attemptsRefresh.setOnRefreshListener(this)

        // The first load starts straight away, not only on a swipe. binding must already be
        // assigned, because every callback writes to it.
        onRefresh()

        return binding.root
    }

    override fun getTitle(): String {
        return mockExam.title
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateUI() {
        // The null check keeps the adapter and layout manager from being rebuilt on every refresh;
        // later calls only reach notifyDataSetChanged.
        if (adapter == null) {
            adapter = MockExamAttemptsListAdapter(this, isExercise)
            binding.attemptsMainList.layoutManager = LinearLayoutManager(mainActivity)
            binding.attemptsMainList.adapter = adapter
        }

        adapter?.notifyDataSetChanged()

        // The empty-state text is shown only when no attempts were returned. With 0 items it is
        // VISIBLE; with 3 it is GONE.
        binding.noAttemptTxt.visibility = if (attempts.isNotEmpty()) View.GONE else View.VISIBLE
    }

    fun openMockExamPastAttempt(attempt: Attempt) {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            Timber.d("attemptID:%s", attempt.id)

            // The quiz request and its observer are set up from handler. The observer is tied to
            // viewLifecycleOwner, so it stops when the view is destroyed.
            handler.post {
                mainViewModel.getMockExamAttemptQuiz(attempt.id).observe(viewLifecycleOwner) { quizRes ->
                    when (quizRes.status) {
                        Resource.Status.ERROR -> {
                            Timber.d("ERROR getMockExamAttemptQuiz")

                            mainActivity.hideLoading()
                            mainActivity.showErrorByCode(quizRes)
                        }

                        Resource.Status.LOADING -> {
                            Timber.d("LOADING getMockExamAttemptQuiz:%s", attempt.id)

                            mainActivity.showLoading()
                        }

                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS getMockExamAttemptQuiz")

                            // A SUCCESS result with null data throws IllegalStateException here,
                            // before the loading indicator is hidden.
                            val quiz = checkNotNull(quizRes.data)

                            mainActivity.hideLoading()

                            Timber.d("getMockExamAttemptQuiz quiz:%s", quiz.questions)

                            // Any playing videos are released before the attempt screen is opened.
                            GSYVideoManager.releaseAllVideos()

                            mainActivity.openMockExamPastAttempt(quiz, attempt)
                        }
                    }
                }
            }
        } else {
            mainActivity.showToast("Network Error")
        }
    }

    override fun setMainBox() {
        // The swipe-refresh layout is the container handed to the shared setMainBox.
        setMainBox(binding.attemptsRefresh)
    }

    override fun onRefresh() {
        getMockExamAttemptsList()
    }

    /**
     * errorCount counts requests, and the first call is 1. On error code 1, calls 1 to 4 post a
     * new call with errorCount+1, and call 5 shows the toast and goes back, so there are at most
     * five requests.
     */
    private fun getMockExamAttemptsList(errorCount: Int = 1) {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            Timber.d("mockExam.id:%s", mockExam.id)

            mainViewModel.getMockExamAttemptsList(mockExam.id).observe(viewLifecycleOwner) { attemptsRes ->
                when (attemptsRes.status) {
                    Resource.Status.ERROR -> {
                        Timber.d("Error: getMockExamAttemptsList %s", attemptsRes.code)
                        binding.attemptsRefresh.isRefreshing = false

                        when (attemptsRes.code) {
                            // A 401 only runs the logout check; the refresh spinner has already
                            // been stopped above.
                            HttpURLConnection.HTTP_UNAUTHORIZED -> mainActivity.checkLogoutAction()

                            // Error code 1 is retried until the fifth attempt, then the screen is left
                            1 -> {
                                if (errorCount >= 5) {
                                    uiHandler.post {
                                        mainActivity.showErrorCodeToast(attemptsRes.code)
                                        mainActivity.backPressed()
                                    }
                                } else {
                                    uiHandler.post { getMockExamAttemptsList(errorCount + 1) }
                                }
                            }

                            else -> {
                                uiHandler.post {
                                    mainActivity.showErrorCodeToast(attemptsRes.code)
                                    mainActivity.backPressed()
                                }
                            }
                        }
                    }

                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: getMockExamAttemptsList:%s", mockExam.id)
                        // The spinner is turned on here as well, so it also shows for loads
                        // started from code and retries, not just for swipes.
                        binding.attemptsRefresh.isRefreshing = true
                    }

                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: getMockExamAttemptsList")

                        binding.attemptsRefresh.isRefreshing = false

                        val list = checkNotNull(attemptsRes.data)

                        // Clearing before addAll replaces old rows instead of appending duplicates
                        // to them.
                        attempts.clear()
                        attempts.addAll(list)

                        uiHandler.post { updateUI() }
                    }
                }
            }
        } else {
            // Without a network the screen is left at once, even when the load came from a swipe
            // refresh.
            mainActivity.showNoNetworkConnection()
            mainActivity.backPressed()
        }
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int {
        // This id is the container that child fragments are placed in on this screen.
        return R.id.attemptsChildBox
    }
}
