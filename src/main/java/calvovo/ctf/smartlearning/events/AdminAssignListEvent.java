/*
 * Carries a connection-success flag together with the Retrofit response as one object for a
 * receiver.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class AdminAssignListEvent {
    private boolean connectionSuccess = true;
    private Response<BaseResponse> response;

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException; the true initializer is always replaced.
     */
    public AdminAssignListEvent(Boolean connectionSuccess, Response<BaseResponse> response) {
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
