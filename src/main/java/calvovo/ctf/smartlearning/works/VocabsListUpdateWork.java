/*
 * Requests the latest vocabulary entries through the VocabsLast endpoint and posts them as a
 * VocabsListUpdateEvent on the default EventBus. It takes no input data and sends only the secure
 * header. Because the call is enqueued, doWork returns success before the network reply arrives,
 * so the event is the only report of the outcome.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.VocabsListUpdateEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VocabsListUpdateWork extends Worker {
    public VocabsListUpdateWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        APIService.get().VocabsLast(
                HeaderBuilder.SecureHeader(getApplicationContext())
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The event is posted as true for any HTTP reply, so listeners must check the
                // response's status themselves.
                EventBus.getDefault().post(new VocabsListUpdateEvent(true, response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport-level failure posts false with no response.
                EventBus.getDefault().post(new VocabsListUpdateEvent(false, null));
            }
        });
        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
