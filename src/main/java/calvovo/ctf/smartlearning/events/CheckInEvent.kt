/*
 * Pairs a mutable success flag with a nullable Resource<CheckIn> response, and both can be
 * reassigned.
 */
package calvovo.ctf.smartlearning.events

import calvovo.ctf.smartlearning.data.CheckIn
import calvovo.ctf.smartlearning.util.Resource

class CheckInEvent(var success:Boolean, var response: Resource<CheckIn>?)
