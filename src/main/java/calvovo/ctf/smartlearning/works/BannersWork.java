/*
 * Requests the banner data with the secure headers and delivers the result as a BannersEvent on
 * the default EventBus. The call is enqueued, so doWork returns success straight away and the
 * event arrives later from the Retrofit callback.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.BannersEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannersWork extends Worker {

    public BannersWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        APIService
                .get()
                .Banners(HeaderBuilder.SecureHeader(getApplicationContext()))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // true only says that a reply came back; the HTTP status still has to be
                        // checked on the response.
                        EventBus.getDefault().post(new BannersEvent(true, response));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // false with a null response covers connection and conversion failures.
                        EventBus.getDefault().post(new BannersEvent(false, null));
                    }
                });

        return Result.success();
    }
}
