/*
 * Sends a manager login through ManagerLogin with LoginHeader and the work input data as body
 * fields, then publishes the reply as a LoginEvent. LoginWork posts the same event type, so a
 * subscriber cannot tell from the event which endpoint answered.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.LoginEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.Convert;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagerLoginWork extends Worker {
    @NonNull
    @Override
    public Result doWork() {
        APIService.get().ManagerLogin(
                HeaderBuilder.LoginHeader(getApplicationContext()),
                Convert.mapToBodyAny(getInputData().getKeyValueMap())
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // TRUE only means that a reply arrived; HTTP error statuses also come here and are
                // visible in the response.
                EventBus.getDefault().post(new LoginEvent(Boolean.TRUE, response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport failure posts FALSE with a null response.
                EventBus.getDefault().post(new LoginEvent(Boolean.FALSE, null));
            }
        });
        // Returned right after enqueuing, so the work succeeds even when the login later fails.
        return Result.success();
    }

    public ManagerLoginWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
