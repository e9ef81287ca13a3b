/*
 * Carries the outcome for a string id as either a Retrofit response or a Throwable; a receiver can
 * tell the two apart by which one is set.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class ForgotPasswordEvent {
    private Response<BaseResponse> response;
    private Throwable t;
    private String id;

    public ForgotPasswordEvent(Response<BaseResponse> response, String id) {
        this.response = response;
        this.id = id;
    }

    /**
     * This constructor sets response to null, while the response constructor leaves t null.
     */
    public ForgotPasswordEvent(Throwable t, String id) {
        this.response = null;
        this.id = id;
        this.t = t;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public String getID() {
        return id;
    }

    public Throwable getThrowable() {
        return t;
    }
}
