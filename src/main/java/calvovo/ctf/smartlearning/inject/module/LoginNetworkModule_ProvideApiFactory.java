/*
 * Supplies a RetrofitService by handing a Retrofit instance to the LoginNetworkModule's provideApi
 * method. The Retrofit comes from a provider passed in at creation, so whether it is shared or
 * rebuilt depends on that provider; this factory caches nothing.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import calvovo.ctf.smartlearning.networking.service.RetrofitService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class LoginNetworkModule_ProvideApiFactory implements Factory<RetrofitService> {
  private final LoginNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LoginNetworkModule_ProvideApiFactory(
      LoginNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitService get() {
    // The Retrofit provider is asked on every call, before the module runs; a null result from
    // provideApi raises a NullPointerException.
    return provideApi(module, retrofitProvider.get());
  }

  public static LoginNetworkModule_ProvideApiFactory create(
      LoginNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LoginNetworkModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static RetrofitService provideApi(LoginNetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
