/*
 * Wraps a single nullable result string, Serializable so it can be passed whole.
 */
package calvovo.ctf.smartlearning.data

import java.io.Serializable

data class Result(
        var result: String?
): Serializable
