/*
 * Lets a user refer a new trainee by filling in a name, an email typed twice, a phone zone and a
 * phone number, then sending one create request. onCreateView builds the form, wires the info and
 * submit buttons, and shows the confirmation dialog straight away. sendCreate checks the input,
 * turns the spinner position into a dial prefix, and posts createTrainee. createTrainee builds a
 * JSON body and sends the result of either the older call path or the view model through one
 * shared handler lambda. On success the form is cleared and a chain of dialogs offers offline
 * course and exam registration, ending at the main page.
 */
package calvovo.ctf.smartlearning.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.ReferTraineesFragLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class ReferTraineesFrag : RootFrag() {

    /**
     * Assigned in onCreateView. setupZoneAdapter, sendCreate and the result handler all read it,
     * so they must only run once the view has been inflated.
     */
    lateinit var binding: ReferTraineesFragLayoutBinding

    private var zoneAdapter: ArrayAdapter<String>? = null
    /**
     * Holds the spinner labels in the order Hong Kong, Macau, China. sendCreate maps spinner
     * positions to prefixes by index, so this order and that mapping must change together.
     */
    private val zoneList: MutableList<String> = ArrayList()

    override fun getChildFragID(): Int = 0

    override fun getTitle(): String = getString(R.string.RegistrationNewAccount)

    override fun backMode(): Int = 2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReferTraineesFragLayoutBinding.inflate(inflater, container, false)

        mainActivity.setUnableCopyEditText(binding.referNameInput)
        mainActivity.setUnableCopyEditText(binding.referEmailInput)
        mainActivity.setUnableCopyEditText(binding.referEmailCheckInput)
        mainActivity.setUnableCopyEditText(binding.referPhoneInput)

        binding.referInfoBtn.setOnClickListener { showInfo() }
        binding.referBtn.setOnClickListener { sendCreate() }

        setupZoneAdapter()

        // Runs on every onCreateView, so the confirmation dialog appears each time the view is
        // built, not only on a button press.
        showInfo()

        return binding.root
    }


    override fun updateUI() {

    }

    override fun setMainBox() {

    }

    private fun setupZoneAdapter() {
        try {
            // The list and adapter are built again for each new view, as a spinner that comes back
            // from the back stack is new. The list is cleared first so the three zones are never
            // added twice.
            if (zoneAdapter == null || binding.zoneSpinner.adapter == null) {
                zoneList.clear()
                zoneList.add(getString(R.string.HongKongZonePhoneNumber))
                zoneList.add(getString(R.string.MacauZonePhoneNumber))
                zoneList.add(getString(R.string.ChinaZonePhoneNumber))

                zoneAdapter =
                    ArrayAdapter(
                        mainActivity, android.R.layout.simple_spinner_dropdown_item, zoneList)
                binding.zoneSpinner.adapter = zoneAdapter

                binding.zoneSpinner.setSelection(0)
            }
            // Runs on both branches, including when the existing adapter was kept. Any exception
            // in this method is only printed, and the spinner may then stay empty.
            zoneAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createTrainee(name: String, email: String, phoneZone: String, phone: String) {

        // Without a connection no request is made and the form is left as it is.
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            // The keys name, email, phone_zone and phone form the request body. If a put fails, a
            // JSON error alert is shown and nothing is sent.
            val jsonObject = JSONObject()
            try {
                jsonObject.put("name", name)
                jsonObject.put("email", email)
                jsonObject.put("phone_zone", phoneZone)
                jsonObject.put("phone", phone)
                Timber.d("encrypt data:%s", jsonObject.toString())
            } catch (e: JSONException) {
                RoundedMaterialDialogUtil.jsonError(mainActivity)
                e.printStackTrace()
                return
            }
            try {
                uiHandler.post {
                    // One result handler shared by both network paths. LOADING shows the loading
                    // indicator, while SUCCESS and ERROR hide it before doing anything else.
                    val o = { it: Resource<*> ->
                        when (it.status) {
                            Resource.Status.LOADING -> {
                                Timber.d("createTrainee: LOADING")
                                mainActivity.showLoading()
                            }
                            Resource.Status.SUCCESS -> {
                                Timber.d("createTrainee: SUCCESS")
                                mainActivity.hideLoading()
                                try {
                                    Timber.d("createTrainee:%s", it.data)
                                    // The success dialog is shown before the form is cleared. The
                                    // checkbox is also unticked, so a second referral needs the
                                    // fields filled and the box ticked again. Exceptions here are
                                    // only printed.
                                    val trainee = it.data as Trainee?
                                    createTraineeSuccess(trainee!!, email)

                                    binding.referNameInput.text.clear()
                                    binding.referEmailInput.text.clear()
                                    binding.referEmailCheckInput.text.clear()
                                    binding.referPhoneInput.text.clear()
                                    binding.referCheckboxBtn.isChecked = false
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("createTrainee: ERROR")
                                mainActivity.hideLoading()
                                Timber.d("createTrainee: %s", it.errorMessage)
                                val code = it.code
                                // For 422, the code parsed from errorString picks a localized
                                // message with a tag; for example, code 2 gives the
                                // domain-not-allowed text plus "(422,2)". Any other parsed value
                                // keeps the server's errorMessage. If parsing throws, the plain
                                // "Error:422" alert is shown instead. 401 goes to
                                // checkLogoutAction, and every other code gets the fixed
                                // referral-failure alert.
                                when (code) {
                                    422 -> {
                                        try {
                                            val errorCode = mainActivity.getErrorCode(it.errorString!!.trim())
                                            var dialogStr = it.errorMessage
                                            when (errorCode) {
                                                1 -> dialogStr = getString(R.string.ThisEmailAddressHasBeenRegistered) + "(422,1)"
                                                2 -> dialogStr = getString(R.string.ThisEmailDomainIsNotAllowed) + "(422,2)"
                                                3 -> dialogStr = getString(R.string.EmailAddressFormatInvalid) + "(422,3)"
                                            }

                                            RoundedMaterialDialogUtil.simpleAlert(mainActivity, dialogStr)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            RoundedMaterialDialogUtil.simpleAlert(mainActivity, "Error:422")
                                        }

                                    }
                                    401 -> mainActivity.checkLogoutAction()
                                    else -> {
                                        RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.Referral_Email_fail)
                                    }
                                }
                            }
                        }
                    }

                    // This flag picks the transport. The old path sends the JSON text through
                    // convertEncryptString with secureHeader. The other path hands the JSONObject
                    // to mainViewModel and observes it with viewLifecycleOwner.
                    if (mainActivity.useOldNetworkFunction) {
                        val json = jsonObject.toString()
                        val call = APIService.get()
                            .createTrainee(mainActivity.secureHeader, mainActivity.convertEncryptString(json))
                        // Maps the raw JSON string result to a Trainee result
                        mainActivity.getOldResultString(call) {
                            when (it.status) {
                                Resource.Status.LOADING -> o(Resource.loading<Trainee>())
                                Resource.Status.SUCCESS -> {
                                    val data = it.data
                                    // The anonymous TypeToken subclass captures the Trainee type
                                    // so Gson can parse the string into that class.
                                    val type = object : TypeToken<Trainee>() {}.type
                                    val result = Gson().fromJson<Trainee>(data, type)
                                    o(Resource.success(it.code, result))
                                }
                                // The error body and status code are passed through unchanged, so
                                // the shared handler's 422/401 branching works the same on both
                                // paths.
                                Resource.Status.ERROR -> o(Resource.error<Trainee>(it.errorBody, it.code))
                            }
                        }
                    } else {
                        mainViewModel.createTrainee(jsonObject).observe(viewLifecycleOwner) { o(it) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            mainActivity.showNoNetworkConnection()
        }
    }

    private fun createTraineeSuccess(trainee: Trainee, email: String) {
        val msg = getString(R.string.TheSystemHasSentAWelcomeEmailAndLoginInformationToEmailPleaseRemindNewcomersToCheckIt, email)
        // Attached to the positive button, the close button and a background tap, so every way out
        // of the success dialog continues the flow. When isMacau is true it goes straight to the
        // main page; otherwise it moves on to the offline course question.
        val errorDiaFinish = {
            if (isMacau) {
                mainActivity.openMainPage()
            } else showOfflineCourseRegistrationDialog(trainee)
        }

        RoundedMaterialDialog.Builder(mainActivity)
            .title(R.string.Completed)
            .content(msg)
            .positiveText(R.string.Confirmed)
            .onPositive(errorDiaFinish)
            .onClose(errorDiaFinish)
            .showCloseBtn()
            .onBackground(errorDiaFinish)
            .show("TheSystemHasSentAWelcomeEmailAndLoginInformationToEmailPleaseRemindNewcomersToCheckIt")
    }

    /**
     * Not cancelable, so the user must choose. Confirm opens offline course registration and does
     * not go on to the exam question; Skip goes on to the exam question.
     */
    private fun showOfflineCourseRegistrationDialog(trainee: Trainee) {
        RoundedMaterialDialog.Builder(mainActivity)
            .title(R.string.TutorialEnrolment)
            .content(R.string.DoYouNeedToRegisterOfflineCourseForThisTrainee)
            .positiveText(R.string.Confirmed)
            .negativeText(R.string.Skip)
            .onPositive { openTraineeOfflineCourseRegistration(trainee) }
            .onNegative { showExamRegistrationDialog(trainee) }
            .cancelable(false)
            .show("DoYouNeedToRegisterOfflineCourseForThisTrainee")
    }

    /**
     * The last step of the chain. Confirm opens exam registration for the same trainee, and Skip
     * returns to the main page.
     */
    private fun showExamRegistrationDialog(trainee: Trainee) {
        RoundedMaterialDialog.Builder(mainActivity)
            .title(R.string.ExamEnrolment)
            .content(R.string.DoYouNeedToRegisterExamForThisTrainee)
            .positiveText(R.string.Confirmed)
            .negativeText(R.string.Skip)
            .onPositive { openTraineeExamRegistration(trainee) }
            .onNegative { mainActivity.openMainPage() }
            .cancelable(false)
            .show("DoYouNeedToRegisterExamForThisTrainee")
    }

    private fun openCreatedTrainee(errorCount: Int) {

    }

    /**
     * Passes the created trainee on to mainActivity, which opens the registration screen.
     */
    private fun openTraineeOfflineCourseRegistration(trainee: Trainee) {
        mainActivity.openTraineeOfflineCourseRegistration(trainee)
    }

    private fun openTraineeExamRegistration(trainee: Trainee) {
        mainActivity.openTraineeExamRegistration(trainee)
    }

    // ==============================================================
    // Show Information
    // ==============================================================
    private val importantNote: String
        get() {
            // Read again each time showInfo builds its dialog, so the Macau or general note
            // follows the current isMacau value.
            var dialogStr: String? = null
            dialogStr = if (isMacau) {
                getString(R.string.MacauImportantNote)
            } else getString(R.string.ImportantNote)
            return dialogStr

        }

    /**
     * Dismiss and the close button both call backPressed, leaving the screen. Only those two
     * actions get handlers here, and cancelable(false) rules out leaving any other way. The info
     * button calls this method again to reopen the note.
     */
    private fun showInfo() {
        RoundedMaterialDialog.Builder(mainActivity)
            .title(R.string.ConfirmRegistration_)
            .contentMinHeight(importantNote)
            .negativeText(R.string.Dismiss)
            .positiveText(R.string.Confirm)
            .onNegative { mainActivity.backPressed() }
            .showCloseBtn()
            .onClose { mainActivity.backPressed() }
            .cancelable(false)
            .build()
            .show("ConfirmRegistration_")
    }

    /**
     * Fields are trimmed before checking, so a name of only spaces counts as empty. An unticked
     * checkbox or any empty field produces the same tick-the-checkbox alert.
     */
    private fun sendCreate() {
        val name = binding.referNameInput.text.toString().trim()
        val email = binding.referEmailInput.text.toString().trim()
        val emailCheck = binding.referEmailCheckInput.text.toString().trim()
        val phone = binding.referPhoneInput.text.toString().trim()
        Timber.d("name:$name")
        Timber.d("email:$email")
        Timber.d("emailCheck:$emailCheck")
        Timber.d("phone:$phone")
        Timber.d("isChecked:%s", binding.referCheckboxBtn.isChecked)
        if (!binding.referCheckboxBtn.isChecked || name.isEmpty() || email.isEmpty() || emailCheck.isEmpty() || phone.isEmpty()) {
            RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.PleaseTickTheCheckboxFirst)
        } else {
            val emailCheckResult = email == emailCheck
            Timber.d("(email == emailCheck):%s", emailCheckResult)
            if (emailCheckResult) {
                val selectedItemPosition = binding.zoneSpinner.selectedItemPosition
                // Position 1 gives "+853" and 2 gives "+86". Any other value, including 0 or -1
                // when nothing is selected, falls back to "+852".
                val phoneZone = when (selectedItemPosition) {
                    1 -> "+853"
                    2 -> "+86"
                    else -> "+852"
                }
                Timber.d("phoneZone:$phoneZone phone:$phone")
                // Posting to handler runs createTrainee after this click callback has returned,
                // rather than inside it.
                handler.post { createTrainee(name, email, phoneZone, phone) }
            } else {
                RoundedMaterialDialogUtil.simpleAlert(mainActivity, R.string.TheEmailAddressYouEnteredDoesNotMatch)
            }
        }
    }
}
