package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Observable
import calvovo.ctf.smartlearning.data.Banner
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.repository.local.PruLocalRepository
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.MyResult
import calvovo.ctf.smartlearning.util.Resource
import javax.inject.Inject
import okhttp3.RequestBody

/**
 * Every call here is delegated to remote. All but refreshTokenRx are wrapped by a helper inherited
 * from Repository.
 */
class PruRepository @Inject constructor(
    private val local: PruLocalRepository,
    private val remote: PruRemoteRepository
) : Repository() {

    fun getLoginBanner(): LiveData<Resource<List<Banner>>> =
        baseEmit { remote.getLoginBanner() }
    
    fun ping() = baseEmit { remote.ping() }

    /**
     * The login-style calls use getMyResult, not baseEmit, so their result type differs from the
     * other calls here.
     */
    fun login(header: Map<String, String>, params: RequestBody) =
        getMyResult { remote.login(header, params) }

    fun simpleLogin(header: Map<String, String>, params: RequestBody) =
        getMyResult { remote.simpleLogin(header, params) }

    fun managerLogin(header: Map<String, String>, params: RequestBody) =
        getMyResult { remote.managerLogin(header, params) }

    fun forgotPassword(header: Map<String, String>, params: RequestBody) =
        getMyResult { remote.forgotPassword(header, params) }

    /**
     * Dry-run variants take only the body, with no header map.
     */
    fun loginDryRun(params: RequestBody) =
        getMyResult { remote.loginDryRun(params) }

    fun managerLoginDryRun(params: RequestBody) =
        getMyResult { remote.managerLoginDryRun(params) }

    fun refreshToken(header: Map<String, String>) =
        baseEmit { remote.refreshToken(header) }

    fun refreshTokenTest(params: RequestBody) =
        baseEmit { remote.refreshTokenTest(params) }

    /**
     * Returned as a raw Observable with no baseEmit wrapping, so the caller drives subscription.
     */
    fun refreshTokenRx(): Observable<BaseResponse> =
        remote.refreshTokenRx()

    fun changePassword(params: RequestBody) =
        baseEmit { remote.changePassword(params) }
    
    /**
     * Overload that also forwards request headers.
     */
    fun changePassword(header: Map<String, String>, params: RequestBody) =
        baseEmit { remote.changePassword(header, params) }
    
}
