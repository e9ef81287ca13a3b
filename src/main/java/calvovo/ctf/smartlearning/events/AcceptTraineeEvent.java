/*
 * Pairs a Retrofit response holding a BaseResponse with the string id it was for, so a receiver
 * can match the result to its item; both are final.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class AcceptTraineeEvent {
    private final Response<BaseResponse> response;
    private final String id;

    public AcceptTraineeEvent(Response<BaseResponse> response, String id) {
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
