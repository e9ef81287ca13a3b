/*
 * Sends an exam registration for a list of trainees as an encrypted form body and reports the
 * outcome on the EventBus. doWork reads the exam ID, the trainee IDs and an admin-assignment flag
 * from the input data, builds a JSON array, encrypts it through KeyTools and enqueues the ExamReg
 * call. The result reaches subscribers only as an ExamRegEvent, because doWork returns before the
 * call finishes.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.ExamRegEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.Convert;
import calvovo.ctf.smartlearning.util.KeyTools;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamRegWork extends Worker {
    @NonNull
    @Override
    public Result doWork() {
        // A missing ID falls back to 0, and that 0 is still passed to ExamReg.
        int ID = getInputData().getInt("ID", 0);
        boolean use_admin_assignment = getInputData().getBoolean("use_admin_assignment", false);
        // When no trainee_id array was supplied, the loop is skipped and an empty JSON array "[]"
        // is encrypted and sent.
        String[] traineeID = getInputData().getStringArray("trainee_id");
        JSONArray parentObj = new JSONArray();
        try {
            if(traineeID != null) {
                for (String trainee : traineeID) {
                    JSONObject traineeObj = new JSONObject();
                    traineeObj.put("trainee_id", trainee);
                    // The flag is added only when true: with ["7","9"] and the flag set, the
                    // payload is
                    // [{"trainee_id":"7","use_admin_assignment":true},{"trainee_id":"9","use_admin_assignment":true}],
                    // and without the flag each object holds trainee_id alone.
                    if(use_admin_assignment) {
                        traineeObj.put("use_admin_assignment", true);
                    }
                    parentObj.put(traineeObj);
                }
            }

        } catch (JSONException e) {
            // A JSONException is only printed, and any entries added before it are still sent.
            e.printStackTrace();
        }

        Map<String, String> map = KeyTools.getInstance(getApplicationContext()).encrypt(parentObj.toString());
        // device_key is put into the map after encryption, so the public key travels beside the
        // encrypted fields rather than inside them.
        map.put("device_key", KeyTools.getInstance(getApplicationContext()).getPublicKey());

        APIService.get().ExamReg(
                HeaderBuilder.SecureHeader(getApplicationContext()),
                ID,
                Convert.mapToBody(map)
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit calls onResponse for any HTTP reply, including error statuses, so TRUE
                // only means that a reply arrived and subscribers must inspect the response
                // itself.
                EventBus.getDefault().post(new ExamRegEvent(Boolean.TRUE, response));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                EventBus.getDefault().post(new ExamRegEvent(Boolean.FALSE, null));
            }
        });
        // Success is reported as soon as the call is enqueued, so a network failure does not fail
        // the work and the outcome travels only through the event.
        return Result.success();
    }

    public ExamRegWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
