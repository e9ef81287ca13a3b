/*
 * Pairs a Retrofit BaseResponse with a type string chosen by the caller, so a receiver can tell
 * which request the response answers.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class LearningLogEvent {
    private Response<BaseResponse> response;
    private String type;

    public LearningLogEvent(Response<BaseResponse> response, String type) {
        this.response = response;
        this.type = type;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public String getType() {
        return type;
    }
}
