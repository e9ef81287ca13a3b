package calvovo.ctf.smartlearning.activity.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import calvovo.ctf.smartlearning.BuildConfig;
import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.data.Version;
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;
import calvovo.ctf.smartlearning.util.Convert;
import calvovo.ctf.smartlearning.util.KeyTools;
import calvovo.ctf.smartlearning.util.MyResult;
import calvovo.ctf.smartlearning.util.Resource;
import calvovo.ctf.smartlearning.util.ResponseHandler;
import calvovo.ctf.smartlearning.util.Utilities;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Base of the app's activities: headers and encrypted bodies (the same as RootViewModel's), the
 * legacy request helpers used when useOldNetworkFunction is true, and the version gate.
 * Java, so that Kotlin can use secureHeader, useOldNetworkFunction and roundedMaterialDialog both as
 * properties and as getX() calls.
 */
public abstract class ActivityBase extends AppCompatActivity {
    public KeyTools keyTools;
    private RoundedMaterialDialog lastDialog;

    public void showLoading() {
    }

    public void hideLoading() {
    }

    /** False: requests go through MainViewModel; the getOld* helpers serve the legacy branches. */
    public boolean getUseOldNetworkFunction() {
        return false;
    }

    public Map<String, String> getSecureHeader() {
        return HeaderBuilder.SecureHeader(this);
    }

    public RequestBody convertEmpty() {
        return convertEncryptString("");
    }

    public RequestBody convertEncryptString(String data) {
        return withDeviceKey(keyTools.encrypt(data));
    }

    public RequestBody convertEncryptByteArray(byte[] data) {
        return withDeviceKey(keyTools.encrypt(data));
    }

    /** JPEG at quality 70; a null bitmap sends an encrypted empty string. */
    public RequestBody convertEncryptBitmap(Bitmap bitmap) {
        if (bitmap == null) return convertEmpty();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        return convertEncryptByteArray(stream.toByteArray());
    }

    private RequestBody withDeviceKey(Map<String, String> map) {
        map.put("device_key", keyTools.getPublicKey());
        return Convert.INSTANCE.mapToBody(map);
    }

    /** LOADING, then SUCCESS with the HTTP code as text, or ERROR with the error body (code 1 when no answer came). */
    public void getOldResponseCode(Call<BaseResponse> call, Function1<? super Resource<String>, Unit> callback) {
        enqueue(call, callback, response -> Resource.Companion.success(response.code(), String.valueOf(response.code())));
    }

    /** As getOldResponseCode, with the decrypted JSON text as data. */
    public void getOldResultString(Call<BaseResponse> call, Function1<? super Resource<String>, Unit> callback) {
        enqueue(call, callback, response -> Resource.Companion.success(response.code(), decrypt(response)));
    }

    /**
     * As getOldResultString, with the decrypted JSON parsed into a Gson tree (a JsonObject for an
     * object): T is erased here, so no other target type can be chosen.
     */
    @SuppressWarnings("unchecked")
    public <T> void getOldResult(Call<BaseResponse> call, Function1<? super Resource<T>, Unit> callback) {
        enqueue(call, callback, response -> Resource.Companion.success(response.code(), (T) JsonParser.parseString(decrypt(response))));
    }

    public void getOldResponseCodeMyResult(Call<BaseResponse> call, Function1<? super MyResult<String>, Unit> callback) {
        runOnUiThread(() -> callback.invoke(MyResult.Companion.loading()));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                MyResult<String> result = response.isSuccessful()
                        ? MyResult.Companion.success(String.valueOf(response.code()), response.code())
                        : MyResult.Companion.error(response.errorBody(), response.code(), null);
                runOnUiThread(() -> callback.invoke(result));
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                runOnUiThread(() -> callback.invoke(MyResult.Companion.error(null, 500, null)));
            }
        });
    }

    private interface Success<T> {
        Resource<T> of(Response<BaseResponse> response);
    }

    private String decrypt(Response<BaseResponse> response) {
        return response.body() == null ? null : ResponseHandler.INSTANCE.checker(this, response.body());
    }

    /** Callbacks run on the UI thread, as the LiveData of the new path delivers them. */
    private <T> void enqueue(Call<BaseResponse> call, Function1<? super Resource<T>, Unit> callback, Success<T> success) {
        runOnUiThread(() -> callback.invoke(Resource.Companion.loading()));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                Resource<T> result;
                try {
                    result = response.isSuccessful() ? success.of(response)
                            : Resource.Companion.error(response.errorBody(), response.code(), null);
                } catch (Exception e) {
                    result = Resource.Companion.error(response.code(), String.valueOf(e.getMessage()), null, null);
                }
                Resource<T> delivered = result;
                runOnUiThread(() -> callback.invoke(delivered));
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                runOnUiThread(() -> callback.invoke(Resource.Companion.error(1, String.valueOf(t.getMessage()), null, null)));
            }
        });
    }

    /**
     * Reads GET /storage/versions.json; when this build's versionName is below the server's
     * android.min_version (dotted numbers, e.g. "6.3.0"), shows the update notice
     * (Utilities.forceLogoutReset) through handler. An unreadable answer is ignored.
     */
    public void checkMinVersion(Handler handler) {
        APIService.INSTANCE.get().version().enqueue(new Callback<Version>() {
            @Override
            public void onResponse(@NonNull Call<Version> call, @NonNull Response<Version> response) {
                try {
                    String minVersion = response.body().getIiqe().getAndroid().getMinVersion();
                    if (isLower(BuildConfig.VERSION_NAME, minVersion))
                        handler.post(() -> Utilities.INSTANCE.forceLogoutReset(ActivityBase.this));
                } catch (Exception e) {
                    Timber.e(e, "checkMinVersion");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Version> call, @NonNull Throwable t) {
                Timber.e(t, "checkMinVersion");
            }
        });
    }

    private static boolean isLower(String version, String minimum) {
        String[] have = version.split("\\."), need = minimum.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int a = i < have.length ? Integer.parseInt(have[i].trim()) : 0;
            int b = i < need.length ? Integer.parseInt(need[i].trim()) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    public int getColorByID(@ColorRes int id) {
        return ContextCompat.getColor(this, id);
    }

    public RoundedMaterialDialog.Builder getRoundedMaterialDialog() {
        return new RoundedMaterialDialog.Builder(this);
    }

    /** Remembers the dialog most recently shown. */
    public void setLastDialog(RoundedMaterialDialog dialog) {
        lastDialog = dialog;
    }

    /** Calls back with the window's width and height in pixels. */
    public void getWindowsSize(Function2<? super Integer, ? super Integer, Unit> callback) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        callback.invoke(metrics.widthPixels, metrics.heightPixels);
    }
}
