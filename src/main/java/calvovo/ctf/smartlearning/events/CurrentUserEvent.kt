/*
 * Holds a read-only connection flag and a nullable Resource<User> response.
 */
package calvovo.ctf.smartlearning.events

import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.util.Resource

class CurrentUserEvent(val connectionSuccess:Boolean, val response: Resource<User>?)
