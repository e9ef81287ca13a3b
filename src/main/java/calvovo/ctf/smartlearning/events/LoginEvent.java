/*
 * Carries a Retrofit Response of BaseResponse together with a boolean connection flag, both fixed
 * by the constructor and exposed only through getters.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class LoginEvent {

    private final Response<BaseResponse> response;
    private boolean connectionSuccess = false;

    /**
     * The boxed isSuccess is unboxed on assignment, so passing null throws NullPointerException.
     */
    public LoginEvent(Boolean isSuccess, Response<BaseResponse> result) {
        this.connectionSuccess = isSuccess;
        this.response = result;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public boolean getConnectionSuccess() {
        return connectionSuccess;
    }
}
