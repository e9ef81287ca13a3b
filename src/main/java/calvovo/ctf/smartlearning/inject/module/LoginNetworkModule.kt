package calvovo.ctf.smartlearning.inject.module

import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.HTTP
import calvovo.ctf.smartlearning.networking.service.RetrofitService
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Plain variant of NetworkModule: RetrofitService over plain Gson, with no header added. No
 * component uses it; only its generated factories refer to it.
 */
@Module
class LoginNetworkModule {

    @Provides
    fun getHost(): String = APIService.host

    @Provides
    fun provideOkHttpClient(): OkHttpClient = HTTP.client()

    @Provides
    fun provideRetrofit(host: String, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl("$host/api/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Provides
    fun provideApi(retrofit: Retrofit): RetrofitService = retrofit.create(RetrofitService::class.java)
}
