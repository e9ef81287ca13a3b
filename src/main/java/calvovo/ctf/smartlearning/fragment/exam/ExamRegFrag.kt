/*
 * Shows one exam or one exam registration, and from a single fragment drives enrolment,
 * acceptance, cancellation and decisions on cancel requests for it. The fragment has three stacked
 * pages: an info page, a personal-details form page and a confirmation page. onRefresh loads the
 * exam or the registration through the view model, and each successful load calls updateUI, which
 * fills the pages and picks a record, calendar or plain layout from the flags that onCreate
 * derives from mode. When needPatch is set, the user's typed details are first validated and sent
 * with patchCurrentUser, the user is fetched again, and only then is the enrolment or acceptance
 * submitted. Every server action goes either through an APIService call handed to the activity or
 * through the view model, both feeding one Resource callback, and finished actions post
 * list-update events and go back.
 */
package calvovo.ctf.smartlearning.fragment.exam

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.Status
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.ExamRegFragLayoutBinding
import calvovo.ctf.smartlearning.dialog.ConfirmDeductDialog
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.events.AcceptExamRegistrationEvent
import calvovo.ctf.smartlearning.events.ConfirmManagerAssign
import calvovo.ctf.smartlearning.events.ExamListUpdateEvent
import calvovo.ctf.smartlearning.events.ExamRegDisclaimerCloseEvent
import calvovo.ctf.smartlearning.events.ManagementUpdateEvent
import calvovo.ctf.smartlearning.events.PendingAcceptBackEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.management.AssignTraineeFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.KeyTools
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.Utilities
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Implements OnRefreshListener so that pulling examInfoPage calls onRefresh, which onCreateView
 * also calls once to do the first load.
 */
class ExamRegFrag : RootFrag, SwipeRefreshLayout.OnRefreshListener {
    lateinit var binding: ExamRegFragLayoutBinding
    /**
     * Read from the activity in onCreate and replaced by checkIsManager after the user is fetched
     * again. It selects the button set in updateButton, the address format, whether user info is
     * shown, and whether submitReg opens the deduct dialog or sends a trainee enrolment.
     */
    private var isManager = false
    lateinit var currentUser: User
    /**
     * Defaults to 0. onCreate maps 1 to isRecord, 2 to isAssign, and 3 or 4 to isCal. Mode 4 also
     * sends use_admin_assignment as true and opens the disclaimer on every updateUI. Any other
     * value, including 0, leaves all three flags false, so updateUI uses the plain layout.
     */
    private var mode = 0
    lateinit var keyTools: KeyTools
    /**
     * Raw document names from DocumentArrayRaw, indexed by the spinner position. The spinner
     * itself shows DocumentArray, so the code relies on both arrays holding matching entries at
     * the same positions.
     */
    lateinit var docList: Array<String>
    private var docType: ArrayAdapter<*>? = null
    /**
     * True only for a non-manager whose stored user has informationComplete false. It routes
     * enrolment through the details form and patchCurrentUser, and makes the success paths fetch
     * the user again before leaving.
     */
    private var needPatch = false
    var exam: Exam
    /**
     * true means male. It is sent as "M" or "F", and it is kept in step with the radio group by
     * its listener and by fillUserInfo.
     */
    private var gender = true
    private var traineeManagement: Boolean
    /**
     * Chosen by updateButton for the registration's status and run by cancelExam; the empty
     * default makes a tap do nothing.
     */
    private var cancelButtonCallback: () -> Unit = { }
    /**
     * Chosen by updateButton and run by acceptExam; the empty default makes a tap do nothing.
     */
    private var acceptButtonCallback: () -> Unit = { }
    /**
     * Set only by setupCalView. The apply button's click listener ignores taps while this is
     * false.
     */
    private var examInfoApplyBtnEnable = false
    /**
     * Non-null only when the fragment was built from an ExamRegistration. getExamRegInfo replaces
     * it, and most registration actions do nothing while it is null.
     */
    private var regExam: ExamRegistration? = null
    private var isRecord = false
    private var isAssign = false
    private var isCal = false

    /**
     * Shared by both public constructors. It stores the exam and traineeManagement, which is only
     * kept here.
     */
    private constructor(exam: Exam, traineeManagement: Boolean) : super() {
        this.exam = exam
        this.traineeManagement = traineeManagement
    }

    /**
     * Opens an exam; mode sets which layout and submission path apply, as mapped in onCreate.
     */
    constructor(exam: Exam, mode: Int, traineeManagement: Boolean = false) : this(
        exam,
        traineeManagement
    ) {
        this.mode = mode
    }

    /**
     * Opens an existing registration. The exam is taken from it, and mode 1 plus isRecord are set
     * here already, so getTitle reports a record even before onCreate runs.
     */
    constructor(regExam: ExamRegistration, traineeManagement: Boolean = false) : this(
        regExam.exam,
        traineeManagement
    ) {
        this.regExam = regExam
        mode = 1
        isRecord = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any failure here, such as a null user from SharedPreference or a null
        // informationComplete, is only printed and leaves needPatch false, so the form page is
        // skipped.
        try {
            currentUser = SharedPreference.getUser(mainActivity!!)!!
            isManager = mainActivity!!.isManager
            keyTools = mainActivity!!.keyTools
            Timber.d("needPatch isManager:" + isManager)
            Timber.d("needPatch informationComplete:%s", currentUser.informationComplete)
            // Managers never fill the form. A non-manager does so only when the stored flag says
            // the information is incomplete.
            if (!isManager && !currentUser.informationComplete!!) {
                Timber.d("needPatch set to true")
                needPatch = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each mode sets at most one of the flags; both 3 and 4 mean isCal.
        when (mode) {
            1 -> {
                isRecord = true
            }
            2 -> {
                isAssign = true
            }
            3, 4 -> {
                isCal = true
            }
        }

        // Loaded here, before any view exists, because the spinner listener and
        // checkNowSelectedHKID index it by position.
        docList = resources.getStringArray(R.array.DocumentArrayRaw)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExamRegFragLayoutBinding.inflate(inflater, container, false)
        // Kept invisible until a load succeeds; the SUCCESS branches of getExamRegInfo and
        // getExamInfo make it visible.
        binding.root.visibility = View.INVISIBLE

        binding.examInfoTraineeAcceptBtn.setOnClickListener {
            acceptExam()
        }
        binding.datePickerText.setOnClickListener {
            selectDate()
        }
        binding.examInfoApplyBtn.setOnClickListener {
            Timber.d("examInfoApplyBtn enable:" + examInfoApplyBtnEnable)
            // Taps count only after setupCalView has enabled enrolment. onPressEnroll then opens
            // the form or confirm page.
            if (examInfoApplyBtnEnable) onPressEnroll()
        }
        binding.examInfoCancelRejectBtn.setOnClickListener {
            cancelReject()
        }
        binding.examInfoCancelBtn.setOnClickListener {
            cancelExam()
        }
        binding.examRegBtn.setOnClickListener {
            Timber.d("examRegBtn")
            regExam()
        }
        binding.examInfoAssignBtn.setOnClickListener {
            Timber.d("examInfoAssignBtn")
            assignTrainee()
        }
        binding.examConfirmBtn.setOnClickListener {
            Timber.d("examConfirmBtn")
            mainActivity!!.hideKeyboard()
            switchToConfirm()
        }
        binding.examRegBackBtn.setOnClickListener {
            goBack()
        }
        mainActivity!!.setUnableCopyEditText(binding.documentNumInput)
        mainActivity!!.setUnableCopyEditText(binding.documentNumCheckDigitInput)
        // Only the two known button ids change gender. Any other id leaves the last value in
        // place.
        binding.examRegGenderGroup.setOnCheckedChangeListener { group, checkId ->
            when (checkId) {
                R.id.femaleBtn -> {
                    gender = false
                }
                R.id.maleBtn -> {
                    gender = true
                }
            }
        }
        // Ticking the box empties the Chinese name and blocks typing. checkField then skips that
        // field, and regExam leaves name_zh out of the JSON.
        binding.chineseCancelBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.chineseNameInput.editableText.clear()
                binding.chineseNameInput.inputType = InputType.TYPE_NULL
            } else {
                binding.chineseNameInput.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
        binding.examInfoPage.setOnRefreshListener(this)
        // Starts the first load. The root stays invisible until its SUCCESS branch runs.
        onRefresh()
        return binding.root
    }

    override fun getTitle(): String {
        // Record mode shows the record title, and every other mode shows the enrolment title.
        return if (isRecord) {
            mainActivity!!.getString(R.string.ExamRecord)
        } else {
            mainActivity!!.getString(R.string.ExamEnrolment)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateUI() {
        try {
            // Hidden first; only setupRecordView shows it again, and only for a confirmed
            // registration whose user can be shown.
            binding.examRecordUserInfoBox.visibility = View.GONE
            binding.examInfoTitle.text = exam!!.title
            binding.examConfirmTitle.text = exam!!.title
            // Lets the links inside the checkbox texts and the notice respond to taps.
            binding.checkBox1.movementMethod = LinkMovementMethod.getInstance()
            binding.checkBox3.movementMethod = LinkMovementMethod.getInstance()
            binding.examInfoNotice.movementMethod = LinkMovementMethod.getInstance()
            // A null date or a failed parse throws into the outer catch, which skips all of the
            // setup that follows.
            val startDate = ITrainApplication.instance.getDateFormat().parse(exam!!.startDate!!)!!
            val endDate = ITrainApplication.instance.getDateFormat().parse(exam!!.endDate!!)!!
            val deadDate =
                ITrainApplication.instance.getDateFormat().parse(exam!!.registerExpiry!!)!!
            binding.examInfoDate.text = ITrainApplication.getInstance().dateOnly.format(startDate)
            binding.examConfirmMode.text = Utilities.getExamMode(exam!!.mode!!, mainActivity!!)
            binding.examConfirmDate.text = ITrainApplication.getInstance().dateOnly.format(startDate)
            val timeString = ITrainApplication.getInstance().getTime24FormatRange(startDate, endDate)
            binding.examInfoTime.text = timeString
            binding.examConfirmTime.text = timeString
            // Shows the exam's registration expiry. setupRecordView overwrites this with the
            // registration's own due date.
            binding.examInfoDead.text = ITrainApplication.getInstance().dayFormat.format(deadDate)
            // Paper 4 shows the MPF label; any other paper shows its number, so paper 2 shows "2".
            binding.examInfoPaper.text = if (exam.paperNonNull == 4) getString(R.string.MPF) else "${exam.paperNonNull}"
            binding.examInfoLocation.text = exam!!.address
            binding.examConfirmLocation.text = exam!!.address
            binding.examInfoFee.text = "$" + exam!!.fee
            binding.examInfoQuota.text = "${exam!!.remainingPublicQuota}"
            binding.examInfoMode.text = Utilities.getExamMode(exam!!.mode!!, mainActivity!!)
            // The remark row is shown only when the description is non-null and non-empty.
            if (exam!!.description != null && exam!!.description!!.isNotEmpty()) {
                binding.examInfoRemarkBox.visibility = View.VISIBLE
                binding.examInfoRemark.text = exam!!.description
            } else {
                binding.examInfoRemarkBox.visibility = View.GONE
            }
            // Any mode string that contains "computer" gets the computer icon; every other string
            // gets the written icon.
            binding.examInfoType.setImageResource(if (exam!!.mode!!.contains("computer")) R.drawable.icon_computer_exam else R.drawable.icon_written_exam)
            // Rebuilt on each updateUI. Its listener shows the check-digit box only while the
            // selected raw entry contains HKID.
            docType = ArrayAdapter.createFromResource(
                    mainActivity!!,
                    R.array.DocumentArray,
                    android.R.layout.simple_spinner_dropdown_item
            )
            binding.documentTypeList.adapter = docType
            binding.documentTypeList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                ) {
                    if (checkNowSelectedHKID()) {
                        binding.documentNumCheckDigitBox.visibility = View.VISIBLE
                    } else {
                        binding.documentNumCheckDigitBox.visibility = View.GONE
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            // Without needPatch, the confirm page is filled straight from the stored user. With
            // needPatch, the form is pre-filled instead, and switchToConfirm later copies the
            // typed values to the confirm page.
            if (!needPatch) {
                try {
                    binding.examConfirmEngLast.text = currentUser.lastName
                    binding.examConfirmEngFirst.text = currentUser.firstName
                    binding.examConfirmChineseName.text = currentUser.nameZH
                    // "M" shows Male; every other value, null included, shows Female.
                    binding.examConfirmGender.setText(if (currentUser.gender == "M") R.string.Male else R.string.Female)
                    binding.examConfirmBD.text = currentUser.birthday
                    binding.examConfirmNum.text = currentUser.phone
                    binding.examConfirmID.text = currentUser.nid
                    try {
                        // A non-manager's single address field is used as is. For a manager the
                        // parts are joined as address1, address2, address3 and title, then a
                        // space, then address4 and address5.
                        binding.examConfirmAddress.text = if (!mainActivity!!.isManager) {
                            currentUser.address
                        } else {
                            currentUser.address1 + currentUser.address2 + currentUser.address3 + currentUser.title + " " + currentUser.address4 + currentUser.address5
                        }
                        // Picks entry 0 or entry 1 of DocumentArray, based on checkIsHKID.
                        binding.examConfirmIdType.text =
                            if (currentUser.checkIsHKID()) {
                                resources.getStringArray(R.array.DocumentArray)[0]
                            } else {
                                resources.getStringArray(R.array.DocumentArray)[1]
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                fillUserInfo()
            }
            Timber.d("mode:" + mode)
            // Record mode takes precedence over isCal. The plain layout shows the apply button and
            // hides the record, assign and result sections.
            if (isRecord) {
                setupRecordView()
            } else if (isCal) {
                setupCalView()
            } else {
                binding.examRecordBox.visibility = View.GONE
                binding.recordBtnBox.visibility = View.GONE
                binding.examInfoApplyBtn.visibility = View.VISIBLE
                binding.examInfoAssignBtn.visibility = View.GONE
                binding.examInfoResultBox.visibility = View.GONE
            }
            // Mode 4 opens the disclaimer after each successful load. disclaimerClose answers
            // ExamRegDisclaimerCloseEvent by calling switchPage.
            if (mode == 4){
                openFrag(ExamRegDisclaimerFrag(true), "ExamDisclaimer")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the stored user into the form fields so the user only corrects what is missing. Any
     * exception stops the copying at that point.
     */
    private fun fillUserInfo(){
        try {
            val firstName = currentUser.firstName
            Timber.d("firstName:" + firstName)
            binding.englishFirstNameInput.setText(firstName)
            val lastName = currentUser.lastName
            Timber.d("lastName:" + lastName)
            binding.englishLastNameInput.setText(lastName)
            val chName = currentUser.nameZH
            Timber.d("chName:" + chName)
            binding.chineseNameInput.setText(chName)
            val nid = currentUser.nid
            Timber.d("nid:" + nid)
            binding.documentNumInput.setText(nid)
            val gender = currentUser.genderNonNull
            Timber.d("gender:" + gender)
            // genderNonNull decides which radio button is checked; true selects male.
            binding.examRegGenderGroup.isSelected = gender
            if (gender) {
                binding.examRegGenderGroup.check(R.id.maleBtn)
            } else {
                binding.examRegGenderGroup.check(R.id.femaleBtn)
            }
            // Assigned directly because RadioGroup.check does not call the listener when the
            // button is already checked.
            this.gender = gender
            val birthday = currentUser.birthday
            Timber.d("birthday:" + birthday)
            binding.datePickerText.setText(birthday)
            val phone = currentUser.phone
            Timber.d("phone:" + phone)
            binding.phoneNumInput.setText(phone)
            val address = currentUser.address
            Timber.d("address:" + address)
            binding.addressInput.setText(address)
            // Index 0 is chosen for an HKID user and 1 otherwise, matching the order that updateUI
            // uses for the ID type text.
            val spinnerIndex = if (currentUser.checkIsHKID()) 0 else 1
            binding.documentTypeList.setSelection(spinnerIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the record layout for an existing registration: its due date, its status, who
     * initiated it, its result and its buttons. It also shows user info for confirmed
     * registrations.
     */
    private fun setupRecordView() {
        Timber.d("setupRecordView")
        var isExpiry = false
        try {
            // If the due date is missing or does not parse, isExpiry stays false, and the buttons
            // are built as if the deadline had not passed.
            val deadDate =
                ITrainApplication.instance.getDateFormat().parse(regExam!!.adminAssignmentOrExamEnrollmentDueDate!!)!!
            binding.examInfoDead.text = ITrainApplication.getInstance().dayFormat.format(deadDate)
            // Expired means the due date lies before the current time. Expired registrations lose
            // the cancel button and the cancelled-by row.
            isExpiry = deadDate.before(Date())
            if (isExpiry) {
                binding.cancelledByBox.visibility = View.GONE
                binding.examInfoCancelBtn.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            binding.examRecordBox.visibility = View.VISIBLE
            binding.recordBtnBox.visibility = View.VISIBLE
            binding.examInfoApplyBtn.visibility = View.GONE
            binding.examInfoStatus.text = Utilities.getStatusText(regExam!!, mainActivity!!)
            binding.examInfoInitiator.text =
                    Utilities.getTitle(regExam!!.initiatedBy, mainActivity!!)
            binding.examInfoTraineeAcceptBtn.visibility = View.GONE
            // Shows quota "0" for a user with no manager on a manager-initiated registration.
            // updateButton runs after this and sets "1" for pending manager-initiated ones that
            // have not expired.
            if (currentUser.manager == null && regExam!!.initiatedBy == "manager") {
                binding.examInfoQuota.text = "0"
            }
            binding.examInfoResultBox.visibility = View.VISIBLE
            binding.examInfoResult.text = Utilities.getResultText(regExam!!, mainActivity!!)
            // Must run before the result check below, so that a recorded result can hide the
            // cancel button that updateButton may have enabled.
            updateButton(isExpiry)
            binding.examInfoAssignBtn.visibility = View.GONE
            if (regExam?.result != null) {
                Timber.d("result:%s", regExam?.result)
                binding.cancelledByBox.visibility = View.GONE
                binding.examInfoCancelBtn.visibility = View.GONE
            }
            // Only confirmed registrations show user info. A trainee id takes priority over a
            // manager id, and each falls back to the id of the nested object.
            if (regExam?.status == "confirmed") {
                val traineeId = regExam?.traineeID ?: regExam?.trainee?.id
                val managerId = regExam?.managerID ?: regExam?.manager?.id
                if (traineeId != null) {
                    setupTraineeInfo(traineeId)
                } else if (managerId != null) {
                    setupManagerInfo()
                }
            } else {
                binding.examRecordUserInfoBox.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the one cancel request that the confirmed, pending and reject dialogs all use. The
     * status the server returns picks the message, and every success goes back.
     */
    fun cancelRegistration(errorCount: Int = 1) {
        try {
            if (regExam != null) {
                val callback: (Resource<Status>) -> Unit = { resource ->
                    when (resource.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("cancelRegistration: LOADING:%s", regExam!!.id)
                            mainActivity!!.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("cancelRegistration: SUCCESS")
                            mainActivity!!.hideLoading()
                            try {
                                Timber.d("data:" + resource + ".data")
                                val status = resource.data!!
                                uiHandler.post {
                                    // A "cancelled" result is worded by who initiated the
                                    // registration and by the user's role. A "pending_cancel"
                                    // result means the request went to the manager. Any other
                                    // status is only logged, but the fragment still goes back.
                                    if (status.status.contains("cancelled")) {
                                        if (regExam!!.initiatedBy.contains("manager")) {
                                            RoundedMaterialDialogUtil.simpleAlert(
                                                    mainActivity!!,
                                                    R.string.CancellationSuccessful
                                            )
                                        } else if (isManager){
                                            RoundedMaterialDialogUtil.simpleAlert(
                                                mainActivity!!,
                                                R.string.TheExamEnrolmentIsCancelled
                                            )
                                        } else {
                                            RoundedMaterialDialogUtil.simpleAlert(
                                                    mainActivity!!,
                                                    R.string.SuccessfullyCanCelledExamRegistration
                                            )
                                        }
                                    } else if (status.status.contains("pending_cancel")) {
                                        RoundedMaterialDialogUtil.simpleAlert(
                                                mainActivity!!,
                                                R.string.TheCancelActionRequestHasBeenSentToManager
                                        )
                                    } else {
                                        Timber.d("Unknown status:%s", status.status)
                                    }
                                    backAndUpdateList()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                backAndUpdateList()
                            }
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("cancelRegistration: ERROR:%s", resource.code)
                            mainActivity!!.hideLoading()
                            try {
                                when (resource.code) {
                                    // Code 1 is retried with errorCount raised by one. Starting
                                    // from 1, attempts 1 to 4 retry, and the fifth failure shows
                                    // the error toast, so the request runs at most five times.
                                    1 -> {
                                        if (errorCount >= 5) {
                                            mainActivity!!.showToast(resource.errorMessage)
                                        } else {
                                            mainActivity!!.showLoading()
                                            uiHandler.post { cancelRegistration(errorCount + 1) }
                                        }
                                    }
                                    401 -> {
                                        mainActivity!!.checkLogoutAction()
                                    }
                                    403 -> {
                                        RoundedMaterialDialogUtil.simpleAlert(
                                                mainActivity!!,
                                                R.string.TheEnrollmentDeadlineHasBeenPassed
                                        )
                                    }
                                    409 -> {
                                        RoundedMaterialDialogUtil.simpleAlert(
                                                mainActivity!!,
                                                R.string.TheTraineeHasAlreadySignedUpForTheExam
                                        )
                                    }
                                    else -> mainActivity!!.showToast(resource.errorMessage)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Both branches deliver their Resource updates to the same callback. The old path
                // sends the registration id as a string with an empty body.
                if (mainActivity!!.getUseOldNetworkFunction()) {
                    val call = APIService.get().CancelRegistration(mainActivity!!.getSecureHeader(), regExam!!.id.toString(), mainActivity!!.convertEmpty())
                    mainActivity!!.getOldResult(call, callback)
                } else {
                    mainViewModel.cancelRegistration(regExam!!.id)
                        .observe(viewLifecycleOwner) { callback(it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Accepts a manager-initiated registration. Only LOADING is handled here; every other result
     * is posted as AcceptExamRegistrationEvent and handled in onPendingAccept, which receives it
     * only while the fragment is registered between onStart and onStop.
     */
    private fun pendingAccept() {
        if (regExam != null) {
            try {
                val callback: (Resource<Status>) -> Unit = { resource ->
                    when (resource.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: acceptRegistration")
                            mainActivity!!.showLoading()
                        }
                        else -> EventBus.getDefault()
                            .post(AcceptExamRegistrationEvent(resource))
                    }
                }
                if (mainActivity!!.getUseOldNetworkFunction()) {
                    val call = APIService.get().AcceptRegistration(mainActivity!!.getSecureHeader(), regExam!!.id.toString(), mainActivity!!.convertEmpty())
                    mainActivity!!.getOldResult(call, callback)
                } else {
                    mainViewModel.acceptRegistration(regExam!!.id)
                        .observe(viewLifecycleOwner) { callback(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPendingAccept(event: AcceptExamRegistrationEvent) {
        try {
            val resource = event.response
            when (resource.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: onPendingAccept")
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("LOADING: onPendingAccept")
                    mainActivity!!.hideLoading()
                    try {
                        EventBus.getDefault().post(PendingAcceptBackEvent())
                        backAndUpdateList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("LOADING: onPendingAccept")
                    mainActivity!!.hideLoading()
                    when (resource.code) {
                        401 -> {
                            mainActivity!!.checkLogoutAction()
                        }
                        204 -> {
                            try {
                                EventBus.getDefault().post(PendingAcceptBackEvent())
                                backAndUpdateList()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        403 -> {
                            // Reads error.code from the JSON error body: 1 means the deadline has
                            // passed and 4 means the quota is short. Other codes show nothing. Bad
                            // JSON throws into the outer catch.
                            val error = JSONObject(resource.errorString).get("error") as JSONObject
                            when (error.getInt("code")) {
                                1 -> {
                                    RoundedMaterialDialogUtil.simpleAlert(
                                            mainActivity!!,
                                            R.string.TheEnrollmentDeadlineHasBeenPassed
                                    )
                                }
                                4 -> {
                                    RoundedMaterialDialogUtil.simpleAlert(
                                            mainActivity!!,
                                            R.string.NotEnoughQuota
                                    )
                                }
                            }
                        }
                        409 -> {
                            RoundedMaterialDialogUtil.simpleAlert(
                                    mainActivity!!,
                                    R.string.TheTraineeHasAlreadySignedUpForTheExam
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used when a manager confirms a trainee-initiated pending registration. It calls the same
     * accept endpoint as pendingAccept but handles the result directly and shows Accepted.
     */
    fun submitAcceptExamRegistration(errorCount: Int = 1) {
        try {
            if (regExam != null) {
                val callback: (Resource<Status>) -> Unit = { resource ->
                    when (resource.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: onAccept:%s", regExam!!.id)
                            mainActivity!!.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS: onAccept")
                            mainActivity!!.hideLoading()
                            RoundedMaterialDialogUtil.simpleAlert(
                                    mainActivity!!,
                                    R.string.Accepted
                            )
                            backAndUpdateList()
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("Error: onAccept %s", resource.code)
                            mainActivity!!.hideLoading()
                            try {
                                // Code 204 counts as accepted, like SUCCESS. For 403,
                                // serverErrorCode picks the message: 1 for the deadline and 4 for
                                // the quota.
                                when (resource.code) {
                                    1 -> {
                                        if (errorCount >= 5) {
                                            mainActivity!!.showToast(resource.errorMessage)
                                        } else {
                                            mainActivity!!.showLoading()
                                            uiHandler.post {
                                                submitAcceptExamRegistration(errorCount + 1)
                                            }
                                        }
                                    }
                                    204 -> {
                                        RoundedMaterialDialogUtil.simpleAlert(
                                                mainActivity!!,
                                                R.string.Accepted
                                        )
                                        backAndUpdateList()
                                    }
                                    401 -> {
                                        mainActivity!!.checkLogoutAction()
                                    }
                                    403 -> {
                                        when (resource.serverErrorCode) {
                                            1 -> {
                                                RoundedMaterialDialogUtil.simpleAlert(
                                                        mainActivity!!,
                                                        R.string.TheEnrollmentDeadlineHasBeenPassed
                                                )
                                            }
                                            4 -> {
                                                RoundedMaterialDialogUtil.simpleAlert(
                                                        mainActivity!!,
                                                        R.string.NotEnoughQuota
                                                )
                                            }
                                        }
                                    }
                                    409 -> {
                                        RoundedMaterialDialogUtil.simpleAlert(
                                                mainActivity!!,
                                                R.string.TheTraineeHasAlreadySignedUpForTheExam
                                        )
                                    }
                                    else -> mainActivity!!.showToast(resource.errorMessage)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                if (mainActivity!!.getUseOldNetworkFunction()) {
                    val call = APIService.get().AcceptRegistration(mainActivity!!.getSecureHeader(), regExam!!.id.toString(), mainActivity!!.convertEmpty())
                    mainActivity!!.getOldResult(call, callback)
                } else {
                    mainViewModel.acceptRegistration(regExam!!.id)
                        .observe(viewLifecycleOwner) { callback(it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the user's typed details, then on SUCCESS continues through getCurrentUserForReg,
     * which checks them again and submits. Errors are not retried: 401 logs out and any other code
     * shows a toast.
     */
    private fun patchCurrentUser(json: JSONObject) {
        uiHandler.post(Runnable {
            // With no connection, nothing is sent and only the connection-failure dialog appears.
            if (NetworkUtil.isConnectedOrConnecting(mainActivity!!)) {
                val callback: (Resource<*>) -> Unit = { resource ->
                    when (resource.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: patchCurrentUser")
                            mainActivity!!.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS: patchCurrentUser")
                            mainActivity!!.hideLoading()
                            getCurrentUserForReg()
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("Error: patchCurrentUser %s", resource.code)
                            mainActivity!!.hideLoading()
                            if (resource.code == 401) {
                                mainActivity!!.checkLogoutAction()
                            } else {
                                mainActivity!!.showToast(resource.errorMessage)
                            }
                        }
                    }
                }
                if (mainActivity!!.getUseOldNetworkFunction()) {
                    // The old path sends the JSON as an encrypted string produced by
                    // convertEncryptString.
                    val call = APIService.get()
                        .CurrentUser(mainActivity!!.getSecureHeader(), mainActivity!!.convertEncryptString(json.toString()))
                    mainActivity!!.getOldResponseCode(call, callback)
                } else {
                    mainViewModel.patchCurrentUser(json).observe(viewLifecycleOwner) { callback(it) }
                }
            } else {
                uiHandler.post(Runnable {
                    RoundedMaterialDialogUtil.connectionFail(
                        mainActivity!!
                    )
                })
            }
        })
    }

    /**
     * Submits the enrolment once userInfoComplete passes. A manager is first asked to confirm the
     * fee deduction in ConfirmDeductDialog, which receives this fragment. A trainee is enrolled
     * directly with an empty body.
     */
    private fun submitReg(errorCount: Int = 1) {
        if (userInfoComplete()) {
            if (mainActivity!!.isManager) {
                uiHandler.post {
                    ConfirmDeductDialog(exam.fee!!, true, this).show(mainActivity!!.supportFragmentManager, "Confirm Deduct Dialog")
                }
            } else {
                try {
                    val callback: (Resource<JsonObject>) -> Unit = { resource ->
                        when (resource.status) {
                            Resource.Status.LOADING -> {
                                Timber.d("LOADING: submitTraineeExamReg")
                                mainActivity!!.showLoading()
                            }
                            Resource.Status.SUCCESS -> {
                                Timber.d("SUCCESS: submitTraineeExamReg")
                                mainActivity!!.hideLoading()
                                submitRegSuccess()
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("Error: submitTraineeExamReg %s", resource.code)
                                mainActivity!!.hideLoading()
                                // Code 1 retries, up to five attempts in all, as in
                                // cancelRegistration. Codes without a branch here only hide the
                                // loading indicator.
                                when (resource.code) {
                                    1 -> {
                                        if (errorCount >= 5) {
                                            mainActivity!!.showToast(resource.errorMessage)
                                        } else {
                                            mainActivity!!.showLoading()
                                            uiHandler.post {
                                                submitReg(errorCount + 1)
                                            }
                                        }
                                    }
                                    // For 402, 403 and 409, serverErrorCode picks the message: 1
                                    // for the deadline, 2 for already enrolled, 4 for a full
                                    // section, 5 for the same paper-mode exam in one week, and 6
                                    // for incomplete information. Each of these then goes back.
                                    402, 403, 409 -> {
                                        when (resource.serverErrorCode) {
                                            1 -> {
                                                uiHandler.post {
                                                    RoundedMaterialDialogUtil.simpleAlert(
                                                            mainActivity!!,
                                                            R.string.TheEnrollmentDeadlineHasBeenPassed
                                                    )
                                                    backAndUpdateList()
                                                }
                                            }
                                            2 -> {
                                                uiHandler.post {
                                                    RoundedMaterialDialog.Builder(mainActivity)
                                                            .content(R.string.YouHaveAlreadyEnrolledInThisExam)
                                                            .negativeText(R.string.Dismiss)
                                                            .show("YouHaveAlreadyEnrolledInThisExam")
                                                    backAndUpdateList()
                                                }
                                            }
                                            4 -> {
                                                uiHandler.post {
                                                    RoundedMaterialDialogUtil.simpleAlert(
                                                            mainActivity!!,
                                                            getString(R.string.TheExamSectionIsFull)
                                                    )
                                                    backAndUpdateList()
                                                }
                                            }
                                            5 -> {
                                                uiHandler.post {
                                                    RoundedMaterialDialog.Builder(mainActivity)
                                                            .content(R.string.YouCanNotEnrolTheSamePapersPencilModeExamWithInTheSameCalendarWeek)
                                                            .negativeText(R.string.Dismiss)
                                                            .show("YouCanNotEnrolTheSamePapersPencilModeExamWithInTheSameCalendarWeek")
                                                    backAndUpdateList()
                                                }
                                            }
                                            6 -> {
                                                uiHandler.post {
                                                    RoundedMaterialDialog.Builder(mainActivity)
                                                            .content(R.string.PersonalInformationIsNotCompletePleaseCompleteThePersonalInformationAndRetry)
                                                            .negativeText(R.string.Dismiss)
                                                            .show("PersonalInformationIsNotCompletePleaseCompleteThePersonalInformationAndRetry")
                                                    backAndUpdateList()
                                                }
                                            }
                                        }
                                    }
                                    // 406 shows the duplicated-ID alert and goes back.
                                    406 -> {
                                        uiHandler.post {
                                            RoundedMaterialDialogUtil.simpleAlert(
                                                    mainActivity!!,
                                                    getString(R.string.DuplicatedTraineeID)
                                            )
                                            backAndUpdateList()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (mainActivity!!.getUseOldNetworkFunction()) {
                        val call = APIService.get()
                            .ExamReg(mainActivity!!.getSecureHeader(), exam.id, mainActivity!!.convertEmpty())
                        mainActivity!!.getOldResult(call, callback)
                    } else {
                        mainViewModel.submitTraineeExamReg(exam.id)
                            .observe(viewLifecycleOwner) { callback(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // With incomplete user info, nothing is sent and only the contact-admin alert is
            // shown.
            uiHandler.post {
                RoundedMaterialDialogUtil.simpleAlert(
                    mainActivity!!,
                    R.string.MissingUserinfoPleaseContactAdmin
                )
            }
        }
    }

    /**
     * Sends a manager's own enrolment. manager_self_enroll is always true, and
     * use_admin_assignment is true only in mode 4, so mode 3 sends false.
     */
    fun onConfirm(errorCount: Int = 1) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("manager_self_enroll", true)
            jsonObject.put("use_admin_assignment", mode == 4)
            Timber.d("jsonObject:$jsonObject")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            val callback: (Resource<JsonObject>) -> Unit = { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: submitExamReg")
                        mainActivity!!.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: submitExamReg")
                        mainActivity!!.hideLoading()
                        // With needPatch set, the user is fetched again before leaving. Otherwise
                        // the fragment goes back and shows the success alert.
                        uiHandler.post {
                            if (needPatch) {
                                uiHandler.post {
                                    getCurrentUserForRegFinish()
                                }
                            } else {
                                backAndUpdateList()
                                RoundedMaterialDialogUtil.simpleAlert(
                                    mainActivity!!,
                                    R.string.EnrollExamSuccess
                                )
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: submitExamReg %s", resource.code)
                        when (resource.code) {
                            // The loading indicator stays up across retries and is hidden only
                            // when the fifth attempt fails. Attempts 1 to 4 post onConfirm with
                            // errorCount plus one.
                            1 -> {
                                if (errorCount >= 5) {
                                    mainActivity!!.hideLoading()
                                    mainActivity!!.showToast(resource.errorMessage)
                                } else {
                                    uiHandler.post {
                                        onConfirm(errorCount + 1)
                                    }
                                }
                            }
                            401 -> {
                                mainActivity!!.hideLoading()
                                mainActivity!!.checkLogoutAction()
                            }
                            // Uses the same serverErrorCode messages as submitReg, with 406
                            // included in this group.
                            402, 403, 406, 409 -> {
                                mainActivity!!.hideLoading()
                                when (resource.serverErrorCode) {
                                    1 -> {
                                        uiHandler.post {
                                            RoundedMaterialDialogUtil.simpleAlert(
                                                    mainActivity!!,
                                                    R.string.TheEnrollmentDeadlineHasBeenPassed
                                            )
                                            backAndUpdateList()
                                        }
                                    }
                                    2 -> {
                                        uiHandler.post {
                                            RoundedMaterialDialog.Builder(mainActivity)
                                                    .content(R.string.YouHaveAlreadyEnrolledInThisExam)
                                                    .negativeText(R.string.Dismiss)
                                                    .show("YouHaveAlreadyEnrolledInThisExam")
                                            backAndUpdateList()
                                        }
                                    }
                                    4 -> {
                                        uiHandler.post {
                                            RoundedMaterialDialogUtil.simpleAlert(
                                                    mainActivity!!,
                                                    getString(R.string.TheExamSectionIsFull)
                                            )
                                            backAndUpdateList()
                                        }
                                    }
                                    5 -> {
                                        uiHandler.post {
                                            RoundedMaterialDialog.Builder(mainActivity)
                                                    .content(R.string.YouCanNotEnrolTheSamePapersPencilModeExamWithInTheSameCalendarWeek)
                                                    .negativeText(R.string.Dismiss)
                                                    .show("YouCanNotEnrolTheSamePapersPencilModeExamWithInTheSameCalendarWeek")
                                            backAndUpdateList()
                                        }
                                    }
                                    6 -> {
                                        uiHandler.post {
                                            RoundedMaterialDialog.Builder(mainActivity)
                                                    .content(R.string.PersonalInformationIsNotCompletePleaseCompleteThePersonalInformationAndRetry)
                                                    .negativeText(R.string.Dismiss)
                                                    .show("PersonalInformationIsNotCompletePleaseCompleteThePersonalInformationAndRetry")
                                            backAndUpdateList()
                                        }
                                    }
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
            // The old path sends the JSON encrypted; the new path hands the JSONObject to the view
            // model.
            if (mainActivity!!.getUseOldNetworkFunction()) {
                val call = APIService.get()
                    .ExamReg(
                        mainActivity!!.getSecureHeader(), exam.id, mainActivity!!.convertEncryptString(
                            jsonObject.toString()
                        )
                    )
                mainActivity!!.getOldResult(call, callback)
            } else {
                mainViewModel.submitManagerExamReg(exam.id, jsonObject)
                    .observe(viewLifecycleOwner) { callback(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A manager never sees trainee info here. A trainee sees details only when the registration's
     * trainee id equals their own trainee id; otherwise the box stays hidden, as updateUI left it.
     */
    private fun setupTraineeInfo(traineeID: Long) {
        if (isManager) {
            binding.examRecordUserInfoBox.visibility = View.GONE
        } else {
            val check = traineeID == currentUser?.trainee?.id
            if (currentUser?.trainee == null || !check) {
                Timber.d("to-do get trainee user info")
            } else {
                Timber.d("is currentUser")
                setupUserInfo(currentUser!!, true)
            }
        }
    }

    /**
     * Only a manager gets details here, taken from the registration's manager user or, failing
     * that, from the current user.
     */
    private fun setupManagerInfo() {
        if (isManager) {
            Timber.d("isManager")
            setupUserInfo(regExam?.manager?.user ?: currentUser!!, false)
        }
    }

    /**
     * Fills the record's user box. isTraineeReg selects the single address field; otherwise the
     * address is joined from address1 to address3, the title, a space, address4 and address5. The
     * box appears only if every step succeeds.
     */
    private fun setupUserInfo(targetUser: User, isTraineeReg: Boolean) {
        Timber.d("targetUser:%s", targetUser)
        binding.examUserEngLast.text = targetUser?.lastName
        binding.examUserEngFirst.text = targetUser?.firstName
        binding.examUserChineseName.text = targetUser?.nameZH
        binding.examUserGender.setText(if (targetUser?.gender == "M") R.string.Male else R.string.Female)
        binding.examUserBD.text = targetUser?.birthday
        binding.examUserNum.text = targetUser?.phone
        binding.examUserID.text = targetUser?.nid
        try {
            binding.examUserAddress.text = if (isTraineeReg) {
                targetUser?.address
            } else {
                targetUser?.address1 + targetUser?.address2 + targetUser?.address3 + targetUser?.title + " " + targetUser?.address4 + targetUser?.address5
            }
            binding.examUserIdType.text =
                if (targetUser.checkIsHKID()) {
                    resources.getStringArray(R.array.DocumentArray)[0]
                } else {
                    resources.getStringArray(R.array.DocumentArray)[1]
                }
            binding.examRecordUserInfoBox.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the labels, dialogs and visibility of the cancel, reject and accept buttons from the
     * registration status, the initiator, the user's role and expiry. The three flags are applied
     * together at the end.
     */
    private fun updateButton(isExpiry: Boolean) {
        Timber.d("isExpiry:" + isExpiry + " status:%s", regExam!!.status)
        var cancelBtnEnable = false
        var rejectEnable = false
        var acceptBtnEnable = false
        cancelButtonCallback = { }
        try {
            // After expiry, no status branch runs, so all three buttons end up hidden.
            if (!isExpiry) {
                when (regExam!!.status) {
                    "confirmed" -> {
                        binding.examInfoCancelBtn.setText(R.string.cancel_registration)
                        if (isManager) {
                            cancelButtonCallback = {
                                Timber.d("confirmed cancel isManager")
                                RoundedMaterialDialog.Builder(mainActivity!!)
                                    .title(R.string.CancellationRequest)
                                    .content(R.string.cancel_confirm_message)
                                    .negativeText(R.string.cancel).positiveText(R.string.Confirm)
                                    .onPositive { cancelRegistration() }
                                    .show("CancellationRequest")
                            }
                        } else {
                            cancelButtonCallback = {
                                Timber.d("confirmed cancel !isManager")
                                RoundedMaterialDialog.Builder(mainActivity!!)
                                    .title(R.string.ConfirmCancellation)
                                    .content(R.string.AreYouSureYouWantToApplyForTheExamCancellation)
                                    .negativeText(R.string.Close).positiveText(R.string.Confirm)
                                    .onPositive { cancelRegistration() }
                                    .show("ConfirmCancellation")
                            }
                        }
                        cancelBtnEnable = true
                    }
                    "pending" -> {
                        // For a manager-initiated pending registration, the manager can cancel the
                        // assignment. The trainee can confirm it through the disclaimer or cancel
                        // the reservation.
                        if (regExam!!.initiatedBy == "manager") {
                            if (isManager) {
                                binding.examInfoCancelBtn.setText(R.string.cancel_assignment)
                                cancelButtonCallback = {
                                    Timber.d("pending_trainee cancel isManager")
                                    RoundedMaterialDialog.Builder(mainActivity!!)
                                            .title(R.string.cancel_assignment)
                                            .content(R.string.cancel_assign_confirm_message)
                                            .negativeText(R.string.cancel)
                                            .positiveText(R.string.Confirm)
                                            .onPositive { cancelRegistration() }
                                            .show("cancel_assignment")
                                }
                                cancelBtnEnable = true
                            } else {
                                binding.examInfoTraineeAcceptBtn.setText(R.string.Confirm)
                                binding.examInfoCancelBtn.setText(R.string.cancel)
                                acceptButtonCallback = {
                                    Timber.d("pending_trainee accept !isManager")
                                    managerAssignBtn()
                                }
                                cancelButtonCallback = {
                                    Timber.d("pending_trainee cancel !isManager")
                                    RoundedMaterialDialog.Builder(mainActivity!!)
                                            .title(R.string.CancelReservation)
                                            .content(R.string.AreYouSureYouWantToCancelTheReservation)
                                            .negativeText(R.string.Back)
                                            .positiveText(R.string.Confirm)
                                            .onPositive { cancelRegistration() }
                                            .show("CancelReservation")
                                }
                                cancelBtnEnable = true
                                acceptBtnEnable = true
                            }

                            // The quota shows "1" in both role cases, replacing the "0" that
                            // setupRecordView may have set.
                            binding.examInfoQuota.text = "1"
                        } else { // from trainee
                            // For a trainee-initiated pending registration, the manager can accept
                            // it with submitAcceptExamRegistration or reject it with
                            // cancelRegistration. The trainee can only request cancellation.
                            if (isManager) {
                                binding.examInfoTraineeAcceptBtn.setText(R.string.Confirm)
                                binding.examInfoCancelBtn.setText(R.string.Reject)
                                acceptButtonCallback = {
                                    Timber.d("pending_manager accept isManager")
                                    RoundedMaterialDialog.Builder(mainActivity!!)
                                            .title(R.string.ConfirmEnrolment)
                                            .content(R.string.accept_message)
                                            .negativeText(R.string.cancel).positiveText(R.string.Confirm)
                                            .onPositive { submitAcceptExamRegistration() }
                                            .show("ConfirmEnrolment")
                                }
                                cancelButtonCallback = {
                                    Timber.d("pending_manager Reject isManager")
                                    RoundedMaterialDialog.Builder(mainActivity!!)
                                            .title(R.string.ConfirmRejection)
                                            .content(R.string.AreYouSureYouWantToRejectTheExamRegistration)
                                            .negativeText(R.string.cancel).positiveText(R.string.Confirm)
                                            .onPositive { cancelRegistration() }
                                            .show("ConfirmRejection")
                                }
                                cancelBtnEnable = true
                                acceptBtnEnable = true
                            } else {
                                binding.examInfoCancelBtn.setText(R.string.cancel_registration)
                                cancelButtonCallback = {
                                    Timber.d("pending_manager cancel_registration !isManager")
                                    RoundedMaterialDialog.Builder(mainActivity!!)
                                        .title(R.string.CancellationRequest)
                                        .content(R.string.AreYouSureYouWantToApplyForTheExamCancellation)
                                        .negativeText(R.string.Close).positiveText(R.string.Confirm)
                                        .onPositive { cancelRegistration() }
                                        .show("CancellationRequest")
                                }
                                cancelBtnEnable = true
                            }
                        }
                    }

                    "cancelled" -> {
                        // A cancelled registration gets no buttons; only the party that cancelled
                        // it is shown.
                        binding.cancelledByBox.visibility = View.VISIBLE
                        binding.cancelledContent.text =
                                Utilities.getTitle(regExam!!.cancelledBy, mainActivity!!)
                    }

                    "pending_cancel" -> {
                        // Only a manager acts on a pending_cancel. The cancel button accepts the
                        // request, and the reject button leads through cancelReject to
                        // submitRejectExamCancel.
                        if (isManager) {
                            binding.examInfoCancelBtn.setText(R.string.cancel_registration)
                            cancelButtonCallback = {
                                Timber.d("pending_cancel cancel isManager")
                                RoundedMaterialDialog.Builder(mainActivity!!)
                                    .title(R.string.CancellationRequest)
                                    .content(R.string.AcceptThisPendingCancel)
                                    .negativeText(R.string.cancel).positiveText(R.string.Confirm)
                                    .onPositive { submitAcceptExamCancel() }
                                    .show("submitAcceptExamCancel")
                            }
                            cancelBtnEnable = true
                            rejectEnable = true
                        }
                    }
                }
            }
            // Statuses not listed above leave every flag false and hide all three buttons.
            binding.examInfoCancelRejectBtn.visibility = if (rejectEnable) View.VISIBLE else View.GONE
            binding.examInfoCancelBtn.visibility = if (cancelBtnEnable) View.VISIBLE else View.GONE
            binding.examInfoTraineeAcceptBtn.visibility = if (acceptBtnEnable) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Enables or disables the apply button from the exam's registrations and its paper. The assign
     * button is shown only to managers, and the result box is always hidden.
     */
    private fun setupCalView() {
        binding.examRecordBox.visibility = View.GONE
        binding.recordBtnBox.visibility = View.GONE
        try {
            Timber.d("isManager:" + isManager)
            if (isManager) {
                binding.examInfoApplyBtn.setText(R.string.ApplyOwnEnrollment)

                // A manager may enrol only for paper 2, 4 or 5, and only while there is no
                // registration or the first one is cancelled. For example, paper 3 with no
                // registrations leaves the button disabled.
                val availableModeForManagerEnroll = exam.paperNonNull
                // Only the first registration in the list is checked.
                if ((exam.registrations!!.isEmpty() || exam.registrations!![0].status == "cancelled")
                    && (availableModeForManagerEnroll == 2 || availableModeForManagerEnroll == 4 || availableModeForManagerEnroll == 5)) {
                    Timber.d("isEmpty | cancelled + 2 4 5")
                    binding.examInfoApplyBtn.visibility = View.VISIBLE
                    binding.examInfoApplyBtn.alpha = 1f
                    examInfoApplyBtnEnable = true
                    binding.examInfoApplyBtn.isEnabled = true
                } else {
                    Timber.d("isEmpty | cancelled + 2 4 5 = false")
                    if (exam.registrations!!.isNotEmpty() && (availableModeForManagerEnroll == 2 || availableModeForManagerEnroll == 4 || availableModeForManagerEnroll == 5)) {
                        Timber.d("isNotEmpty + 2 4 5")
                        // The disabled button shows the first registration's status text in place
                        // of the apply label.
                        binding.examInfoApplyBtn.text =
                            Utilities.getStatusText(exam.registrations!![0], mainActivity!!)
                    }
                    binding.examInfoApplyBtn.visibility = View.VISIBLE
                    binding.examInfoApplyBtn.alpha = 0.5f
                    examInfoApplyBtnEnable = false
                    binding.examInfoApplyBtn.isEnabled = false
                }
            } else {
                // A trainee has no paper restriction; only the state of the first registration
                // counts.
                if (exam.registrations!!.isEmpty() || exam.registrations!![0].status == "cancelled") {
                    Timber.d("isEmpty | cancelled")
                    binding.examInfoApplyBtn.visibility = View.VISIBLE
                    binding.examInfoApplyBtn.alpha = 1f
                    examInfoApplyBtnEnable = true
                    binding.examInfoApplyBtn.isEnabled = true
                } else {
                    Timber.d("isEmpty | cancelled = false")
                    if (exam.registrations!!.isNotEmpty()) {
                        Timber.d("isNotEmpty")
                        binding.examInfoApplyBtn.text =
                            Utilities.getStatusText(exam.registrations!![0], mainActivity!!)
                    }
                    binding.examInfoApplyBtn.visibility = View.VISIBLE
                    binding.examInfoApplyBtn.alpha = 0.5f
                    examInfoApplyBtnEnable = false
                    binding.examInfoApplyBtn.isEnabled = false
                }
            }
        } catch (e: Exception) {
            // A failure, such as null registrations, leaves the button visible but faded and
            // disabled.
            binding.examInfoApplyBtn.visibility = View.VISIBLE
            binding.examInfoApplyBtn.alpha = 0.5f
            examInfoApplyBtnEnable = false
            binding.examInfoApplyBtn.isEnabled = false
            e.printStackTrace()
        }
        binding.examInfoAssignBtn.visibility = if (!isManager) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.examInfoResultBox.visibility = View.GONE
    }

    /**
     * Opens a birthday picker that starts at today minus eighteen years plus one day, and writes
     * the picked date as year-MM-DD.
     */
    private fun selectDate() {
        try {
            val calendar = Calendar.getInstance()
            // If today is day 10 of a month in year Y, the calendar becomes day 11 of that month
            // in year Y minus 18. That is both the start and the latest date that can be picked.
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 18)
            calendar.add(Calendar.DATE, 1)
            val datePickerDialog = DatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->
                        val df: NumberFormat = DecimalFormat("00")
                        // monthOfYear counts from zero, so month index 2 and day 5 in year Y give
                        // "Y-03-05". DecimalFormat("00") pads to two digits.
                        val date = year.toString() + "-" + df.format((monthOfYear + 1).toLong()) + "-" + df.format(
                            dayOfMonth.toLong()
                        )
                        binding.datePickerText.setText(date)
                    }, calendar[Calendar.YEAR], calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
            // The dialog opens on the year list, so an old year can be reached quickly.
            datePickerDialog.showYearPickerFirst(true)
            // Only dates up to the computed calendar can be picked
            val dateRangeLimiter = object : DateRangeLimiter {
                // The earliest date allowed is January 1, 1900, as built in getStartDate.
                override fun getMinYear(): Int = 1900

                override fun getMaxYear(): Int = calendar[Calendar.YEAR]

                override fun getStartDate(): Calendar {
                    val start = Calendar.getInstance()
                    start.clear()
                    start.set(getMinYear(), Calendar.JANUARY, 1)
                    return start
                }

                override fun getEndDate(): Calendar = calendar

                // The picked day is cleared to midnight, while calendar keeps the current time of
                // day. The limit day itself therefore stays selectable, and only later days are
                // out of range.
                override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
                    val date = Calendar.getInstance()
                    date.clear()
                    date.set(year, month, day)
                    return date.after(calendar)
                }

                // Days after the limit are moved back to a copy of it; earlier days are kept.
                override fun setToNearestDate(day: Calendar): Calendar {
                    return if (day.after(calendar)) calendar.clone() as Calendar else day
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {}
            }
            datePickerDialog.setDateRangeLimiter(dateRangeLimiter)
            datePickerDialog.show(parentFragmentManager, "DatePickerDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closing the disclaimer moves on to the form or confirm page, as the apply button does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun disclaimerClose(event: ExamRegDisclaimerCloseEvent?){
        switchPage()
    }

    private fun onPressEnroll() {
        switchPage()
    }

    /**
     * Ignored while a refresh is running. needPatch opens the form page; otherwise the confirm
     * page opens, scrolled to the top.
     */
    private fun switchPage(){
        try {
            if (!binding.examInfoPage.isRefreshing) {
                Timber.d("needPatch:" + needPatch)
                if (needPatch) {
                    binding.examInfoPage.visibility = View.GONE
                    binding.examConfirmPage.visibility = View.GONE
                    binding.examRegPage.visibility = View.VISIBLE
                } else {
                    binding.examInfoPage.visibility = View.GONE
                    binding.examConfirmPage.visibility = View.VISIBLE
                    binding.examRegPage.visibility = View.GONE
                    binding.examConfirmPage.smoothScrollTo(0, 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks before rejecting a pending cancel request. Nothing happens while refreshing.
     */
    private fun cancelReject() {
        if (!binding.examInfoPage.isRefreshing) {
            RoundedMaterialDialog.Builder(mainActivity!!)
                .title(R.string.CancellationRequest)
                .content(R.string.RejectThisPendingCancelRequest)
                .negativeText(R.string.cancel).positiveText(R.string.Reject)
                .onPositive {
                    uiHandler.post { submitRejectExamCancel() }
                }
                .show("CancellationRequest")
        }
    }

    /**
     * Runs whatever accept action updateButton chose last. Taps during a refresh are ignored.
     */
    private fun acceptExam() {
        try {
            if (!binding.examInfoPage.isRefreshing) {
                Timber.d("acceptExam OnClick")
                acceptButtonCallback()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the disclaimer only when a registration exists. Its close event then runs switchPage,
     * which leads to regExam and pendingAccept.
     */
    private fun managerAssignBtn(){
        Timber.d("managerAssignBtn")
        regExam?.apply {
            openFrag(ExamRegDisclaimerFrag(true), "ExamDisclaimer")
        }
    }

    /**
     * Runs whatever cancel action updateButton chose last. Taps during a refresh are ignored.
     */
    private fun cancelExam() {
        try {
            if (!binding.examInfoPage.isRefreshing) {
                Timber.d("cancelExam OnClick")
                cancelButtonCallback()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setMainBox() {
        setMainBox(binding.examRegMain)
    }

    /**
     * The confirm page's submit. With needPatch it validates the form and patches the user;
     * otherwise it checks the three confirm boxes. A manager-initiated registration is then
     * accepted, and anything else is enrolled.
     */
    private fun regExam() {
        try {
            if (needPatch) {
                // All six boxes must be ticked. switchToConfirm ticks the three confirm boxes
                // itself when it opens the confirm page.
                if (binding.checkBox1.isChecked && binding.checkBox2.isChecked && binding.checkBox3.isChecked && binding.confirmCheckBox1.isChecked && binding.confirmCheckBox2.isChecked && binding.confirmCheckBox3.isChecked) {
                    val inputNID = binding.documentNumInput.editableText.toString().trim()
                    val inputCheckDigit = binding.documentNumCheckDigitInput.editableText.toString().trim()
                    // The number and its check digit are joined as number(digit), so "ABC" and "1"
                    // give "ABC(1)". Only that joined form is validated, and only when HKID is
                    // selected.
                    val inputHKID = inputNID + "(" + inputCheckDigit + ")"
                    if (checkNowSelectedHKID() && !Utilities.checkHKID(inputHKID)) {
                        RoundedMaterialDialogUtil.simpleAlert(mainActivity!!, R.string.HKIDIncorrect)
                    } else if (!checkField()) {
                        // checkField already shows the missing fields
                    } else {
                        val inputPhone = binding.phoneNumInput.editableText.toString().trim()
                        // Fewer than 8 trimmed characters are rejected, so 7 digits fail and 8
                        // pass.
                        if (inputPhone.length < 8) {
                            RoundedMaterialDialogUtil.simpleAlert(mainActivity!!, R.string.HKMobileNOIsInvalid)
                        } else {
                            val jsonObject = JSONObject()
                            jsonObject.put("last_name", binding.englishLastNameInput.editableText.toString().trim())
                            jsonObject.put("first_name", binding.englishFirstNameInput.editableText.toString().trim())
                            if (!binding.chineseCancelBox.isChecked) {
                                jsonObject.put("name_zh", binding.chineseNameInput.editableText.toString().trim())
                            }
                            // The raw name at the spinner position is sent as document_type, not
                            // the shown label.
                            jsonObject.put("document_type", docList[binding.documentTypeList.selectedItemPosition])
                            // An HKID is sent as number(digit); other documents send the number
                            // alone.
                            jsonObject.put("nid", if (checkNowSelectedHKID()) inputHKID else inputNID)
                            jsonObject.put("gender", if (gender) "M" else "F")
                            jsonObject.put("birthday", binding.datePickerText.editableText.toString().trim())
                            jsonObject.put("phone", inputPhone)
                            jsonObject.put("address", binding.addressInput.editableText.toString().trim())
                            patchCurrentUser(jsonObject)
                        }
                    }
                } else {
                    RoundedMaterialDialogUtil.simpleAlert(
                        mainActivity!!,
                        R.string.PleaseTickTheCheckboxFirst
                    )
                }
            } else {
                // Without needPatch only the confirm boxes matter, and the stored user must then
                // pass userInfoComplete in submitReg.
                if (binding.confirmCheckBox1.isChecked && binding.confirmCheckBox2.isChecked && binding.confirmCheckBox3.isChecked) {
                    if (regExam != null && regExam!!.initiatedBy.contains("manager")) {
                        Timber.d("pendingAccept")
                        pendingAccept()
                    } else {
                        Timber.d("submitReg")
                        submitReg()
                    }
                } else {
                    RoundedMaterialDialogUtil.simpleAlert(
                        mainActivity!!,
                        R.string.PleaseTickTheCheckboxFirst
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after a successful patch. It stores the fetched user and role, then submits only if the
     * fields are now complete; otherwise it asks the user to redo the registration.
     */
    fun getCurrentUserForReg() {
        mainActivity!!.getCurrentUserShowLoading { userTemp: User ->
            Timber.d("SUCCESS: getCurrentUser")
            currentUser = userTemp
            isManager = (currentUser.checkIsManager())
            SharedPreference.setUser(currentUser, mainActivity!!)
            if (userInfoComplete()) {
                if (regExam != null && regExam!!.initiatedBy.contains("manager")) {
                    pendingAccept()
                } else {
                    submitReg()
                }
            } else {
                uiHandler.post {
                    RoundedMaterialDialogUtil.simpleAlert(mainActivity!!, R.string.UserInfoSubmitUnsuccessfulPleaseRedoExamRegistration)
                }
            }
        }
    }

    /**
     * Replaces the child container with AssignTraineeFrag for this exam, on the back stack.
     * Nothing happens during a refresh.
     */
    private fun assignTrainee() {
        if (!binding.examInfoPage.isRefreshing) {
            hideAll()
            val frag = AssignTraineeFrag(exam!!)
            val fragmentTransaction = parentFragmentManager.beginTransaction()
            fragmentTransaction.replace(getChildFragID(), frag, "Assign Trainee")
                    .addToBackStack(null).commit()
        }
    }

    /**
     * Checks the seven form fields and lists every empty one, one per line, in a single alert. For
     * example, an empty last name and phone add both lines under the heading. It returns false if
     * any field is empty.
     */
    private fun checkField(): Boolean {
        var result = true
        var errorMessage = mainActivity!!.getString(R.string.missingFollowingField)
        if (binding.englishLastNameInput.editableText.toString().trim() == "") {
            result = false
            errorMessage = errorMessage + "\n" + mainActivity!!.getString(R.string.EnglishLastName)
        }
        if (binding.englishFirstNameInput.editableText.toString().trim() == "") {
            result = false
            errorMessage = errorMessage + "\n" + mainActivity!!.getString(R.string.EnglishFirstName)
        }
        // The Chinese name is required only while the box that removes it is unticked.
        if (!binding.chineseCancelBox.isChecked && binding.chineseNameInput.editableText.toString().trim() == "") {
            result = false
            errorMessage = errorMessage + "\n" + mainActivity!!.getString(R.string.ChineseName)
        }
        if (binding.documentNumInput.editableText.toString().trim() == "") {
            result = false
            errorMessage = errorMessage + "\n" + mainActivity!!.getString(R.string.HKIDPassportNo)
        }
        if (binding.datePickerText.editableText.toString().trim() == "") {
            result = false
            errorMessage = errorMessage + "\n" + mainActivity!!.getString(R.string.Birthday)
        }
        if (binding.addressInput.editableText.toString().trim() == "") {
            result = false
            errorMessage = errorMessage + "\n" + mainActivity!!.getString(R.string.Address)
        }
        if (binding.phoneNumInput.editableText.toString().trim() == "") {
            result = false
            errorMessage = errorMessage + "\n" + mainActivity!!.getString(R.string.HKPhoneNumber)
        }
        if (!result) { // not pass
            RoundedMaterialDialogUtil.simpleAlert(mainActivity!!, errorMessage)
        }
        return result
    }

    /**
     * Fetches the user again after a needPatch enrolment so that the stored user reflects the
     * patched details, then goes back and shows the completion notice.
     */
    private fun getCurrentUserForRegFinish() {
        mainActivity!!.getCurrentUserShowLoading { user: User ->
            Timber.d("LOADING: getCurrentUserForRegFinish")
            currentUser = user
            isManager = (currentUser.checkIsManager())
            SharedPreference.setUser(currentUser, mainActivity!!)
            mainActivity!!.uiHandler.post {
                backAndUpdateList()
                mainActivity!!.showExamRegisterCompleteNotice()
            }
        }
    }

    /**
     * Called after a trainee enrolment succeeds. needPatch refreshes the user first; otherwise the
     * notice appears only when the user has a trainee. If needPatch is false and there is no
     * trainee, nothing further runs.
     */
    private fun submitRegSuccess() {
        Timber.d("submitRegSuccess")
        mainActivity!!.uiHandler.post {
            if (needPatch) {
                getCurrentUserForRegFinish()
            } else if (currentUser?.trainee != null) {
                backAndUpdateList()
                mainActivity!!.showExamRegisterCompleteNotice()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun close(event: ConfirmManagerAssign?) {
        uiHandler.post { mainActivity!!.backPressed() }
    }

    /**
     * Acts only with needPatch. It validates the form like regExam, copies the typed values to the
     * confirm page, ticks the confirm boxes and shows the page.
     */
    private fun switchToConfirm() {
        try {
            if (needPatch) {
                if (binding.checkBox1.isChecked && binding.checkBox2.isChecked && binding.checkBox3.isChecked) {
                    val tempNID = binding.documentNumInput.editableText.toString().trim()
                    val tempCheckDigit = binding.documentNumCheckDigitInput.editableText.toString().trim()
                    val documentID = tempNID + "(" + tempCheckDigit + ")"
                    if (checkNowSelectedHKID() && !Utilities.checkHKID(documentID)) {
                        RoundedMaterialDialogUtil.simpleAlert(mainActivity!!, R.string.HKIDIncorrect)
                    } else if (!checkField()) {
                        // checkField already shows the missing fields
                    } else {
                        val numberLength = binding.phoneNumInput.editableText.toString().trim().length
                        if (numberLength < 8) {
                            RoundedMaterialDialogUtil.simpleAlert(mainActivity!!, R.string.HKMobileNOIsInvalid)
                        } else {
                            binding.confirmCheckBox1.isChecked = true
                            binding.confirmCheckBox2.isChecked = true
                            binding.confirmCheckBox3.isChecked = true
                            binding.examConfirmEngLast.text =
                                binding.englishLastNameInput.editableText.toString().trim()
                            binding.examConfirmEngFirst.text =
                                binding.englishFirstNameInput.editableText.toString().trim()
                            // With the Chinese name removed, the confirm field keeps the value it
                            // had before.
                            if (!binding.chineseCancelBox.isChecked) {
                                binding.examConfirmChineseName.text =
                                    binding.chineseNameInput.editableText.toString().trim()
                            }
                            // The label comes from the shown adapter at the same position that
                            // docList uses.
                            binding.examConfirmIdType.text =
                                docType!!.getItem(binding.documentTypeList.selectedItemPosition) as CharSequence?
                            binding.examConfirmID.text = if (checkNowSelectedHKID()) documentID else tempNID
                            binding.examConfirmGender.setText(if (gender) R.string.Male else R.string.Female)
                            binding.examConfirmBD.text = binding.datePickerText.editableText.toString().trim()
                            binding.examConfirmNum.text = binding.phoneNumInput.editableText.toString().trim()
                            binding.examConfirmAddress.text = binding.addressInput.editableText.toString().trim()
                            binding.examConfirmPage.visibility = View.VISIBLE
                            binding.examRegPage.visibility = View.GONE
                            binding.examInfoPage.visibility = View.GONE
                            binding.examConfirmPage.smoothScrollTo(0, 0)
                        }
                    }
                } else {
                    RoundedMaterialDialogUtil.simpleAlert(
                        mainActivity!!,
                        R.string.PleaseTickTheCheckboxFirst
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With needPatch, going back from the confirm page returns to the form; otherwise it returns
     * to the info page.
     */
    private fun goBack() {
        try {
            if (needPatch) {
                binding.examConfirmPage.visibility = View.GONE
                binding.examRegPage.visibility = View.VISIBLE
                binding.examInfoPage.visibility = View.GONE
                binding.examRegPage.smoothScrollTo(0, 0)
            } else {
                binding.examConfirmPage.visibility = View.GONE
                binding.examRegPage.visibility = View.GONE
                binding.examInfoPage.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A manager always passes. Otherwise, all eight user fields must be non-null and non-blank
     * after trimming, and the first failing field returns false.
     */
    private fun userInfoComplete(): Boolean {
        if (isManager) {
            return true
        } else {
            val keyArray = arrayOf(
                currentUser!!.firstName,
                currentUser!!.lastName,
                currentUser!!.documentType,
                currentUser!!.gender,
                currentUser!!.nid,
                currentUser!!.birthday,
                currentUser!!.phone,
                currentUser!!.address
            )
            for (key in keyArray) {
                if (key == null || key.trim() == "") return false
            }
            return true
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop, which includes the accept results
        // that pendingAccept posts.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh() {
        // The indicator is cleared at once. getExamInfo turns it on again during LOADING.
        binding.examInfoPage.isRefreshing = false
        if (isRecord) {
            getExamRegInfo()
        } else {
            getExamInfo()
        }
    }

    /**
     * Reloads the registration by id and replaces both regExam and exam before updateUI. Code 1
     * retries up to five attempts in all, 401 logs out, and other errors show a toast.
     */
    private fun getExamRegInfo(errorCount: Int = 1) {
        try {
            if (regExam != null) {
                mainViewModel.getExamRegInfo(regExam!!.id).observe(
                        viewLifecycleOwner,
                        Observer { resource: Resource<*> ->
                            when (resource.status) {
                                Resource.Status.LOADING -> {
                                    Timber.d("LOADING: getExamRegInfo:%s", regExam!!.id)
                                    mainActivity!!.showLoading()
                                }
                                Resource.Status.SUCCESS -> {
                                    Timber.d("SUCCESS: getExamRegInfo")
                                    binding.root.visibility = View.VISIBLE
                                    mainActivity!!.hideLoading()
                                    try {
                                        // A cast failure is printed, and the page stays as it was.
                                        regExam = resource.data!! as ExamRegistration
                                        exam = regExam!!.exam
                                        updateUI()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                Resource.Status.ERROR -> {
                                    Timber.d("Error: getExamRegInfo %s", resource.code)
                                    when (resource.code) {
                                        1 -> {
                                            if (errorCount >= 5) {
                                                mainActivity!!.hideLoading()
                                                mainActivity!!.showToast(resource.errorMessage)
                                            } else {
                                                uiHandler.post { getExamRegInfo(errorCount + 1) }
                                            }
                                        }
                                        401 -> {
                                            mainActivity!!.hideLoading()
                                            mainActivity!!.checkLogoutAction()
                                        }
                                        else -> {
                                            mainActivity!!.hideLoading()
                                            mainActivity!!.showToast(resource.errorMessage)
                                        }
                                    }
                                }
                            }
                        })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads the exam by id and shows the refresh indicator while loading. Each SUCCESS replaces
     * exam and runs updateUI. Retries and error handling match getExamRegInfo.
     */
    private fun getExamInfo(errorCount: Int = 1) {
        try {
            mainViewModel.getExamInfo(exam!!.id).observe(
                    viewLifecycleOwner,
                    Observer { resource: Resource<*> ->
                        when (resource.status) {
                            Resource.Status.LOADING -> {
                                Timber.d("getExamInfo:%s LOADING", exam!!.id)
                                binding.examInfoPage.isRefreshing = true
                                mainActivity!!.showLoading()
                            }
                            Resource.Status.SUCCESS -> {
                                Timber.d("getExamInfo: SUCCESS")
                                binding.root.visibility = View.VISIBLE
                                binding.examInfoPage.isRefreshing = false
                                mainActivity!!.hideLoading()
                                try {
                                    exam = resource.data!! as Exam
                                    updateUI()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("getExamInfo: ERROR:%s", resource.code)
                                when (resource.code) {
                                    1 -> {
                                        if (errorCount >= 5) {
                                            binding.examInfoPage.isRefreshing = false
                                            mainActivity!!.hideLoading()
                                            mainActivity!!.showToast(resource.errorMessage)
                                        } else {
                                            uiHandler.post { getExamInfo(errorCount + 1) }
                                        }
                                    }
                                    401 -> {
                                        binding.examInfoPage.isRefreshing = false
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.checkLogoutAction()
                                    }
                                    else -> {
                                        binding.examInfoPage.isRefreshing = false
                                        mainActivity!!.hideLoading()
                                        mainActivity!!.showToast(resource.errorMessage)
                                    }
                                }
                            }
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Accepts a pending cancel request and reports the enrolment as cancelled. Code 1 retries up
     * to five attempts in all, and the codes handled match cancelRegistration.
     */
    fun submitAcceptExamCancel(errorCount: Int = 1) {
        try {
            if (regExam != null) {
                val callback: (Resource<*>) -> Unit = { resource ->
                    when (resource.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: acceptCancelRegistration:%s", regExam!!.id)
                            mainActivity!!.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS: acceptCancelRegistration")
                            mainActivity!!.hideLoading()
                            RoundedMaterialDialogUtil.simpleAlert(mainActivity!!, R.string.TheExamEnrolmentIsCancelled)
                            backAndUpdateList()
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("Error: acceptCancelRegistration %s", resource.code)
                            mainActivity!!.hideLoading()
                            try {
                                when (resource.code) {
                                    1 -> {
                                        if (errorCount >= 5) {
                                            mainActivity!!.showToast(resource.errorMessage)
                                        } else {
                                            mainActivity!!.showLoading()
                                            uiHandler.post { submitAcceptExamCancel(errorCount + 1) }
                                        }
                                    }
                                    401 -> {
                                        mainActivity!!.checkLogoutAction()
                                    }
                                    403 -> {
                                        RoundedMaterialDialogUtil.simpleAlert(mainActivity!!, R.string.TheEnrollmentDeadlineHasBeenPassed)
                                    }
                                    409 -> {
                                        RoundedMaterialDialogUtil.simpleAlert(mainActivity!!, R.string.TheTraineeHasAlreadySignedUpForTheExam)
                                    }
                                    else -> mainActivity!!.showToast(resource.errorMessage)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                if (mainActivity!!.getUseOldNetworkFunction()) {
                    val call = APIService.get().AcceptCancelRegistration(
                        mainActivity!!.getSecureHeader(), regExam!!.id.toString(), mainActivity!!.convertEmpty()
                    )
                    mainActivity!!.getOldResponseCode(call, callback)
                } else {
                    mainViewModel.acceptCancelRegistration(regExam!!.id)
                        .observe(viewLifecycleOwner) { callback(it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rejects a pending cancel request, so the registration stays in place. Code 1 retries up to
     * five attempts in all, and other codes show the same alerts as submitAcceptExamCancel.
     */
    private fun submitRejectExamCancel(errorCount: Int = 1) {
        try {
            if (regExam != null) {
                val callback: (Resource<*>) -> Unit = { resource ->
                    when (resource.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: rejectCancelRegistration:%s", regExam!!.id)
                            mainActivity!!.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS: rejectCancelRegistration")
                            mainActivity!!.hideLoading()
                            RoundedMaterialDialogUtil.simpleAlert(
                                mainActivity!!,
                                R.string.TheCancellationRequestIsRejected
                            )
                            backAndUpdateList()
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("Error: rejectCancelRegistration %s", resource.code)
                            mainActivity!!.hideLoading()
                            try {
                                when (resource.code) {
                                    1 -> {
                                        if (errorCount >= 5) {
                                            mainActivity!!.showToast(resource.errorMessage)
                                        } else {
                                            mainActivity!!.showLoading()
                                            uiHandler.post { submitRejectExamCancel(errorCount + 1) }
                                        }
                                    }
                                    401 -> {
                                        mainActivity!!.checkLogoutAction()
                                    }
                                    403 -> {
                                        RoundedMaterialDialogUtil.simpleAlert(
                                            mainActivity!!,
                                            R.string.TheEnrollmentDeadlineHasBeenPassed
                                        )
                                    }
                                    409 -> {
                                        RoundedMaterialDialogUtil.simpleAlert(
                                            mainActivity!!,
                                            R.string.TheTraineeHasAlreadySignedUpForTheExam
                                        )
                                    }
                                    else -> {
                                        mainActivity!!.showToast(resource.errorMessage)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                if (mainActivity!!.getUseOldNetworkFunction()) {
                    val call = APIService.get().RejectCancelRegistration(
                            mainActivity!!.getSecureHeader(),
                            regExam!!.id.toString(),
                            mainActivity!!.convertEmpty())
                    mainActivity!!.getOldResponseCode(call, callback)
                } else {
                    mainViewModel.rejectCancelRegistration(regExam!!.id)
                        .observe(viewLifecycleOwner) { callback(it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posted to the main handler: both list-update events are sent before going back, so the lists
     * refresh for the screen that reappears.
     */
    private fun backAndUpdateList() {
        mainActivity!!.uiHandler.post {
            EventBus.getDefault().post(ExamListUpdateEvent())
            EventBus.getDefault().post(ManagementUpdateEvent())
            mainActivity!!.backPressed()
        }
    }

    /**
     * True when the raw document name at the spinner position contains "HKID". This decides
     * whether the check digit is shown, validated and sent.
     */
    private fun checkNowSelectedHKID(): Boolean {
        val selectedDocument = docList[binding.documentTypeList.selectedItemPosition]
        val isHKID = selectedDocument.contains("HKID")
        Timber.d("isHKID:" + isHKID)
        return isHKID
    }

    override fun backMode(): Int {
        return 2
    }

    /**
     * The container that assignTrainee replaces with the assign fragment.
     */
    override fun getChildFragID(): Int {
        return R.id.examRegChild
    }
}
