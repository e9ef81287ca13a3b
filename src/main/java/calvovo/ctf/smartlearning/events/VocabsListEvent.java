/*
 * Pairs a Retrofit Response of BaseResponse with a connection flag, both set once by the
 * constructor and only read afterwards through the getters.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class VocabsListEvent {

    private Response<BaseResponse> response;
    private boolean connectionSuccess = false;

    /**
     * isSuccess is a boxed Boolean, so null throws NullPointerException here.
     */
    public VocabsListEvent(Boolean isSuccess, Response<BaseResponse> result) {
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
