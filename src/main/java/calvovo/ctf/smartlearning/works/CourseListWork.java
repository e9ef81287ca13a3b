/*
 * Fetches one course list in the background and reports the result on the default EventBus. doWork
 * first stores the update time in SharedPreference, then picks a Retrofit call from the mode input
 * and enqueues it, and then returns success at once. The callback later posts a CourseListEvent:
 * true with the response, or false with null when the call fails.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.CourseListEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.SharedPreference;
import calvovo.ctf.smartlearning.util.Utilities;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseListWork extends Worker {
    /**
     * Holds input key mode, which must be present: a missing key makes getString return null, and
     * a switch on a null String throws NullPointerException.
     */
    String mode;
    boolean searchMode;

    public CourseListWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        mode = getInputData().getString("mode");
        searchMode = getInputData().getBoolean("searchMode", false);

        // The update time is recorded before the request is made, so it changes even when the call
        // later fails.
        SharedPreference.setUpdateTime(Utilities.getTimestamp(), getApplicationContext());

        Call<BaseResponse> call;
        switch (mode) {
            case "RecommendCourse":
                call = APIService.get().RecommendCourse(HeaderBuilder.SecureHeader(getApplicationContext()));
                break;
            case "LatestCourse":
                call = APIService.get().LatestCourse(HeaderBuilder.SecureHeader(getApplicationContext()));
                break;
            case "RankingCourse":
                call = APIService.get().RankingCourse(HeaderBuilder.SecureHeader(getApplicationContext()));
                break;
            // Any mode other than the three named ones, an unknown value included, requests
            // subjects. searchMode defaults to false and is passed straight through as the flag.
            default:
                if (searchMode) {
                    call = APIService.get().Subjects(HeaderBuilder.SecureHeader(getApplicationContext()), true);
                } else {
                    call = APIService.get().Subjects(HeaderBuilder.SecureHeader(getApplicationContext()), false);
                }
                break;
        }

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                EventBus.getDefault().post(new CourseListEvent(true, response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                EventBus.getDefault().post(new CourseListEvent(false, null));
            }
        });
        return Result.success();
    }
}
