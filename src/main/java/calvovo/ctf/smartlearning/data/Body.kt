/*
 * Holds a Gson-mapped question body: an answer, its choices, and scale settings with minimum and
 * maximum choice counts and labels.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class Body(
    var answer: String?,
    var choices: ArrayList<Choice>,
    var id: Int?,
    @SerializedName("max_choices") var maxChoices: Int?,
    @SerializedName("max_label_content") var maxLabelContent: String?,
    @SerializedName("min_choices") var minChoices: Int?,
    @SerializedName("min_label_content") var minLabelContent: String?,
    var scale: Int?
) : Serializable {
    /**
     * Sets every field to null except choices, which starts as an empty list.
     */
    constructor() : this(null, ArrayList(), null, null, null, null, null, null)

    /**
     * Returns answer, or an empty string when it is null.
     */
    fun getAnswerNonNull() = answer ?: ""
}
