/*
 * Pairs a Retrofit BaseResponse result with the int id passed in, letting a receiver match the
 * outcome to the item it concerns.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class AddBookmarkEvent {
    private Response<BaseResponse> response;
    private int id;

    public AddBookmarkEvent(Response<BaseResponse> response, int id) {
        this.response = response;
        this.id = id;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public int getID() {
        return id;
    }
}
