/*
 * Fetches the admin assignment list through AssignAdmins, passing the fixed value 1 as its second
 * argument, and posts an AdminAssignListEvent. The event's boolean is true whenever an HTTP reply
 * arrived, whatever its status, and false with a null response when the call failed.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.AdminAssignListEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminAssignListWork extends Worker {

    public AdminAssignListWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // No input data or encrypted body is used; only the secure headers go with the request.
        APIService
                .get()
                .AssignAdmins(HeaderBuilder.SecureHeader(getApplicationContext()),1)
                .enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                EventBus.getDefault().post(new AdminAssignListEvent(true, response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                EventBus.getDefault().post(new AdminAssignListEvent(false, null));
            }
        });

        // Success is reported as soon as the call is queued.
        return Result.success();
    }
}
