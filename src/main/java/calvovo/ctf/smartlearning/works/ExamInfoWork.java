/*
 * Fetches the information of one exam and posts an ExamInfoEvent on the default EventBus with a
 * success flag and the Retrofit response.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.ExamInfoEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamInfoWork extends Worker {
    public ExamInfoWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Read from the upper-case input key ID; 0 is used when the key is missing and is sent to
        // the server as is.
        int exam_id = getInputData().getInt("ID", 0);

        APIService.get().ExamInfo(HeaderBuilder.SecureHeader(getApplicationContext()), exam_id)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        EventBus.getDefault().post(new ExamInfoEvent(true, response));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A null response means no HTTP reply was received.
                        EventBus.getDefault().post(new ExamInfoEvent(false, null));
                    }
                });
        // Success is returned before the reply arrives, so the event, not the work result, carries
        // the outcome.
        return Result.success();
    }
}
