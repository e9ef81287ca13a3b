/*
 * Asks the server to extend one trainee, identified by the id input, and publishes an
 * ExtendTraineeEvent with the reply. The request body is an encrypted empty JSON object plus the
 * device public key, so the trainee is selected only by the id argument to ExtendTrainee.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.ExtendTraineeEvent;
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

public class ExtendTraineeWork extends Worker {

    /**
     * Kept as a field so that the asynchronous callbacks, which run after doWork has returned, can
     * tag their event with the same trainee.
     */
    String id;
    @NonNull
    @Override
    public Result doWork() {
        // getString returns null when no id was given, and that null is passed on to both the
        // request and the events.
        id = getInputData().getString("id");

        JSONObject parentObj = new JSONObject();
        // The serialized payload is "{}", so only the encrypted form of an empty object is sent.
        Map<String, String> map = KeyTools.getInstance(getApplicationContext()).encrypt(parentObj.toString());
        map.put("device_key", KeyTools.getInstance(getApplicationContext()).getPublicKey());

        APIService.get().ExtendTrainee(
                HeaderBuilder.SecureHeader(getApplicationContext()),
                id,
                Convert.mapToBody(map)
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                EventBus.getDefault().post(new ExtendTraineeEvent(response, id));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Failure is signalled by a null response paired with the id, so subscribers must
                // null-check the response before reading it.
                EventBus.getDefault().post(new ExtendTraineeEvent(null, id));
            }
        });
        return Result.success();
    }

    public ExtendTraineeWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
