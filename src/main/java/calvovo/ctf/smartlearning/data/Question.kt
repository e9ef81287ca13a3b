/*
 * A question record mapped from snake_case JSON keys, Java-serializable as a whole, with shortcut
 * constructors.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Question(
        var body: Body?,
        var choices: ArrayList<Choice>?,
        var content:String?,
        @SerializedName("created_at")
        var createdAt: String?,
        var id: Int?,
        var type: String?,
        @SerializedName("updated_at")
        var updatedAt: String?
) : Serializable {
    /**
     * Leaves choices, id and timestamps null.
     */
    constructor(body: Body, content: String, type: String) : this(body, null, content, null, null, type, null)
    constructor() : this(null,null,"",null,null,"",null)
    /**
     * Never null, but gives a fresh empty list when choices is unset, so additions are lost.
     */
    val choicesNonNull: ArrayList<Choice> get() {
       return choices ?: arrayListOf<Choice>()
    }
}
