/*
 * Carries a connection flag and a Retrofit Response whose body type is User rather than
 * BaseResponse, so readers get the typed user object from getResponse().body().
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.User;

import retrofit2.Response;

/**
 *  Event for dispatching trainee confirm action
 */

public class PRUTraineeConfirmEvent {

    private final Response<User> response;
    private boolean connectionSuccess = false;

    /**
     * A null isSuccess fails with NullPointerException when unboxed into the flag.
     */
    public PRUTraineeConfirmEvent(Boolean isSuccess, Response<User> result) {
        this.connectionSuccess = isSuccess;
        this.response = result;
    }

    public boolean getConnectionSuccess() {
        return connectionSuccess;
    }

    public Response<User> getResponse() {
        return response;
    }
}
