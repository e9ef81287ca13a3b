/*
 * Fetches learning history for four date ranges (all time, current month, current quarter and
 * current year) and publishes each reply as a LearningLogEvent tagged "a", "m", "q" or "y". The
 * all-time request is sent first. Only once it gets a reply are the other three enqueued side by
 * side, so their events can arrive in any order. The date strings are built from the current
 * Calendar with the application's shared date formats.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.application.ITrainApplication;
import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.LearningLogEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LearningLogWork extends Worker {
    @NonNull
    @Override
    public Result doWork() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so May gives 4 / 3 + 1 = 2 and December gives 11 / 3 + 1 =
        // 4. The result is always 1 to 4, so the switch below covers every value.
        int quarter = calendar.get(Calendar.MONTH) / 3 + 1;
        // Both bounds start as the formatY text of the current time and then get their quarter's
        // month-day suffix, e.g. quarter 2 appends "-04-01" and "-06-30".
        String quarterStart = ITrainApplication.getInstance().formatY.format(calendar.getTime());
        String quarterEnd = ITrainApplication.getInstance().formatY.format(calendar.getTime());
        switch (quarter) {
            case 1:
                quarterStart += "-01-01";
                quarterEnd += "-03-31";
                break;
            case 2:
                quarterStart += "-04-01";
                quarterEnd += "-06-30";
                break;
            case 3:
                quarterStart += "-07-01";
                quarterEnd += "-09-30";
                break;
            case 4:
                quarterStart += "-10-01";
                quarterEnd += "-12-31";
                break;
        }
        try {




            // All four calls are only built here, not sent, so an exception while building them
            // skips every request and lands in the catch below.
            Call<BaseResponse> all = APIService.get().LearningHistory(
                    HeaderBuilder.SecureHeader(getApplicationContext()),
                    "2016-12-16",
                    ITrainApplication.getInstance().yearFormat.format(calendar.getTime())
            );

            Call<BaseResponse> mo = APIService.get().LearningHistory(
                    HeaderBuilder.SecureHeader(getApplicationContext()),
                    ITrainApplication.getInstance().formatYM.format(calendar.getTime()) + "-01",
                    ITrainApplication.getInstance().formatYM.format(calendar.getTime()) + "-31"
            );
            Call<BaseResponse> quar = APIService.get().LearningHistory(
                    HeaderBuilder.SecureHeader(getApplicationContext()),
                    quarterStart,
                    quarterEnd
            );

            Call<BaseResponse> ye = APIService.get().LearningHistory(
                    HeaderBuilder.SecureHeader(getApplicationContext()),
                    ITrainApplication.getInstance().formatY.format(calendar.getTime()) + "-01-01",
                    ITrainApplication.getInstance().formatY.format(calendar.getTime()) + "-12-31"
            );

            // Enqueuing the other three requests inside this onResponse means they start only
            // after the all-time call has a reply, and an HTTP error reply counts as one.
            all.enqueue(new Callback<BaseResponse>() {
                           @Override
                           public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                               // The second argument tells subscribers which range the response
                               // belongs to.
                               EventBus.getDefault().post(new LearningLogEvent(response, "a"));
                               mo.enqueue(new Callback<BaseResponse>() {
                                   @Override
                                   public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                       EventBus.getDefault().post(new LearningLogEvent(response, "m"));
                                   }

                                   // Failures of the month, quarter and year calls post nothing,
                                   // so a subscriber may never receive that tag.
                                   @Override
                                   public void onFailure(Call<BaseResponse> call, Throwable t) {

                                   }
                               });
                               quar.enqueue(new Callback<BaseResponse>() {
                                   @Override
                                   public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                       EventBus.getDefault().post(new LearningLogEvent(response, "q"));
                                   }

                                   @Override
                                   public void onFailure(Call<BaseResponse> call, Throwable t) {

                                   }
                               });
                               ye.enqueue(new Callback<BaseResponse>() {
                                   @Override
                                   public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                       EventBus.getDefault().post(new LearningLogEvent(response, "y"));
                                   }

                                   @Override
                                   public void onFailure(Call<BaseResponse> call, Throwable t) {

                                   }
                               });
                           }

                           @Override
                           public void onFailure(Call<BaseResponse> call, Throwable t) {
                               // Only a failure of the first call posts an event, with a null
                               // response and a null tag, and in that case the other three
                               // requests are never sent.
                               EventBus.getDefault().post(new LearningLogEvent(null,null));
                           }
                       }
            );
        }catch (Exception e) {
            e.printStackTrace();
            // Posts the same null/null event as a failed first call, so subscribers cannot tell
            // the two cases apart.
            EventBus.getDefault().post(new LearningLogEvent(null,null));
        }
        // Success is returned before any reply arrives, so results come only through the events.
        return Result.success();
    }

    public LearningLogWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
