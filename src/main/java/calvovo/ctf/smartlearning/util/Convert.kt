/*
 * Converts strings and numbers to Base64 or hex text, wraps JSON in OkHttp request bodies, and
 * formats a count of seconds as minutes and seconds.
 */
package calvovo.ctf.smartlearning.util

import android.util.Base64
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import java.nio.charset.StandardCharsets

object Convert {
    fun to64(str: String): String {
        val data = str.toByteArray(StandardCharsets.UTF_8)
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    fun byte2Hex(b: ByteArray): String {
        var result = ""
        for (i in b.indices) {
            // Adding 0x100 always gives three hex digits, and substring(1) drops the leading 1, so
            // byte 0x0A becomes "0a" rather than "a"; masking with 0xff first maps negative bytes
            // into 0 to 255.
            result += Integer.toString((b[i].toInt() and 0xff) + 0x100, 16).substring(1)
        }
        return result
    }

    fun to64(num: Long): String {
        return to64(num.toString())
    }

    /**
     * A null json throws NullPointerException at the !! before any body is built.
     */
    fun jsonToBody(json: String?): RequestBody =
            RequestBody.create("application/json".toMediaTypeOrNull(), json!!)

    fun jsonToBody(json: JSONObject): RequestBody =
            jsonToBody(json.toString())

    @JvmStatic fun mapToBody(map: Map<String, String>) = jsonToBody(JSONObject(map.toMap()))
    @JvmStatic fun mapToBodyAny(map: Map<String, Any>) = jsonToBody(JSONObject(map.toMap()))

    fun secondsToString(pTime: Int): String {
        // For 125 seconds this yields "02:05"; minutes do not wrap at 60, so 3725 gives "62:05".
        return "%s:%s".format(placeZeroIfNeede(pTime / 60), placeZeroIfNeede(pTime - (pTime / 60) * 60))
    }

    private fun placeZeroIfNeede(number: Int): String {
        return if (number >= 10) number.toString() else "0%s".format(number)
    }
}
