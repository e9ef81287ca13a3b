package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

/**
 * Carries a Retrofit Response of BaseResponse and a connection flag taken from isValid, both set
 * at construction and only read afterwards.
 */
public class TraineesEvent {

    private final Response<BaseResponse> response;
    private boolean connectionSuccess = true;

    /**
     * isValid is unboxed on assignment, so null throws NullPointerException.
     */
    public TraineesEvent(Boolean isValid, Response<BaseResponse> result) {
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
