/*
 * Sends an accept-cancellation request for the exam registration named by the "id" input and
 * reports the outcome as a CancelAcceptedExamRegistrationEvent on the default EventBus. doWork
 * encrypts an empty JSON object, adds the device public key, enqueues the call and returns at
 * once; the Retrofit callback later posts the event with the same id.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.CancelAcceptedExamRegistrationEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.Convert;
import calvovo.ctf.smartlearning.util.KeyTools;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcceptExamCancelWork extends Worker {
    /**
     * Written by doWork and read later by the callbacks, so each event carries the id of its own
     * request.
     */
    String id;

    public AcceptExamCancelWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        id = getInputData().getString("id");

        JSONObject current = new JSONObject();
        Map<String, String> data = KeyTools.getInstance(getApplicationContext()).encrypt(current.toString());
        data.put("device_key", KeyTools.getInstance(getApplicationContext()).getPublicKey());

        APIService
                .get()
                .AcceptCancelRegistration(HeaderBuilder.SecureHeader(getApplicationContext()), id, Convert.mapToBody(data))
                .enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Also reached for HTTP error statuses, so subscribers must check the response
                // itself.
                EventBus.getDefault().post(new CancelAcceptedExamRegistrationEvent(response, id));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A null response signals a transport failure.
                EventBus.getDefault().post(new CancelAcceptedExamRegistrationEvent(null, id));
            }
        });
        return Result.success();
    }
}
