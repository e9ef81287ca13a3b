/*
 * Pairs the Retrofit BaseResponse result with the string id it was for, so a receiver can apply
 * the result to the matching entry.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class CancelRejectedExamRegistrationEvent {
    private Response<BaseResponse> response;
    private String id;

    public CancelRejectedExamRegistrationEvent(Response<BaseResponse> response, String id) {
        this.response = response;
        this.id = id;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public String getID() {
        return id;
    }
}
