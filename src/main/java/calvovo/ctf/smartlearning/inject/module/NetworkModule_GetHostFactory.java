/*
 * Supplies the host string from a NetworkModule on each get. DaggerRepositoryComponent wraps this
 * factory in DoubleCheck, so there the module is asked once and the Retrofit and API bindings
 * share the result. A null host raises a NullPointerException.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class NetworkModule_GetHostFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_GetHostFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getHost(module);
  }

  public static NetworkModule_GetHostFactory create(NetworkModule module) {
    return new NetworkModule_GetHostFactory(module);
  }

  public static String getHost(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getHost());
  }
}
