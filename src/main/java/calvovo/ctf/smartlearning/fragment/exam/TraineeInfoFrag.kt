/*
 * Shows one trainee's account details on a pull-to-refresh page and lets the user extend the
 * account, lock or unlock it, and cancel the trainee's offline courses. onCreateView wires the
 * buttons, paints the current trainee and calls onRefresh, which reloads the trainee and, unless
 * isMacau is set, the registered exams, offline courses and passed exams. Each loader observes a
 * Resource stream from mainViewModel, shows loading, refills a list owned by the fragment and
 * hands it to an adapter created on first use. Each action is confirmed in a dialog and then sent
 * through either APIService or mainViewModel, chosen by mainActivity.useOldNetworkFunction, and
 * most outcomes reload data so that updateUI shows what the server returned. The trainee field is
 * shared state: loaders and actions read its ids, getTraineeInfo replaces it, and it is kept
 * across re-creation through the saved-state bundle.
 */
package calvovo.ctf.smartlearning.fragment.exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.ExamRegistrationStatusAdapter
import calvovo.ctf.smartlearning.adapter.OfflineCourseAdapter
import calvovo.ctf.smartlearning.adapter.PassExamAdapter
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.ExamPaperList
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.TraineeInfoLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.myinterface.ExamStatusInterface
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil

import com.google.gson.JsonObject

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

import java.util.Date

/**
 * The constructor default lets the system re-create the fragment with no arguments. The fragment
 * acts as ExamStatusInterface for the exam adapter and as the swipe listener for its own refresh
 * layout.
 */
class TraineeInfoFrag(
        var trainee: Trainee = Trainee()
): RootFrag(), ExamStatusInterface, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned in onCreateView; every method that touches a view depends on onCreateView having
     * run first.
     */
    lateinit var binding: TraineeInfoLayoutBinding
    /**
     * Written only by updateUI from the expiry window and read by showExtendAccountDialog, so the
     * extend dialog opens only when the last updateUI found expiry within 30 days ahead.
     */
    private var extendEnable: Boolean = false
    private var examListAdapter: ExamRegistrationStatusAdapter? = null
    private var passExamAdapter : PassExamAdapter? = null
    /**
     * Backing lists owned by the fragment: loaders clear and refill them on success, and the
     * update methods pass them to their adapters, so an adapter holds whatever these lists held at
     * the last update.
     */
    private val requestList: MutableList<ExamRegistrationMini> = ArrayList()
    private val passExamList:MutableList<ExamRegistration> = ArrayList()

    private var offlineCourseAdapter: OfflineCourseAdapter? = null
    /**
     * Refilled by getTraineeOfflineCourse, including right after a cancellation, so the cancelled
     * course drops out of the list once the server no longer returns it.
     */
    private val offlineCourseList: MutableList<Course> = ArrayList()

    override val frag: RootFrag get() {
        return this
    }

    override fun getTitle(): String {
            return getString(R.string.AlreadyRegistrationTrainee)
        }

    /**
     * Hands the refresh layout to the base class as this page's main container.
     */
    override fun setMainBox() {
        this.setMainBox(binding.fragRefresh)
    }

    override fun backMode(): Int {
        return 2
    }

    /**
     * Container id used by the base class to host child fragments of this page.
     */
    override fun getChildFragID(): Int {
        return R.id.traineeInfoChild
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The system re-creates this page with the no-argument constructor; the trainee comes
        // back from the saved state.
        savedInstanceState?.let { trainee = it.getSerializable("trainee") as Trainee }
        binding = TraineeInfoLayoutBinding.inflate(inflater, container, false)
        // This fragment is its own refresh listener, so a swipe calls onRefresh below.
        binding.fragRefresh.setOnRefreshListener(this)

        binding.extendAccountBtn.setOnClickListener {
            showExtendAccountDialog()
        }

        binding.accountLockBtn.setOnClickListener {
            showAccountLockDialog()
        }

        // Paints the trainee held right now, which after a plain construction is an empty Trainee;
        // onRefresh then loads the server copy and paints again.
        updateUI()
        Timber.d("onCreateView")
        // Runs the first load at once, so the page fills without the user having to swipe.
        onRefresh()
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same "trainee" key that onCreateView reads back; putSerializable accepts only
        // Serializable values, so Trainee must implement it.
        outState.putSerializable("trainee", trainee)
    }

    /**
     * Rebuilds every trainee-dependent view from the current trainee field; getTraineeInfo calls
     * it again after each successful reload, so all derived state (extendEnable, button texts,
     * status text) is recomputed there.
     */
    override fun updateUI() {
        binding.traineeNameText.text = trainee.name
        binding.traineeEmailText.text = getString(R.string.Email_, trainee.emailNonNull)
        binding.traineePhoneText.text = getString(R.string.Phone_, trainee.phoneNonNull)
        // The same expiry value feeds both the displayed date and the millisecond value used for
        // the extend window.
        val day = trainee.expiry
        val date = ITrainApplication.instance.yearFormat(day)
        binding.traineeExpiryText.text = getString(R.string.Expiry_Day_, date)
        try {
            // The try guards the parse; if it throws, the stack trace is printed, extendEnable
            // keeps its previous value and the rest of updateUI still runs.
            val expiryDate = ITrainApplication.instance.dateFormatStringToLong(day)
            expiryDate?.let{
                // currentTimeMillis returns epoch milliseconds, and the window below is written in
                // milliseconds too: 30*24*60*60 is the Int 2,592,000, and times 1000L it becomes
                // the Long 2,592,000,000, which would overflow an Int. Example: expiry 10 days
                // ahead gives diff 864,000,000, inside the range, so extending is enabled; expiry
                // one hour past gives a negative diff, so it is disabled.
                val nowSec = System.currentTimeMillis()
                val diff = it - nowSec

                Timber.d("diff:${diff} expiryDate:${expiryDate} nowSec:${nowSec}")
                // extending is only allowed within 30 days before expiry
                extendEnable = if(diff in 0L..30*24*60*60*1000L) {
                    true
                } else{
                    false
                }
                // The button state follows the flag only when the expiry parses to a value.
                binding.extendAccountBtn.isEnabled = extendEnable
            }?: kotlin.run {
                extendEnable = false
            }
            Timber.d("extendEnable:$extendEnable")
        } catch (e: Exception) {
            e.printStackTrace()
        }



        // The integer status is computed by the activity from the trainee and the current time;
        // only the values 2 and 3 get their own texts below.
        val nowStatus = mainActivity.checkAccountStatus(trainee, Date(System.currentTimeMillis()))
        Timber.d("nowStatus:$nowStatus")
        // Example: status 3 gives the lock button the text Enable, while status 2 and every other
        // value give it Disable.
        val extendAccountPermission: String = when (nowStatus) {
            2 -> {
                getString(R.string.Disable)
            }
            3 -> {
                getString(R.string.Enable)
            }
            else -> {
                getString(R.string.Disable)
            }
        }
        binding.accountLockBtn.text = extendAccountPermission

        // Same status, mapped to the status line: 2 reads Expired, 3 reads AccountCancelled,
        // anything else reads AccountActive.
        val accountStatus: String = when (nowStatus) {
            2 -> {
                getString(R.string.Expired)
            }
            3 -> {
                getString(R.string.AccountCancelled)
            }
            else -> {
                getString(R.string.AccountActive)
            }
        }
        binding.traineeLockText.text = getString(R.string.AccountStatus_, accountStatus)

        // When isMacau is set, the exam, offline course and passed-exam sections are hidden;
        // onRefresh also skips loading them, so those lists stay empty.
        if(isMacau){
            binding.enrolExamTitleText.visibility = View.GONE
            binding.enrolExamNoResultText.visibility = View.GONE
            binding.enrolExamRecyclerView.visibility = View.GONE
            binding.enrolOfflineCourseTitleText.visibility = View.GONE
            binding.enrolOfflineCourseNoResultText.visibility = View.GONE
            binding.enrolOfflineCourseRecyclerView.visibility = View.GONE

            binding.examPassText.visibility = View.GONE
            binding.examPassNoResultText.visibility = View.GONE
            binding.examPassRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Creates the adapter once and attaches it to the RecyclerView, then on each call either shows
     * the list or the no-result text depending on requestList.
     */
    private fun updateExamListAdapter() {
        if (examListAdapter == null) {
            examListAdapter = ExamRegistrationStatusAdapter(this, true)
            examListAdapter!!.trainee = trainee
            binding.enrolExamRecyclerView.setAdapter(examListAdapter)
        }
        Timber.d("requestList size:%s", requestList.size)
        // The trainee is handed to the adapter again because getTraineeInfo may have replaced the
        // trainee object since the adapter was created.
        if (requestList.isNotEmpty()) {
            examListAdapter?.trainee = this@TraineeInfoFrag.trainee
            examListAdapter?.updateExamList(requestList)
            examListAdapter?.notifyDataSetChanged()
            binding.enrolExamRecyclerView.visibility = View.VISIBLE
            binding.enrolExamNoResultText.visibility = View.GONE
        } else {
            binding.enrolExamRecyclerView.visibility = View.GONE
            binding.enrolExamNoResultText.visibility = View.VISIBLE
        }
    }

    /**
     * Same create-once-then-show pattern as updateExamListAdapter, for the trainee's offline
     * courses.
     */
    private fun updateOfflineCourseListAdapter(){
        if(offlineCourseAdapter == null){
            offlineCourseAdapter = OfflineCourseAdapter(this, true, true)
            // Cancel taps from a row come back here with a course id and go through a confirmation
            // dialog before any request is sent.
            offlineCourseAdapter!!.cancelTraineeTutorialCallback = {
                showCancelTraineeOfflineCourseDialog(it)
            }
            binding.enrolOfflineCourseRecyclerView.adapter = offlineCourseAdapter
        }
        Timber.d("offlineCourseList size:%s", offlineCourseList.size)
        if (offlineCourseList.isNotEmpty()) {
            offlineCourseAdapter?.updateOfflineList(offlineCourseList)
            offlineCourseAdapter?.notifyDataSetChanged()
            binding.enrolOfflineCourseRecyclerView.visibility = View.VISIBLE
            binding.enrolOfflineCourseNoResultText.visibility = View.GONE
        } else {
            binding.enrolOfflineCourseRecyclerView.visibility = View.GONE
            binding.enrolOfflineCourseNoResultText.visibility = View.VISIBLE
        }

    }

    /**
     * Same create-once-then-show pattern, for passed exams; getTraineeExamPass calls it through
     * uiHandler rather than directly.
     */
    private fun updateExamPassList(){
        if(passExamAdapter == null){
            passExamAdapter = PassExamAdapter(this,true)
            binding.examPassRecyclerView.adapter = passExamAdapter
        }
        Timber.d("passExamList size:%s", passExamList.size)
        if (passExamList.isNotEmpty()) {
            passExamAdapter?.updatePassExamList(passExamList)
            passExamAdapter?.notifyDataSetChanged()
            binding.examPassRecyclerView.visibility = View.VISIBLE
            binding.examPassNoResultText.visibility = View.GONE
        } else {
            binding.examPassRecyclerView.visibility = View.GONE
            binding.examPassNoResultText.visibility = View.VISIBLE
        }

    }

    /**
     * Guarded by extendEnable instead of only the button state, so taps outside the 30-day window
     * open nothing.
     */
    private fun showExtendAccountDialog() {
        if (extendEnable) {
            val title = getString(R.string.ExtendAccount)
            showDialog(title) { extendAccount() }
        }
    }

    /**
     * The choice uses trainee.lockedNonNull, not the computed status: a locked trainee gets an
     * Enable dialog that unlocks, and any other trainee gets a Disable dialog that locks.
     */
    private fun showAccountLockDialog() {
        if (trainee.lockedNonNull) {
            val title = getString(R.string.Enable)
            showDialog(title) { submitLockTrainee(false) }
        } else {
            val title = getString(R.string.Disable)
            showDialog(title) { submitLockTrainee(true) }
        }
    }

    /**
     * Shared confirm dialog: Confirm runs the given action and Back runs nothing, so no request is
     * sent until the user confirms.
     */
    private fun showDialog(title: String, function: () -> Unit) {
        mainActivity.roundedMaterialDialog
                .title(title)
                .negativeText(getString(R.string.Back))
                .positiveText(getString(R.string.Confirm))
                .onPositive(function)
                .show(title)
    }

    /**
     * Sends the extend request for trainee.id and on success reloads the trainee, so updateUI
     * recomputes the expiry text and the extend window from the server's new expiry.
     */
    private fun extendAccount() {
        try {
            // The whole request is posted through uiHandler, so it starts after the dialog
            // callback returns; the try only covers posting, not the work inside the posted block.
            uiHandler.post {
                if (mainActivity.useOldNetworkFunction) {
                    val call = APIService.get().ExtendTrainee(mainActivity.secureHeader, trainee.id.toString(), mainActivity.convertEmpty())
                    // Both branches handle the same Resource statuses the same way; only the
                    // transport differs, with APIService here and mainViewModel below.
                    mainActivity.getOldResponseCode(call) { it ->
                        when (it.status) {
                            Resource.Status.LOADING -> {
                                Timber.d("LOADING: extendTrainee:%s", trainee.id)
                                mainActivity.showLoading()
                            }
                            Resource.Status.SUCCESS -> {
                                Timber.d("SUCCESS: extendTrainee")
                                // The loading shown during LOADING is not hidden here;
                                // getTraineeInfo hides it when its own reload succeeds or fails.
                                uiHandler.post { getTraineeInfo() }
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("Error: extendTrainee %s", it.code)
                                // 401 defers to checkLogoutAction and 503 logs out at once; 422 is
                                // the only code that hides loading and shows the server's message
                                // in a dialog; any other code reloads the trainee so the page
                                // shows the server's current state.
                                when (it.code) {
                                    401 -> mainActivity.checkLogoutAction()
                                    422 -> {
                                        uiHandler.post {
                                            mainActivity.hideLoading()
                                            RoundedMaterialDialogUtil.errorDialog(mainActivity, it.errorMessage)
                                        }
                                    }
                                    503 -> {
                                        mainActivity.logoutAction()
                                    }
                                    else -> {
                                        uiHandler.post {
                                            getTraineeInfo()
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Same flow through mainViewModel; observing with viewLifecycleOwner ties the
                    // observer to the view's lifecycle, so callbacks stop once the view is
                    // destroyed.
                    val data = mainViewModel.extendTrainee(trainee.id.toString())
                    data.observe(viewLifecycleOwner) {
                        when (it.status) {
                            Resource.Status.LOADING -> {
                                Timber.d("LOADING: extendTrainee:%s", trainee.id)
                                mainActivity.showLoading()
                            }
                            Resource.Status.SUCCESS -> {
                                Timber.d("SUCCESS: extendTrainee")
                                uiHandler.post { getTraineeInfo() }
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("Error: extendTrainee %s", it.code)
                                when (it.code) {
                                    401 -> mainActivity.checkLogoutAction()
                                    422 -> {
                                        uiHandler.post {
                                            mainActivity.hideLoading()
                                            RoundedMaterialDialogUtil.errorDialog(mainActivity, it.errorMessage)
                                        }
                                    }
                                    503 -> {
                                        mainActivity.logoutAction()
                                    }
                                    else -> {
                                        uiHandler.post {
                                            getTraineeInfo()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Locks when lock is true and unlocks otherwise, keyed by trainee.userId rather than
     * trainee.id, then reloads the trainee so the lock texts are rebuilt.
     */
    private fun submitLockTrainee(lock: Boolean) {
        try {
            uiHandler.post {
                if (mainActivity.useOldNetworkFunction) {
                    // On this path, locking and unlocking use separate endpoints: the lock call
                    // sends the body from convertEmpty, while the unlock call sends none.
                    if(lock) {
                        val call = APIService.get().LockTrainee(mainActivity.secureHeader, trainee.userId.toString(), mainActivity.convertEmpty())
                        mainActivity.getOldResponseCode(call) { it ->
                            when (it.status) {
                                Resource.Status.LOADING -> {
                                    Timber.d("LOADING: submitLockTrainee lock:$lock id:%s", trainee.userId)
                                    mainActivity.showLoading()
                                }
                                Resource.Status.SUCCESS -> {
                                    Timber.d("SUCCESS: submitLockTrainee lock:$lock")
                                    uiHandler.post { getTraineeInfo() }
                                }
                                Resource.Status.ERROR -> {
                                    Timber.d("Error: submitLockTrainee lock:$lock %s", it.code)
                                    when (it.code) {
                                        401 -> mainActivity.checkLogoutAction()
                                        // There is no 422 case here, unlike extendAccount: any
                                        // code other than 401 or 503 just reloads the trainee.
                                        503 -> mainActivity.logoutAction()
                                        else -> {
                                            uiHandler.post {
                                                getTraineeInfo()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else{
                        val call = APIService.get().UnlockTrainee(mainActivity.secureHeader, trainee.userId.toString())
                        mainActivity.getOldResponseCode(call) { it ->
                            when (it.status) {
                                Resource.Status.LOADING -> {
                                    Timber.d("LOADING: submitLockTrainee lock:$lock id:%s", trainee.userId)
                                    mainActivity.showLoading()
                                }
                                Resource.Status.SUCCESS -> {
                                    Timber.d("SUCCESS: submitLockTrainee lock:$lock")
                                    uiHandler.post { getTraineeInfo() }
                                }
                                Resource.Status.ERROR -> {
                                    Timber.d("Error: submitLockTrainee lock:$lock %s", it.code)
                                    when (it.code) {
                                        401 -> mainActivity.checkLogoutAction()
                                        503 -> mainActivity.logoutAction()
                                        else -> {
                                            uiHandler.post {
                                                getTraineeInfo()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // On this path one view-model call takes the lock flag itself, with the same
                    // status handling as the APIService branches.
                    val data = mainViewModel.submitLockTrainee(trainee.userId.toString(), lock)
                    data.observe(viewLifecycleOwner) {
                        when (it.status) {
                            Resource.Status.LOADING -> {
                                Timber.d("LOADING: submitLockTrainee lock:$lock id:%s", trainee.userId)
                                mainActivity.showLoading()
                            }
                            Resource.Status.SUCCESS -> {
                                Timber.d("SUCCESS: submitLockTrainee lock:$lock")
                                uiHandler.post { getTraineeInfo() }
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("Error: submitLockTrainee lock:$lock %s", it.code)
                                when (it.code) {
                                    401 -> mainActivity.checkLogoutAction()
                                    503 -> mainActivity.logoutAction()
                                    else -> {
                                        uiHandler.post {
                                            getTraineeInfo()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the trainee by id and, on success, replaces the trainee field and repaints the page.
     * With a null id nothing is requested. errorCount counts attempts for the code-1 retry below.
     */
    private fun getTraineeInfo(errorCount: Int = 1) {
        if (trainee.id != null) {
            try {
                val data = mainViewModel.getTrainee(trainee.id!!)
                // Observes the LiveData returned for this request; each retry or reload calls
                // mainViewModel again and adds its own observer.
                data.observe(viewLifecycleOwner, {
                    when (it.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: getTrainee:%s", trainee.id!!)
                            mainActivity.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS: getTrainee")
                            mainActivity.hideLoading()
                            it.data?.let{
                                // The result replaces the shared trainee, so later actions and
                                // adapter updates use the server copy.
                                trainee = it as Trainee
                                updateUI()
                            }
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("Error: getTrainee %s", it.code)
                            when (it.code) {
                                401 -> {
                                    mainActivity.hideLoading()
                                    mainActivity.checkLogoutAction()
                                }
                                // Code 1 is retried through uiHandler with errorCount raised by
                                // one. Trace: attempts 1 to 4 each post another call; attempt 5
                                // fails with errorCount 5, meets the >= 5 check and shows the
                                // toast, so at most five requests are made. Loading stays visible
                                // between retries.
                                1 -> {
                                    if (errorCount >= 5) {
                                        mainActivity.hideLoading()
                                        mainActivity.showToast(it.errorMessage)
                                    } else {
                                        uiHandler.post {
                                            getTraineeInfo(errorCount + 1)
                                        }
                                    }
                                }
                                else -> {
                                    // For other codes loading is hidden and the message is
                                    // shown.
                                    mainActivity.hideLoading()
                                    mainActivity.showToast(it.errorMessage)
                                }
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Timber.d("can not find getTrainee id")
        }
    }

    /**
     * Cancels one offline course for a trainee and reloads the course list after any successful
     * response, whatever result code the course gets.
     */
    private fun cancelTraineeOfflineCourse(traineeID: Long,courseID:Int){
        try {
            // The request body takes a list of course ids, here holding just one. Example: course
            // 42 gives {"courses":[42]}.
            val array = JSONArray()
            array.put(courseID)
            val jsonObject = JSONObject()
            jsonObject.put("courses",array)
            Timber.d("jsonObject:$jsonObject")
            // The APIService branch passes the JSON text through convertEncryptString, while the
            // view model branch receives the JSONObject itself.
            if(mainActivity.useOldNetworkFunction){
                val call = APIService.get().cancelTraineeOfflineCourse(
                    mainActivity.secureHeader,traineeID,
                    mainActivity.convertEncryptString(jsonObject.toString())
                )
                mainActivity.getOldResult<JsonObject>(call){
                    when(it.status){
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING cancelTraineeOfflineCourse traineeID:$traineeID courseID:$courseID")
                            mainActivity.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS cancelTraineeOfflineCourse")
                            mainActivity.hideLoading()
                            Timber.d("SUCCESS:%s",it)
                            // The response is a JsonObject keyed by course id as a string, so
                            // course 42 reads key "42"; this cast and !! expect SUCCESS always to
                            // carry such an object.
                            val data = it.data!! as JsonObject
                            Timber.d("SUCCESS data:%s", data)

                            try {
                                // a non-zero result code for the course means the cancellation failed
                                val code = data.get(courseID.toString()).asInt
                                Timber.d("$courseID:$code")
                                // Result 0 shows nothing. Example: result 1 shows
                                // CancelTutorialFailErrorCode_ filled with "(200,1)", and result 7
                                // falls to the else branch as "unknown code(200,7)".
                                if (code != 0) {
                                    val codeText: String
                                    codeText = when (code) {
                                        1 -> {
                                            getString(R.string.CancelTutorialFailErrorCode_,"(200,1)")
                                        }
                                        2 -> {
                                            getString(R.string.Expired)
                                        }
                                        3 -> {
                                            getString(R.string.CancelTutorialFailDueDatePassed)
                                        }
                                        4 -> {
                                            getString(R.string.CancelTutorialFail200_4)
                                        }
                                        else -> {
                                            "unknown code(200,$code)"
                                        }
                                    }
                                    // If the key is missing or its value is not a number, the
                                    // exception is caught and printed, no alert appears, and the
                                    // reload below still runs.
                                    RoundedMaterialDialogUtil.simpleAlert(mainActivity,codeText)
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                            // Runs after both success and failure results, so the list shows the
                            // server's state either way.
                            getTraineeOfflineCourse()
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("ERROR cancelTraineeOfflineCourse:%s",it.code)
                            mainActivity.hideLoading()
                            // Loading is hidden before any error branch: 401 defers to
                            // checkLogoutAction, 403 shows the CancelTutorialFailEditTrainee
                            // alert, and any other code shows the server message as a toast.
                            when (it.code) {
                                401 -> mainActivity.checkLogoutAction()
                                403 -> {
                                    RoundedMaterialDialogUtil.simpleAlert(mainActivity,R.string.CancelTutorialFailEditTrainee)
                                }
                                else -> {
                                    mainActivity.showToast(it.errorMessage)
                                }
                            }
                        }
                    }
                }
            }else{
                // Same handling as the APIService branch above, through mainViewModel and observed
                // on viewLifecycleOwner.
                val data = mainViewModel.cancelTraineeOfflineCourse(traineeID,jsonObject)
                data.observe(viewLifecycleOwner,{
                    when(it.status){
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING cancelTraineeOfflineCourse traineeID:$traineeID courseID:$courseID")
                            mainActivity.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS cancelTraineeOfflineCourse")
                            mainActivity.hideLoading()
                            Timber.d("SUCCESS:%s",it)
                            val data = it.data!! as JsonObject
                            Timber.d("SUCCESS data:%s",data)
                            try {
                                // a non-zero result code for the course means the cancellation failed
                                val code = data.get(courseID.toString()).asInt
                                Timber.d("$courseID:$code")
                                if (code != 0) {
                                    val codeText: String
                                    codeText = when (code) {
                                        1 -> {
                                            getString(R.string.CancelTutorialFailErrorCode_,"(200,1)")
                                        }
                                        2 -> {
                                            getString(R.string.Expired)
                                        }
                                        3 -> {
                                            getString(R.string.CancelTutorialFailDueDatePassed)
                                        }
                                        4 -> {
                                            getString(R.string.CancelTutorialFail200_4)
                                        }
                                        else -> {
                                            "unknown code(200,$code)"
                                        }
                                    }
                                    RoundedMaterialDialogUtil.simpleAlert(mainActivity,codeText)
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                            // As in the APIService branch, the course list is reloaded whatever
                            // code the course returned.
                            getTraineeOfflineCourse()
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("ERROR cancelTraineeOfflineCourse:%s",it.code)
                            mainActivity.hideLoading()
                            when (it.code) {
                                401 -> mainActivity.checkLogoutAction()
                                403 -> {
                                    RoundedMaterialDialogUtil.simpleAlert(mainActivity,R.string.CancelTutorialFailEditTrainee)
                                }
                                else -> {
                                    mainActivity.showToast(it.errorMessage)
                                }
                            }
                        }
                    }
                })
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Loads exam registrations for trainee.id into requestList and refreshes the exam section,
     * with the same 401, code-1 retry (five attempts at most) and toast handling as
     * getTraineeInfo.
     */
    private fun getTraineeExam(errorCount: Int = 1) {
        if (trainee.id != null) {
            try {
                val data = mainViewModel.getTraineeExam(trainee.id!!)
                data.observe(viewLifecycleOwner,{
                    when (it.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: getTraineeExam:%s", trainee.id!!)
                            mainActivity.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS: getTraineeExam")
                            mainActivity.hideLoading()
                            it.data?.let{
                                // The list is cleared first, so an empty result shows the
                                // no-result text instead of rows from earlier.
                                requestList.clear()
                                requestList.addAll(it as List<ExamRegistrationMini>)
                                updateExamListAdapter()
                            }
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("Error: getTraineeExam %s", it.code)
                            when (it.code) {
                                401 -> {
                                    mainActivity.hideLoading()
                                    mainActivity.checkLogoutAction()
                                }
                                1 -> {
                                    if (errorCount >= 5) {
                                        mainActivity.hideLoading()
                                        mainActivity.showToast(it.errorMessage)
                                    } else {
                                        uiHandler.post {
                                            getTraineeExam(errorCount + 1)
                                        }
                                    }
                                }
                                else -> {
                                    mainActivity.hideLoading()
                                    mainActivity.showToast(it.errorMessage)
                                }
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Timber.d("can not find getTrainee id")
        }

    }

    /**
     * Loads the trainee's offline courses into offlineCourseList, with the same error and retry
     * rules as getTraineeInfo; cancelTraineeOfflineCourse also calls it after each successful
     * response.
     */
    private fun getTraineeOfflineCourse(errorCount: Int = 1){
        if (trainee.id != null) {
            try {
                val data = mainViewModel.getTraineeOfflineCourse(trainee.id!!)
                data.observe(viewLifecycleOwner,{
                    when (it.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: getTraineeOfflineCourse:%s", trainee.id!!)
                            mainActivity.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS: getTraineeOfflineCourse")
                            mainActivity.hideLoading()
                            it.data?.let{
                                offlineCourseList.clear()
                                // Replaces the list contents rather than appending, so a cancelled
                                // course disappears once the server omits it.
                                offlineCourseList.addAll(it as List<Course>)
                                updateOfflineCourseListAdapter()
                            }
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("Error: getTraineeOfflineCourse %s", it.code)
                            when (it.code) {
                                401 -> {
                                    mainActivity.hideLoading()
                                    mainActivity.checkLogoutAction()
                                }
                                1 -> {
                                    if (errorCount >= 5) {
                                        mainActivity.hideLoading()
                                        mainActivity.showToast(it.errorMessage)
                                    } else {
                                        uiHandler.post {
                                            getTraineeOfflineCourse(errorCount + 1)
                                        }
                                    }
                                }
                                else -> {
                                    mainActivity.hideLoading()
                                    mainActivity.showToast(it.errorMessage)
                                }
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Timber.d("can not find getTrainee id")
        }
    }

    /**
     * Loads passed exams for trainee.id; unlike the other loaders, the result is an ExamPaperList
     * whose records fill passExamList.
     */
    private fun getTraineeExamPass(errorCount:Int = 1){
        if (trainee.id != null) {
            try {
                val data = mainViewModel.getTraineeExamPass(trainee.id!!)
                data.observe(viewLifecycleOwner,{
                    when (it.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: getTraineeExamPass:%s", trainee.id!!)
                            mainActivity.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS: getTraineeExamPass")
                            mainActivity.hideLoading()

                            // Here data is required to be non-null, unlike the other loaders,
                            // which skip the update when data is null.
                            val data = it.data!! as ExamPaperList
                            passExamList.clear()
                            passExamList.addAll(data.records)
                            // The adapter update is posted through uiHandler instead of running
                            // directly in the observer.
                            uiHandler.post {
                                updateExamPassList()
                            }
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("Error: getTraineeExamPass %s", it.code)
                            when (it.code) {
                                401 -> {
                                    mainActivity.hideLoading()
                                    mainActivity.checkLogoutAction()
                                }
                                1 -> {
                                    if (errorCount >= 5) {
                                        mainActivity.hideLoading()
                                        mainActivity.showToast(it.errorMessage)
                                    } else {
                                        uiHandler.post {
                                            getTraineeExamPass(errorCount + 1)
                                        }
                                    }
                                }
                                else -> {
                                    mainActivity.hideLoading()
                                    mainActivity.showToast(it.errorMessage)
                                }
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Timber.d("can not find getTrainee id")
        }
    }

    /**
     * Asks for confirmation before cancelling; Back sends nothing, and Confirm sends the cancel
     * request for the current trainee and the given course.
     */
    private fun showCancelTraineeOfflineCourseDialog(courseID: Int){
        try {
            Timber.d("showCancelTraineeOfflineCourseDialog")
            RoundedMaterialDialog.Builder(mainActivity)
                .title(R.string.CancelTutorial)
                .content(R.string.AreYouConfirmCancelTraineeTutorial)
                .positiveText(R.string.Confirm)
                .negativeText(R.string.Back)
                .onPositive {
                    // trainee.id is read when Confirm is tapped, not when the dialog was built,
                    // and the !! throws if it is null at that moment.
                    cancelTraineeOfflineCourse(trainee.id!!,courseID)
                }
                .cancelable(false).build()
                .show("showCancelTraineeOfflineCourseDialog")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    // OnRefreshListener
    override fun onRefresh() {
        Timber.d("onRefresh")

        // Posting through uiHandler makes the loads run later from the handler's queue instead of
        // inside onCreateView or the swipe callback.
        uiHandler.post {
            // The swipe spinner is dismissed right away; progress is then shown by
            // mainActivity.showLoading in each loader.
            binding.fragRefresh.isRefreshing = false
            getTraineeInfo()
            // Matches updateUI, which hides these three sections when isMacau is set, so only the
            // trainee itself is reloaded then.
            if(isMacau.not()) {
                getTraineeExam()
                getTraineeOfflineCourse()
                getTraineeExamPass()
            }
        }
    }
}
