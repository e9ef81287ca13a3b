/*
 * Builds and holds the object graph for the networking and repository layers, and fills the
 * injected fields of RemoteRepository and MainViewModel objects handed to it. The Builder supplies
 * or defaults the two module instances, and the constructor wires one cached provider per binding
 * in dependency order. The inject methods then pull values from those providers. Each binding is
 * created on first request and reused for the life of this component, so objects injected by the
 * same component share the same host, client, Retrofit, services and repositories.
 */
package calvovo.ctf.smartlearning.inject.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import calvovo.ctf.smartlearning.inject.module.NetworkModule;
import calvovo.ctf.smartlearning.inject.module.NetworkModule_GetHostFactory;
import calvovo.ctf.smartlearning.inject.module.NetworkModule_ProvideApiFactory;
import calvovo.ctf.smartlearning.inject.module.NetworkModule_ProvideOkHttpClientFactory;
import calvovo.ctf.smartlearning.inject.module.NetworkModule_ProvidePublicApiFactory;
import calvovo.ctf.smartlearning.inject.module.NetworkModule_ProvideRetrofitFactory;
import calvovo.ctf.smartlearning.inject.module.PruRepositoryModule;
import calvovo.ctf.smartlearning.inject.module.PruRepositoryModule_ProvideLocalRepositoryFactory;
import calvovo.ctf.smartlearning.inject.module.PruRepositoryModule_ProvideRemoteRepositoryFactory;
import calvovo.ctf.smartlearning.inject.module.PruRepositoryModule_ProvideRepositoryFactory;
import calvovo.ctf.smartlearning.networking.service.PublicNetworkService;
import calvovo.ctf.smartlearning.networking.service.RetrofitService;
import calvovo.ctf.smartlearning.repository.PruRepository;
import calvovo.ctf.smartlearning.repository.local.PruLocalRepository;
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository;
import calvovo.ctf.smartlearning.repository.remote.RemoteRepository;
import calvovo.ctf.smartlearning.repository.remote.RemoteRepository_MembersInjector;
import calvovo.ctf.smartlearning.viewModel.MainViewModel;
import calvovo.ctf.smartlearning.viewModel.MainViewModel_MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerRepositoryComponent implements RepositoryComponent {
  /**
   * Each provider field is assigned once in initialize and wrapped in DoubleCheck, so its get
   * builds the value at most once per component instance.
   */
  private Provider<String> getHostProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<PublicNetworkService> providePublicApiProvider;

  private Provider<RetrofitService> provideApiProvider;

  private Provider<PruRemoteRepository> provideRemoteRepositoryProvider;

  private Provider<PruLocalRepository> provideLocalRepositoryProvider;

  private Provider<PruRepository> provideRepositoryProvider;

  private final DaggerRepositoryComponent repositoryComponent = this;

  /**
   * All wiring is delegated to initialize; by this point the builder has already replaced any
   * missing module with a default one.
   */
  private DaggerRepositoryComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static RepositoryComponent create() {
    return new Builder().build();
  }

  /**
   * Order matters here: a provider must be assigned before it is passed to a factory that depends
   * on it, or that factory would capture null and fail on its first get. For example, the host and
   * OkHttp providers are set before the Retrofit provider, and Retrofit is set before the public
   * API provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getHostProvider = DoubleCheck.provider(NetworkModule_GetHostFactory.create(builder.networkModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, getHostProvider, provideOkHttpClientProvider));
    this.providePublicApiProvider = DoubleCheck.provider(NetworkModule_ProvidePublicApiFactory.create(builder.networkModule, provideRetrofitProvider));
    // The RetrofitService binding receives the host provider, not the Retrofit provider, so it
    // shares only the cached host with the public API path.
    this.provideApiProvider = DoubleCheck.provider(NetworkModule_ProvideApiFactory.create(builder.networkModule, getHostProvider));
    this.provideRemoteRepositoryProvider = DoubleCheck.provider(PruRepositoryModule_ProvideRemoteRepositoryFactory.create(builder.pruRepositoryModule));
    this.provideLocalRepositoryProvider = DoubleCheck.provider(PruRepositoryModule_ProvideLocalRepositoryFactory.create(builder.pruRepositoryModule));
    // The combined repository depends on the cached remote and local providers, so the repository
    // injected into a MainViewModel reuses those same instances.
    this.provideRepositoryProvider = DoubleCheck.provider(PruRepositoryModule_ProvideRepositoryFactory.create(builder.pruRepositoryModule, provideRemoteRepositoryProvider, provideLocalRepositoryProvider));
  }

  @Override
  public void inject(RemoteRepository remoteRepository) {
    injectRemoteRepository(remoteRepository);
  }

  @Override
  public void inject(MainViewModel mainViewModel) {
    injectMainViewModel(mainViewModel);
  }

  /**
   * Both services come from cached providers. The first injection triggers building the host,
   * client and Retrofit, and later RemoteRepository instances receive the same service objects.
   */
  private RemoteRepository injectRemoteRepository(RemoteRepository instance) {
    RemoteRepository_MembersInjector.injectPublicNetworkService(instance, providePublicApiProvider.get());
    RemoteRepository_MembersInjector.injectRetrofitService(instance, provideApiProvider.get());
    return instance;
  }

  /**
   * The first call builds the remote, local and combined repositories; later view models injected
   * by the same component get the same repository.
   */
  private MainViewModel injectMainViewModel(MainViewModel instance) {
    MainViewModel_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private PruRepositoryModule pruRepositoryModule;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException; a caller who wants the default module simply
     * leaves this call out.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder pruRepositoryModule(PruRepositoryModule pruRepositoryModule) {
      this.pruRepositoryModule = Preconditions.checkNotNull(pruRepositoryModule);
      return this;
    }

    /**
     * Missing modules are replaced with instances from their no-argument constructors, so create()
     * and an empty builder produce the same graph.
     */
    public RepositoryComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (pruRepositoryModule == null) {
        this.pruRepositoryModule = new PruRepositoryModule();
      }
      return new DaggerRepositoryComponent(this);
    }
  }
}
