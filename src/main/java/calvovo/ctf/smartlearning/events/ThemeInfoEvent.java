/*
 * Pairs a Retrofit Response of BaseResponse with a primitive int id, both final, so the id can
 * never be null and neither value changes.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class ThemeInfoEvent {

    private final Response<BaseResponse> response;
    private final int id;

    public ThemeInfoEvent(Response<BaseResponse> response, int id) {
        this.response = response;
        this.id = id;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public int getID() {
        return this.id;
    }
}
