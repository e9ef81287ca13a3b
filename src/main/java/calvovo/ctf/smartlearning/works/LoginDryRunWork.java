/*
 * Sends the stored username, password, device ID and channel ID as an encrypted body to a dry-run
 * login endpoint, and publishes the result as a LoginDryRunEvent. The trainee or manager endpoint
 * is picked by the form of the username. Everything runs inside one try block, so any exception
 * while reading preferences, encrypting or building the call is printed and no event is posted at
 * all.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.LoginDryRunEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.Convert;
import calvovo.ctf.smartlearning.util.DeviceID;
import calvovo.ctf.smartlearning.util.KeyTools;
import calvovo.ctf.smartlearning.util.SharedPreference;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDryRunWork extends Worker {
    @NonNull
    @Override
    public Result doWork() {
        try {
            KeyTools tool = KeyTools.getInstance(getApplicationContext());
            JSONObject parentObj = new JSONObject();
            try {
                // The username is written to both email and external_id, so the same payload
                // serves whichever endpoint is chosen below.
                parentObj.put("email", SharedPreference.getUsername(getApplicationContext()));
                parentObj.put("external_id", SharedPreference.getUsername(getApplicationContext()));
                parentObj.put("password", SharedPreference.getPassword(getApplicationContext()));
                parentObj.put("device", DeviceID.get(getApplicationContext()));
                parentObj.put("channel_id", SharedPreference.getChannelID(getApplicationContext()));

            } catch (JSONException e) {
                // A JSONException is only printed, and the partly filled object is still encrypted
                // and sent.
                e.printStackTrace();
            }

            // encrypt turns the JSON text into form fields; device_key is added afterwards, so the
            // public key is sent outside the encrypted part.
            Map<String, String> map = tool.encrypt(parentObj.toString());
            map.put("device_key", tool.getPublicKey());

            Call<BaseResponse> apiService = null;

            // Usernames with "@" are trainee e-mails, others are manager IDs
            if(SharedPreference.getUsername(getApplicationContext()).contains("@")){
                apiService = APIService.get().LoginDryRun(
                        HeaderBuilder.SecureHeader(getApplicationContext()),
                        Convert.mapToBody(map)
                );
            } else {
                apiService = APIService.get().ManagerLoginDryRun(
                        HeaderBuilder.SecureHeader(getApplicationContext()),
                        Convert.mapToBody(map)
                );
            }

            // Both branches produce the same call type, so one callback handles trainee and
            // manager dry runs alike.
            apiService.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // TRUE means some HTTP reply arrived; a rejected login still comes here and
                    // can be seen only in the response.
                    EventBus.getDefault().post(new LoginDryRunEvent(Boolean.TRUE, response));
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    EventBus.getDefault().post(new LoginDryRunEvent(Boolean.FALSE, null));
                }
            });
        }catch (Exception e) {
            // The exception is swallowed without posting an event, so a subscriber waiting for
            // LoginDryRunEvent gets nothing in this case.
            e.printStackTrace();
        }
        // Success is returned even when the catch ran, so the work is never reported as failed.
        return Result.success();
    }

    public LoginDryRunWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
