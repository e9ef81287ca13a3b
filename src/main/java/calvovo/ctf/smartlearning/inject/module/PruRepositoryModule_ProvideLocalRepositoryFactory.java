/*
 * Supplies a PruLocalRepository by calling the module's provideLocalRepository on each get,
 * without caching. DaggerRepositoryComponent wraps this factory in DoubleCheck, so within one
 * component the local repository is made once and handed to the combined repository binding. A
 * null return raises a NullPointerException.
 */
package calvovo.ctf.smartlearning.inject.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import calvovo.ctf.smartlearning.repository.local.PruLocalRepository;

@DaggerGenerated
public final class PruRepositoryModule_ProvideLocalRepositoryFactory implements Factory<PruLocalRepository> {
  private final PruRepositoryModule module;

  public PruRepositoryModule_ProvideLocalRepositoryFactory(PruRepositoryModule module) {
    this.module = module;
  }

  @Override
  public PruLocalRepository get() {
    return provideLocalRepository(module);
  }

  public static PruRepositoryModule_ProvideLocalRepositoryFactory create(
      PruRepositoryModule module) {
    return new PruRepositoryModule_ProvideLocalRepositoryFactory(module);
  }

  public static PruLocalRepository provideLocalRepository(PruRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalRepository());
  }
}
