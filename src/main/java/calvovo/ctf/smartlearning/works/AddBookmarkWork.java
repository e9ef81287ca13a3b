/*
 * Adds a vocabulary bookmark for the integer "id" input by calling AddVocabsBookmark and announces
 * the result as an AddBookmarkEvent. The body is an encrypted "{}" with the device public key. The
 * response, or null on a network failure, goes to subscribers along with the id.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.AddBookmarkEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.Convert;
import calvovo.ctf.smartlearning.util.KeyTools;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBookmarkWork extends Worker {
    int id;

    public AddBookmarkWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing "id" defaults to 0, so the request is still sent, for id 0, rather than
        // skipped.
        id = getInputData().getInt("id", 0);

        JSONObject current = new JSONObject();
        // The encrypted payload is always the empty object "{}", whatever the id.
        Map<String, String> data = KeyTools.getInstance(getApplicationContext()).encrypt(current.toString());
        data.put("device_key", KeyTools.getInstance(getApplicationContext()).getPublicKey());

        APIService
                .get()
                .AddVocabsBookmark(HeaderBuilder.SecureHeader(getApplicationContext()), id, Convert.mapToBody(data))
                .enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                EventBus.getDefault().post(new AddBookmarkEvent(response, id));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                EventBus.getDefault().post(new AddBookmarkEvent(null, id));
            }
        });
        // Returned before the callback runs, so WorkManager only ever sees a successful result
        // from this worker.
        return Result.success();
    }
}
