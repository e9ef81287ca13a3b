/*
 * Loads one lesson by id and publishes the reply as either a LessonForceOpenEvent or a
 * LessonInfoEvent, chosen by the force input. Both events carry the lesson id, so subscribers can
 * match each reply to its request.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.LessonForceOpenEvent;
import calvovo.ctf.smartlearning.events.LessonInfoEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonInfoWork extends Worker {
    /**
     * id and force are fields set in doWork, so the callbacks, which run later, read the values of
     * this run.
     */
    private int id;
    private boolean force = false;
    @NonNull
    @Override
    public Result doWork() {
        // A missing id defaults to 0 and a missing force defaults to false, which selects the
        // LessonInfoEvent path.
        id = getInputData().getInt("id", 0);
        force = getInputData().getBoolean("force", false);
        APIService.get().Lesson(
                HeaderBuilder.SecureHeader(getApplicationContext()),
                id
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The same choice is made in onFailure, so a forced request always yields a
                // LessonForceOpenEvent, with a null response when the call fails.
                if(force){
                    EventBus.getDefault().post(new LessonForceOpenEvent(id, response));
                } else {
                    EventBus.getDefault().post(new LessonInfoEvent(id, response));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if(force){
                    EventBus.getDefault().post(new LessonForceOpenEvent(id, null));
                } else {
                    EventBus.getDefault().post(new LessonInfoEvent(id, null));
                }
            }
        });
        // Returned right after enqueuing, before either callback has run.
        return Result.success();
    }

    public LessonInfoWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
