/*
 * Lets the signed-in user change their password by entering the old password and the new one
 * twice. The user comes from SharedPreference in onCreate, or from the activity when nothing is
 * stored there. resetPassword validates the fields, checks connectivity and builds a JSON payload
 * with id, password and new_password. It sends the payload either through the legacy encrypted
 * Retrofit call or through the view model's LiveData, depending on useOldNetworkFunction. Both
 * paths report to one callback, which on success saves the new password locally and pops back, and
 * on error branches on the HTTP code.
 */
package calvovo.ctf.smartlearning.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.ResetPasswordFragLayoutBinding
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ResetPasswordFrag : Fragment() {
    lateinit var binding: ResetPasswordFragLayoutBinding
    lateinit var mainActivity: PRUMainActivity
    /**
     * user stays null until it is read from SharedPreference or delivered by getCurrentUser;
     * resetPassword checks it before sending anything.
     */
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity = requireActivity() as PRUMainActivity
        user = SharedPreference.getUser(mainActivity)
        if (user == null) {
            // retry is false here, so the fetch only stores the user and submits nothing.
            getUser(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ResetPasswordFragLayoutBinding.inflate(inflater, container, false)
        binding.resetBackBtn.setOnClickListener { close() }
        binding.resetConfirmBtn.setOnClickListener { resetPassword() }
        return binding.root
    }

    fun close() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Returns true only when all three trimmed fields are non-empty and the trimmed new and
     * confirm values are equal; for example, "abc " and "abc" count as a match.
     */
    private fun inputChecking(): Boolean {
        return (binding.resetOldPW.text.toString().trim().isNotEmpty() &&
                binding.resetNewPW.text.toString().trim().isNotEmpty() &&
                binding.resetConfirmNewPW.text.toString().trim().isNotEmpty()) &&
                binding.resetNewPW.text.toString().trim() == binding.resetConfirmNewPW.text.toString().trim()
    }

    /**
     * When retry is true, the callback re-enters resetPassword once the user has arrived, so a
     * confirm press made before the user loaded is carried out.
     */
    private fun getUser(retry: Boolean) {
        mainActivity.getCurrentUser {
            user = it
            if (retry) {
                resetPassword()
            }
        }
    }

    private fun resetPassword() {
        if (user != null) {
            if (inputChecking()) {
                if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
                    // The trimmed new password is read once, so the value sent to the server and
                    // the value later saved locally are the same string.
                    val newPassword = binding.resetNewPW.text.toString().trim()
                    val payload = JSONObject()
                    try {
                        payload.put("id", user!!.id)
                        payload.put("password", binding.resetOldPW.text.toString().trim())
                        payload.put("new_password", newPassword)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // This single handler serves both network paths, so loading, success and error
                    // are handled the same way whichever request is used.
                    val callback: (Resource<String>) -> Unit = {
                        when (it.status) {
                            Resource.Status.LOADING -> {
                                Timber.d("LOADING: changePassword")
                                showLoading()
                            }
                            Resource.Status.SUCCESS -> {
                                Timber.d("SUCCESS: changePassword")
                                hideLoading()
                                Toast.makeText(
                                    mainActivity,
                                    R.string.ThePasswordIsResetSuccessfully,
                                    Toast.LENGTH_LONG
                                ).show()
                                // The local save is posted to uiHandler, so it runs after this
                                // callback returns and after close() has already popped the
                                // fragment.
                                mainActivity.uiHandler.post {
                                    SharedPreference.setPassword(
                                        mainActivity,
                                        newPassword
                                    )
                                }
                                close()
                            }
                            Resource.Status.ERROR -> {
                                Timber.d("Error: changePassword %s", it.code)
                                hideLoading()
                                // A 401 is handed to the activity's logout check, and a 422 is
                                // shown as a wrong old password; any other code shows the server's
                                // error message.
                                when (it.code) {
                                    401 -> mainActivity.checkLogoutAction()
                                    422 -> RoundedMaterialDialogUtil.errorDialog(
                                        mainActivity,
                                        getString(R.string.TheOriginalPasswordIsNotCorrectPleaseTryAgain)
                                    )
                                    else -> mainActivity.showToast(it.errorMessage)
                                }
                            }
                            else -> {}
                        }
                    }
                    // Exactly one of the two paths runs on each submission.
                    if (mainActivity.useOldNetworkFunction) {
                        // Legacy path sends the payload encrypted through Retrofit
                        val call = APIService.get().ChangePassword(
                            mainActivity.secureHeader,
                            mainActivity.convertEncryptString(payload.toString())
                        )
                        mainActivity.getOldResponseCode(call, callback)
                    } else {
                        val liveData = mainActivity.mainViewModel.changePassword(payload)
                        // Observing with viewLifecycleOwner stops updates once the view is
                        // destroyed; each submission observes a new LiveData.
                        liveData.observe(viewLifecycleOwner) {
                            callback(it)
                        }
                    }
                } else {
                    // With no connection the loading box is hidden and the activity's failure
                    // prompt offers a retry that runs the whole check again.
                    hideLoading()
                    mainActivity.showConnectionFail {
                        resetPassword()
                    }
                }
            } else {
                // The same mismatch message appears when any field is blank, because inputChecking
                // does not tell the two cases apart.
                RoundedMaterialDialogUtil.errorDialog(
                    mainActivity,
                    getString(R.string.TheNewPasswordDoesNotMatchWithTheConfirmNewPasswordPleaseTryAgain)
                )
            }
        } else {
            // With no user yet, the fetch is started with retry true, so the submission resumes
            // when the user arrives.
            getUser(true)
        }
    }

    private fun showLoading() {
        binding.resetLoadingBox.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.resetLoadingBox.visibility = View.GONE
    }
}
