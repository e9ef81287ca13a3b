/*
 * Carries a connection-success flag together with the Retrofit BaseResponse response as one
 * object.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class BannersEvent {
    private boolean connectionSuccess = false;
    private Response<BaseResponse> response;

    /**
     * Passing a null Boolean throws NullPointerException on unboxing; the false initializer is
     * always overwritten by the argument.
     */
    public BannersEvent(Boolean connectionSuccess, Response<BaseResponse> response) {
        this.connectionSuccess = connectionSuccess;
        this.response = response;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public boolean getConnectionSuccess() {
        return connectionSuccess;
    }
}
