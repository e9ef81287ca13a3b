/*
 * Accepts an exam registration on the server for the "id" input and announces the result as an
 * AcceptExamRegistrationEvent. The request body is the encrypted form of "{}" plus the device
 * public key under "device_key". The call is enqueued asynchronously, so doWork finishes before
 * any answer arrives.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.AcceptExamRegistrationEvent;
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

public class AcceptExamRegistrationWork extends Worker {
    String id;

    public AcceptExamRegistrationWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // getString yields null when the caller omitted "id"; that null is passed unchanged to the
        // request and the event.
        id = getInputData().getString("id");

        JSONObject current = new JSONObject();
        Map<String, String> data = KeyTools.getInstance(getApplicationContext()).encrypt(current.toString());
        // The map returned by encrypt must accept put, since the public key is added after
        // encryption rather than encrypted with the payload.
        data.put("device_key", KeyTools.getInstance(getApplicationContext()).getPublicKey());

        APIService
                .get()
                .AcceptRegistration(HeaderBuilder.SecureHeader(getApplicationContext()), id, Convert.mapToBody(data))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        EventBus.getDefault().post(new AcceptExamRegistrationEvent(response, id));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        EventBus.getDefault().post(new AcceptExamRegistrationEvent(null, id));
                    }
                });
        // Success only means the call was queued; the server outcome is delivered only through the
        // event.
        return Result.success();
    }
}
