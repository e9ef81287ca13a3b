package calvovo.ctf.smartlearning.repository.remote

import io.reactivex.rxjava3.core.Observable
import calvovo.ctf.smartlearning.data.Banner
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.util.MyResult
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/**
 * Calls go either through publicNetworkService (banners, ping, logins, forgot password,
 * header-based token refresh) or through retrofitService (dry runs, token tests, password change),
 * so moving a call to the other service changes which client sends it.
 */
class PruRemoteRepository : RemoteRepository() {

    suspend fun getLoginBanner(): Resource<List<Banner>> {
        return getResult { publicNetworkService.banners() }
    }

    suspend fun ping(): Resource<String> {
        return getResponseCode { publicNetworkService.ping() }
    }

    suspend fun login(
        header: Map<String, String>,
        params: RequestBody
    ): MyResult<String> = MyResult.get { publicNetworkService.login(header, params) }

    suspend fun simpleLogin(
        header: Map<String, String>,
        params: RequestBody
    ): MyResult<BaseResponse> = MyResult.get { publicNetworkService.simpleLogin(header, params) }

    suspend fun managerLogin(
        header: Map<String, String>,
        params: RequestBody
    ): MyResult<BaseResponse> = MyResult.get { publicNetworkService.managerLogin(header, params) }

    suspend fun forgotPassword(
        header: Map<String, String>,
        params: RequestBody
    ): MyResult<String> = MyResult.getResponseCode { publicNetworkService.forgotPassword(header, params) }

    suspend fun loginDryRun(params: RequestBody): MyResult<String> =
        MyResult.getResponseCode { retrofitService.loginDryRun(params) }

    suspend fun managerLoginDryRun(params: RequestBody): MyResult<String> =
        MyResult.getResponseCode { retrofitService.managerLoginDryRun(params) }

    suspend fun refreshToken(header: Map<String, String>): Resource<BaseResponse> =
        getResult { publicNetworkService.refreshToken(header) }

    suspend fun refreshTokenTest(params: RequestBody): Resource<String> =
        getResult { retrofitService.refreshTokenTest(params) }

    /**
     * Unlike the other calls, this is not suspend and is not wrapped in Resource or MyResult, so
     * callers get the raw Observable and handle its errors themselves.
     */
    fun refreshTokenRx(): Observable<BaseResponse> = retrofitService.refreshTokenRx()

    suspend fun changePassword(params: RequestBody): Resource<String> =
        getResponseCode { retrofitService.changePassword(params) }

    /**
     * Overload that passes an explicit header map; the one-argument version above passes none.
     */
    suspend fun changePassword(header: Map<String, String>, params: RequestBody): Resource<String> =
        getResponseCode { retrofitService.changePassword(header, params) }

}
