/*
 * Shows the exam record screen: which of five papers are passed and the list of passed exam
 * registrations, reloaded on pull-to-refresh. getCurrentExamPass observes the view model's result,
 * retries on code 1, handles 401 and 403, and on success stores data and calls setupUI. setupUI
 * either hides the screen and loads again after five seconds or runs setupPassPaperList. That
 * method rebuilds passedPaperList and passExamList from data and feeds the two adapters, creating
 * each adapter only once.
 */
package calvovo.ctf.smartlearning.fragment.exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.PassExamAdapter
import calvovo.ctf.smartlearning.adapter.PassedPaperAdapter
import calvovo.ctf.smartlearning.data.ExamPaperList
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.databinding.ExamPassedPapersFragLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.util.Resource

import timber.log.Timber

class ExamPassedPapersFrag : RootFrag() {
    lateinit var binding: ExamPassedPapersFragLayoutBinding
    /**
     * Holds five slots, one per paper; index i is true when paper i + 1 is passed.
     */
    var passedPaperList = mutableListOf<Boolean>()
    var passExamList = mutableListOf<ExamRegistration>()

    var data: ExamPaperList? = null
    override fun getChildFragID(): Int = R.id.fragChild
    override fun getTitle(): String {
        return getString(R.string.ExamRecord)
    }

    /**
     * Both colors are set in onCreateView from mainActivity, so they stay 0 until the view has
     * been created.
     */
    var passPaperTextColor = 0
    var notPassPaperTextColor = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ExamPassedPapersFragLayoutBinding.inflate(inflater, container, false)
        binding.fragRefresh.setOnRefreshListener { onRefresh() }
        passPaperTextColor = mainActivity.whiteColor
        notPassPaperTextColor = mainActivity.getColorByID(R.color.myExamGreen)
        // Starts the first load right after inflation. The observer is tied to viewLifecycleOwner,
        // so this has to run from onCreateView or later.
        getCurrentExamPass()
        return binding.root
    }

    override fun setMainBox() {
        setMainBox(binding.fragRefresh)
    }

    override fun backMode(): Int {
        return 2
    }

    private var passedPaperAdapter: PassedPaperAdapter? = null
    private var passExamAdapter: PassExamAdapter? = null

    override fun onRefresh() {
        getCurrentExamPass()
    }

    /**
     * errorCount starts at 1. On code 1, the calls carrying 1 through 4 post a new attempt with
     * the count raised, and the call carrying 5 stops the spinner and shows the message. Each
     * attempt asks the view model again and adds an observer on what it returns.
     */
    private fun getCurrentExamPass(errorCount: Int = 1) {
        mainViewModel.getCurrentExamPass().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getCurrentExamPass")
                    binding.fragRefresh.isRefreshing = (true)
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getCurrentExamPass")
                    binding.fragRefresh.isRefreshing = (false)
                    // A null data throws at !!, and data of another type throws at the cast.
                    data = it.data!! as ExamPaperList
                    setupUI()
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getCurrentExamPass %s", it.code)
                    when (it.code) {
                        // retry up to 5 times
                        1 -> {
                            if (errorCount >= 5) {
                                binding.fragRefresh.isRefreshing = (false)
                                mainActivity.showToast(it.errorMessage)
                            } else {
                                uiHandler.post { getCurrentExamPass(errorCount + 1) }
                            }
                        }
                        401 -> {
                            binding.fragRefresh.isRefreshing = (false)
                            mainActivity.checkLogoutAction()
                        }
                        // A 403 shows the message and then leaves the screen through backPressed.
                        403 -> {
                            binding.fragRefresh.isRefreshing = (false)
                            Timber.d("error 403:%s", it.errorMessage)
                            mainActivity.showToast(it.errorMessage)
                            mainActivity.backPressed()
                        }
                        else -> {
                            binding.fragRefresh.isRefreshing = (false)
                            mainActivity.showToast(it.errorMessage)
                        }
                    }
                }
                else -> {
                }
            }
        })
    }

    private fun setupUI() {
        if (data == null) {
            binding.root.visibility = View.INVISIBLE
            // With no data the whole screen stays hidden, and a new load is posted 5000 ms later.
            uiHandler.postDelayed({ getCurrentExamPass() }, 5000L)
        } else {
            setupPassPaperList()
            binding.root.visibility = View.VISIBLE
        }
    }

    private fun setupPassPaperList() {

        // Paper numbers are treated as 1-based: passed paper 3 sets passedPaperList[2]. They must
        // fall within 1..5 to fit the five slots made by cleanPassPaperList.
        data?.let { data ->
            cleanPassPaperList()
            Timber.d("passIndex:%s", data.passedPapers)
            data.passedPapers.forEach { passIndex ->
                Timber.d("passIndex:$passIndex")
                val index = passIndex.toInt()
                passedPaperList[index - 1] = true
            }
            passExamList.clear()
            passExamList.addAll(data.records)
        }


        // Each adapter is created once and attached to its RecyclerView; later calls only tell it
        // that the data changed.
        if (passedPaperAdapter == null) {
            passedPaperAdapter = PassedPaperAdapter(this).also {
                binding.passedPaperRecyclerView.adapter = it
            }
        }
        passedPaperAdapter?.notifyDataSetChanged()

        if (passExamAdapter == null) {
            passExamAdapter = PassExamAdapter(this).also {
                binding.passExamRecyclerView.adapter = it
            }
        }
        Timber.d("passExamList size:%s", passExamList.size)
        // An empty record list hides the RecyclerView and shows noResultText instead, and the
        // adapter is left without the new list.
        if (passExamList.isNotEmpty()) {
            passExamAdapter?.updatePassExamList(passExamList)
            passExamAdapter?.notifyDataSetChanged()
            binding.passExamRecyclerView.visibility = View.VISIBLE
            binding.noResultText.visibility = View.GONE
        } else {
            binding.passExamRecyclerView.visibility = View.GONE
            binding.noResultText.visibility = View.VISIBLE
        }
    }

    private fun cleanPassPaperList() {
        passedPaperList.clear()
        // Refills with five false entries, so every rebuild starts from no paper passed.
        repeat(5) {
            passedPaperList.add(false)
        }
    }

    override fun updateUI() {

    }
}
