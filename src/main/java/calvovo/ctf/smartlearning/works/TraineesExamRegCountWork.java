/*
 * Fetches the trainee exam registrations that are still pending and were initiated by a trainee,
 * and posts the result as a TraineesExamRegCountEvent on the default EventBus. No input data is
 * read, because every query argument is fixed. The request is enqueued asynchronously, so doWork
 * reports success immediately and the event carries the real outcome.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.TraineesExamRegCountEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TraineesExamRegCountWork extends Worker {
    public TraineesExamRegCountWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Call<BaseResponse> request;

        // The query is fixed: true for the has-registrations flag, "pending" as the status and
        // "trainee" as the initiator. This follows the argument order TraineesExamRegWork uses for
        // the same endpoint.
        request = APIService.get().TraineesExamRegistrationInitiatedBy(
                HeaderBuilder.SecureHeader(getApplicationContext()),
                true,
                "pending",
                "trainee"
        );

        request.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The event is posted for any HTTP reply, so a non-2xx response still arrives as
                // true together with that response.
                EventBus.getDefault().post(new TraineesExamRegCountEvent(true, response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                EventBus.getDefault().post(new TraineesExamRegCountEvent(false, null));
            }
        });
        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
