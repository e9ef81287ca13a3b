/*
 * Pairs a Retrofit Response of BaseResponse with a separate connection flag; the response is final
 * and the flag has no setter, so neither changes after construction.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class RefreshTokenEvent {

    private final Response<BaseResponse> response;
    private boolean connectionSuccess = false;

    /**
     * Unboxing isSuccess throws NullPointerException if the caller passes null.
     */
    public RefreshTokenEvent(Boolean isSuccess, Response<BaseResponse> result) {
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
