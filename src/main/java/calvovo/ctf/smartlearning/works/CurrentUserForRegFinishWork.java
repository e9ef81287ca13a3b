/*
 * Asks the server for the current user in the background and reports the result as a
 * CurrentUserForRegFinishEvent on the default EventBus. The request is enqueued asynchronously, so
 * doWork returns success before any reply arrives. WorkManager therefore sees the work as done
 * whatever the network outcome.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.CurrentUserForRegFinishEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentUserForRegFinishWork extends Worker {

    public CurrentUserForRegFinishWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        APIService.get().CurrentUser(HeaderBuilder.SecureHeader(getApplicationContext()))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Retrofit calls onResponse for any HTTP reply, error statuses included,
                        // so subscribers must check the response itself. Network or conversion
                        // errors go to onFailure instead, which posts false with a null response.
                        EventBus.getDefault().post(new CurrentUserForRegFinishEvent(true, response));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        EventBus.getDefault().post(new CurrentUserForRegFinishEvent(false, null));
                    }
                });
        return Result.success();
    }
}
