/*
 * Shows the exams open for registration for one trainee, loading them page by page and grouping
 * them into five sections by paper number, and lets the user pick exams to pass on for
 * confirmation. examListInit resets paging and calls getExamPaginationList, whose success branch
 * appends the page to examList, then filter rebuilds the five per-paper lists and updateAdapter
 * pushes each list into its RecyclerView and title. The chosen exams live in selectExamList, keyed
 * by exam id, and only clear() empties it, so a reload keeps them. The public methods addExam,
 * removeExam and checkExamIsSelected read or change that selection, and the first two redraw only
 * the named paper's section.
 */
package calvovo.ctf.smartlearning.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.TraineeRegisterExamListAdapter
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.TraineeRegisterExamFragLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.util.Resource
import timber.log.Timber

/**
 * trainee is the person the selected exams are registered for; confirm passes it on with the
 * selection.
 */
class TraineeRegisterExamFrag(var trainee: Trainee = Trainee()) : RootFrag() {


    lateinit var binding: TraineeRegisterExamFragLayoutBinding
    /**
     * Becomes true once examList holds at least the server's total, and stops further page loads
     * until examListInit sets it back to false.
     */
    private var isAll: Boolean = false
    /**
     * Set when a request starts and cleared on success or error, so the scroll listener cannot
     * start a second request for the same page while one is pending.
     */
    private var isLoading: Boolean = false
    private var paper1Adapter: TraineeRegisterExamListAdapter? = null
    private var paper2Adapter: TraineeRegisterExamListAdapter? = null
    private var paper3Adapter: TraineeRegisterExamListAdapter? = null
    private var paper4Adapter: TraineeRegisterExamListAdapter? = null
    private var paper5Adapter: TraineeRegisterExamListAdapter? = null
    /**
     * Holds every exam from every page loaded since the last reset, in arrival order.
     */
    private val examList: ArrayList<Exam> = ArrayList()
    /**
     * Keying by id means selecting the same exam twice keeps one entry, and a refresh does not
     * clear the selection.
     */
    private val selectExamList: HashMap<Int, Exam> =
        HashMap() // exam id -> exam

    /**
     * These lists are rebuilt in place by filter, and getPaperList hands the same list objects to
     * the adapters rather than copies.
     */
    private val paper1examList = ArrayList<Exam>()
    private val paper2examList = ArrayList<Exam>()
    private val paper3examList = ArrayList<Exam>()
    private val paper4examList = ArrayList<Exam>()
    private val paper5examList = ArrayList<Exam>()

    /**
     * page is the 1-based number of the next page to request; it only advances on success, so a
     * failed page is asked for again on the next attempt.
     */
    private var page = 1
    private var perPage = 20

    override fun getTitle(): String {
        return this.getString(R.string.ExamEnrolment)
    }

    override fun setMainBox() {
        setMainBox(binding.fragMain)
    }

    override fun onRefresh() {
        examListInit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("trainee", trainee)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The system re-creates this page with the no-argument constructor; the trainee comes back
        // from the saved state.
        savedInstanceState?.let { trainee = it.getSerializable("trainee") as Trainee }
        binding = TraineeRegisterExamFragLayoutBinding.inflate(inflater, container, false)

        binding.fragMain.setOnRefreshListener {
            this.onRefresh()
        }
        // canScrollVertically(1) is false once the view is at its bottom, which triggers the next
        // page unless everything is loaded or a load is running.
        binding.fragScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (!v.canScrollVertically(1)) {
                if (!isAll && !isLoading) {
                    getExamPaginationList()
                }
            }
        }
        binding.clearText.setOnClickListener { clear() }
        binding.confirmText.setOnClickListener { confirm() }

        examListInit()
        return binding.root
    }

    /**
     * Only examList is emptied here, so the five sections still show the old exams until the first
     * page arrives and filter rebuilds them.
     */
    private fun examListInit(){
        page = 1
        isAll = false
        examList.clear()
        getExamPaginationList()
    }


    /**
     * Every section is redrawn because deselected exams can sit in any of the five.
     */
    private fun clear() {
        selectExamList.clear()
        updateAdapter()
    }

    /**
     * The list follows HashMap iteration order, not the order the exams were picked; with nothing
     * selected only a toast is shown.
     */
    private fun confirm() {
        if (selectExamList.isNotEmpty()) {
            val list = ArrayList<Exam>()
            list.addAll(selectExamList.values)
            mainActivity.openExamRegisterConfirmFrag(trainee, list)
        } else {
            mainActivity.showToast(this.getString(R.string.PleaseSelectExam))
        }
    }

    /**
     * errorCount counts attempts, starting at 1, and each call observes a fresh LiveData tied to
     * the view's lifecycle.
     */
    private fun getExamPaginationList(errorCount: Int = 1) {
        isLoading = true

        val data = HashMap<String, Any>()
        data["register_available"] = 1
        data["page"] = page
        data["per_page"] = perPage
        data["sort_by_paper"] = 1

        mainViewModel.getExamPaginationList(data).observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getExamList")
                    mainActivity.showLoading()
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getExamList")
                    isLoading = false
                    try {
                        mainActivity.hideLoading()
                        binding.fragMain.isRefreshing = false
                        val pagination = response.data
                        if (pagination != null) {
                            Timber.d("data.data.size:%s",pagination.data.size)
                            examList.addAll(pagination.data)
                            // Example with perPage 20 and total 45: after pages 1 and 2 examList
                            // holds 40, so loading continues; page 3 brings it to 45 and isAll is
                            // set. A null total counts as 0, so the first success then ends
                            // paging.
                            page++
                            val total = pagination.total ?: 0
                            if (examList.size >= total) {
                                isAll = true
                            }
                            Timber.d("examList:%s",examList.size)
                            // filter must run before updateAdapter so the adapters receive the
                            // rebuilt per-paper lists.
                            filter()
                            updateAdapter()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: getExamList %s", response.code)
                    binding.fragMain.isRefreshing = false
                    mainActivity.hideLoading()
                    isLoading = false
                    when (response.code) {
                        // Code 1 is retried: attempts 1 to 4 post another call, and attempt 5
                        // shows the error instead, so there are at most five requests in all.
                        // Posting to uiHandler starts the retry after the current observer
                        // callback returns.
                        1 -> {
                            // The refresh spinner stays on only while a retry is still to come.
                            binding.fragMain.isRefreshing = errorCount < 5
                            if (errorCount < 5) {
                                mainActivity.showLoading()
                                uiHandler.post { getExamPaginationList(errorCount + 1) }
                            } else {
                                mainActivity.showToast(response.errorMessage)
                            }
                        }
                        401 -> {
                            // A 401 response is handed to the main activity instead of showing an
                            // error toast.
                            mainActivity.checkLogoutAction()
                        }
                        else -> {
                            mainActivity.showToast(response.errorMessage)
                        }
                    }
                }
            }
        }
    }

    private fun getExamList(errorCount: Int) {

        val data = HashMap<String, Any>()
        data["register_available"] = 1

        mainViewModel.getExamList(data).observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getExamList")
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getExamList")
                    try {
                        binding.fragMain.isRefreshing = false
                        val list = response.data!!
                        Timber.d("getExamList:%s",list.size)
                        examList.clear()
                        examList.addAll(list)
                        Timber.d("examList:%s",examList.size)
                        filter()
                        updateAdapter()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: getExamList %s", response.code)
                    binding.fragMain.isRefreshing = false
                    when (response.code) {
                        1 -> {
                            binding.fragMain.isRefreshing = true
                            if (errorCount < 5) {
                                uiHandler.post { getExamList(errorCount + 1) }
                            } else {
                                mainActivity.showToast(response.errorMessage)
                            }
                        }
                        401 -> {
                            mainActivity.checkLogoutAction()
                        }
                        else -> {
                            mainActivity.showToast(response.errorMessage)
                        }
                    }
                }
            }
        }
    }


    /**
     * Exams whose paper is outside 1 to 5 are left out of every section. The lists are rebuilt
     * from examList on every call.
     */
    private fun filter() {
        try {
            paper1examList.clear()
            paper2examList.clear()
            paper3examList.clear()
            paper4examList.clear()
            paper5examList.clear()
            if (examList.isNotEmpty()) {
                for (e in examList) {
                    val paper = e.paperNonNull
                    Timber.d("paper:%s", paper)
                    when (paper) {
                        1 -> paper1examList.add(e)
                        2 -> paper2examList.add(e)
                        3 -> paper3examList.add(e)
                        4 -> paper4examList.add(e)
                        5 -> paper5examList.add(e)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The lookup is by exam id in the selection map, so two Exam objects with the same id count as
     * the same exam.
     */
    fun checkExamIsSelected(examID: Int): Boolean {
        val contains = selectExamList.containsKey(examID)
        Timber.d("$examID:$contains")
        return contains
    }

    /**
     * Returns the field itself, so later changes by filter show through; any paper outside 1 to 4
     * maps to the paper 5 list, matching the else branch in updatePaperAdapter.
     */
    private fun getPaperList(paper: Int): List<Exam> {
        try {
            return when (paper) {
                1 -> paper1examList
                2 -> paper2examList
                3 -> paper3examList
                4 -> paper4examList
                5 -> paper5examList
                else -> paper5examList
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ArrayList()
    }

    /**
     * If the id is already selected, the Exam stored first is kept and this one is ignored; the
     * section is still redrawn.
     */
    fun addExam(exam: Exam, paper: Int) {
        val id = exam.id
        Timber.d("addExam:$id")

        if (!selectExamList.containsKey(id)) {
            Timber.d("addExam not find:$id")
            selectExamList[id] = exam
        }

        Timber.d("selectExamList size:%s", selectExamList.size)
        updatePaperAdapter(paper)
    }

    /**
     * Removing an id that is not selected changes nothing, but the given paper's section is still
     * redrawn.
     */
    fun removeExam(examID: Int, paper: Int) {
        Timber.d("removeExam:$examID")

        if (selectExamList.containsKey(examID)) {
            Timber.d("removeExam find:$examID")
            selectExamList.remove(examID)
        }

        Timber.d("selectExamList size:%s", selectExamList.size)
        updatePaperAdapter(paper)
    }

    private fun updateAdapter() {
        try {
            updatePaperAdapter(1)
            updatePaperAdapter(2)
            updatePaperAdapter(3)
            updatePaperAdapter(4)
            updatePaperAdapter(5)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the RecyclerView, title and adapter field for the paper; any value other than 1 to 4
     * falls to the paper 5 views.
     */
    private fun updatePaperAdapter(paper: Int) {
        try {
            var view: RecyclerView
            var adapter: TraineeRegisterExamListAdapter?
            var titleText: View
            when (paper) {
                1 -> {
                    view = binding.paper1RecyclerView
                    titleText = binding.paper1TitleText
                    adapter = paper1Adapter
                }
                2 -> {
                    view = binding.paper2RecyclerView
                    titleText = binding.paper2TitleText
                    adapter = paper2Adapter
                }
                3 -> {
                    view = binding.paper3RecyclerView
                    titleText = binding.paper3TitleText
                    adapter = paper3Adapter
                }
                4 -> {
                    view = binding.paper4RecyclerView
                    titleText = binding.paper4TitleText
                    adapter = paper4Adapter
                }
                else -> {
                    view = binding.paper5RecyclerView
                    titleText = binding.paper5TitleText
                    adapter = paper5Adapter
                }
            }

            if (adapter == null) {
                adapter = TraineeRegisterExamListAdapter(this, paper)
                view.adapter = adapter
            }

            val list = getPaperList(paper)
            Timber.d("paper:$paper list size:%s", list.size)
            // The adapter receives the live per-paper list, and notifyDataSetChanged redraws every
            // row so selection state is shown again.
            adapter.paperExamList = list
            adapter.notifyDataSetChanged()
            // An empty section hides both its title and its list, so only papers that have exams
            // appear.
            if (list.isNotEmpty()) {
                view.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
                titleText.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Redraws all five sections from the lists already held, without asking the server again.
     */
    override fun updateUI() {
        updateAdapter()
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int {
        return R.id.fragChild
    }


}
