/*
 * Builds PruRepository objects for Dagger by pairing a local and a remote repository. The factory
 * keeps one provider for each, and get() pulls a value from both and passes them to newInstance,
 * which calls the constructor. create is the static way to wrap the two providers in a factory.
 */
package calvovo.ctf.smartlearning.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import calvovo.ctf.smartlearning.repository.local.PruLocalRepository;
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PruRepository_Factory implements Factory<PruRepository> {
  private final Provider<PruLocalRepository> localProvider;

  private final Provider<PruRemoteRepository> remoteProvider;

  public PruRepository_Factory(Provider<PruLocalRepository> localProvider,
      Provider<PruRemoteRepository> remoteProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public PruRepository get() {
    // Each call builds a new PruRepository and asks both providers again, so any sharing of the
    // local or remote object comes from those providers.
    return newInstance(localProvider.get(), remoteProvider.get());
  }

  public static PruRepository_Factory create(Provider<PruLocalRepository> localProvider,
      Provider<PruRemoteRepository> remoteProvider) {
    return new PruRepository_Factory(localProvider, remoteProvider);
  }

  public static PruRepository newInstance(PruLocalRepository local, PruRemoteRepository remote) {
    return new PruRepository(local, remote);
  }
}
