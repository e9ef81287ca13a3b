/*
 * Confirms the trainee named by the "id" input through ConfirmTrainee and posts a
 * ConfirmTraineeEvent carrying the response and the id. The body is the encrypted empty JSON
 * object with the device public key. The call completes asynchronously, after doWork has already
 * returned success.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.ConfirmTraineeEvent;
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

public class ConfirmTraineeWork extends Worker {
    String id;

    public ConfirmTraineeWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing "id" gives null, which is passed into both the request and the event.
        id = getInputData().getString("id");

        JSONObject current = new JSONObject();
        Map<String, String> data = KeyTools.getInstance(getApplicationContext()).encrypt(current.toString());
        data.put("device_key", KeyTools.getInstance(getApplicationContext()).getPublicKey());

        APIService
                .get()
                .ConfirmTrainee(HeaderBuilder.SecureHeader(getApplicationContext()), id, Convert.mapToBody(data))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Posted for any HTTP reply; subscribers judge success from the response's
                        // status and body.
                        EventBus.getDefault().post(new ConfirmTraineeEvent(response, id));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A null response means no reply was received, for example because of a
                        // network error.
                        EventBus.getDefault().post(new ConfirmTraineeEvent(null, id));
                    }
                });
        return Result.success();
    }
}
