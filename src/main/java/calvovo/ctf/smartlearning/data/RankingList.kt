package calvovo.ctf.smartlearning.data

import java.io.Serializable

/**
 * A null list reads as a fresh empty list, so adding to it never updates this object.
 */
data class RankingList(var enrollments: MutableList<Course>?, var likes: MutableList<Course>?, var recommends: MutableList<Course>?): Serializable {

    fun getEnrollmentsNonNull() : MutableList<Course>{
        return enrollments ?: mutableListOf()
    }

    fun getLikesNonNull() : MutableList<Course>{
        return likes ?: mutableListOf()
    }

    fun getRecommendsNonNull() : MutableList<Course>{
        return recommends ?: mutableListOf()
    }
}
