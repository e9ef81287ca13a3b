/*
 * Deletes a vocabulary bookmark by id on the server and reports back with a DeleteBookmarkEvent on
 * the default EventBus. The id is echoed in the event in both outcomes, so a subscriber can tell
 * which bookmark the reply belongs to.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.DeleteBookmarkEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteBookmarkWork extends Worker {
    /**
     * Set from input key id in doWork, defaulting to 0 when the key is absent, and read later by
     * the callback.
     */
    int id;

    public DeleteBookmarkWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        id = getInputData().getInt("id", 0);

        APIService.get().DeleteVocabsBookmark(HeaderBuilder.SecureHeader(getApplicationContext()), id)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        EventBus.getDefault().post(new DeleteBookmarkEvent(response, id));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Failure is signalled by a null response rather than by a separate flag.
                        EventBus.getDefault().post(new DeleteBookmarkEvent(null, id));
                    }
                });
        return Result.success();
    }
}
