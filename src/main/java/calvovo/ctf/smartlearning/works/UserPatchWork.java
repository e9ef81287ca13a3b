/*
 * Sends an update to the current user's record. The JSON string in input key "json" is encrypted
 * through KeyTools, the device's public key is added under "device_key", and the resulting map is
 * converted into a request body for the CurrentUser call. The outcome is posted as a
 * UserPatchEvent on the default EventBus, while doWork returns success as soon as the request is
 * queued.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.UserPatchEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.Convert;
import calvovo.ctf.smartlearning.util.KeyTools;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPatchWork extends Worker {
    public UserPatchWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        KeyTools keyTools = KeyTools.getInstance(getApplicationContext());
        // The next line mutates the map returned by encrypt, so that map must be modifiable.
        Map<String, String> encrypted = keyTools.encrypt(getInputData().getString("json"));
        // The key is added after encryption, so device_key is sent in plain form next to the
        // encrypted fields rather than inside them.
        encrypted.put("device_key", keyTools.getPublicKey());

        APIService.get().CurrentUser(
                HeaderBuilder.SecureHeader(getApplicationContext()),
                Convert.mapToBody(encrypted)
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The event is true for any HTTP reply, including error codes; only a transport
                // failure posts false.
                EventBus.getDefault().post(new UserPatchEvent(true, response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserPatchEvent(false, null));
            }
        });
        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
