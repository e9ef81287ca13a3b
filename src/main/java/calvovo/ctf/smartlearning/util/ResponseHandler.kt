/*
 * Turns an encrypted BaseResponse into its payload by decrypting its iv and data through KeyTools
 * and comparing KeyTools.sha256 of the result with the response hash.
 */
package calvovo.ctf.smartlearning.util

import android.content.Context
import calvovo.ctf.smartlearning.data.BaseResponse
import timber.log.Timber

object ResponseHandler {
    fun checker(context: Context, response: BaseResponse): String? {
        Timber.d("checker")
        var dataResponse: String?
        try {
            dataResponse =
                KeyTools.getInstance(context).decrypt(response.iv, response.data, context)
            // The decrypted text is returned only when its hash matches the one sent with it
            if (KeyTools.sha256(dataResponse) != response.hash) {
                Timber.e("checker: hash mismatch")
                dataResponse = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any decryption failure yields an empty string, the same as a hash mismatch.
            dataResponse = ""
        }
        return dataResponse
    }

    fun checkerImage(context: Context, response: BaseResponse): ByteArray? {
        try {
            val dataResponse: ByteArray? =
                KeyTools.getInstance(context).decryptImage(response.iv, response.data)

            // A null decryption result throws here and is caught, so it also returns null.
            return if (KeyTools.sha256(dataResponse!!) == response.hash) {
                dataResponse
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
