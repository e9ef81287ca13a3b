/*
 * Holds a connection flag and a Retrofit Response of BaseResponse; the flag's true initializer is
 * always replaced by the constructor's isValid argument.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class RegistrationCountEvent {

    private boolean connectionSuccess = true;
    private Response<BaseResponse> response;

    /**
     * A null isValid throws NullPointerException when unboxed into connectionSuccess.
     */
    public RegistrationCountEvent(Boolean isValid, Response<BaseResponse> result) {
        this.connectionSuccess = isValid;
        this.response = result;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public boolean getConnectionSuccess() {
        return connectionSuccess;
    }
}
