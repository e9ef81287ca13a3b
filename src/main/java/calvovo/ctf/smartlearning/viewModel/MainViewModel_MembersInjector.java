/*
 * Dagger members injector that sets MainViewModel's repository field. injectMembers asks the
 * stored provider for a repository and passes it to the static injectRepository, which writes the
 * field directly rather than through a setter. Generated component code can also call
 * injectRepository itself with a repository it already holds. create is a static factory that does
 * the same as the constructor.
 */
package calvovo.ctf.smartlearning.viewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import calvovo.ctf.smartlearning.repository.PruRepository;

import javax.inject.Provider;

/**
 * Fills MainViewModel's repository field with a value taken from the provider.
 */
@DaggerGenerated
public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<PruRepository> repositoryProvider;

  public MainViewModel_MembersInjector(Provider<PruRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<PruRepository> repositoryProvider) {
    return new MainViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // Calls get() again on each injectMembers call.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Records the fully qualified name of the field that this method writes.
   */
  @InjectedFieldSignature("calvovo.ctf.smartlearning.viewModel.MainViewModel.repository")
  public static void injectRepository(MainViewModel instance, PruRepository repository) {
    instance.repository = repository;
  }
}
