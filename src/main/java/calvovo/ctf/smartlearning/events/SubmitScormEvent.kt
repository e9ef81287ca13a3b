/*
 * Pairs a mutable success flag with a nullable Retrofit Response, and both can be reassigned after
 * construction.
 */
package calvovo.ctf.smartlearning.events

import calvovo.ctf.smartlearning.data.BaseResponse
import retrofit2.Response

class SubmitScormEvent(
    var isSuccess: Boolean,
    var response: Response<BaseResponse>?
)
