/*
 * Maps the JSON key "iiqe-prudential" onto a nullable, serializable CtfSmartLearning value.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Version (

    @SerializedName("iiqe-prudential")
    var iiqe: CtfSmartLearning?

) : Serializable
