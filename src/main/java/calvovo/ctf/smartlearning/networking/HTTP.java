package calvovo.ctf.smartlearning.networking;

import org.greenrobot.eventbus.EventBus;

import calvovo.ctf.smartlearning.events.SessionExpireEvent;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The shared OkHttp client and the retry/poll delays (milliseconds, as postDelayed takes them).
 * A 401 answer to a request that carried an Authorization header posts SessionExpireEvent, which
 * LoginBase and MainBase subscribe to.
 */
public class HTTP {
    public static final long retryMillis = 3000;
    public static final long intervalMillis = 5000;

    private static OkHttpClient client;

    public static long getRetryMillis() {
        return retryMillis;
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Response response = chain.proceed(chain.request());
                        if (response.code() == 401 && response.request().header("Authorization") != null)
                            EventBus.getDefault().post(new SessionExpireEvent());
                        return response;
                    })
                    .build();
        }
        return client;
    }
}
