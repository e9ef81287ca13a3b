/*
 * Supplies a Retrofit built by NetworkModule from a host string and an OkHttpClient, each read
 * from a provider given at creation. DaggerRepositoryComponent passes in its cached host and
 * client providers and caches this factory too, so one Retrofit serves the public API binding for
 * the component's lifetime.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<String> hostProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<String> hostProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The host is resolved before the client on every call here; a null result from the module
    // would raise a NullPointerException.
    return provideRetrofit(module, hostProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module,
      Provider<String> hostProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, hostProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, String host, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(host, okHttpClient));
  }
}
