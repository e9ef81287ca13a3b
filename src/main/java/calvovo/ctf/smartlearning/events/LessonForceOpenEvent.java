/*
 * Pairs the int id passed in with its Retrofit BaseResponse, so a receiver can tell which item the
 * response belongs to; neither value changes after construction.
 */
package calvovo.ctf.smartlearning.events;

import androidx.annotation.NonNull;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class LessonForceOpenEvent {
    private int id;
    private Response<BaseResponse> response;

    public LessonForceOpenEvent(@NonNull int id, @NonNull Response<BaseResponse> response) {
        this.id = id;
        this.response = response;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public int getId() {
        return id;
    }
}
