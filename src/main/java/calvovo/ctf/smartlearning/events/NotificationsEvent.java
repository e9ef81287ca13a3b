/*
 * Holds a Retrofit Response of BaseResponse and a connection flag; the response field is not
 * final, but no method reassigns it after construction.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class NotificationsEvent {

    private Response<BaseResponse> response;
    private boolean connectionSuccess = false;

    /**
     * Unboxing isSuccess means a null argument throws NullPointerException here.
     */
    public NotificationsEvent(Boolean isSuccess, Response<BaseResponse> result) {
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
