/*
 * Supplies a Retrofit built by the LoginNetworkModule from a host string and an OkHttpClient, each
 * taken from its own provider given at creation. Neither the inputs nor the result are cached
 * here; any sharing comes only from the providers the caller wires in, such as scoped wrappers in
 * a component.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class LoginNetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final LoginNetworkModule module;

  private final Provider<String> hostProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public LoginNetworkModule_ProvideRetrofitFactory(
      LoginNetworkModule module,
      Provider<String> hostProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The host is fetched before the client, so if both providers build lazily, host creation runs
    // first. A null Retrofit from the module raises a NullPointerException.
    return provideRetrofit(module, hostProvider.get(), okHttpClientProvider.get());
  }

  public static LoginNetworkModule_ProvideRetrofitFactory create(
      LoginNetworkModule module,
      Provider<String> hostProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new LoginNetworkModule_ProvideRetrofitFactory(module, hostProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(LoginNetworkModule instance, String host, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(host, okHttpClient));
  }
}
