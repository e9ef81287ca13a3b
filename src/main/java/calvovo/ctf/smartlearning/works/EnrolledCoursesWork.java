package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.EnrolledCoursesEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnrolledCoursesWork extends Worker {
    public EnrolledCoursesWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        APIService.get().CourseEnrolled(HeaderBuilder.SecureHeader(getApplicationContext()))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        EventBus.getDefault().post(new EnrolledCoursesEvent(true, response));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        EventBus.getDefault().post(new EnrolledCoursesEvent(false, null));
                    }
                });
        return Result.success();
    }
}
