/*
 * Wraps a primitive success flag and a Retrofit Response of BaseResponse; since the constructor
 * takes a boolean, no unboxing occurs and null cannot reach the flag.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class MockExamsAttemptEvent {

    private boolean success = false;
    private final Response<BaseResponse> response;

    public MockExamsAttemptEvent(boolean success, Response<BaseResponse> response) {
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
