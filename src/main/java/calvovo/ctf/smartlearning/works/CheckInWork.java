/*
 * Checks in the current user through CheckInCurrentUser with only the secure headers, then
 * announces the result as a CheckInEvent. The event holds true and the response whenever the
 * server answered, including with error statuses, and false with null when the call itself failed.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.CheckInEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckInWork extends Worker {

    public CheckInWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        APIService
                .get()
                .CheckInCurrentUser(HeaderBuilder.SecureHeader(getApplicationContext()))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        EventBus.getDefault().post(new CheckInEvent(true, response));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        EventBus.getDefault().post(new CheckInEvent(false, null));
                    }
                });

        // The worker's own result is always success; it says nothing about whether the check-in
        // succeeded.
        return Result.success();
    }
}
