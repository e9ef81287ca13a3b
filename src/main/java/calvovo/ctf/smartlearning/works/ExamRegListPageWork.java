/*
 * Loads one page of exam registrations and posts an ExamRegListEvent on the default EventBus with
 * a success flag and the response.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.ExamRegListEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.SharedPreference;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamRegListPageWork extends Worker {
    public ExamRegListPageWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Passes the page from input (0 when absent), a fixed page size of 100, true when the
        // stored user has a manager set, and the status from input, which is null when the caller
        // omits it. For example, page 2 with no status and a user without a manager requests page
        // 2, 100 rows, false and null.
        APIService.get().ExamRegList(HeaderBuilder.SecureHeader(getApplicationContext()), getInputData().getInt("page", 0), 100, SharedPreference.getUser(getApplicationContext()).getManager() != null, getInputData().getString("status"))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        EventBus.getDefault().post(new ExamRegListEvent(true, response));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        EventBus.getDefault().post(new ExamRegListEvent(false, null));
                    }
                });
        return Result.success();
    }
}
