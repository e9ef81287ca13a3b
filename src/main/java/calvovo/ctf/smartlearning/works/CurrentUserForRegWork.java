/*
 * Loads the current user from the server and posts a CurrentUserForRegEvent with the result on the
 * default EventBus. It sends the same CurrentUser request as the other current-user workers; only
 * the event class differs, so each subscriber receives only its own reply.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.CurrentUserForRegEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentUserForRegWork extends Worker {

    public CurrentUserForRegWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        APIService.get().CurrentUser(HeaderBuilder.SecureHeader(getApplicationContext()))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        EventBus.getDefault().post(new CurrentUserForRegEvent(true, response));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A null response here means no HTTP reply arrived at all, unlike a
                        // non-success status, which comes through onResponse.
                        EventBus.getDefault().post(new CurrentUserForRegEvent(false, null));
                    }
                });
        return Result.success();
    }
}
