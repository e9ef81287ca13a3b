/*
 * Asks the server to unlock one trainee, identified by the "id" input value, and posts an
 * UnlockTraineeEvent on the default EventBus carrying the response and that id. The call is
 * asynchronous, and doWork returns success as soon as it is queued. The event has no boolean flag,
 * so a null response is what marks a transport failure.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.UnlockTraineeEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.KeyTools;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnlockTraineeJob extends Worker {
    /**
     * id is a field so the anonymous callback can still read it after doWork returns; it is
     * reassigned at the start of each doWork run.
     */
    String id;

    public UnlockTraineeJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        id = getInputData().getString("id");
        JSONObject json = new JSONObject();

        Map<String, String> mapping = KeyTools.getInstance(getApplicationContext()).encrypt(json.toString());
        mapping.put("device_key", KeyTools.getInstance(getApplicationContext()).getPublicKey());

        Call<BaseResponse> request = APIService.get().UnlockTrainee(
                HeaderBuilder.SecureHeader(getApplicationContext()),
                id
        );
        request.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Any HTTP reply is passed through unchanged, including error codes.
                EventBus.getDefault().post(new UnlockTraineeEvent(response,id));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // The null response marks the failure, and the id still tells listeners which
                // trainee the request was for.
                EventBus.getDefault().post(new UnlockTraineeEvent(null, id));
            }
        });
        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
