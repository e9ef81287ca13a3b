/*
 * Builds two Retrofit paths on the same host and /api/ base. The plain path uses the shared
 * OkHttpClient and a stock Gson converter. The secure path builds its own client with a header
 * interceptor and a converter that decrypts each body before Gson reads it, and it adds an RxJava
 * 3 call adapter. Every provider is @Singleton, so each is built at most once per component.
 */
package calvovo.ctf.smartlearning.inject.module

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.HTTP
import calvovo.ctf.smartlearning.networking.HeaderBuilder
import calvovo.ctf.smartlearning.networking.converter.EncryptedGsonResponseBodyConverter
import calvovo.ctf.smartlearning.networking.service.PublicNetworkService
import calvovo.ctf.smartlearning.networking.service.RetrofitService
import dagger.Module
import dagger.Provides
import java.lang.reflect.Type
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * PublicNetworkService gets the caller's headers and plain Gson (its callers decrypt the
 * BaseResponse themselves). RetrofitService gets the secure header on every request and its
 * response bodies decrypted into the declared types.
 */
@Module
class NetworkModule {

    /**
     * Scoped, so the host is read once per component and both Retrofit builders share that value.
     */
    @Singleton
    @Provides
    fun getHost(): String = APIService.host

    /**
     * Only the plain Retrofit uses this client; provideApi derives a separate one from
     * HTTP.client().
     */
    @Singleton
    @Provides
    fun provideOkHttpClient(): OkHttpClient = HTTP.client()

    /**
     * Endpoint paths resolve under host/api/, which ends in the slash that Retrofit requires of a
     * base URL.
     */
    @Singleton
    @Provides
    fun provideRetrofit(host: String, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl("$host/api/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Singleton
    @Provides
    fun providePublicApi(retrofit: Retrofit): PublicNetworkService = retrofit.create(PublicNetworkService::class.java)

    @Singleton
    @Provides
    fun provideApi(host: String): RetrofitService {
        // Headers a call sets itself (@HeaderMap) are kept; the token is read on every request.
        val client = HTTP.client().newBuilder().addInterceptor { chain ->
            val request = chain.request()
            // newBuilder copies the request, so lookups on the original request still show only
            // the headers the call set itself.
            val builder = request.newBuilder()
            HeaderBuilder.secureHeader(ITrainApplication.instance).forEach { (name, value) ->
                if (request.header(name) == null) builder.header(name, value)
            }
            chain.proceed(builder.build())
        }.build()
        // One Gson serves every converter this factory creates; a TypeAdapter is fetched for each
        // declared response type.
        val gson = Gson()
        return Retrofit.Builder()
            .baseUrl("$host/api/")
            .client(client)
            .addConverterFactory(object : Converter.Factory() {
                // This is the only converter factory on this Retrofit, so every response body,
                // whatever its declared type, passes through the decrypting converter.
                override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
                    EncryptedGsonResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
            })
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(RetrofitService::class.java)
    }
}
