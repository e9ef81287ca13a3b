/*
 * Pairs a username and password in one Java-serializable value.
 */
package calvovo.ctf.smartlearning.data

import java.io.Serializable

data class PRUManager(
        var username: String?,
        var password: String?
): Serializable
