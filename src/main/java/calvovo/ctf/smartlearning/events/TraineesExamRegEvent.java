package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

/**
 * Bundles a Retrofit Response of BaseResponse, a connection flag and a separate status string
 * supplied by the caller, letting readers tell events apart by status alongside the response.
 */
public class TraineesExamRegEvent {

    private Response<BaseResponse> response;
    private boolean connectionSuccess = true;
    private String status;

    /**
     * status is stored as given, including null; isValid is unboxed, so a null flag throws
     * NullPointerException.
     */
    public TraineesExamRegEvent(Boolean isValid, Response<BaseResponse> result, String status) {
        this.connectionSuccess = isValid;
        this.response = result;
        this.status = status;
    }

    public Response<BaseResponse> getResponse() {
        return response;
    }

    public boolean getConnectionSuccess() {
        return connectionSuccess;
    }

    public String getStatus() {
        return status;
    }
}
