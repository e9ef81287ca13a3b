/*
 * Handles progress of an accept-registration request: on loading it logs the registration id and
 * shows the activity's loading indicator, and every other state is posted to the default EventBus
 * as an AcceptExamRegistrationEvent.
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.Status
import calvovo.ctf.smartlearning.events.AcceptExamRegistrationEvent
import calvovo.ctf.smartlearning.util.Resource
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class AcceptRegistrationEventCallback(
    private val examRegistration: ExamRegistration,
    private val frag: ConfirmExamInfoFrag
) : (Resource<*>) -> Unit {
    override fun invoke(it: Resource<*>) {
        // Only LOADING is handled locally; success and error reach subscribers through the bus,
        // with the payload cast to Status unchecked.
        when (it.status) {
            Resource.Status.LOADING -> {
                Timber.d("LOADING: onAccept:%s", examRegistration.id)
                frag.mainActivity.showLoading()
            }
            else -> EventBus.getDefault().post(
                AcceptExamRegistrationEvent(it as Resource<Status>)
            )
        }
    }
}
