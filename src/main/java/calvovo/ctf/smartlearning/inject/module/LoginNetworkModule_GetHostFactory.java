/*
 * Supplies the host string from a LoginNetworkModule, asking the module again on every get call
 * because this factory keeps no cache. A null host from the module is turned into a
 * NullPointerException by checkNotNullFromProvides.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class LoginNetworkModule_GetHostFactory implements Factory<String> {
  private final LoginNetworkModule module;

  public LoginNetworkModule_GetHostFactory(LoginNetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getHost(module);
  }

  public static LoginNetworkModule_GetHostFactory create(LoginNetworkModule module) {
    return new LoginNetworkModule_GetHostFactory(module);
  }

  public static String getHost(LoginNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getHost());
  }
}
