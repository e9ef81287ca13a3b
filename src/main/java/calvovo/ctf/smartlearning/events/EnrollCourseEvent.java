/*
 * Pairs the int id passed in with its Retrofit BaseResponse, both final, so a receiver can tell
 * which item the response belongs to.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class EnrollCourseEvent {
    private final int id;
    private final Response<BaseResponse> response;

    public EnrollCourseEvent(int id, Response<BaseResponse> response) {
        this.id = id;
        this.response = response;
    }

    public int getId() {
        return id;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }
}
