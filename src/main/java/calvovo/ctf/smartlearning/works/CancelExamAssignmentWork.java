/*
 * Cancels the exam registration given by the "id" input through the CancelRegistration endpoint
 * and reports the outcome as a CancelExamAssignmentEvent. The request is built the same way as in
 * the accept workers: an encrypted empty JSON object plus the device public key, turned into a
 * body by Convert.mapToBody.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.CancelExamAssignmentEvent;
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

public class CancelExamAssignmentWork extends Worker {
    /**
     * A field rather than a local, so the callback, which runs after doWork returns, can attach it
     * to the event.
     */
    String id;

    public CancelExamAssignmentWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Null if "id" was not in the input data.
        id = getInputData().getString("id");

        JSONObject current = new JSONObject();
        Map<String, String> data = KeyTools.getInstance(getApplicationContext()).encrypt(current.toString());
        data.put("device_key", KeyTools.getInstance(getApplicationContext()).getPublicKey());

        APIService
                .get()
                .CancelRegistration(HeaderBuilder.SecureHeader(getApplicationContext()), id, Convert.mapToBody(data))
                .enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                EventBus.getDefault().post(new CancelExamAssignmentEvent(response, id));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A null response means the request failed before any HTTP reply; the id still
                // identifies which cancellation it was.
                EventBus.getDefault().post(new CancelExamAssignmentEvent(null, id));
            }
        });
        return Result.success();
    }
}
