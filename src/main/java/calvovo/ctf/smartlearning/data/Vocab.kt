/*
 * Holds one vocabulary entry, a word plus its explanation in English, zh_hk and zh_cn forms, with
 * Gson mapping the snake_case JSON keys onto camelCase properties.
 */
package calvovo.ctf.smartlearning.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Vocab (

    var id: Int,

    @SerializedName("word_en")
    var wordEn: String,

    @SerializedName("word_zh_hk")
    var wordZhHk: String,

    @SerializedName("word_zh_cn")
    var wordZhCn: String,

    @SerializedName("explanation_en")
    var explanationEn: String,

    @SerializedName("explanation_zh_hk")
    var explanationZhHk: String,

    @SerializedName("explanation_zh_cn")
    var explanationZhCn: String

): Serializable
