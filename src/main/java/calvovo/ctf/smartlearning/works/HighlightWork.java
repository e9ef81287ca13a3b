/*
 * Loads highlights with the secure header and publishes the result as a HighlightEvent. The call
 * takes no other arguments, so no input data is read.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.HighlightEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HighlightWork extends Worker {
    @NonNull
    @Override
    public Result doWork() {
        APIService.get().Highlight(
                HeaderBuilder.SecureHeader(getApplicationContext())
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // TRUE only means that a reply arrived; HTTP error statuses also land here and
                // must be checked on the response.
                EventBus.getDefault().post(new HighlightEvent(Boolean.TRUE, response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport failure posts FALSE with a null response.
                EventBus.getDefault().post(new HighlightEvent(Boolean.FALSE, null));
            }
        });
        // Because the call is only enqueued, doWork returns success immediately and the posted
        // event is the only failure signal.
        return Result.success();
    }

    public HighlightWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
