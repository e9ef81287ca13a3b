/*
 * Requests an exam list using every key-value pair of the worker's input Data as the query. It
 * posts an ExamListEvent on the default EventBus, the same event type the single-day range worker
 * uses.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.ExamListEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamListWork extends Worker {
    public ExamListWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The map is passed as is, so the keys and values the caller puts into Data decide the
        // request; nothing is checked or filled in here.
        Map<String , Object> input = getInputData().getKeyValueMap();

        APIService.get().ExamList(HeaderBuilder.SecureHeader(getApplicationContext()), input)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        EventBus.getDefault().post(new ExamListEvent(true, response));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Failure sends false and a null response.
                        EventBus.getDefault().post(new ExamListEvent(false, null));
                    }
                });
        return Result.success();
    }
}
