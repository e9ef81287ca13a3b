/*
 * Gson-mapped, Serializable debug details; the JSON key "class" lands in className, as class is a
 * Kotlin keyword.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Debug(
        var line: Int?,
        var file: String?,
        @SerializedName("class")
        var className: String?,
        var trace: List<String>?
) :
        Serializable
