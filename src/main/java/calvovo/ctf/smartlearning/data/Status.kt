/*
 * Wraps one status string, the only field here declared non-null.
 */
package calvovo.ctf.smartlearning.data

import java.io.Serializable

data class Status(
        var status: String
): Serializable
