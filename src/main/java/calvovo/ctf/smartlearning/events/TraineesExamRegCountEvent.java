package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

/**
 * Stores a Retrofit Response of BaseResponse with a connection flag whose true initializer is
 * always overwritten by the constructor's isOk argument.
 */
public class TraineesExamRegCountEvent {

    private Response<BaseResponse> response;
    private boolean connectionSuccess = true;

    /**
     * A null isOk fails with NullPointerException when unboxed.
     */
    public TraineesExamRegCountEvent(Boolean isOk, Response<BaseResponse> result) {
        this.connectionSuccess = isOk;
        this.response = result;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public boolean getConnectionSuccess() {
        return connectionSuccess;
    }
}
