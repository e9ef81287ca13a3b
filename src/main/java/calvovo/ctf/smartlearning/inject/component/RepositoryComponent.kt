/*
 * Singleton-scoped graph over the network and repository modules. Its inject methods fill a
 * RemoteRepository's or MainViewModel's fields, and @Singleton providers give both the same
 * instances within one component.
 */
package calvovo.ctf.smartlearning.inject.component

import calvovo.ctf.smartlearning.inject.module.NetworkModule
import calvovo.ctf.smartlearning.inject.module.PruRepositoryModule
import calvovo.ctf.smartlearning.repository.remote.RemoteRepository
import calvovo.ctf.smartlearning.viewModel.MainViewModel
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [NetworkModule::class, PruRepositoryModule::class])
interface RepositoryComponent {
    fun inject(remoteRepository: RemoteRepository)
    fun inject(mainViewModel: MainViewModel)
}
