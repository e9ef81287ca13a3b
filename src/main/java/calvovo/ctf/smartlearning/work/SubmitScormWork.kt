/*
 * Background task that sends all of its input data to the SubmitScormPlayer endpoint with the
 * SCORM secure header. The input map goes straight to Convert.mapToBodyAny, without a KeyTools
 * step, and no exception is caught here. The server's answer arrives asynchronously as a
 * SubmitScormEvent, while doWork reports success as soon as the call is enqueued.
 */
package calvovo.ctf.smartlearning.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.events.SubmitScormEvent
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.HeaderBuilder
import calvovo.ctf.smartlearning.util.Convert
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class SubmitScormWork(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    protected var id:Int = 0

    override fun doWork(): Result {

        // A missing id falls back to 0. The id also stays in keyValueMap, so it is sent in the
        // body as well.
        id = inputData.getInt("id", 0)
        Timber.d("data:%s",inputData.keyValueMap)

        val networkService =  APIService.get()
        val call = networkService.SubmitScormPlayer(HeaderBuilder.scormSecureHeader(applicationContext),id,Convert.mapToBodyAny(inputData.keyValueMap))

        call!!.enqueue(object: Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                Timber.d("success:%s code:%s message:%s", response.isSuccessful,response.code(),response.message())
                // Posted as true for any HTTP response, whatever its status code.
                EventBus.getDefault().post(
                    SubmitScormEvent(true,response)
                )
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                EventBus.getDefault().post(
                    SubmitScormEvent(false,null)
                )
            }
        })

        return Result.success()
    }


}
