/*
 * Exposes a success flag and a Retrofit Response as public mutable fields with no getters, so any
 * holder can read or reassign them directly.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class PingEvent {

    public boolean success = true;

    public Response<BaseResponse> response;

    /**
     * The true initializer is always overwritten here by the argument.
     */
    public PingEvent(boolean success, Response<BaseResponse> response) {
        this.success = success;
        this.response = response;
    }
}
