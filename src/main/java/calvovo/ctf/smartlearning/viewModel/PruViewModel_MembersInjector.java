/*
 * Dagger members injector that fills PruViewModel's repository field from a PruRepository
 * provider. create and the constructor both keep the provider, and each injectMembers call asks it
 * for a value and writes it through injectRepository.
 */
package calvovo.ctf.smartlearning.viewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import calvovo.ctf.smartlearning.repository.PruRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class PruViewModel_MembersInjector implements MembersInjector<PruViewModel> {
  private final Provider<PruRepository> repositoryProvider;

  public PruViewModel_MembersInjector(Provider<PruRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PruViewModel> create(
      Provider<PruRepository> repositoryProvider) {
    return new PruViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(PruViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("calvovo.ctf.smartlearning.viewModel.PruViewModel.repository")
  public static void injectRepository(PruViewModel instance, PruRepository repository) {
    // This is a direct field write, so repository must not be private.
    instance.repository = repository;
  }
}
