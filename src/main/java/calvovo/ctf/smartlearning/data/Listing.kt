/*
 * Wraps a nullable subject list, which stays null when the JSON omits subjects.
 */
package calvovo.ctf.smartlearning.data

import java.io.Serializable

data class Listing (
    var subjects : List<Subject>?
) : Serializable
