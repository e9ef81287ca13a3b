/*
 * Holds a success flag and a Retrofit Response of BaseResponse; the constructor always overwrites
 * the false initializer, so the flag reflects only the caller's argument.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class MockExamDetailEvent {

    private boolean success = false;
    private final Response<BaseResponse> response;

    public MockExamDetailEvent(boolean success, Response<BaseResponse> response) {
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
