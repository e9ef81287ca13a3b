package calvovo.ctf.smartlearning.repository.remote

import calvovo.ctf.smartlearning.data.Scorm
import calvovo.ctf.smartlearning.data.Vocab
import calvovo.ctf.smartlearning.data.Zoom
import calvovo.ctf.smartlearning.networking.service.RetrofitService
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

// Suspending calls that send and fetch scorm, zoom, vocabulary, bookmark and
// account data through the retrofit service, each wrapped in the base class's
// response helpers.
class PruRemoteRepository(retrofitService: RetrofitService): RemoteRepository(retrofitService) {

    /**
     * params passes through unchanged; this class builds no request body, so the caller sets its
     * content and media type.
     */
    suspend fun putOnScreenDuration(
        itemID: Int,
        params: RequestBody
    ): Resource<String> {
        return getResponseCode { retrofitService.putOnScreenDuration(itemID, params) }
    }

    suspend fun submitScorm(
        scormID: Int,
        params: RequestBody
    ): Resource<String> {
        return getResponseCode {
            retrofitService.submitScorm(
                scormID, params
            )
        }
    }

    suspend fun getScorm(
        scormID: Int
    ): Resource<Scorm> {
        return getResult { retrofitService.getScorm(scormID) }
    }

    suspend fun getZoom(
        zoomID: Int
    ): Resource<Zoom> {
        return getResult {
            retrofitService.getZoom(
                zoomID
            )
        }
    }

    /**
     * Data Vocabs
     */

    suspend fun getVocabs(): Resource<List<Vocab>> {
        return getResult { retrofitService.getVocabs() }
    }

    /**
     * This overload passes paper to the service; the no-argument getVocabs above sends no paper.
     */
    suspend fun getVocabs(paper: Int): Resource<List<Vocab>> {
        return getResult { retrofitService.getVocabs(paper) }
    }

    /**
     * The date comes back as a plain String and is not parsed here.
     */
    suspend fun getVocabsLastUpdateDate(): Resource<String> {
        return getResult { retrofitService.getVocabsLastUpdateDate() }
    }

    suspend fun getVocabsBookmark(): Resource<List<Vocab>> {
        return getResult { retrofitService.getVocabsBookmark() }
    }

    suspend fun addVocabsBookmark(
        contentID: Int,
        params: RequestBody
    ): Resource<String> {
        return getResponseCode { retrofitService.addVocabsBookmark(contentID, params) }
    }

    /**
     * Uses the same contentID as addVocabsBookmark to find the bookmark.
     */
    suspend fun deleteVocabsBookmark(
        contentID: Int
    ): Resource<String> {
        return getResponseCode { retrofitService.deleteVocabsBookmark(contentID) }
    }

    /**
     * Goes through getResult, while the other deletes use getResponseCode.
     */
    suspend fun deletePeriodLength(): Resource<String> {
        return getResult { retrofitService.deletePeriodLength() }
    }

    suspend fun deleteAccount(): Resource<String> {
        return getResponseCode { retrofitService.deleteAccount() }
    }

}
