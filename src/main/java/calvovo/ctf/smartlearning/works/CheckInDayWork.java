/*
 * Fetches the current user's check-in day data through CurrentUserCheckInDay and posts a
 * CheckInDayEvent. It needs no input data and sends no body. The event's flag is true when any
 * HTTP reply was received, and false, with a null response, when the call failed.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.CheckInDayEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckInDayWork extends Worker {

    public CheckInDayWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        APIService
                .get()
                .CurrentUserCheckInDay(HeaderBuilder.SecureHeader(getApplicationContext()))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        EventBus.getDefault().post(new CheckInDayEvent(true, response));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        EventBus.getDefault().post(new CheckInDayEvent(false, null));
                    }
                });

        // Returned right after enqueueing, so the worker completes before the network request
        // does; anything that needs the data must subscribe to CheckInDayEvent.
        return Result.success();
    }
}
