/*
 * Loads one course's info by its integer "id" input and publishes it under one of two event types,
 * chosen by the "force" input flag. With force false the result goes out as a CourseInfoEvent, and
 * with force true as a CourseForceOpenEvent. Both carry the id and the response, or null when the
 * call failed.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.CourseForceOpenEvent;
import calvovo.ctf.smartlearning.events.CourseInfoEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseInfoWork extends Worker {
    private int id;
    /**
     * The initializer is overwritten in doWork, where the input default is also false.
     */
    private boolean force = false;

    public CourseInfoWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        id = getInputData().getInt("id", 0);
        // Example: input {id: 7, force: true} sends Course for 7 and later posts
        // CourseForceOpenEvent(7, response); without "force", the same call posts
        // CourseInfoEvent(7, response).
        force = getInputData().getBoolean("force", false);

        APIService
                .get()
                .Course(HeaderBuilder.SecureHeader(getApplicationContext()), id)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (force) {
                            EventBus.getDefault().post(new CourseForceOpenEvent(id, response));
                        } else {
                            EventBus.getDefault().post(new CourseInfoEvent(id, response));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // The same force choice applies on failure, so each subscriber sees
                        // failures only for its own event type.
                        if (force) {
                            EventBus.getDefault().post(new CourseForceOpenEvent(id, null));
                        } else {
                            EventBus.getDefault().post(new CourseInfoEvent(id, null));
                        }
                    }
                });

        return Result.success();
    }
}
