/*
 * Enrolls the user in a course by id and announces the reply as an EnrollCourseEvent on the
 * default EventBus. The body comes from KeyTools: its encrypt result map, with the device public
 * key added, is turned into a body by Convert.mapToBody and sent with the secure headers.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.EnrollCourseEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.Convert;
import calvovo.ctf.smartlearning.util.KeyTools;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnrollCourseWork extends Worker {
    private int id;

    public EnrollCourseWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Reads input key id, 0 when absent, into a field so that the asynchronous callback can
        // put it in the event.
        id = getInputData().getInt("id", 0);

        KeyTools keyTools = KeyTools.getInstance(getApplicationContext());
        Map<String, String> data = keyTools.encrypt("");

        // The key is added after encryption, so it travels beside the encrypted fields in the same
        // body. This requires encrypt to return a modifiable map.
        data.put("device_key", keyTools.getPublicKey());
        APIService.get().EnrollCourse(HeaderBuilder.SecureHeader(getApplicationContext()), id, Convert.mapToBody(data))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        EventBus.getDefault().post(new EnrollCourseEvent(id, response));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A null response marks a failed call; the id is still sent.
                        EventBus.getDefault().post(new EnrollCourseEvent(id, null));
                    }
                });
        return Result.success();
    }
}
