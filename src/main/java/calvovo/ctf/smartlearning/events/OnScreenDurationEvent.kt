/*
 * Pairs a mutable success flag with a nullable Retrofit Response of BaseResponse.
 */
package calvovo.ctf.smartlearning.events

import calvovo.ctf.smartlearning.data.BaseResponse
import retrofit2.Response

class OnScreenDurationEvent(
    var isSuccess: Boolean,
    var response: Response<BaseResponse>?
)
