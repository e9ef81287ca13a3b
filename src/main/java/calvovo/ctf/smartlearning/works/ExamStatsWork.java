/*
 * Fetches mock exam statistics with the secure header and publishes the result as an
 * ExamStatsEvent. The request is asynchronous, so doWork returns success at once and subscribers
 * learn the outcome only from the event.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.ExamStatsEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamStatsWork extends Worker {
    @NonNull
    @Override
    public Result doWork() {

        APIService.get().MockExamStats(
                HeaderBuilder.SecureHeader(getApplicationContext())
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // true marks that a reply arrived, even one with an HTTP error status, and the
                // Response carries that status and the body.
                EventBus.getDefault().post(new ExamStatsEvent(true, response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport failure leaves no response, so null is posted alongside false.
                EventBus.getDefault().post(new ExamStatsEvent(false, null));

            }
        });
        return Result.success();
    }

    public ExamStatsWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
