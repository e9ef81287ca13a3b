/*
 * Shows the accepted trainees so a manager can pick some and either assign them to an exam or
 * enrol them on a course, depending on which constructor built the fragment. Each load fills
 * allTrainees, copies it into displayTrainees for the list adapter, and clears selectedTrainees.
 * Search narrows displayTrainees from allTrainees. The public add, remove and exist methods keep
 * selectedTrainees free of duplicate ids. Confirm hands the selection to ConfirmReferAssignFrag.
 * While the fragment is started, a ConfirmManagerAssign event on the bus sends it back.
 */
package calvovo.ctf.smartlearning.fragment.management

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.AssignTraineesListAdapter
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.AssignTraineeFragLayoutBinding
import calvovo.ctf.smartlearning.events.ConfirmManagerAssign
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.HTTP
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * The no-arg constructor leaves both exam and course null, so confirming then only shows the
 * exam-not-found toast.
 */
class AssignTraineeFrag() : RootFrag() {
    /**
     * Set only by the exam constructor; the refer-new button and the non-course confirm path both
     * require it.
     */
    private var exam: Exam? = null
    private var isAdminAssign = false
    /**
     * True only when the course constructor ran; it picks the title visibility and the confirm
     * branch.
     */
    private var isOfflineCourse : Boolean = false
    private var course: Course? = null

    constructor(exam: Exam, isAdminAssign: Boolean = false): this(){
        this.exam = exam
        this.isAdminAssign = isAdminAssign
    }

    /**
     * Course mode always clears isAdminAssign, so admin behaviour applies only to exams.
     */
    constructor(course: Course): this(){
        this.course = course
        this.isAdminAssign = false
        isOfflineCourse = true
    }

    /**
     * Holds the full result of the last successful load; search reads from it but never changes
     * it.
     */
    private val allTrainees = ArrayList<Trainee>() // list of accepted trainees
    /**
     * The adapter redraws from this list; it is cleared and refilled in place rather than
     * reassigned.
     */
    var displayTrainees: MutableList<Trainee> = ArrayList() //list of trainees to show on screen
    /**
     * Entries are unique by trainee id as long as they are added through addSelectedTrainee.
     */
    private val selectedTrainees = ArrayList<Trainee>() //list of trainees that has been selected from above list
    private lateinit var binding: AssignTraineeFragLayoutBinding
    var adapter: AssignTraineesListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = AssignTraineeFragLayoutBinding.inflate(inflater, container, false)
        // The title shows only in course mode; a null course title gives a blank line rather than
        // hiding the view.
        if(isOfflineCourse){
            binding.titleText.text = course?.title ?: ""
            binding.titleText.visibility = View.VISIBLE
        }else{
            binding.titleText.visibility = View.GONE
        }
        binding.searchCancel.setOnClickListener { clearSearch() }
        binding.assignNewTraineeBtn.setOnClickListener{ openReferNewTrainee() }
        binding.assignTraineeClearBtn.setOnClickListener{ clearSelect() }
        binding.assignTraineeConfirmBtn.setOnClickListener{ confirmSelect() }
        // Typing only toggles the cancel button; the list is filtered only when Enter is pressed.
        binding.assignSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.isEmpty()) {
                    binding.searchCancel.visibility = View.GONE
                } else {
                    binding.searchCancel.visibility = View.VISIBLE
                }
            }
        })
        // Only the key-down of Enter returns true and is handled; all other keys fall through to
        // normal editing.
        binding.assignSearchText.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
                filter()
                mainActivity.hideKeyboard(view)
                true
            } else {
                false
            }
        }
        binding.assignRefresh.setOnRefreshListener { onRefresh() }
        // Starts the first load as soon as the view exists.
        onRefresh()
        return binding.root
    }

    override fun onRefresh() {
        handler.post{
            getTrainees()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateUI() {
        // The adapter is created once and then reused; notifyDataSetChanged rebinds every row
        // against displayTrainees and the current selection.
        if (adapter == null) {
            adapter = AssignTraineesListAdapter(this)
            binding.assignList.adapter = adapter
        }
        adapter?.notifyDataSetChanged()
    }

    override fun getTitle(): String {
            if(course != null) return getString(R.string.EnrolOnBehalf) //when displaying course
            return getString(R.string.assign_trainee) //when displaying exam(assessment)
        }

    override fun setMainBox() {
        setMainBox(binding.assignMain)
    }

    /**
     * Does nothing while a refresh runs or before any trainees have loaded. Empty text restores
     * the whole list. Otherwise each trainee is kept when searchUserString matches. A trainee with
     * a null user throws inside the inner try and is skipped. Example: with three loaded trainees
     * and one null user, at most two can be shown.
     */
    private fun filter() {
        try {
            if (!binding.assignRefresh.isRefreshing && allTrainees.size > 0) {
                val searchText = mainActivity.getLowercase(
                    binding.assignSearchText.text.toString().trim().toString()
                )
                // Clearing the box fires afterTextChanged and hides the cancel button; the query
                // is not kept on screen after searching.
                binding.assignSearchText.editableText.clear()
                displayTrainees.clear()
                if (searchText.isEmpty()) {
                    displayTrainees.addAll(allTrainees)
                } else {
                    for (trainee in allTrainees) {
                        try {
                            val searchUser = trainee.user!!
                            if (mainActivity.searchUserString(searchUser, searchText)) {
                                displayTrainees.add(trainee)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                updateUI()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only empties the box; displayTrainees stays filtered until filter runs again with empty
     * text.
     */
    private fun clearSearch() {
        binding.assignSearchText.text?.clear()
        binding.searchCancel.visibility = View.GONE
    }

    private fun openReferNewTrainee() {
        try {
            if (exam != null) {
                // A null quota throws here and is caught, so nothing opens. In course mode exam is
                // null and the button does nothing.
                val leftOver = exam!!.remainingPublicQuota!!
                // Example: with quota 0, a non-admin gets no response, while an admin still opens
                // the refer screen.
                if (leftOver > 0 || isAdminAssign) {
                    hideAll()
                    //continue to enrol
                    val frag = ReferAndAssignTraineeFrag(exam!!, isAdminAssign)
                    val ft = parentFragmentManager.beginTransaction()
                    // Replacing the child container and adding to the back stack lets back return
                    // to this list.
                    ft.replace(getChildFragID(), frag, "Refer and Assign Trainees").addToBackStack(null).commit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun clearSelect() {
        // updateUI is needed so the rows drop their selected state.
        selectedTrainees.clear()
        updateUI()
    }

    private fun confirmSelect() {
        try {
            // An empty selection shows an alert and never leaves this screen.
            if (selectedTrainees.size > 0) {
                mainActivity.hideKeyboard()
                hideAll()
                // Course mode opens the confirm screen through openFrag. Exam mode replaces the
                // child container directly and passes isAdminAssign along.
                if(isOfflineCourse){
                    if(course != null){
                        openFrag(
                            ConfirmReferAssignFrag(course!!, selectedTrainees),
                            "Confirm Refer and Assign Trainees"
                        )
                    }else{
                        mainActivity.showToast("Selected course cannot be found")
                    }
                }else{
                    if(exam != null){
                        //continue to enrol
                        val frag = ConfirmReferAssignFrag(exam!!, selectedTrainees, isAdminAssign)
                        val ft = parentFragmentManager.beginTransaction()
                        ft.replace(getChildFragID(), frag, "Confirm Refer and Assign Trainees").addToBackStack(null).commit()
                    }else{
                        mainActivity.showToast("Selected exam cannot be found")
                    }
                }
            } else {
                RoundedMaterialDialogUtil.simpleAlert(
                    mainActivity,
                    R.string.PleaseSelectAtLeastOneTrainee
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mainActivity.showToast(getString(R.string.Error))
        }
    }

    /**
     * errorCount starts at 1. On error code 1, loads 1 to 4 retry after HTTP.retryMillis, and the
     * fifth failure shows the message instead. While offline it retries with no limit, and a later
     * online attempt starts counting from 1 again.
     */
    private fun getTrainees(errorCount: Int = 1) {
        // While offline nothing is observed; the else branch only schedules another attempt.
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {

            // Each online call starts a new observation of acceptedTrainees(1), tied to the view
            // lifecycle so it stops when the view is destroyed.
            mainViewModel.acceptedTrainees(1).observe(viewLifecycleOwner) {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING acceptedTrainees")
                        // Spinner changes go through uiHandler so they run on the UI handler's
                        // thread.
                        uiHandler.post {
                            binding.assignRefresh.isRefreshing = true
                        }
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS acceptedTrainees")
                        try {
                            uiHandler.post {
                                binding.assignRefresh.isRefreshing = false
                            }
                            // Null data throws and is caught; the spinner is already off, so the
                            // previous list stays.
                            val list = it.data!!
                            allTrainees.clear()
                            allTrainees.addAll(list)
                            displayTrainees.clear()
                            displayTrainees.addAll(allTrainees)
                            uiHandler.post {
                                // Old picks are dropped after each load. clearSelect also calls
                                // updateUI, which is what redraws the new list.
                                clearSelect() //clear previous selection (if any)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("ERROR acceptedTrainees:%s", it.code)
                        uiHandler.post {
                            binding.assignRefresh.isRefreshing = false
                        }
                        when (it.code) {
                            1 -> {
                                if (errorCount >= 5) {
                                    mainActivity.showToast(it.errorMessage)
                                } else {
                                    // Retries go through handler with the incremented count, so
                                    // attempts 1 to 4 reschedule and the fifth error shows the
                                    // message.
                                    handler.postDelayed({
                                        getTrainees(errorCount + 1)
                                    }, HTTP.retryMillis)
                                }
                            }
                            // An expired session goes through checkLogoutAction, while 503 logs
                            // out directly.
                            401 -> {
                                mainActivity.checkLogoutAction()
                            }
                            503 -> {
                                mainActivity.logoutAction()
                            }
                            else -> {
                                mainActivity.showToast(it.errorMessage)
                            }
                        }
                    }
                    else -> {}
                }
            }

        } else {
            //if not connected to network, delay and try again
            handler.postDelayed({
                getTrainees()
            }, HTTP.retryMillis)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means close only receives events
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Goes back when a ConfirmManagerAssign event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun close(event: ConfirmManagerAssign?) {
        // MAIN_ORDERED queues the back action on the main thread instead of running it inside the
        // poster's call.
        mainActivity.backPressed()
    }

    /**
     * Compares by id, not object identity, so a reloaded copy of the same trainee is not added
     * twice.
     */
    fun addSelectedTrainee(trainee: Trainee){
        if(!traineeExist(trainee)){
            selectedTrainees.add(trainee)
        }
    }

    /**
     * Only the first match is removed. The break is required because the loop iterates
     * selectedTrainees, and continuing after remove would throw ConcurrentModificationException.
     */
    fun removeSelectedTrainee(trainee: Trainee){
        for(selected in selectedTrainees){
            if(selected.id == trainee.id){
                selectedTrainees.remove(selected)
                break
            }
        }
    }

    /**
     * A linear scan by id over the selection; the add method relies on it to deduplicate.
     */
    fun traineeExist(trainee: Trainee): Boolean{
        for(selected in selectedTrainees){
            if(selected.id == trainee.id){
                return true
            }
        }
        return false
    }

    /**
     * The container that the refer and confirm screens opened from here are placed into.
     */
    override fun getChildFragID(): Int {
            return R.id.assignChild
        }

    override fun backMode(): Int = 2
}
