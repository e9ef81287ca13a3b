/*
 * Sends a trainee exam registration status change to the server in the background and reports the
 * outcome on the default EventBus. doWork reads "id", "status" and an optional "initiated_by" from
 * its input data, then picks one of six call shapes across two endpoints and enqueues it. When the
 * status text contains "confirmed" or "cancelled", a second status value ("pending_cancel" or
 * "expired") is sent alongside it; otherwise only the status is sent. The worker returns success
 * as soon as the request is queued, so subscribers to TraineesExamRegConfirmEvent learn the real
 * outcome, not WorkManager.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.TraineesExamRegConfirmEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TraineesExamRegConfirmWork extends Worker {
    public TraineesExamRegConfirmWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        // initiatedBy stays null when the key is absent or the read throws, and a null value
        // routes to the endpoint that takes no initiator argument.
        String initiatedBy = null;
        try {
            initiatedBy= getInputData().getString("initiated_by");
        }catch (Exception e){
            e.printStackTrace();
        }

        Call<BaseResponse> request;

        // The substring checks run in order, so "confirmed" wins if both words appear. For
        // example, "confirmed" sends ("confirmed", "pending_cancel"), "cancelled" sends
        // ("cancelled", "expired"), and "pending" is sent alone. The "status" key must be present,
        // because contains is called directly on the returned string.
        if (initiatedBy == null) {
            if (getInputData().getString("status").contains("confirmed"))
                request = APIService.get().TraineeExamRegistrations(
                        HeaderBuilder.SecureHeader(getApplicationContext()),
                        getInputData().getString("id"),
                        getInputData().getString("status"),
                        "pending_cancel"
                );
            else if (getInputData().getString("status").contains("cancelled"))
                request = APIService.get().TraineeExamRegistrations(
                        HeaderBuilder.SecureHeader(getApplicationContext()),
                        getInputData().getString("id"),
                        getInputData().getString("status"),
                        "expired"
                );
            else
                request = APIService.get().TraineeExamRegistrations(
                        HeaderBuilder.SecureHeader(getApplicationContext()),
                        getInputData().getString("id"),
                        getInputData().getString("status")
                );
        } else {
                // This is the same three-way choice as above, with initiatedBy appended as the
                // last argument.
                if (getInputData().getString("status").contains("confirmed"))
                    request = APIService.get().TraineeExamRegistrationsInitiatedBy(
                            HeaderBuilder.SecureHeader(getApplicationContext()),
                            getInputData().getString("id"),
                            getInputData().getString("status"),
                            "pending_cancel",
                            initiatedBy
                    );
                else if (getInputData().getString("status").contains("cancelled"))
                    request = APIService.get().TraineeExamRegistrationsInitiatedBy(
                            HeaderBuilder.SecureHeader(getApplicationContext()),
                            getInputData().getString("id"),
                            getInputData().getString("status"),
                            "expired",
                            initiatedBy
                    );
                else
                    request = APIService.get().TraineeExamRegistrationsInitiatedBy(
                            HeaderBuilder.SecureHeader(getApplicationContext()),
                            getInputData().getString("id"),
                            getInputData().getString("status"),
                            initiatedBy
                    );
        }
        // enqueue returns immediately, and the callbacks run later, after doWork has already
        // returned.
        request.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Any HTTP reply counts as true here, including error status codes, so listeners
                // must inspect the response itself.
                EventBus.getDefault().post(new TraineesExamRegConfirmEvent(true, response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Only transport-level failures reach this callback; they post false with no
                // response.
                EventBus.getDefault().post(new TraineesExamRegConfirmEvent(false, null));
            }
        });
        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
