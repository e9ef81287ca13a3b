/*
 * Fetches trainees in the background and posts them as a TraineesEvent on the default EventBus.
 * The input flag "accepted" chooses between the accepted-trainees endpoint and the general
 * trainees endpoint. When "only_current" is also set, the accepted call is narrowed by passing
 * "1". The request is enqueued asynchronously and doWork returns success immediately, so the event
 * carries the real outcome.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.TraineesEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TraineesWork extends Worker {
    public TraineesWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Call<BaseResponse> request;
        // Both flags default to false, so with no input the general Trainees list is requested,
        // and "only_current" is ignored unless "accepted" is true. For example, accepted=true with
        // only_current=true calls AcceptedTrainees(header, "1").
        if (getInputData().getBoolean("accepted", false)) {
            if (getInputData().getBoolean("only_current", false))
                request = APIService.get().AcceptedTrainees(
                        HeaderBuilder.SecureHeader(getApplicationContext()),
                        "1"
                );
            else
                request = APIService.get().AcceptedTrainees(
                        HeaderBuilder.SecureHeader(getApplicationContext())
                );
        } else
            request = APIService.get().Trainees(
                    HeaderBuilder.SecureHeader(getApplicationContext())
            );

        request.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The event is true for any HTTP reply, while a transport failure posts false with
                // a null response.
                EventBus.getDefault().post(new TraineesEvent(true, response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                EventBus.getDefault().post(new TraineesEvent(false, null));
            }
        });
        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
