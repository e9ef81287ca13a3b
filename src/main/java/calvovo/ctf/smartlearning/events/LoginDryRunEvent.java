/*
 * Holds a Retrofit Response of BaseResponse plus a separate success flag, which readers check
 * apart from the response's own HTTP status.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class LoginDryRunEvent {

    private final Response<BaseResponse> response;
    private boolean connectionSuccess = false;

    /**
     * A null isSuccess throws NullPointerException when unboxed into the boolean field.
     */
    public LoginDryRunEvent(Boolean isSuccess, Response<BaseResponse> result) {
        this.connectionSuccess = isSuccess;
        this.response = result;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public boolean getConnectionSuccess() {
        return connectionSuccess;
    }
}
