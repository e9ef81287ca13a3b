/*
 * Cancels an exam by id and reports the result as an ExamCancelEvent on the default EventBus. The
 * body is built by encrypting the text of an empty Gson JsonObject with KeyTools. The device
 * public key is then added under device_key, and the map is passed through Convert.mapToBody.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.ExamCancelEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.Convert;
import calvovo.ctf.smartlearning.util.KeyTools;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamCancelWork extends Worker {
    public ExamCancelWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Reads the upper-case key ID, not id as the enrollment and bookmark workers do; a caller
        // that uses id gets the default 0.
        int id = getInputData().getInt("ID", 0);

        KeyTools keyTools = KeyTools.getInstance(getApplicationContext());
        Map<String, String> encrypt = keyTools.encrypt(new JsonObject().toString());
        encrypt.put("device_key", keyTools.getPublicKey());
        APIService.get().ExamCancel(HeaderBuilder.SecureHeader(getApplicationContext()), id, Convert.mapToBody(encrypt))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The flag is true for any HTTP reply, and false with a null response when
                        // no reply arrived.
                        EventBus.getDefault().post(new ExamCancelEvent(true, response));
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        EventBus.getDefault().post(new ExamCancelEvent(false, null));
                    }
                });
        return Result.success();
    }
}
