/*
 * Carries a Retrofit Response of BaseResponse and a connection flag, both assigned in the
 * constructor with no setters to change them later.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class UserPatchEvent {

    private Response<BaseResponse> response;
    private boolean connectionSuccess = false;

    /**
     * Unboxing isSuccess throws NullPointerException when the caller passes null.
     */
    public UserPatchEvent(Boolean isSuccess, Response<BaseResponse> result) {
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
