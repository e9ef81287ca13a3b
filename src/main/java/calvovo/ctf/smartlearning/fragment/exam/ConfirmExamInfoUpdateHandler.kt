/*
 * Handles each Resource update from reloading exam registrations for ConfirmExamInfoFrag. It
 * drives the fragment's refresh spinner, its registration lists and its navigation. Being a
 * function of Resource, an instance can be handed straight to whatever delivers these updates.
 * errorCount rides along, so each retry goes through frag.updateData with the count raised by one.
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.util.Resource

import timber.log.Timber

internal class ConfirmExamInfoUpdateHandler(val frag: ConfirmExamInfoFrag, val errorCount: Int) :
    (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.LOADING -> {
                Timber.d("LOADING: updateData")
                frag.binding.confirmInfoRefresh.isRefreshing = true
            }
            Resource.Status.SUCCESS -> {
                Timber.d("SUCCESS: updateData")
                frag.binding.confirmInfoRefresh.isRefreshing = false
                // The list is cleared before the data is checked, so an empty or failing result
                // leaves it empty.
                frag.examRegistrations.clear()
                try {
                    (resource.data!! as List<ExamRegistration>).run {
                        if (isNotEmpty()) {
                            // Each field gets its own new copy, so later edits to
                            // examRegistrations leave rawRegList unchanged.
                            frag.rawRegList = (this.toMutableList())
                            frag.examRegistrations = (this.toMutableList())
                        }else{
                            frag.uiHandler.post{
                                frag.mainActivity.backPressed()
                            }
                        }
                    }
                    // This is posted even after an empty result, so updateUI runs after the
                    // already queued backPressed.
                    frag.uiHandler.post{
                        frag.updateUI()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    frag.uiHandler.post{
                        frag.mainActivity.backPressed()
                    }

                }
            }
            Resource.Status.ERROR -> {
                Timber.d("Error: updateData %s", resource.code)
                frag.binding.confirmInfoRefresh.isRefreshing = false
                when (resource.code) {
                    // retry up to 5 times
                    1 -> {
                        // Once errorCount reaches 5 the error message is shown. Below that, the
                        // spinner is turned back on and updateData is posted with the count plus
                        // one.
                        if (errorCount >= 5) {
                            frag.mainActivity.showToast(resource.errorMessage)
                        } else {
                            frag.binding.confirmInfoRefresh.isRefreshing = true
                            frag.uiHandler.post {
                                frag.updateData(errorCount + 1)
                            }
                        }
                    }
                    401 -> {
                        frag.mainActivity.checkLogoutAction()
                    }
                    else -> {
                        frag.mainActivity.showToast(resource.errorMessage)
                    }
                }
            }
            else -> {
            }
        }
    }
}
