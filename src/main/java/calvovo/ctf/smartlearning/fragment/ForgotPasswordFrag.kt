/*
 * Runs the forgot-password screen: it reads the typed email, checks it and either shows a dialog
 * or sends the address to the server through the view model. The host activity, which must be a
 * LoginBase, supplies the view model, the loading indicator and the dialogs; onCreate stores it,
 * so it must run before onCreateView or any click handler. forgotPassword decides whether a
 * request is made, and submitForgotPassword sends it and observes the LiveData result, turning
 * each status and HTTP code into a toast or dialog.
 */
package calvovo.ctf.smartlearning.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.base.LoginBase
import calvovo.ctf.smartlearning.databinding.ForgotPwFragLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.KeyTools
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.MyResult
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.Utilities
import calvovo.ctf.smartlearning.viewModel.MainViewModel

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class ForgotPasswordFrag : Fragment() {
    private lateinit var mainViewModel: MainViewModel
    private lateinit var loginBase: LoginBase
    lateinit var binding: ForgotPwFragLayoutBinding
    var keyTools: KeyTools? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onCreate(requireActivity())
        keyTools = KeyTools.getInstance(requireActivity())
        // The cast throws ClassCastException if this fragment is hosted by any activity that is
        // not a LoginBase.
        loginBase = requireActivity() as LoginBase
        mainViewModel = loginBase.mainViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = ForgotPwFragLayoutBinding.inflate(inflater, container, false)
        binding.forgetBackBtn.setOnClickListener { close() }
        binding.forgetConfirmBtn.setOnClickListener { forgotPassword() }
        loginBase.setUnableCopyEditText(binding.forgetEmail)
        return binding.root
    }

    /**
     * Pops the back stack to return to the previous screen; the back button and the confirm button
     * of the corporate-account dialog both use it.
     */
    fun close() {
        parentFragmentManager.popBackStack()
    }

    private fun forgotPassword() {
        val email = binding.forgetEmail.text.toString().trim()
        // Because of the trim above, input of only spaces counts as empty, and no loading
        // indicator is shown on this branch.
        if (email.isNotEmpty()) {
            loginBase.showLoading()
            if (Utilities.isEmailValid(email)) {
                // Manager accounts cannot be reset here; they use the corporate system
                if (email.contains("@corp.example")) {
                    loginBase.hideLoading()
                    RoundedMaterialDialog.Builder(loginBase)
                        .content(R.string.OnlyApplicableForTraineesAccountForManagersPleaseUsePrudentialSystemToResetYourPassword)
                        .positiveText(R.string.Confirm)
                        .onPositive { close() }.build()
                        .show("OnlyApplicableForTraineesAccountForManagersPleaseUsePrudentialSystemToResetYourPassword")
                } else {
                    // The loading indicator stays visible here; submitForgotPassword hides it on
                    // success, on error or when there is no network.
                    submitForgotPassword(email)
                }
            } else {
                loginBase.hideLoading()
                RoundedMaterialDialog.Builder(loginBase)
                    .content(R.string.please_input_your_account_email)
                    .positiveText(R.string.Dismiss).build()
                    .show("forgotPasswordEmailEmpty")
            }
        } else {
            RoundedMaterialDialog.Builder(loginBase)
                .content(R.string.please_input_your_account_email)
                .positiveText(R.string.Dismiss).build()
                .show("forgotPasswordEmailEmpty")
        }
    }


    private fun submitForgotPassword(m_email: String) {
        if (NetworkUtil.isConnectedOrConnecting(loginBase)) {
            val jObj = JSONObject()
            try {
                jObj.put("email", m_email)
                Timber.e("encrypted data%s", jObj.toString())
            } catch (e: JSONException) {
                RoundedMaterialDialogUtil.jsonError(loginBase)
                e.printStackTrace()
            }
            val postData = mainViewModel.forgotPassword(jObj)
            // Each call creates a new LiveData and observer. Because the observer is bound to
            // viewLifecycleOwner, results stop arriving once the fragment's view is destroyed.
            postData.observe(viewLifecycleOwner) { result ->
                when (result.status) {
                    // The loading indicator stays visible until a SUCCESS or ERROR result arrives.
                    MyResult.Status.LOADING -> Timber.d("LOADING: forgotPassword")
                    MyResult.Status.SUCCESS -> {
                        Timber.d("SUCCESS: forgotPassword")
                        loginBase.hideLoading()
                        loginBase.runOnUiThread { Toast.makeText(context, R.string.PleaseCheckYourEmail, Toast.LENGTH_LONG).show() }
                    }
                    MyResult.Status.ERROR -> {
                        Timber.d("Error: forgotPassword %s", result.code)
                        loginBase.hideLoading()
                        // For example, code 403 shows the "user does not exist" toast, and 500
                        // falls to the else branch and shows the authentication-details dialog.
                        when (result.code) {
                            401 -> {
                                try {
                                    loginBase.runOnUiThread { Toast.makeText(activity, R.string.SessionExpired, Toast.LENGTH_LONG).show() }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            403 -> {
                                try {
                                    loginBase.runOnUiThread { Toast.makeText(activity, R.string.ThisUserDoNotExist, Toast.LENGTH_LONG).show() }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            503 -> {
                            }
                            else -> {
                                try {
                                    loginBase.runOnUiThread{RoundedMaterialDialogUtil.errorDialog(loginBase, getString(R.string.IncorrectAuthenticationDetails))}
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Hides the indicator that forgotPassword showed before calling this method.
            loginBase.hideLoading()
            loginBase.runOnUiThread { RoundedMaterialDialogUtil.errorDialog(loginBase, getString(R.string.PleaseCheckYourInternetConnectionStatus)) }
        }
    }

}
