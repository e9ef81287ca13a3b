/*
 * Supplies the RetrofitService by passing a host string, rather than a Retrofit instance, to
 * NetworkModule.provideApi. In DaggerRepositoryComponent the host provider is the cached one that
 * also feeds the Retrofit binding, so both paths see the same host value.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import calvovo.ctf.smartlearning.networking.service.RetrofitService;

import javax.inject.Provider;

@DaggerGenerated
public final class NetworkModule_ProvideApiFactory implements Factory<RetrofitService> {
  private final NetworkModule module;

  private final Provider<String> hostProvider;

  public NetworkModule_ProvideApiFactory(NetworkModule module, Provider<String> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public RetrofitService get() {
    // The host is read anew from the provider on every get; a null service from the module raises
    // a NullPointerException.
    return provideApi(module, hostProvider.get());
  }

  public static NetworkModule_ProvideApiFactory create(
      NetworkModule module, Provider<String> hostProvider) {
    return new NetworkModule_ProvideApiFactory(module, hostProvider);
  }

  public static RetrofitService provideApi(NetworkModule instance, String host) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(host));
  }
}
