/*
 * Unscoped provider, so each request calls KeyTools.getInstance with the application instance.
 */
package calvovo.ctf.smartlearning.inject.module

import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.util.KeyTools
import dagger.Module
import dagger.Provides

@Module
class KeytoolModule {

    @Provides
    fun provideKeytool(): KeyTools = KeyTools.getInstance(ITrainApplication.instance)
}
