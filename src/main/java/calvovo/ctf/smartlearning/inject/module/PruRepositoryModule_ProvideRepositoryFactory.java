/*
 * Supplies the combined PruRepository by passing a remote and a local repository, each from its
 * own provider, to PruRepositoryModule.provideRepository. The factory only routes these inputs to
 * the module method and caches nothing itself. In DaggerRepositoryComponent both input providers
 * and this factory are cached, so every MainViewModel injected by one component receives the same
 * repository, built over the same remote and local parts.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import calvovo.ctf.smartlearning.repository.PruRepository;
import calvovo.ctf.smartlearning.repository.local.PruLocalRepository;
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class PruRepositoryModule_ProvideRepositoryFactory implements Factory<PruRepository> {
  private final PruRepositoryModule module;

  private final Provider<PruRemoteRepository> remoteRepositoryProvider;

  private final Provider<PruLocalRepository> localRepositoryProvider;

  public PruRepositoryModule_ProvideRepositoryFactory(
      PruRepositoryModule module,
      Provider<PruRemoteRepository> remoteRepositoryProvider,
      Provider<PruLocalRepository> localRepositoryProvider) {
    this.module = module;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public PruRepository get() {
    // The remote repository is requested before the local one, so lazy construction happens in
    // that order.
    return provideRepository(module, remoteRepositoryProvider.get(), localRepositoryProvider.get());
  }

  public static PruRepositoryModule_ProvideRepositoryFactory create(
      PruRepositoryModule module,
      Provider<PruRemoteRepository> remoteRepositoryProvider,
      Provider<PruLocalRepository> localRepositoryProvider) {
    return new PruRepositoryModule_ProvideRepositoryFactory(module, remoteRepositoryProvider, localRepositoryProvider);
  }

  /**
   * This static helper can be used without a factory instance when the inputs are already at hand;
   * a null result from the module raises a NullPointerException.
   */
  public static PruRepository provideRepository(PruRepositoryModule instance, PruRemoteRepository remoteRepository, PruLocalRepository localRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(remoteRepository, localRepository));
  }
}
