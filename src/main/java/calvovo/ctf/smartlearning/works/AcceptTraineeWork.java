/*
 * Asks the server to accept the trainee given by the "id" input and posts an AcceptTraineeEvent
 * with the response, or with null when the call fails outright. Like the other id-based workers
 * here, it sends an encrypted empty JSON object together with the device public key.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.AcceptTraineeEvent;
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

public class AcceptTraineeWork extends Worker {
    /**
     * Kept as a field so the anonymous callback can read it after doWork has returned.
     */
    String id;

    public AcceptTraineeWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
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
                .AcceptTrainee(HeaderBuilder.SecureHeader(getApplicationContext()), id, Convert.mapToBody(data))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Posted for every HTTP reply, 2xx or not, together with the id the
                        // request used.
                        EventBus.getDefault().post(new AcceptTraineeEvent(response, id));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A null response tells subscribers that the request never produced an
                        // HTTP reply.
                        EventBus.getDefault().post(new AcceptTraineeEvent(null, id));
                    }
                });
        return Result.success();
    }
}
