/*
 * Supplies an OkHttpClient by calling the LoginNetworkModule's provideOkHttpClient method on every
 * get, with no caching of its own, so whether a client is new or shared depends entirely on the
 * module. A null client from the module causes a NullPointerException instead of being returned.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class LoginNetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final LoginNetworkModule module;

  public LoginNetworkModule_ProvideOkHttpClientFactory(LoginNetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static LoginNetworkModule_ProvideOkHttpClientFactory create(LoginNetworkModule module) {
    return new LoginNetworkModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(LoginNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
