/*
 * Supplies Dagger with one shared local and one shared remote repository and builds PruRepository
 * from both.
 */
package calvovo.ctf.smartlearning.inject.module

import calvovo.ctf.smartlearning.repository.PruRepository
import calvovo.ctf.smartlearning.repository.local.PruLocalRepository
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PruRepositoryModule {

    @Singleton
    @Provides
    fun provideLocalRepository(): PruLocalRepository = PruLocalRepository()

    @Singleton
    @Provides
    fun provideRemoteRepository(): PruRemoteRepository = PruRemoteRepository()

    /**
     * Dagger fills both parameters from the two providers above; the constructor takes them in the
     * other order, local first.
     */
    @Singleton
    @Provides
    fun provideRepository(remoteRepository: PruRemoteRepository, localRepository: PruLocalRepository): PruRepository =
        PruRepository(localRepository, remoteRepository)
}
