/*
 * Holds three nullable course lists, each with a getter that never returns null.
 */
package calvovo.ctf.smartlearning.data

import java.io.Serializable

data class RankingList(var enrollments: MutableList<Course>?, var likes: MutableList<Course>?, var recommends: MutableList<Course>?): Serializable {

    val enrollmentsNonNull: MutableList<Course> get() {
        // On null, a new empty list is returned on each read and never stored, so anything added
        // to it is lost.
        return enrollments ?: mutableListOf()
    }

    val likesNonNull: MutableList<Course> get() {
        return likes ?: mutableListOf()
    }

    val recommendsNonNull: MutableList<Course> get() {
        return recommends ?: mutableListOf()
    }
}
