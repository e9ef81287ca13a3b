/*
 * Encodes byte arrays as Base64 text in two ways: a one-shot call with default line wrapping, and
 * a streamed encoder that writes through Base64OutputStream with no line breaks. encodeToBase64
 * returns null on an Exception or an OutOfMemoryError. encode catches only Exception, so a null
 * input that hits !! yields null.
 */
package calvovo.ctf.smartlearning.util

import android.util.Base64
import android.util.Base64OutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import timber.log.Timber

object Encoder {

    fun encodeToBase64(encryptedData: ByteArray?): String? {
        return try {
            System.gc()
            // Base64.DEFAULT inserts line breaks into long output, unlike the NO_WRAP encoding
            // used by encode.
            return Base64.encodeToString(encryptedData, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } catch (e: OutOfMemoryError) {
            val out: String? = null
            Timber.e("Out of memory error catch")
            return out
        }
    }

    @JvmStatic
    fun encode(file: ByteArray?): String? {
        return try {
            val ss = ByteArrayInputStream(file!!)
            val os = ByteArrayOutputStream()
            val base64OutputStream = Base64OutputStream(os, Base64.NO_WRAP)
            // 1536 is a multiple of 3, so each full chunk encodes to whole 4-character groups,
            // 2048 characters per chunk.
            val blockSize = 3 * 512
            val buffer = ByteArray(blockSize)
            var read = 0
            while (ss.read(buffer).also { read = it } >= 0) {
                base64OutputStream.write(buffer, 0, read)
            }
            println("Encoded Size:" + os.size())
            base64OutputStream.flush()
            // The stream writes its final partial group and padding only when closed, so it must
            // close before os is read below.
            base64OutputStream.close()
            val st = String(os.toByteArray(), StandardCharsets.UTF_8)
            os.close()
            ss.close()
            st
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("encode fail")
            null
        }
    }
}
