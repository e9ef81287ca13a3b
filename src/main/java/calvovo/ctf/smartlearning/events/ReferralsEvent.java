/*
 * Stores a Retrofit Response of BaseResponse alongside a connection flag, both assigned once by
 * the constructor and returned unchanged by the getters.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class ReferralsEvent {

    private final Response<BaseResponse> response;
    private boolean connectionSuccess = false;

    /**
     * isSuccess is a boxed Boolean; null throws NullPointerException on unboxing.
     */
    public ReferralsEvent(Boolean isSuccess, Response<BaseResponse> result) {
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
