/*
 * Holds a Retrofit Response of BaseResponse together with a String id, both final and set once by
 * the constructor, then returned unchanged by the getters.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class UnlockTraineeEvent {

    private final Response<BaseResponse> response;
    private final String id;

    public UnlockTraineeEvent(Response<BaseResponse> response, String id) {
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
