/*
 * Wraps one Resource<Status> in a read-only response property.
 */
package calvovo.ctf.smartlearning.events

import calvovo.ctf.smartlearning.data.Status
import calvovo.ctf.smartlearning.util.Resource

class AcceptExamRegistrationEvent(val response: Resource<Status>)
