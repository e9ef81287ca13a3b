/*
 * Asks the server to lock one trainee, identified by the id input, and publishes a
 * LockTraineeEvent with the reply. The body is an encrypted empty JSON object plus the device
 * public key, so the trainee is chosen only by the id argument to LockTrainee.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.LockTraineeEvent;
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

public class LockTraineeWork extends Worker {

    /**
     * Stored as a field so that the callbacks, which run after doWork returns, tag their event
     * with this run's trainee.
     */
    String id;
    @NonNull
    @Override
    public Result doWork() {
        // getString yields null when the input lacks id, and that null reaches both the request
        // and the event.
        id = getInputData().getString("id");

        JSONObject parentObj = new JSONObject();
        // The encrypted text is "{}", and device_key is added to the resulting map afterwards so
        // the key sits outside the encrypted part.
        Map<String, String> map = KeyTools.getInstance(getApplicationContext()).encrypt(parentObj.toString());
        map.put("device_key", KeyTools.getInstance(getApplicationContext()).getPublicKey());

        APIService.get().LockTrainee(
                HeaderBuilder.SecureHeader(getApplicationContext()),
                id,
                Convert.mapToBody(map)
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                EventBus.getDefault().post(new LockTraineeEvent(response, id));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Failure posts a null response with the id, so subscribers must check for null
                // before reading the response.
                EventBus.getDefault().post(new LockTraineeEvent(null, id));
            }
        });
        return Result.success();
    }

    public LockTraineeWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
