/*
 * Sends a login request with LoginHeader and publishes the reply as a LoginEvent. Every key/value
 * pair of the work input data is forwarded as a body field through Convert.mapToBodyAny, so
 * callers decide the credential fields.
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

public class LoginWork extends Worker {
    @NonNull
    @Override
    public Result doWork() {
        APIService.get().Login(
                HeaderBuilder.LoginHeader(getApplicationContext()),
                Convert.mapToBodyAny(getInputData().getKeyValueMap())
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // TRUE marks that a reply arrived; a reply with an HTTP error status also lands
                // here and must be checked on the response.
                EventBus.getDefault().post(new LoginEvent(Boolean.TRUE, response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport failure gives no response, so null is posted with FALSE.
                EventBus.getDefault().post(new LoginEvent(Boolean.FALSE, null));
            }
        });
        // Returned before the call completes, so the event is the only result.
        return Result.success();
    }

    public LoginWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
