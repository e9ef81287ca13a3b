package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.liveData
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.MyResult
import kotlinx.coroutines.Dispatchers
import okhttp3.RequestBody

/**
 * Each method passes one remote call to baseEmit unchanged.
 */
class PruRepository(private val remote: PruRemoteRepository) : Repository() {

    /* Media On Screen Time
   ******************************************************************************************/
    fun putOnScreenDuration(itemID: Int, params: RequestBody) =
        baseEmit { remote.putOnScreenDuration(itemID, params) }

    /* Scorm
    ******************************************************************************************/
    fun submitScorm(scormID: Int, params: RequestBody) =
        baseEmit { remote.submitScorm(scormID, params) }

    fun getScorm(scormID : Int) =
        baseEmit { remote.getScorm(scormID) }

    /* Zoom
  ******************************************************************************************/
    fun getZoom(zoomID : Int) =
        baseEmit { remote.getZoom(zoomID) }

    /* Vocabs
   ******************************************************************************************/
    fun getVocabs() =
        baseEmit { remote.getVocabs() }

    /**
     * Overload of getVocabs() that passes paper to the remote call.
     */
    fun getVocabs(paper: Int) =
        baseEmit { remote.getVocabs(paper) }

    fun getVocabsLastUpdateDate() =
        baseEmit { remote.getVocabsLastUpdateDate() }

    /* Vocabs Bookmark
   ******************************************************************************************/
    fun getVocabsBookmark() =
        baseEmit { remote.getVocabsBookmark() }

    fun addVocabsBookmark(contentID : Int, params: RequestBody) =
        baseEmit { remote.addVocabsBookmark(contentID, params) }

    /**
     * Takes the same contentID as addVocabsBookmark; only the add call sends a body.
     */
    fun deleteVocabsBookmark(contentID: Int) =
        baseEmit { remote.deleteVocabsBookmark(contentID) }

    /* Other
   ******************************************************************************************/
    fun deletePeriodLength() = baseEmit { remote.deletePeriodLength() }
    fun deleteAccount() = baseEmit { remote.deleteAccount() }

    // Runs the suspending call on the IO dispatcher and publishes its result.
    fun <T> getMyResult(call: suspend () -> MyResult<T>) = liveData(Dispatchers.IO) {
        // The liveData builder starts this block when the result gains an observer. If every
        // observer leaves before the call finishes and one returns after the builder's timeout,
        // the block runs again, so the call may be sent twice.
        emit(call())
    }
}
