/*
 * Decodes a Retrofit response by reading it first as a BaseResponse envelope. Its content and
 * timestamp go to KeyTools.decrypt, and the decrypted text is parsed with the adapter for the
 * target type. Context and KeyTools come from the application singleton when the converter is
 * created.
 */
package calvovo.ctf.smartlearning.networking.converter

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.util.KeyTools

import java.io.StringReader

import okhttp3.ResponseBody

import retrofit2.Converter

class EncryptedGsonResponseBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>): Converter<ResponseBody, T> {
    private val context: Context = ITrainApplication.getInstance()
    private val keyTools: KeyTools = KeyTools.getInstance(context)

    override fun convert(value: ResponseBody) = value.use {
        val jsonReader = gson.newJsonReader(value.charStream())
        val contentResponse = gson.fromJson<BaseResponse>(jsonReader, BaseResponse::class.java)
        // Destructuring is positional: the first component is used as timestamp, the third as
        // content, and the second is ignored.
        val (timestamp, _, content) = contentResponse
        val decryptJson = keyTools.decrypt(content, timestamp, context)

        val decryptJsonReader = gson.newJsonReader(StringReader(decryptJson))
        val result = adapter.read(decryptJsonReader)
        // Anything after the first value fails the conversion, and value.use closes the body
        // either way.
        if (decryptJsonReader.peek() != JsonToken.END_DOCUMENT)
            throw JsonIOException("JSON document was not fully consumed.")
        result
    }
}
