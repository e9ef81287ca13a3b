/*
 * Supplies the PublicNetworkService by giving a Retrofit to NetworkModule.providePublicApi. In
 * DaggerRepositoryComponent the Retrofit provider is cached, so the first request here triggers
 * building the host, the OkHttpClient and the Retrofit, and later requests reuse them.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import calvovo.ctf.smartlearning.networking.service.PublicNetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class NetworkModule_ProvidePublicApiFactory implements Factory<PublicNetworkService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePublicApiFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PublicNetworkService get() {
    // A null service from the module is turned into a NullPointerException rather than being
    // injected.
    return providePublicApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidePublicApiFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePublicApiFactory(module, retrofitProvider);
  }

  public static PublicNetworkService providePublicApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePublicApi(retrofit));
  }
}
