/*
 * Serializable wrapper holding a nullable list of Trainee records.
 */
package calvovo.ctf.smartlearning.data

import java.io.Serializable

data class Trainees (

    var trainees: List<Trainee>?

) : Serializable
