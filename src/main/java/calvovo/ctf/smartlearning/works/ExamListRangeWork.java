/*
 * Requests the exam list for the current day and posts an ExamListEvent on the default EventBus.
 * The date is formatted with the application's shared sdf formatter and used as both ends of the
 * range.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.application.ITrainApplication;
import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.ExamListEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamListRangeWork extends Worker {
    public ExamListRangeWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // The format comes from ITrainApplication.sdf, and whatever it produces is passed
            // unchanged as both the start and end values.
            String date = ITrainApplication.getInstance().sdf.format(new Date());
            APIService.get().ExamList(HeaderBuilder.SecureHeader(getApplicationContext()), date, date)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            EventBus.getDefault().post(new ExamListEvent(true, response));
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            EventBus.getDefault().post(new ExamListEvent(false, null));
                        }
                    });
        } catch (Exception e) {
            // Any exception while formatting the date or building the call is only printed. No
            // event is posted in that case, and the worker still reports success.
            e.printStackTrace();
        }
        return Result.success();
    }
}
