/*
 * Gets the MainViewModel scoped to the given owner and links that view model back to this holder,
 * so each references the other after initViewModel runs.
 */
package calvovo.ctf.smartlearning.viewModel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class BaseViewModel {

    lateinit var mainViewModel: MainViewModel

    fun initViewModel(owner: ViewModelStoreOwner) {
        mainViewModel =
            ViewModelProvider(owner).get(MainViewModel::class.java)
        mainViewModel.baseViewModel = this
    }
}
