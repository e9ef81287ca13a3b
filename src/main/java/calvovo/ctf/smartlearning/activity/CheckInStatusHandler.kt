/*
 * Turns each check-in Resource update into a debug log line and, for SUCCESS and ERROR, posts a
 * CheckInEvent carrying the whole resource on the default EventBus.
 */
package calvovo.ctf.smartlearning.activity

import calvovo.ctf.smartlearning.events.CheckInEvent
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.data.CheckIn

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

internal object CheckInStatusHandler : (Resource<CheckIn>) -> Unit {
    override fun invoke(it: Resource<CheckIn>) {
        val status: Resource.Status? = it.status

        // Statuses are compared by identity; a null status falls through every branch, so nothing
        // is logged or posted for it.
        when {
            // LOADING only logs, so subscribers receive events just for finished results.
            status === Resource.Status.LOADING -> {
                Timber.d("LOADING: checkInCurrentUser")
            }
            status === Resource.Status.SUCCESS -> {
                Timber.d("SUCCESS: checkInCurrentUser")
                EventBus.getDefault().post(CheckInEvent(true, it))
            }
            status === Resource.Status.ERROR -> {
                Timber.d("Error: checkInCurrentUser %s", it.code)
                // Errors post the same first flag as success, with the error resource, whose code
                // the subscriber reads.
                EventBus.getDefault().post(CheckInEvent(true, it))
            }
        }
    }
}
