package calvovo.ctf.smartlearning.viewModel

import calvovo.ctf.smartlearning.repository.PruRepository
import javax.inject.Inject

/**
 * Older name of MainViewModel. Only PruViewModel_MembersInjector refers to it; no component
 * injects it.
 */
class PruViewModel : RootViewModel() {
    @Inject
    lateinit var repository: PruRepository
}
