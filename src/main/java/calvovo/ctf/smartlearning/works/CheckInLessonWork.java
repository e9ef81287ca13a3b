/*
 * Calls the EnrollLesson endpoint for the integer "id" input and posts an EnrollLessonEvent with
 * the id and the response, or with null on failure. Unlike the JSON-based workers, it encrypts an
 * empty string as its payload. It also fetches the KeyTools instance once and reuses it for the
 * device key.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.EnrollLessonEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.Convert;
import calvovo.ctf.smartlearning.util.KeyTools;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckInLessonWork extends Worker {
    /**
     * Read by the callback after doWork returns, and included in every posted event.
     */
    private int id;

    public CheckInLessonWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Defaults to 0 when the caller did not supply "id".
        id = getInputData().getInt("id", 0);

        KeyTools keyInstance = KeyTools.getInstance(getApplicationContext());
        Map<String, String> data = keyInstance.encrypt("");
        // The returned map must be mutable, because the device key is added after encryption.
        data.put("device_key", keyInstance.getPublicKey());

        APIService
                .get()
                .EnrollLesson(HeaderBuilder.SecureHeader(getApplicationContext()), id, Convert.mapToBody(data))
                .enqueue(new Callback<BaseResponse>() {

                    @Override
                    public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                        EventBus.getDefault().post(new EnrollLessonEvent(id, response));
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                        EventBus.getDefault().post(new EnrollLessonEvent(id, null));
                    }

                });
        return Result.success();
    }
}
