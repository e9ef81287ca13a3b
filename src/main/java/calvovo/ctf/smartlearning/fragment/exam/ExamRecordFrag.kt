/*
 * Lists trainees' exam registration records in three tabs (pending, confirmed, cancelled), loads
 * each tab from mainViewModel, and shows the result through a ConfirmedExamTraineesListAdapter.
 * The status field is the shared state. The radio group sets it, getNewList uses it to pick the
 * request, and it is passed on to the adapter and to ConfirmExamInfoFrag. A successful load
 * replaces trainees, saves it through SharedPreference and redraws the list. A local search shows
 * a filtered copy without changing trainees. While the fragment is started, an ExamListUpdateEvent
 * on the EventBus reloads the current tab.
 */
package calvovo.ctf.smartlearning.fragment.exam

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.ConfirmedExamTraineesListAdapter
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.ExamRecordFragLayoutBinding
import calvovo.ctf.smartlearning.events.ExamListUpdateEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.myinterface.ExamOpenInterface
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.Resource.Status
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.Utilities

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class ExamRecordFrag : RootFrag(), ExamOpenInterface {

    lateinit var binding: ExamRecordFragLayoutBinding
    /**
     * Holds the full list from the last successful load. A search builds a separate list and never
     * edits this one, so updateUI can show everything again.
     */
    override var trainees: MutableList<Trainee> = mutableListOf()
    var adapter: ConfirmedExamTraineesListAdapter? = null
    private var primaryColor: Int = 0
    private var whiteColor: Int = 0
    /**
     * Set only by the tab listener, to "pending", "confirmed" or "cancelled". It starts as
     * "pending" to match the button selected in onCreateView.
     */
    var status = "pending"

    /**
     * Resets all three tab buttons to the primary color and then whitens the chosen one, so
     * exactly one tab stands out.
     */
    private fun setSelected(selected: RadioButton) {
        binding.recordPendingBtn.setTextColor(primaryColor)
        binding.recordAcceptBtn.setTextColor(primaryColor)
        binding.recordConfirmBtn.setTextColor(primaryColor)
        selected.setTextColor(whiteColor)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = ExamRecordFragLayoutBinding.inflate(inflater, container, false)

        // These colors must be read before the first setSelected call, because both fields start
        // at 0.
        whiteColor = mainActivity.whiteColor
        primaryColor = mainActivity.primaryColor

        setSelected(binding.recordPendingBtn)

        // Loads the default pending tab as soon as the view is built.
        getNewList()

        binding.recordRefresh.setOnRefreshListener { onRefresh() }

        // Each branch sets status before the shared getNewList call, so the request matches the
        // tab just chosen. An unknown id keeps the old status and only reloads.
        binding.recordGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.recordPendingBtn -> {
                    status = "pending"
                    binding.recordTitle.setText(R.string.PendingConfirmationFromCandidate2)
                    setSelected(binding.recordPendingBtn)
                }
                R.id.recordAcceptBtn -> {
                    status = "confirmed"
                    binding.recordTitle.setText(R.string.confirmed_registration)
                    setSelected(binding.recordAcceptBtn)
                }
                R.id.recordConfirmBtn -> {
                    status = "cancelled"
                    binding.recordTitle.setText(R.string.cancelled_registration)
                    setSelected(binding.recordConfirmBtn)
                }
            }
            getNewList()
        }

        // Acts only on ACTION_DOWN of Enter or Search, outside a refresh, and with a non-empty
        // list. In that case the key is consumed even when the query is blank, which just hides
        // the keyboard and keeps the current list.
        binding.searchTextBox.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                try {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (!binding.recordRefresh.isRefreshing) {
                            if (trainees.size > 0) {
                                val keySearch =
                                    mainActivity.getLowercase(
                                        binding.searchTextBox.text.toString().trim()
                                    )
                                val tmpTrainees: MutableList<Trainee> = ArrayList()
                                Utilities.hideKeyboard(mainActivity) //Hide Keyboard
                                if (keySearch != "") {
                                    for (agent in trainees) {
                                        try {
                                            // A trainee whose user is null throws here. The inner
                                            // catch skips that trainee and the search goes on with
                                            // the rest.
                                            if (mainActivity.searchUserString(agent.user!!, keySearch)) {
                                                tmpTrainees.add(agent)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    buildTraineesList(tmpTrainees)
                                    // The query is cleared once its results are shown, so the box
                                    // no longer holds the filter text.
                                    binding.searchTextBox.editableText.clear()
                                    binding.searchTextBox.clearFocus()
                                }
                                return@setOnKeyListener true
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return@setOnKeyListener false
        }
        return binding.root
    }

    override fun getTitle(): String {
        return if (mainActivity.isManager) {
            getString(R.string.exam_registration_record)
        } else {
            getString(R.string.ViewRegistrationRecord)
        }
    }

    /**
     * errorCount is the number of the current attempt and starts at 1 for every fresh load from a
     * tab, a refresh or an event.
     */
    private fun getNewList(errorCount: Int = 1) {
        try {
            binding.searchTextBox.editableText.clear()
            Utilities.hideKeyboard(mainActivity) //Hide Keyboard
            // When offline nothing is requested, and the refresh indicator is cleared.
            if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
                Timber.d("status:$status")
                // The pending tab uses the initiated-by request with "manager". Confirmed and
                // cancelled add "pending_cancel" and "expired" as a third argument. Any other
                // status calls the request with no third argument.
                mainViewModel.run {
                    if (status == "pending") {
                        traineesExamRegistrationInitiatedBy(true, status, "manager")
                    } else if (status == "confirmed") {
                        traineesExamRegistration(true, status, "pending_cancel")
                    } else if (status == "cancelled") {
                        traineesExamRegistration(true, status, "expired")
                    } else {
                        traineesExamRegistration(true, status)
                    }
                }.observe(viewLifecycleOwner) { resource: Resource<List<Trainee>?> ->
                    when (resource.status) {
                        Status.LOADING -> {
                            Timber.d("LOADING: getNewList")
                            binding.recordRefresh.isRefreshing = true
                        }
                        Status.SUCCESS -> {
                            Timber.d("SUCCESS: getNewList")
                            binding.recordRefresh.isRefreshing = false
                            // trainees is filled in place, so any search filter on screen is
                            // dropped when updateUI runs.
                            val tmp = resource.data!!
                            Timber.d("tmp size:%s", tmp.size)
                            trainees.clear()
                            trainees.addAll(tmp)
                            Timber.d("trainees size:%s", trainees.size)
                            SharedPreference.setConfirmExamTraineesList(
                                trainees,
                                mainActivity
                            )
                            // Posted to uiHandler, so the redraw runs after this observer callback
                            // returns.
                            uiHandler.post { updateUI() }
                        }
                        Status.ERROR -> {
                            Timber.d("Error: getNewList %s", resource.code)
                            when (resource.code) {
                                401 -> {
                                    binding.recordRefresh.isRefreshing = false
                                    mainActivity.checkLogoutAction()
                                }
                                // For code 1, retries are posted with errorCount+1. Starting from
                                // 1, attempts 2 to 5 follow, and the fifth failure stops the
                                // spinner and shows the message, so there are at most five
                                // attempts.
                                1 -> {
                                    // Retry a few times before reporting the error
                                    if (errorCount >= 5) {
                                        binding.recordRefresh.isRefreshing = false
                                        mainActivity.showToast(resource.errorMessage)
                                    } else {
                                        uiHandler.post { getNewList(errorCount + 1) }
                                    }
                                }
                                else -> {
                                    binding.recordRefresh.isRefreshing = false
                                    mainActivity.showToast(resource.errorMessage)
                                }
                            }
                        }
                        else -> {}
                    }
                }
            } else {
                // When offline nothing is requested, and a pull-to-refresh spinner is stopped at
                // once.
                binding.recordRefresh.isRefreshing = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRefresh() {
        getNewList()
    }

    override fun updateUI() {
        buildTraineesList(trainees)
        binding.searchTextBox.clearFocus()
    }

    /**
     * Shows whatever list it is given, either the full trainees or a search result.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun buildTraineesList(traineesDisplay: List<Trainee>) {

        // The adapter is built once per list view. Later calls replace its data and the tab's status.
        if (adapter == null || binding.confirmExamList.adapter == null) {
            adapter =
                ConfirmedExamTraineesListAdapter(mainActivity, traineesDisplay, this, status)
            binding.confirmExamList.adapter = adapter
        }
        Timber.d("traineesDisplay size:%s", traineesDisplay.size)

        // The data and the status are set on every call, so an adapter built on an earlier tab
        // still shows the current tab's rows with the current status.
        adapter?.trainees = traineesDisplay
        adapter?.status = status
        adapter?.notifyDataSetChanged()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getNewList(either: ExamListUpdateEvent?) {
        getNewList()
    }

    /**
     * Ignored while a load is running. Otherwise it hides this screen's content and puts the
     * detail screen into the child container. The back stack entry lets Back return here.
     */
    override fun openConfirmInfo(trainee: Trainee) {
        if (!binding.recordRefresh.isRefreshing) {
            hideAll()
            val confirmExamInfoFrag = ConfirmExamInfoFrag(trainee, status, "manager")
            parentFragmentManager.beginTransaction()
                .replace(getChildFragID(), confirmExamInfoFrag, "Confirm Exam Info")
                .addToBackStack(null).commit()
        }
    }

    override fun setMainBox() {
        setMainBox(binding.confirmExamMain)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun backMode(): Int {
        return 2
    }

    /**
     * The container that openConfirmInfo replaces with the detail screen.
     */
    override fun getChildFragID(): Int = R.id.confirmExamChild
    override val frag: RootFrag
        get() = this
}
