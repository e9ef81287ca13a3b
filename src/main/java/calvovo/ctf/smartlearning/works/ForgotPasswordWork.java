/*
 * Submits a forgot-password request and publishes the outcome as a ForgotPasswordEvent. Every
 * key/value pair in the work input data becomes a body field through Convert.mapToBodyAny, and the
 * request carries ForgetHeader instead of the secure header.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.ForgotPasswordEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.Convert;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordWork extends Worker {
    String id;
    @NonNull
    @Override
    public Result doWork() {
        APIService.get().ForgotPassword(

                HeaderBuilder.ForgetHeader(getApplicationContext()),
                Convert.mapToBodyAny(getInputData().getKeyValueMap())
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Success and failure use different ForgotPasswordEvent constructors: this one
                // takes the Response, and the one in onFailure takes the Throwable.
                EventBus.getDefault().post(new ForgotPasswordEvent(response, id));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                EventBus.getDefault().post(new ForgotPasswordEvent(t, id));
            }
        });
        // Returned before the request completes, so the work counts as successful even if the call
        // later fails.
        return Result.success();
    }

    public ForgotPasswordWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
