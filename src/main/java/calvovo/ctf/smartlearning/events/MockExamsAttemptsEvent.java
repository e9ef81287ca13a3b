/*
 * Stores a success flag with a Retrofit Response of BaseResponse, both assigned once in the
 * constructor and never changed, since no setter exists.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class MockExamsAttemptsEvent {

    private boolean success = false;
    private final Response<BaseResponse> response;

    public MockExamsAttemptsEvent(boolean success, Response<BaseResponse> response) {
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
