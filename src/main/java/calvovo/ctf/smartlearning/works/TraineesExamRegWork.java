/*
 * Loads a trainee exam registration list filtered by status in the background and posts it as a
 * TraineesExamRegEvent on the default EventBus, tagged with the requested status. doWork reads
 * "has_exam_registrations" (default false), "exam_registration_status" and an optional
 * "initiated_by", then builds one of six calls to two endpoints. A status containing "confirmed"
 * also asks for "pending_cancel", and one containing "cancelled" also asks for "expired". The call
 * runs asynchronously and the worker returns success right away, so the event is the only report
 * of the outcome.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.TraineesExamRegEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TraineesExamRegWork extends Worker {
    public TraineesExamRegWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        // A null value here, from a missing key or a caught exception, selects the
        // TraineesExamRegistration overloads that take no initiator.
        String initiatedBy = null;
        try {
            initiatedBy= getInputData().getString("initiated_by");
        }catch (Exception e){
            e.printStackTrace();
        }
        Call<BaseResponse> request;

        // For example, status "confirmed" with no initiator queries ("confirmed",
        // "pending_cancel"), "cancelled" queries ("cancelled", "expired"), and any other value
        // such as "pending" is sent alone. The "confirmed" check runs first, so it takes
        // precedence. "exam_registration_status" must be set, because contains is called on it
        // directly.
        if (initiatedBy == null) {
            if (getInputData().getString("exam_registration_status").contains("confirmed"))
                request = APIService.get().TraineesExamRegistration(
                        HeaderBuilder.SecureHeader(getApplicationContext()),
                        getInputData().getBoolean("has_exam_registrations", false),
                        getInputData().getString("exam_registration_status"),
                        "pending_cancel"
                );
            else if (getInputData().getString("exam_registration_status").contains("cancelled"))
                request = APIService.get().TraineesExamRegistration(
                        HeaderBuilder.SecureHeader(getApplicationContext()),
                        getInputData().getBoolean("has_exam_registrations", false),
                        getInputData().getString("exam_registration_status"),
                        "expired"
                );
            else
                request = APIService.get().TraineesExamRegistration(
                        HeaderBuilder.SecureHeader(getApplicationContext()),
                        getInputData().getBoolean("has_exam_registrations", false),
                        getInputData().getString("exam_registration_status")
                );
        } else {
            // This mirrors the branch above with initiatedBy appended, using the same precedence
            // and the same extra status values.
            if (getInputData().getString("exam_registration_status").contains("confirmed"))
                request = APIService.get().TraineesExamRegistrationInitiatedBy(
                        HeaderBuilder.SecureHeader(getApplicationContext()),
                        getInputData().getBoolean("has_exam_registrations", false),
                        getInputData().getString("exam_registration_status"),
                        "pending_cancel",
                        initiatedBy
                );
            else if (getInputData().getString("exam_registration_status").contains("cancelled"))
                request = APIService.get().TraineesExamRegistrationInitiatedBy(
                        HeaderBuilder.SecureHeader(getApplicationContext()),
                        getInputData().getBoolean("has_exam_registrations", false),
                        getInputData().getString("exam_registration_status"),
                        "expired",
                        initiatedBy
                );
            else
                request = APIService.get().TraineesExamRegistrationInitiatedBy(
                        HeaderBuilder.SecureHeader(getApplicationContext()),
                        getInputData().getBoolean("has_exam_registrations", false),
                        getInputData().getString("exam_registration_status"),
                        initiatedBy
                );
        }
        request.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The status is read again from the input data and put in the event, which lets
                // subscribers match each reply to the list it was requested for when several of
                // these workers run.
                EventBus.getDefault().post(new TraineesExamRegEvent(true, response, getInputData().getString("exam_registration_status")));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Failure events also carry the requested status, together with false and a null
                // response.
                EventBus.getDefault().post(new TraineesExamRegEvent(false, null, getInputData().getString("exam_registration_status")));
            }
        });
        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
