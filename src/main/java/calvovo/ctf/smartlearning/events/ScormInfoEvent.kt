/*
 * Holds a success flag, a non-null Retrofit Response of BaseResponse, and an integer itemID.
 */
package calvovo.ctf.smartlearning.events

import calvovo.ctf.smartlearning.data.BaseResponse
import retrofit2.Response

class ScormInfoEvent(
    var isSuccess: Boolean,
    var response: Response<BaseResponse>,
    var itemID:Int
)
