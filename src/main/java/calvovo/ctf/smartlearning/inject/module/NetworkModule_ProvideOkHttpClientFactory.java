/*
 * Gives Dagger an OkHttpClient from a NetworkModule. Both get() and the static provideOkHttpClient
 * ask the module again on every call, and this factory keeps no instance.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance) {
    // A null from the module throws here rather than reaching the object graph.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
