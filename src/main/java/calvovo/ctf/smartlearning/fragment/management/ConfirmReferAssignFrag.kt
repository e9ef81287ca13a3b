/*
 * Confirms and submits an assignment: a list of trainees to an exam, a list of trainees to an
 * offline course, or one referred person (by name and email) who is first registered and then
 * enrolled in an exam. The constructor used picks the mode, and onCreateView wires the buttons and
 * fills the header. Confirming a course sends it at once through confirmCourse; confirming an exam
 * first opens a deduction dialog that is given this fragment, and confirmDeduct then sends the
 * registration. Each request goes either through the old encrypted APIService path or through the
 * view model's LiveData, chosen by mainActivity.useOldNetworkFunction, and both paths handle
 * results the same way. Each outcome ends in a success dialog with navigation, an error dialog or
 * toast, or a bounded retry, and a successful exam registration is also broadcast over EventBus.
 */
package calvovo.ctf.smartlearning.fragment.management

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.ConfirmAssignListAdapter
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.ConfirmReferAssignFragLayoutBinding
import calvovo.ctf.smartlearning.dialog.ConfirmDeductDialog
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.events.ConfirmManagerAssign
import calvovo.ctf.smartlearning.events.ExamListUpdateEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.Utilities
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Works in one of three modes, chosen by the constructor used: exam assignment for a list of
 * trainees, course assignment for a list of trainees, or exam assignment for one referred person.
 * The no-argument primary constructor leaves every field at its default, so exam, course and name
 * stay null and trainees stays empty until a secondary constructor fills them.
 */
class ConfirmReferAssignFrag() : RootFrag() {
    /**
     * Sets only the exam and the admin flag. trainees keeps the empty default and isOfflineCourse
     * stays false, so the confirm button takes the exam path, and confirmExam computes 0.0 while
     * the list is empty.
     */
    constructor(exam: Exam, isAdminAssign: Boolean) : this() {
        this.exam = exam
        this.isAdminAssign = isAdminAssign
    }

    /**
     * Exam mode for a chosen list. The caller's list reference is stored as is, so later changes
     * the caller makes to it also appear in this fragment's rows and in the fee count.
     */
    constructor(exam: Exam, trainees: MutableList<Trainee>, isAdminAssign: Boolean) : this(exam, isAdminAssign) {
        this.trainees = trainees
        isOfflineCourse = false
    }

    /**
     * Course mode. exam stays null and isAdminAssign stays false, and confirmCourse sends each
     * trainee's userId rather than its id.
     */
    constructor(course: Course, trainees: MutableList<Trainee>) : this() {
        this.course = course
        this.trainees = trainees
        isOfflineCourse = true
    }

    /**
     * Referral mode. No Trainee exists yet, so onCreate builds one from name and email. A non-null
     * name is what later switches confirmDeduct to getReferrals.
     */
    constructor(exam: Exam, name: String, email: String, isAdminAssign: Boolean) : this(exam, isAdminAssign) {
        this.name = name
        this.email = email
        isOfflineCourse = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only in referral mode. The placeholder Trainee gets no id, because in this mode the
        // trainee_id sent to exam registration comes from the referral response. The placeholder
        // fills the single list row and makes the fee count exactly one.
        if (name != null) {
            referCode = true
            val trainee = Trainee()
            trainee.name = name
            val user = User()
            user.email = email
            user.name = name
            trainee.user = user
            trainees.add(trainee)
        }
    }

    override fun getTitle(): String {
        return getString(R.string.assign_trainee)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateUI() {
        // Fills the header for the current mode and attaches the list. Course mode shows only the
        // course title, and exam mode shows the exam title plus a mode icon. Any exception,
        // including one from a binding that is not yet assigned, is only printed, and the layout
        // then stays as inflated.
        try {
            Timber.d("updateUI:%s", isOfflineCourse)
            if (isOfflineCourse) {
                if (course != null) {
                    binding.courseInfoTitle.text =
                        if (course!!.title != null) course!!.title else ""
                    binding.courseInfoTitle.visibility = View.VISIBLE
                    binding.examInfoTitle.visibility = View.GONE
                    binding.examInfoType.visibility = View.GONE
                } else {
                    // A missing course only produces a toast. The list is still attached below.
                    mainActivity!!.showToast("Selected course cannot be found")
                }
            } else {
                if (exam != null) {
                    binding.examInfoTitle.text =
                        if (exam!!.title != null) exam!!.title else ""
                    // The icon is chosen by a case-sensitive substring test. A mode of "computer"
                    // or anything containing it gives the monitor icon. Any other value, including
                    // "Computer" or a null mode (treated as ""), gives the pencil icon.
                    binding.examInfoType.setImageResource(
                        if ((if (exam!!.mode != null) exam!!.mode!! else "").contains(
                                "computer"
                            )
                        ) R.drawable.monitor else R.drawable.pencil
                    )
                    binding.courseInfoTitle.visibility = View.GONE
                    binding.examInfoTitle.visibility = View.VISIBLE
                    binding.examInfoType.visibility = View.VISIBLE
                } else {
                    // A missing exam only produces a toast. The adapter setup below still runs.
                    mainActivity!!.showToast("Selected exam cannot be found")
                }
            }

            // The adapter and layout manager are created once per fragment, and later calls only
            // refresh the rows. The adapter is given the fragment itself rather than a list.
            if (adapter == null) {
                adapter = ConfirmAssignListAdapter(this)
                binding.confirmList.layoutManager = LinearLayoutManager(activity)
                binding.confirmList.adapter = adapter
            }
            // A full refresh is used because the list can change without item-level notices, for
            // example through the placeholder added in onCreate before the view existed.
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setMainBox() {
        setMainBox(binding.confirmReferMain)
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int {
        return R.id.confirmReferChild
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned before updateUI is called below, because updateUI reads this
        // lateinit property. Called earlier, it would throw inside updateUI's catch and leave the
        // header unfilled.
        binding =
            ConfirmReferAssignFragLayoutBinding.inflate(inflater, container, false)
        binding.confirmReferBackBtn.setOnClickListener(View.OnClickListener { back() })
        // isOfflineCourse chooses the path. Course assignment is sent immediately with no fee
        // dialog, while exam assignment first shows the deduction dialog.
        binding.confirmReferConfirmBtn.setOnClickListener(View.OnClickListener {
            if (isOfflineCourse) {
                confirmCourse()
                return@OnClickListener
            }
            confirmExam()
        })
        updateUI()
        return binding.root
    }

    override fun back() {
        // Both the back button and the close event go through the activity's back handling instead
        // of removing this fragment directly.
        mainActivity!!.backPressed()
    }

    private fun confirmExam() {
        try {
            // A null exam or a null fee counts as 0.0. For example, 3 trainees at a fee of 25.0
            // give 75.0. In referral mode the list holds only the placeholder, so the amount
            // equals one fee. Any exception is only printed, and no dialog appears.
            val fee = exam?.fee ?: 0.0
            val amount = trainees.size * fee
            ConfirmDeductDialog(amount, false, this)
                .show(
                    mainActivity!!.supportFragmentManager,
                    "Confirm Deduct Dialog"
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun confirmCourse() {
        try {
            // Builds {"users": [userId, ...]} in list order. An empty list gives {"users": []} and
            // is still sent. The object is plain JSON here; only the old network path in
            // getOfflineCourseRegWork passes its string through convertEncryptString.
            val encryptData = JSONObject()
            val userIDs = JSONArray()
            for (trainee in trainees) {
                userIDs.put(trainee.userId)
            }
            encryptData.put("users", userIDs)
            Timber.d("encrypt data:%s", encryptData.toString())
            getOfflineCourseRegWork(encryptData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun confirmDeduct() {
        // Shows the loading indicator that the later SUCCESS and ERROR handlers of exam
        // registration hide. In referral mode the referral must be created first, because its
        // response supplies the trainee ID, so getReferrals is posted to uiHandler and runs after
        // the current message finishes.
        mainActivity!!.showLoading()
        if (referCode) {
            uiHandler.post { getReferrals() }
        } else {
            // In the other modes the IDs come straight from the list, as strings and in list
            // order. For example, ids 12 and 34 become ["12", "34"].
            val traineeIDList: MutableList<String> = ArrayList()
            for (trainee in trainees) {
                traineeIDList.add(trainee.id.toString())
            }
            getExamRegWork(traineeIDList)
        }
    }

    private fun getReferrals() {
        // The body is {"name": ..., "email": ...} with surrounding whitespace trimmed, so "  Ann "
        // is sent as "Ann". A JSONException only shows the JSON error dialog; the request below is
        // still sent with whatever keys were already set.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("name", name?.trim())
            jsonObject.put("email", email?.trim())
            Timber.d("encrypt data:%s", jsonObject.toString())
        } catch (e: JSONException) {
            RoundedMaterialDialogUtil.jsonError(mainActivity)
            e.printStackTrace()
        }
        try {
            // The request is built inside a task posted to uiHandler. With useOldNetworkFunction,
            // the JSON string is encrypted by convertEncryptString and sent with secureHeader.
            // Otherwise the JSONObject goes to the view model, and the LiveData result is observed
            // with the view lifecycle, so delivery stops once the view is destroyed.
            uiHandler.post {
                if (mainActivity!!.useOldNetworkFunction) {
                    val call = APIService.get()
                        .Referrals(mainActivity!!.secureHeader, mainActivity!!.convertEncryptString(jsonObject.toString()))
                    // getOldResult delivers Resource values holding a JsonObject to this callback.
                    // The three statuses are handled exactly as in the LiveData branch below.
                    mainActivity!!.getOldResult<JsonObject>(call) { resource ->
                        when (resource.status) {
                            Resource.Status.LOADING -> {
                                Timber.d("submitReferrals: LOADING")
                            }
                            Resource.Status.SUCCESS -> {
                                Timber.d("submitReferrals: SUCCESS")
                                try {
                                    // A success body must contain "id", which is kept as
                                    // referralCode for the ConfirmManagerAssign event, and
                                    // "trainee_id", which becomes the only entry sent to exam
                                    // registration. If data is null or either key is missing, the
                                    // exception is only printed and exam registration does not
                                    // start.
                                    val data = resource.data!!
                                    Timber.d("data:%s", data)
                                    val id = data["id"].asString
                                    referralCode = id
                                    val userID = data["trainee_id"].asString
                                    val traineeIDList: MutableList<String> = ArrayList()
                                    traineeIDList.add(userID)
                                    getExamRegWork(traineeIDList)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("submitReferrals: ERROR")
                                // Loading is hidden by a posted task that runs after this callback
                                // returns, while the alert below is shown at once. Code 422 gets
                                // the already-registered-email alert and returns early; any other
                                // code gets the generic referral failure alert.
                                uiHandler.post { mainActivity!!.hideLoading() }
                                if (resource.code == 422) {
                                    RoundedMaterialDialogUtil.simpleAlert(
                                        mainActivity,
                                        R.string.ThisEmailAddressHasBeenRegistered
                                    )
                                    return@getOldResult
                                }
                                RoundedMaterialDialogUtil.simpleAlert(
                                    mainActivity,
                                    R.string.Referral_Email_fail
                                )
                            }
                        }
                    }
                } else {
                    // Same outcome handling as the old path, but through the view model.
                    // return@observe leaves only this one delivery of the observer.
                    mainViewModel.submitReferrals(jsonObject).observe(viewLifecycleOwner) { resource ->
                        when (resource.status) {
                            Resource.Status.LOADING -> {
                                Timber.d("submitReferrals: LOADING")
                            }
                            Resource.Status.SUCCESS -> {
                                Timber.d("submitReferrals: SUCCESS")
                                try {
                                    // Same keys as the old path: "id" goes to referralCode and
                                    // "trainee_id" becomes the single ID to register.
                                    val data = resource.data!!
                                    Timber.d("data:%s", data)
                                    val id = data["id"].asString
                                    referralCode = id
                                    val userID = data["trainee_id"].asString
                                    val traineeIDList: MutableList<String> = ArrayList()
                                    traineeIDList.add(userID)
                                    getExamRegWork(traineeIDList)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("submitReferrals: ERROR")
                                uiHandler.post { mainActivity!!.hideLoading() }
                                if (resource.code == 422) {
                                    RoundedMaterialDialogUtil.simpleAlert(
                                        mainActivity,
                                        R.string.ThisEmailAddressHasBeenRegistered
                                    )
                                    return@observe
                                }
                                RoundedMaterialDialogUtil.simpleAlert(
                                    mainActivity,
                                    R.string.Referral_Email_fail
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getExamRegWork(traineeIDList: List<String>) {
        // Turns each ID into one object, keeping the order. For example, ["12", "34"] with
        // isAdminAssign true gives
        // [{"trainee_id":"12","use_admin_assignment":true},{"trainee_id":"34","use_admin_assignment":true}].
        // With the flag false, the key is left out entirely instead of being sent as false. The
        // 422 handler reads "trainee_id" back from these objects, so that key name must match its
        // lookup.
        val traineeJSONArray = JSONArray()
        try {
            for (s in traineeIDList) {
                val dataObj = JSONObject()
                dataObj.put("trainee_id", s)
                if (isAdminAssign) {
                    dataObj.put("use_admin_assignment", true)
                }
                traineeJSONArray.put(dataObj)
            }
            Timber.d("encrypt data:%s", traineeJSONArray.toString())
        } catch (e: JSONException) {
            // A JSON error shows a dialog but does not stop the call below. The array then sent
            // holds only the objects added before the failure.
            RoundedMaterialDialogUtil.jsonError(mainActivity)
            e.printStackTrace()
        }
        // Resolves to the JSONArray overload, with errorCount defaulting to 1, which starts the
        // attempt count.
        getExamRegWork(traineeJSONArray)
    }

    /**
     * Sends the course registration and maps each outcome to the UI. errorCount counts attempts,
     * and only result code 1 retries, by posting this method again with errorCount + 1. Attempts 1
     * through 4 are retried, and the fifth failure stops with a toast, so at most five requests
     * are made. The same jsonObject is reused for every attempt.
     */
    private fun getOfflineCourseRegWork(jsonObject: JSONObject, errorCount: Int = 1) {
        try {
            // course!! throws when the fragment was not built in course mode. The exception is
            // caught at the bottom and only printed, so no request is sent and no message appears.
            val courseId = course!!.id
            uiHandler.post {
                if (mainActivity!!.useOldNetworkFunction) {
                    // The old path encrypts the JSON string and sends it with the course id and
                    // secureHeader. Its result is read as a String Resource.
                    val call = APIService.get().offlineCourseReg(
                        mainActivity!!.secureHeader,
                        courseId, mainActivity!!.convertEncryptString(jsonObject.toString())
                    )
                    mainActivity!!.getOldResult<String>(call) { resource ->
                        when (resource.status) {
                            Resource.Status.LOADING -> {
                                Timber.d("LOADING submitOfflineCourseReg:%s", courseId)
                                // Here loading is shown from the LOADING state, whereas for exam
                                // registration confirmDeduct shows it before the request.
                                mainActivity!!.showLoading()
                            }
                            Resource.Status.SUCCESS -> {
                                Timber.d("SUCCESS submitOfflineCourseReg:%s", courseId)
                                mainActivity!!.hideLoading()
                                // The success body is not read; successOfflineCourse receives the
                                // fixed text "data".
                                successOfflineCourse("data")
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("ERROR submitOfflineCourseReg:%s", resource.code)
                                when (resource.code) {
                                    // 401 hides loading and hands over to the activity's
                                    // checkLogoutAction.
                                    401 -> {
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.checkLogoutAction()
                                    }
                                    // Worked retry: a code-1 failure on the first attempt
                                    // (errorCount 1) posts attempt 2, and failures at 2, 3 and 4
                                    // post again. A failure at 5 hides loading and shows
                                    // resource.errorMessage. Loading stays visible between
                                    // attempts, because the retry branch does not hide it.
                                    1 -> if (errorCount < 5) {
                                        uiHandler.post {
                                            getOfflineCourseRegWork(
                                                jsonObject,
                                                errorCount + 1
                                            )
                                        }
                                    } else {
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.showToast(resource.errorMessage)
                                    }
                                    // The 422 error body is parsed with Gson as a BaseResponse,
                                    // and its error.code picks the message. With no error object,
                                    // the code falls back to resource.code (422), which reaches
                                    // the else toast. Codes 3 and 6 share the deadline message,
                                    // and 4 and 5 each have their own. Each of these navigates
                                    // back inside the same posted task, so the alert is shown
                                    // first.
                                    422 -> {
                                        mainActivity!!.hideLoading()
                                        try {
                                            val errorBody = resource.errorString!!.trim()
                                            Timber.d("errorBody to string:%s", errorBody)
                                            val gson = Gson()
                                            val baseResponse = gson.fromJson(
                                                errorBody,
                                                BaseResponse::class.java
                                            )
                                            val baseError = baseResponse.error
                                            val errorCode = baseError?.code ?: resource.code
                                            Timber.d("errorCode:%s", errorCode)
                                            when (errorCode) {
                                                3, 6 ->
                                                    uiHandler.post {
                                                        RoundedMaterialDialogUtil.simpleAlert(
                                                            mainActivity,
                                                            R.string.TheEnrollmentDeadlineHasBeenPassed
                                                        )
                                                        mainActivity!!.backPressed()
                                                    }
                                                4 -> {
                                                    uiHandler.post {
                                                        RoundedMaterialDialogUtil.simpleAlert(
                                                            mainActivity,
                                                            R.string.InsufficientQuota
                                                        )
                                                        mainActivity!!.backPressed()
                                                    }
                                                }
                                                5 -> uiHandler.post {
                                                    RoundedMaterialDialogUtil.simpleAlert(
                                                        mainActivity,
                                                        R.string.RegistrationHasNotStartedYet
                                                    )
                                                    mainActivity!!.backPressed()
                                                }
                                                else -> {
                                                    mainActivity!!.showToast(resource.errorMessage)
                                                }
                                            }
                                        } catch (ex: Exception) {
                                            // A null errorString or a body Gson cannot parse ends
                                            // here with a generic toast. Loading was already
                                            // hidden before the try.
                                            ex.printStackTrace()
                                            mainActivity!!.showToast("Unknown Error:422")
                                        }
                                    }
                                    else -> {
                                        // Any other code hides loading and shows the Resource's
                                        // error message as a toast.
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.showToast(resource.errorMessage)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Same mapping as the old path. Here the registration LiveData from the view
                    // model is observed with the view lifecycle, and each retry creates a new
                    // LiveData and a new observer instead of reusing this one.
                    val offlineCourseRegLiveData =
                        mainViewModel.submitOfflineCourseReg(courseId, jsonObject)
                    offlineCourseRegLiveData.observe(viewLifecycleOwner) { resource ->
                        when (resource.status) {
                            Resource.Status.LOADING -> {
                                Timber.d("LOADING submitOfflineCourseReg:%s", courseId)
                                mainActivity!!.showLoading()
                            }
                            Resource.Status.SUCCESS -> {
                                Timber.d("SUCCESS submitOfflineCourseReg:%s", courseId)
                                mainActivity!!.hideLoading()
                                successOfflineCourse("data")
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("ERROR submitOfflineCourseReg:%s", resource.code)
                                when (resource.code) {
                                    401 -> {
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.checkLogoutAction()
                                    }
                                    // Same five-attempt limit as the old path, counted by
                                    // errorCount.
                                    1 -> if (errorCount < 5) {
                                        uiHandler.post {
                                            getOfflineCourseRegWork(
                                                jsonObject,
                                                errorCount + 1
                                            )
                                        }
                                    } else {
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.showToast(resource.errorMessage)
                                    }
                                    422 -> {
                                        mainActivity!!.hideLoading()
                                        try {
                                            val errorBody =
                                                resource.errorString!!.trim()
                                            Timber.d("errorBody to string:%s", errorBody)
                                            val gson = Gson()
                                            val baseResponse = gson.fromJson(
                                                errorBody,
                                                BaseResponse::class.java
                                            )
                                            // As above, a missing error object falls back to
                                            // resource.code and ends in the toast branch.
                                            val baseError = baseResponse.error
                                            val errorCode = baseError?.code ?: resource.code
                                            Timber.d("errorCode:%s", errorCode)
                                            when (errorCode) {
                                                3, 6 ->
                                                    uiHandler.post {
                                                        RoundedMaterialDialogUtil.simpleAlert(
                                                            mainActivity,
                                                            R.string.TheEnrollmentDeadlineHasBeenPassed
                                                        )
                                                        mainActivity!!.backPressed()
                                                    }
                                                4 -> {
                                                    uiHandler.post {
                                                        RoundedMaterialDialogUtil.simpleAlert(
                                                            mainActivity,
                                                            R.string.InsufficientQuota
                                                        )
                                                        mainActivity!!.backPressed()
                                                    }
                                                }
                                                5 -> uiHandler.post {
                                                    RoundedMaterialDialogUtil.simpleAlert(
                                                        mainActivity,
                                                        R.string.RegistrationHasNotStartedYet
                                                    )
                                                    mainActivity!!.backPressed()
                                                }
                                                else -> {
                                                    mainActivity!!.showToast(resource.errorMessage)
                                                }
                                            }
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                            mainActivity!!.showToast("Unknown Error:422")
                                        }
                                    }
                                    else -> {
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.showToast(resource.errorMessage)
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
     * Sends the exam registration for every object in jsonArray and handles the outcome. The same
     * array is reused for retries, and the 422 handler reads it again to know which trainee IDs to
     * look up in the error body. Code 1 retries as in course registration, so at most five
     * requests are made.
     */
    private fun getExamRegWork(jsonArray: JSONArray, errorCount: Int = 1) {
        try {
            // exam!! throws in course mode or without an exam. The catch at the end only prints
            // it, and nothing is sent.
            val examId = exam!!.id
            uiHandler.post {
                if (mainActivity!!.useOldNetworkFunction) {
                    // Old path: the encrypted array string is sent with examId and secureHeader,
                    // and getOldResponseCode supplies the response body as a String.
                    val call = APIService.get()
                        .ExamReg(
                            mainActivity!!.secureHeader,
                            examId, mainActivity!!.convertEncryptString(jsonArray.toString())
                        )
                    mainActivity!!.getOldResponseCode(call) {resource->
                        when (resource.status) {
                            Resource.Status.LOADING -> Timber.d(
                                "submitExamReg: LOADING:%s",
                                examId
                            )
                            Resource.Status.SUCCESS -> {
                                Timber.d("submitExamReg: SUCCESS")
                                // Loading is hidden before the body is examined, so every success
                                // outcome below leaves the indicator hidden.
                                mainActivity!!.hideLoading()
                                try {
                                    // Only a trimmed body of exactly "200" counts as immediate
                                    // success. Any other body is read as a JSON object of per-key
                                    // status values.
                                    val dataCode = resource.data!!.trim()
                                    if (dataCode == "200") {
                                        successExamReg(dataCode)
                                    } else {
                                        val jsonObject = JSONObject(dataCode)
                                        val iterator = jsonObject.keys()

                                        val eprCountList = ArrayList<String>()
                                        val bprCountList = ArrayList<String>()

                                        while (iterator.hasNext()) {
                                            val key = iterator.next()
                                            // Only entries whose value is a number are
                                            // compared with the numeric codes below; other values
                                            // are skipped. A body that is neither "200" nor valid
                                            // JSON throws in the JSONObject constructor and is
                                            // only printed, after loading has already been hidden.
                                            if (jsonObject[key] is Number) {
                                                if (jsonObject[key] == 2 || jsonObject[key] == 5) {
                                                    bprCountList.add(key)
                                                }
                                                if (jsonObject[key] == 4) { //EPR Limit Reached
                                                    eprCountList.add(key)
                                                }
                                            }
                                        }
                                        // Success is reported only when no entry holds 2, 5 or 4.
                                        // For example, {"12":0,"34":4} puts "34" in eprCountList,
                                        // so successExamReg is not called and nothing further
                                        // happens in this branch. {"12":0,"34":0} is reported as
                                        // success, and the whole body is passed on.
                                        if (eprCountList.size == 0 && bprCountList.size == 0) {
                                            successExamReg(dataCode)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("submitExamReg: ERROR:%s", resource.code)
                                // Matches on resource.code. 403, 406 and every 409 case show an
                                // alert, post ExamListUpdateEvent and navigate back, all inside
                                // one posted task, so the order stays alert, then event, then
                                // back.
                                when (resource.code) {
                                    // Same five-attempt limit as course registration. Loading
                                    // stays visible while retrying.
                                    1 -> if (errorCount < 5) {
                                        uiHandler.post {
                                            getExamRegWork(
                                                jsonArray,
                                                errorCount + 1
                                            )
                                        }
                                    } else {
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.showToast(resource.errorMessage)
                                    }
                                    401 -> {
                                        // 401 hides loading and hands over to checkLogoutAction,
                                        // with no dialog.
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.checkLogoutAction()
                                    }
                                    403 -> {
                                        mainActivity!!.hideLoading()
                                        uiHandler.post {
                                            RoundedMaterialDialogUtil.simpleAlert(
                                                mainActivity,
                                                R.string.TheEnrollmentDeadlineHasBeenPassed
                                            )
                                            EventBus.getDefault().post(ExamListUpdateEvent())
                                            mainActivity!!.backPressed()
                                        }
                                    }
                                    406 -> {
                                        mainActivity!!.hideLoading()
                                        uiHandler.post {
                                            RoundedMaterialDialogUtil.simpleAlert(
                                                mainActivity,
                                                getString(R.string.DuplicatedTraineeID)
                                            )
                                            EventBus.getDefault().post(ExamListUpdateEvent())
                                            mainActivity!!.backPressed()
                                        }
                                    }
                                    409 -> {
                                        mainActivity!!.hideLoading()
                                        // 409 is split further by resource.serverErrorCode. Values
                                        // 2, 5 and 6 each have their own message, and any other
                                        // value falls back to the already-signed-up message. All
                                        // four dialogs have only a Dismiss button and are tagged
                                        // with the name of their message.
                                        when (resource.serverErrorCode) {
                                            2 -> uiHandler.post {
                                                RoundedMaterialDialog.Builder(
                                                    mainActivity
                                                )
                                                    .content(getString(R.string.YouHaveAlreadyEnrolledInThisExam))
                                                    .negativeText(R.string.Dismiss)
                                                    .show("YouHaveAlreadyEnrolledInThisExam")
                                                EventBus.getDefault().post(ExamListUpdateEvent())
                                                mainActivity!!.backPressed()
                                            }
                                            5 -> uiHandler.post {
                                                RoundedMaterialDialog.Builder(
                                                    mainActivity
                                                )
                                                    .content(getString(R.string.YouCanNotEnrolTheSamePapersPencilModeExamWithInTheSameCalendarWeek))
                                                    .negativeText(R.string.Dismiss)
                                                    .show("YouCanNotEnrolTheSamePapersPencilModeExamWithInTheSameCalendarWeek")
                                                EventBus.getDefault().post(ExamListUpdateEvent())
                                                mainActivity!!.backPressed()
                                            }
                                            6 -> uiHandler.post {
                                                RoundedMaterialDialog.Builder(
                                                    mainActivity
                                                )
                                                    .content(getString(R.string.PersonalInformationIsNotCompletePleaseCompleteThePersonalInformationAndRetry))
                                                    .negativeText(R.string.Dismiss)
                                                    .show("PersonalInformationIsNotCompletePleaseCompleteThePersonalInformationAndRetry")
                                                EventBus.getDefault().post(ExamListUpdateEvent())
                                                mainActivity!!.backPressed()
                                            }
                                            else -> uiHandler.post {
                                                RoundedMaterialDialog.Builder(
                                                    mainActivity
                                                )
                                                    .content(R.string.TheTraineeHasAlreadySignedUpForTheExam)
                                                    .negativeText(R.string.Dismiss)
                                                    .show("TheTraineeHasAlreadySignedUpForTheExam")
                                                EventBus.getDefault().post(ExamListUpdateEvent())
                                                mainActivity!!.backPressed()
                                            }
                                        }
                                    }
                                    // For 422 the body is a JSON object keyed by trainee ID. The
                                    // loop walks the sent IDs in order and looks up each one; get
                                    // throws for an ID missing from the body, which ends in the
                                    // catch with the generic toast. For example, sent
                                    // ["12","34","56"] and body {"12":2,"34":4,"56":0} give
                                    // bprCountError ["12"] and eprCountError ["34"].
                                    422 -> {
                                        mainActivity!!.hideLoading()
                                        try {
                                            val errorBody = resource.errorString!!
                                                .trim()
                                            Timber.d("errorBody to string:%s", errorBody)
                                            val jsonObject = JSONObject(errorBody)
                                            Timber.d("jsonObject:%s", jsonObject)
                                            val durationError = ArrayList<String>()
                                            val bprCountError = ArrayList<String>()
                                            val eprCountError = ArrayList<String>()
                                            for (i in 0 until jsonArray.length()) {
                                                val keyID = jsonArray.getJSONObject(i).getString("trainee_id")
                                                if (jsonObject[keyID] == 1) {
                                                    durationError.add(keyID)
                                                    // The first ID with value 1 stops the scan, so later
                                                    // IDs are not checked, and the deadline message then
                                                    // takes priority over every other outcome.
                                                    break
                                                }
                                                if (jsonObject[keyID] == 2 || jsonObject[keyID] == 5) {
                                                    bprCountError.add(keyID)
                                                }
                                                if (jsonObject[keyID] == 4) { //EPR Limit Reached
                                                    eprCountError.add(keyID)
                                                }
                                            }
                                            if (durationError.size > 0) { //Deadline has been passed
                                                uiHandler.post {
                                                    RoundedMaterialDialog.Builder(
                                                        mainActivity
                                                    )
                                                        .title(getString(R.string.ExamReservationFailure))
                                                        .content(getString(R.string.TheEnrollmentDeadlineHasBeenPassed))
                                                        .negativeText(getString(R.string.Back))
                                                        .show("ExamReservationFailure")
                                                }
                                                // Returns only from this callback, which skips the
                                                // quota and already-enrolled checks below.
                                                return@getOldResponseCode
                                            }
                                            // Quota errors are checked before already-enrolled
                                            // ones, so a body containing both shows only the quota
                                            // dialog.
                                            if (eprCountError.size > 0) { //No EPR left
                                                uiHandler.post {
                                                    var remaining = 0
                                                    try {
                                                        // remaining counts the trainees in the list that did
                                                        // not hit the limit: 3 trainees with 1 at the limit
                                                        // give 2. It uses trainees.size rather than
                                                        // jsonArray.length(), so in referral mode the list
                                                        // size is the single placeholder. The fallback to
                                                        // remainingPublicQuota is used only if the
                                                        // subtraction throws.
                                                        remaining = trainees.size - eprCountError.size
                                                    } catch (ex: java.lang.Exception) {
                                                        ex.printStackTrace()
                                                        remaining = exam!!.remainingPublicQuota!!
                                                    }
                                                    try {
                                                        // Admin assignment uses the AssignFailure title with
                                                        // NotEnoughQuota2. Otherwise the reservation-failure
                                                        // title is used with NotEnoughQuota. Both add the
                                                        // RemainingQuota_ text followed by the number on a
                                                        // new line, for example that text followed by 2.
                                                        if (isAdminAssign) {
                                                            val msg =
                                                                (getString(R.string.NotEnoughQuota2) + "\n" + (getString(
                                                                    R.string.RemainingQuota_
                                                                ) + remaining).trimIndent())
                                                            RoundedMaterialDialog.Builder(
                                                                mainActivity
                                                            )
                                                                .title(getString(R.string.AssignFailure))
                                                                .content(msg)
                                                                .negativeText(getString(R.string.Back))
                                                                .show("AssignFailure")
                                                        } else {
                                                            val msg =
                                                                (getString(R.string.NotEnoughQuota).toString() + "\n" + getString(
                                                                    R.string.RemainingQuota_
                                                                ) + remaining)
                                                            RoundedMaterialDialog.Builder(
                                                                mainActivity
                                                            )
                                                                .title(getString(R.string.ExamReservationFailure))
                                                                .content(msg)
                                                                .negativeText(getString(R.string.Back))
                                                                .show("ExamReservationFailure")
                                                        }
                                                    } catch (ex: java.lang.Exception) {
                                                        ex.printStackTrace()
                                                    }
                                                }
                                                return@getOldResponseCode
                                            }
                                            // Builds the names for the already-enrolled dialog. In
                                            // referral mode the entered name is used, because the
                                            // placeholder has no id to match. Otherwise each error
                                            // ID is compared with every trainee's id as a string,
                                            // and each match adds one line. An ID with no match
                                            // adds nothing, so the shown names can be fewer than
                                            // the error IDs.
                                            if (bprCountError.size > 0) { //Already Registered Exam
                                                var errorHint = ""
                                                if (referCode) {
                                                    errorHint = "\n" + name
                                                } else {
                                                    for (errorID in bprCountError) {
                                                        for (j in trainees.indices) {
                                                            if (errorID == trainees[j].id.toString()) {
                                                                errorHint += "\n" + Utilities.getTraineeName(trainees[j])
                                                            }
                                                        }
                                                    }
                                                }
                                                // Message layout: the Candidate text, one line per
                                                // matched name, then the explanation, then the
                                                // request to choose again, each on its own line.
                                                val errorMsg = getString(R.string.Candidate) + errorHint + "\n" +
                                                    getString(
                                                        R.string.HasAlreadyEnrolledTheSameExamSessionSamePaperPencilAndPaperModeExamWithInTheSameCalendarWeek
                                                    ) + "\n" +
                                                    getString(R.string.PleaseSelectTheCandidate)

                                                uiHandler.post {
                                                    RoundedMaterialDialog.Builder(
                                                        mainActivity
                                                    )
                                                        .title(getString(R.string.ExamReservationFailure))
                                                        .content(errorMsg)
                                                        .negativeText(getString(R.string.Back))
                                                        .show("ExamReservationFailure")
                                                }
                                                // After this last check, a 422 body that matched
                                                // none of the codes leaves the try with loading
                                                // hidden and no message shown.
                                                return@getOldResponseCode
                                            }
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                            mainActivity!!.showToast("Unknown Error:422")
                                        }
                                    }
                                    else -> {
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.showToast(resource.errorMessage)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // View-model path. The handling is the same as the old path above, with
                    // examRegLiveData observed against the view lifecycle.
                    val examRegLiveData =
                        mainViewModel.submitExamReg(examId, jsonArray)
                    examRegLiveData.observe(viewLifecycleOwner) { resource ->
                        when (resource.status) {
                            Resource.Status.LOADING -> Timber.d(
                                "submitExamReg: LOADING:%s",
                                examId
                            )
                            Resource.Status.SUCCESS -> {
                                Timber.d("submitExamReg: SUCCESS")
                                mainActivity!!.hideLoading()
                                try {
                                    // Same "200" test as the old path. Any other body is parsed
                                    // for numeric status values per key.
                                    val dataCode = resource.data!!.trim()
                                    if (dataCode == "200") {
                                        successExamReg(dataCode)
                                    } else {
                                        val jsonObject = JSONObject(dataCode)
                                        val iterator = jsonObject.keys()

                                        val eprCountList = ArrayList<String>()
                                        val bprCountList = ArrayList<String>()

                                        while (iterator.hasNext()) {
                                            val key = iterator.next()
                                            if (jsonObject[key] is Number) {
                                                if (jsonObject[key] == 2 || jsonObject[key] == 5) {
                                                    bprCountList.add(key)
                                                }
                                                if (jsonObject[key] == 4) { //EPR Limit Reached
                                                    eprCountList.add(key)
                                                }
                                            }
                                        }
                                        // Reported as success only when no entry matched 2, 5 or
                                        // 4.
                                        if (eprCountList.size == 0 && bprCountList.size == 0) {
                                            successExamReg(dataCode)
                                        }
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("submitExamReg: ERROR:%s", resource.code)
                                when (resource.code) {
                                    // Code 1 posts a new call with the incremented counter, and
                                    // the fifth failure stops with a toast.
                                    1 -> if (errorCount < 5) {
                                        uiHandler.post {
                                            getExamRegWork(
                                                jsonArray,
                                                errorCount + 1
                                            )
                                        }
                                    } else {
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.showToast(resource.errorMessage)
                                    }
                                    401 -> {
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.checkLogoutAction()
                                    }
                                    403 -> {
                                        mainActivity!!.hideLoading()
                                        uiHandler.post {
                                            RoundedMaterialDialogUtil.simpleAlert(
                                                mainActivity,
                                                R.string.TheEnrollmentDeadlineHasBeenPassed
                                            )
                                            EventBus.getDefault().post(ExamListUpdateEvent())
                                            mainActivity!!.backPressed()
                                        }
                                    }
                                    406 -> {
                                        mainActivity!!.hideLoading()
                                        uiHandler.post {
                                            RoundedMaterialDialogUtil.simpleAlert(
                                                mainActivity,
                                                getString(R.string.DuplicatedTraineeID)
                                            )
                                            EventBus.getDefault().post(ExamListUpdateEvent())
                                            mainActivity!!.backPressed()
                                        }
                                    }
                                    409 -> {
                                        mainActivity!!.hideLoading()
                                        // Same serverErrorCode split as the old path, each ending
                                        // in the list-update event and back navigation.
                                        when (resource.serverErrorCode) {
                                            2 -> uiHandler.post {
                                                RoundedMaterialDialog.Builder(
                                                    mainActivity
                                                )
                                                    .content(getString(R.string.YouHaveAlreadyEnrolledInThisExam))
                                                    .negativeText(R.string.Dismiss)
                                                    .show("YouHaveAlreadyEnrolledInThisExam")
                                                EventBus.getDefault().post(ExamListUpdateEvent())
                                                mainActivity!!.backPressed()
                                            }
                                            5 -> uiHandler.post {
                                                RoundedMaterialDialog.Builder(
                                                    mainActivity
                                                )
                                                    .content(getString(R.string.YouCanNotEnrolTheSamePapersPencilModeExamWithInTheSameCalendarWeek))
                                                    .negativeText(R.string.Dismiss)
                                                    .show("YouCanNotEnrolTheSamePapersPencilModeExamWithInTheSameCalendarWeek")
                                                EventBus.getDefault().post(ExamListUpdateEvent())
                                                mainActivity!!.backPressed()
                                            }
                                            6 -> uiHandler.post {
                                                RoundedMaterialDialog.Builder(
                                                    mainActivity
                                                )
                                                    .content(getString(R.string.PersonalInformationIsNotCompletePleaseCompleteThePersonalInformationAndRetry))
                                                    .negativeText(R.string.Dismiss)
                                                    .show("PersonalInformationIsNotCompletePleaseCompleteThePersonalInformationAndRetry")
                                                EventBus.getDefault().post(ExamListUpdateEvent())
                                                mainActivity!!.backPressed()
                                            }
                                            else -> uiHandler.post {
                                                RoundedMaterialDialog.Builder(
                                                    mainActivity
                                                )
                                                    .content(R.string.TheTraineeHasAlreadySignedUpForTheExam)
                                                    .negativeText(R.string.Dismiss)
                                                    .show("TheTraineeHasAlreadySignedUpForTheExam")
                                                EventBus.getDefault().post(ExamListUpdateEvent())
                                                mainActivity!!.backPressed()
                                            }
                                        }
                                    }
                                    422 -> {
                                        mainActivity!!.hideLoading()
                                        try {
                                            val errorBody = resource.errorString!!
                                                .trim()
                                            Timber.d("errorBody to string:%s", errorBody)
                                            val jsonObject = JSONObject(errorBody)
                                            Timber.d("jsonObject:%s", jsonObject)
                                            val durationError = ArrayList<String>()
                                            val bprCountError = ArrayList<String>()
                                            val eprCountError = ArrayList<String>()
                                            // Looks up each sent trainee ID in order, stopping at
                                            // the first value 1.
                                            for (i in 0 until jsonArray.length()) {
                                                val keyID = jsonArray.getJSONObject(i).getString("trainee_id")
                                                if (jsonObject[keyID] == 1) {
                                                    durationError.add(keyID)
                                                    break
                                                }
                                                if (jsonObject[keyID] == 2 || jsonObject[keyID] == 5) {
                                                    bprCountError.add(keyID)
                                                }
                                                if (jsonObject[keyID] == 4) { //EPR Limit Reached
                                                    eprCountError.add(keyID)
                                                }
                                            }
                                            if (durationError.size > 0) { //Deadline has been passed
                                                uiHandler.post {
                                                    RoundedMaterialDialog.Builder(
                                                        mainActivity
                                                    )
                                                        .title(getString(R.string.ExamReservationFailure))
                                                        .content(getString(R.string.TheEnrollmentDeadlineHasBeenPassed))
                                                        .negativeText(getString(R.string.Back))
                                                        .show("ExamReservationFailure")
                                                }
                                                return@observe
                                            }
                                            if (eprCountError.size > 0) { //No EPR left
                                                uiHandler.post {
                                                    var remaining = 0
                                                    try {
                                                        // Same remaining count as above; for example, 4
                                                        // trainees with 3 at the limit give 1.
                                                        remaining = trainees.size - eprCountError.size
                                                    } catch (ex: java.lang.Exception) {
                                                        ex.printStackTrace()
                                                        remaining = exam!!.remainingPublicQuota!!
                                                    }
                                                    try {
                                                        if (isAdminAssign) {
                                                            val msg =
                                                                (getString(R.string.NotEnoughQuota2) + "\n" + (getString(
                                                                    R.string.RemainingQuota_
                                                                ) + remaining).trimIndent())
                                                            RoundedMaterialDialog.Builder(
                                                                mainActivity
                                                            )
                                                                .title(getString(R.string.AssignFailure))
                                                                .content(msg)
                                                                .negativeText(getString(R.string.Back))
                                                                .show("AssignFailure")
                                                        } else {
                                                            val msg =
                                                                (getString(R.string.NotEnoughQuota).toString() + "\n" + getString(
                                                                    R.string.RemainingQuota_
                                                                ) + remaining)
                                                            RoundedMaterialDialog.Builder(
                                                                mainActivity
                                                            )
                                                                .title(getString(R.string.ExamReservationFailure))
                                                                .content(msg)
                                                                .negativeText(getString(R.string.Back))
                                                                .show("ExamReservationFailure")
                                                        }
                                                    } catch (ex: java.lang.Exception) {
                                                        ex.printStackTrace()
                                                    }
                                                }
                                                return@observe
                                            }
                                            if (bprCountError.size > 0) { //Already Registered Exam
                                                var errorHint = ""
                                                // Referral mode shows the entered name, and other
                                                // modes match the error IDs against the trainees'
                                                // ids.
                                                if (referCode) {
                                                    errorHint = "\n" + name
                                                } else {
                                                    for (errorID in bprCountError) {
                                                        for (j in trainees.indices) {
                                                            if (errorID == trainees[j].id.toString()) {
                                                                errorHint += "\n" + Utilities.getTraineeName(trainees[j])
                                                            }
                                                        }
                                                    }
                                                }
                                                val errorMsg = getString(R.string.Candidate) + errorHint + "\n" +
                                                    getString(
                                                        R.string.HasAlreadyEnrolledTheSameExamSessionSamePaperPencilAndPaperModeExamWithInTheSameCalendarWeek
                                                    ) + "\n" +
                                                    getString(R.string.PleaseSelectTheCandidate)

                                                uiHandler.post {
                                                    RoundedMaterialDialog.Builder(
                                                        mainActivity
                                                    )
                                                        .title(getString(R.string.ExamReservationFailure))
                                                        .content(errorMsg)
                                                        .negativeText(getString(R.string.Back))
                                                        .show("ExamReservationFailure")
                                                }
                                                return@observe
                                            }
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                            mainActivity!!.showToast("Unknown Error:422")
                                        }
                                    }
                                    else -> {
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.showToast(resource.errorMessage)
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
     * Broadcasts ConfirmManagerAssign, adding referralCode and name in referral mode, then shows
     * the success dialog and opens the main page. This fragment subscribes to that same event in
     * close while it is started. MAIN_ORDERED always queues delivery on the main thread, so its
     * own backPressed runs after this method returns, following openMainPage.
     */
    private fun successExamReg(data: String) {
        Timber.d("data:%s referCode:%s", data, referCode)
        if (referCode) {
            EventBus.getDefault().post(ConfirmManagerAssign(data, referralCode, name))
        } else {
            EventBus.getDefault().post(ConfirmManagerAssign(data))
        }
        RoundedMaterialDialog.Builder(mainActivity)
            .content(getString(R.string.SuccessfullyAssignedExam))
            .negativeText(getString(R.string.Close)).show("SuccessfullyAssignedExam")
        mainActivity!!.openMainPage()
    }

    /**
     * The dialog cannot be cancelled, so the main page opens only through the Close button.
     */
    private fun successOfflineCourse(data: String) {
        RoundedMaterialDialog.Builder(mainActivity)
            .content(getString(R.string.SuccessfullyAssignedTraineeTutorial))
            .negativeText(getString(R.string.Close)).onNegative { mainActivity!!.openMainPage() }
            .cancelable(false).show("SuccessfullyAssignedOfflineCourse")
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun close(event: ConfirmManagerAssign?) {
        mainActivity!!.backPressed()
    }

    /**
     * Assigned in onCreateView. updateUI and the button listeners read it, so they must not run
     * before the view is created.
     */
    lateinit var binding: ConfirmReferAssignFragLayoutBinding
    /**
     * Set to true only when onCreate finds a name. It sends confirmDeduct to getReferrals and
     * changes both the success event and the already-enrolled message.
     */
    private var referCode = false
    /**
     * name and email are set only by the referral constructor, and both are trimmed when sent.
     */
    private var name: String? = null
    private var email: String? = null
    /**
     * Taken from the referral response's "id" and passed in the ConfirmManagerAssign event; it
     * stays null outside referral mode.
     */
    private var referralCode: String? = null
    /**
     * Created once in updateUI and reused on later refreshes.
     */
    private var adapter: ConfirmAssignListAdapter? = null
    /**
     * Set by the exam constructors. course is set only by the course constructor, so in each mode
     * the other one stays null.
     */
    private var exam: Exam? = null
    private var course: Course? = null
    /**
     * Public and mutable. Its size sets the fee amount and the remaining-quota count, and its ids
     * or userIds are what registration sends.
     */
    var trainees: MutableList<Trainee> = ArrayList()
    /**
     * Chooses course or exam handling in updateUI and on the confirm button. The course
     * constructor sets it to true, and the other exam constructors set it to false.
     */
    private var isOfflineCourse = false
    /**
     * When true, each registration object gets use_admin_assignment, and quota failures use the
     * admin title and wording.
     */
    private var isAdminAssign = false
}
