/*
 * Drives the fragment's screen from the patch-current-user request state: shows loading while
 * pending, reloads the user after success, and on error hides loading and reports the failure by
 * code.
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil

import timber.log.Timber

internal class ExamRegFragPatchCurrentUserResultHandler(private val frag : ExamRegFrag) : (Resource<*>) -> Unit {
    override fun invoke(it : Resource<*>) {
        when (it.status) {
            Resource.Status.LOADING -> {
                Timber.d("LOADING: patchCurrentUser")
                frag.mainActivity.showLoading()
            }
            Resource.Status.SUCCESS -> {
                Timber.d("SUCCESS: patchCurrentUser")
                // After a 500 ms delay on the UI handler the current user is fetched again;
                // loading is not hidden in this branch.
                frag.uiHandler.postDelayed({ frag.getCurrentUserForReg() }, 500)
            }
            Resource.Status.ERROR -> {
                Timber.d("Error: patchCurrentUser %s", it.code)
                frag.mainActivity.hideLoading()
                // Codes 1 and 500 toast the resource's own message, 422 shows the update-failed
                // alert, and any other code, e.g. 403, shows the not-allowed-after-registration
                // alert.
                when (it.code) {
                    1, 500 -> frag.mainActivity.showToast(it.errorMessage)
                    // Dialogs are posted to the UI handler rather than shown inline.
                    422 -> frag.uiHandler.post {
                        val message = frag.getString(R.string.FailedToUpdatePersonalInformationRecord)
                        RoundedMaterialDialogUtil.simpleAlert(frag.mainActivity, message)
                    }
                    else -> frag.uiHandler.post {
                        RoundedMaterialDialogUtil.simpleAlert(frag.mainActivity, R.string.YouAreNotAllowedToChangePersonalInformationOnceYouHaveExamRegistrations)
                    }
                }
            }
        }
    }
}
