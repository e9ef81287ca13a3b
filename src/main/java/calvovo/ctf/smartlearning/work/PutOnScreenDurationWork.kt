/*
 * Background WorkManager task that reports to the server how long an item was on screen. It reads
 * id and duration from its input data and builds a JSON body with the current time as key. The
 * body is encrypted with KeyTools, device_key is added, and an asynchronous PutOnScreenDuration
 * call is enqueued. The outcome reaches listeners only as an OnScreenDurationEvent on the default
 * EventBus.
 */
package calvovo.ctf.smartlearning.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.events.OnScreenDurationEvent
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.HeaderBuilder
import calvovo.ctf.smartlearning.util.Convert
import calvovo.ctf.smartlearning.util.KeyTools
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PutOnScreenDurationWork(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    protected var id:Int = 0

    override fun doWork(): Result {
        try {
            // A missing id or duration falls back to 0.
            id = inputData.getInt("id", 0)

            val bodyJson = JSONObject()
            // The current time in milliseconds, as a string, goes into the encrypted body under
            // key.
            bodyJson.put("key",System.currentTimeMillis().toString())
            bodyJson.put("duration",inputData.getInt("duration", 0))

            val keyTools = KeyTools.getInstance(applicationContext)
            val map = keyTools.encrypt(bodyJson.toString())
            // The public key is added beside the encrypted fields, in the same way RootViewModel
            // builds its bodies.
            map["device_key"] = keyTools.publicKey

            val networkService =  APIService.get()
            val call = networkService.PutOnScreenDuration(HeaderBuilder.secureHeader(applicationContext),id,Convert.mapToBody(map))

            // enqueue is asynchronous, so doWork returns success once the call is queued, before
            // the server answers.
            call!!.enqueue(object: Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    // Any HTTP response, including an error status code, is posted as true with
                    // the response attached, so listeners must check the response themselves.
                    EventBus.getDefault().post(
                        OnScreenDurationEvent(true,response)
                    )
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    // A failed call, such as a network or conversion error, posts false with no
                    // response.
                    EventBus.getDefault().post(
                        OnScreenDurationEvent(false,null)
                    )
                }
            })

        } catch (e: Exception) {
            // An exception while building the request is printed, reported to listeners, and the
            // work reports failure.
            e.printStackTrace()
            EventBus.getDefault().post(
                OnScreenDurationEvent(false,null)
            )
            return Result.failure()
        }
        return Result.success()
    }


}
