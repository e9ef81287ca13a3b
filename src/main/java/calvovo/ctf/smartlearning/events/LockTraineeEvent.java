/*
 * Pairs a Retrofit Response of BaseResponse with a String id, both final and set once in the
 * constructor, then read back unchanged through the two getters.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class LockTraineeEvent {

    private final Response<BaseResponse> response;
    private final String id;

    public LockTraineeEvent(Response<BaseResponse> response, String id) {
        this.response = response;
        this.id = id;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public String getID() {
        return this.id;
    }
}
