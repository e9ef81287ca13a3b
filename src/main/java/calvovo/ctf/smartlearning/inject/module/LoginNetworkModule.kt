package calvovo.ctf.smartlearning.inject.module

import calvovo.ctf.smartlearning.networking.service.RetrofitService
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Plain variant of NetworkModule: RetrofitService over NetworkModule's plain-Gson Retrofit, with no
 * header added. No component uses it; only its generated factories refer to it.
 */
@Module
class LoginNetworkModule {
    private val network = NetworkModule()

    @Provides
    fun getHost(): String = network.getHost()

    @Provides
    fun provideOkHttpClient(): OkHttpClient = network.provideOkHttpClient()

    @Provides
    fun provideRetrofit(host: String, okHttpClient: OkHttpClient): Retrofit = network.provideRetrofit(host, okHttpClient)

    @Provides
    fun provideApi(retrofit: Retrofit): RetrofitService = retrofit.create(RetrofitService::class.java)
}
