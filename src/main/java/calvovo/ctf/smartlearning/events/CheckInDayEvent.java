/*
 * Bundles a primitive success flag, read through getIsSuccess, with the final Retrofit
 * BaseResponse; the false initializer is always replaced by the constructor argument.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class CheckInDayEvent {
    private boolean success = false;
    private final Response<BaseResponse> response;

    public CheckInDayEvent(boolean success, Response<BaseResponse> response) {
        this.success = success;
        this.response = response;
    }

    public boolean getIsSuccess() {
        return success;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }
}
