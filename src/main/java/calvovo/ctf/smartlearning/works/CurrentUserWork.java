/*
 * Requests the current user with the secure headers and publishes a CurrentUserEvent on the
 * default EventBus, carrying a success flag and the raw Retrofit response.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.CurrentUserEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentUserWork extends Worker {

    public CurrentUserWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        APIService.get().CurrentUser(HeaderBuilder.SecureHeader(getApplicationContext()))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The flag is true for every HTTP reply, whatever its status code.
                        EventBus.getDefault().post(new CurrentUserEvent(true, response));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        EventBus.getDefault().post(new CurrentUserEvent(false, null));
                    }
                });
        // Returned right after enqueueing and before the callback runs, so success here only means
        // the request was started; subscribers learn the real outcome through the event.
        return Result.success();
    }
}
