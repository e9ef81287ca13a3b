/*
 * Handles each result of a learning-history request made by ProfileFrag: success hands the
 * LearningLog to the given success function, error code 1 repeats the request, 401 triggers
 * checkLogoutAction, and other errors show a toast.
 */
package calvovo.ctf.smartlearning.fragment

import calvovo.ctf.smartlearning.data.LearningLog
import calvovo.ctf.smartlearning.util.Resource
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal class LearningLogResultCallback(
    private val success: (LearningLog) -> Unit,
    private val frag: ProfileFrag,
    private val errorCount: Int,
    private val startDay: String,
    private val endDay: String
) :
    Lambda<Unit>(1), (Resource<LearningLog>) -> Unit {
    override fun invoke(resource: Resource<LearningLog>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                Timber.d("SUCCESS: getLearningHistory")
                // SUCCESS requires non-null data; the !! throws if the resource carries none.
                success.invoke(resource.data!!)
            }
            Resource.Status.ERROR -> {
                Timber.d("Error: getLearningHistory %s", resource.code)
                when (resource.code) {
                    1 -> {
                        // Retry up to five times before reporting the error
                        if (errorCount < 5) {
                            // Posting to uiHandler queues the retry rather than running it inside
                            // this callback, and startDay, endDay and success pass through
                            // unchanged so the same range reaches the same target; for example,
                            // starting from errorCount 0 the retries run with counts 1 to 5, and
                            // an error at count 5 shows the toast instead.
                            frag.uiHandler.post {
                                frag.getLearningLogResult(
                                    startDay,
                                    endDay,
                                    errorCount + 1,
                                    success
                                )
                            }
                        } else {
                            frag.mainActivity.showToast(resource.errorMessage)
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
            Resource.Status.LOADING -> {
                Timber.d("LOADING: getLearningHistory")
            }
        }
    }
}
