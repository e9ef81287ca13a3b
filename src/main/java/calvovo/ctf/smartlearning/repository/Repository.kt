package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import calvovo.ctf.smartlearning.util.Resource
import kotlinx.coroutines.Dispatchers

/**
 * Base of the repositories: runs a remote call on the IO dispatcher and publishes LOADING, then
 * its result.
 */
abstract class Repository {

    protected fun <T> baseEmit(call: suspend () -> Resource<T>): LiveData<Resource<T>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        emit(call())
    }
}
