/*
 * Wraps one Resource<Status> in a read-only response property, in the same shape as the accept
 * event.
 */
package calvovo.ctf.smartlearning.events

import calvovo.ctf.smartlearning.data.Status
import calvovo.ctf.smartlearning.util.Resource

class RejectExamRegistrationEvent(val response: Resource<Status>)
