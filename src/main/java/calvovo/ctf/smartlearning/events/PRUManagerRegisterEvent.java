/*
 * Holds a Retrofit Response whose body is an undecoded okhttp3 ResponseBody rather than a
 * BaseResponse, plus a connection flag set at construction.
 */
package calvovo.ctf.smartlearning.events;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class PRUManagerRegisterEvent {

    private final Response<ResponseBody> response;
    private boolean connectionSuccess = false;

    /**
     * Passing null for isSuccess throws NullPointerException during unboxing.
     */
    public PRUManagerRegisterEvent(Boolean isSuccess, Response<ResponseBody> result) {
        this.connectionSuccess = isSuccess;
        this.response = result;
    }

    public Response<ResponseBody> getResponse() {
        return response;
    }

    public boolean getConnectionSuccess() {
        return connectionSuccess;
    }
}
