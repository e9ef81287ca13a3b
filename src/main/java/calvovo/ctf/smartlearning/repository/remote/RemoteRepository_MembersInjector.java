/*
 * Sets the two service fields on a RemoteRepository that already exists, instead of passing them
 * through a constructor. The injector stores one provider per field. injectMembers takes a value
 * from each provider and hands it to the matching static inject method, which assigns the field
 * directly. Those static methods can also be called alone to set a single field.
 */
package calvovo.ctf.smartlearning.repository.remote;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import calvovo.ctf.smartlearning.networking.service.PublicNetworkService;
import calvovo.ctf.smartlearning.networking.service.RetrofitService;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteRepository_MembersInjector implements MembersInjector<RemoteRepository> {
  // The providers are only read inside injectMembers, so each injected instance gets whatever the
  // providers return at that moment.
  private final Provider<PublicNetworkService> publicNetworkServiceProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public RemoteRepository_MembersInjector(Provider<PublicNetworkService> publicNetworkServiceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.publicNetworkServiceProvider = publicNetworkServiceProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  public static MembersInjector<RemoteRepository> create(
      Provider<PublicNetworkService> publicNetworkServiceProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new RemoteRepository_MembersInjector(publicNetworkServiceProvider, retrofitServiceProvider);
  }

  @Override
  public void injectMembers(RemoteRepository instance) {
    // The public network service is set first; if either provider throws, the retrofit field is
    // left as it was.
    injectPublicNetworkService(instance, publicNetworkServiceProvider.get());
    injectRetrofitService(instance, retrofitServiceProvider.get());
  }

  // This annotation records the full path of the field that this method writes.
  @InjectedFieldSignature("calvovo.ctf.smartlearning.repository.remote.RemoteRepository.publicNetworkService")
  public static void injectPublicNetworkService(RemoteRepository instance,
      PublicNetworkService publicNetworkService) {
    instance.publicNetworkService = publicNetworkService;
  }

  @InjectedFieldSignature("calvovo.ctf.smartlearning.repository.remote.RemoteRepository.retrofitService")
  public static void injectRetrofitService(RemoteRepository instance,
      RetrofitService retrofitService) {
    instance.retrofitService = retrofitService;
  }
}
