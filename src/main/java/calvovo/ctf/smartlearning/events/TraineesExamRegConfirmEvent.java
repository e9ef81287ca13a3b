package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

/**
 * Holds a Retrofit Response of BaseResponse and a connection flag; neither field is final, yet no
 * method changes them after the constructor runs.
 */
public class TraineesExamRegConfirmEvent {

    private Response<BaseResponse> response;
    private boolean connectionSuccess = true;

    /**
     * Passing null for isOk throws NullPointerException during unboxing.
     */
    public TraineesExamRegConfirmEvent(Boolean isOk, Response<BaseResponse> result) {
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
