/*
 * Base ViewModel that builds request headers and encrypted request bodies from the application
 * instance and its KeyTools. init must run before any other method, because the two lateinit
 * fields it sets are read by all of them. Each convert method encrypts its input, adds a
 * device_key entry holding the public key, and turns the map into a RequestBody through
 * Convert.mapToBody.
 */
package calvovo.ctf.smartlearning.viewModel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.networking.HeaderBuilder
import calvovo.ctf.smartlearning.util.Convert
import calvovo.ctf.smartlearning.util.KeyTools
import java.io.ByteArrayOutputStream
import okhttp3.RequestBody

open class RootViewModel: ViewModel() {

    private lateinit var myInstance: ITrainApplication
    lateinit var keyTools: KeyTools

    lateinit var baseViewModel: BaseViewModel
    fun init(instance: ITrainApplication) {
        myInstance = instance
        keyTools = KeyTools.getInstance(instance)
    }

    fun getLoginHeader(): Map<String, String> {
        return HeaderBuilder.loginHeader(myInstance)
    }

    fun getSecureHeader(): Map<String, String> {
        return HeaderBuilder.secureHeader(myInstance)
    }


    fun  convertEmpty(): RequestBody {
        // Encrypts an empty string, so the body still carries the encrypted fields and device_key.
        return convertEncryptString("")
    }

    fun convertEncryptString(data:String): RequestBody {
        return Convert.mapToBody(encryptString(data))
    }

    private fun encryptString(data:String):Map<String,String>{
        // The String overload's result is typed as a mutable map, so device_key is added to it
        // directly.
        val map:MutableMap<String,String> = keyTools.encrypt(data)
        map["device_key"] = keyTools.publicKey
        return map
    }

    fun  convertEncryptByteArray(data:ByteArray): RequestBody {
        return Convert.mapToBody(encryptByteArray(data))
    }

    private fun encryptByteArray(data:ByteArray):Map<String,String>{

        // The ByteArray overload's result is copied into a mutable map. If that result is null, an
        // empty map is used, which leaves device_key as its only entry.
        val map = keyTools.encrypt(data)?.toMutableMap() ?: HashMap()

        map["device_key"] = keyTools.publicKey
        return map
    }

    fun  convertEncryptBitmap(bitmap: Bitmap?): RequestBody {
        return Convert.mapToBody(encryptBitmap(bitmap))
    }

    private fun encryptBitmap(bitmap: Bitmap?):Map<String,String>{
        val map =  if(bitmap != null ){
            val stream = ByteArrayOutputStream()
            // The bitmap is compressed in memory to JPEG at quality 70, so the compressed bytes
            // are what get encrypted.
            bitmap.compress(Bitmap.CompressFormat.JPEG,70,stream)
            val byteArray = stream.toByteArray()
            keyTools.encrypt(byteArray).toMutableMap()
        }else
            keyTools.encrypt("")

        map["device_key"] = keyTools.publicKey
        return map
    }



}
