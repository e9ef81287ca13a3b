/*
 * Supplies a PruRemoteRepository by calling the module's provideRemoteRepository on each get,
 * without caching. DaggerRepositoryComponent wraps this factory in DoubleCheck, so within one
 * component the remote repository is made once and handed to the combined repository binding. A
 * null return raises a NullPointerException.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository;

@DaggerGenerated
public final class PruRepositoryModule_ProvideRemoteRepositoryFactory implements Factory<PruRemoteRepository> {
  private final PruRepositoryModule module;

  public PruRepositoryModule_ProvideRemoteRepositoryFactory(PruRepositoryModule module) {
    this.module = module;
  }

  @Override
  public PruRemoteRepository get() {
    return provideRemoteRepository(module);
  }

  public static PruRepositoryModule_ProvideRemoteRepositoryFactory create(
      PruRepositoryModule module) {
    return new PruRepositoryModule_ProvideRemoteRepositoryFactory(module);
  }

  public static PruRemoteRepository provideRemoteRepository(PruRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteRepository());
  }
}
