/*
 * Wraps one nullable count, kept as a string, for serialization.
 */
package calvovo.ctf.smartlearning.data

import java.io.Serializable

data class Pivot (
    var count: String?): Serializable
