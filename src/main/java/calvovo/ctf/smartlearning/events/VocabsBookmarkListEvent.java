/*
 * Holds a Retrofit Response of BaseResponse plus a connection flag; the false initializer never
 * survives, since the constructor always assigns isSuccess.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import retrofit2.Response;

public class VocabsBookmarkListEvent {

    private Response<BaseResponse> response;
    private boolean connectionSuccess = false;

    /**
     * A null isSuccess throws NullPointerException when unboxed into the flag.
     */
    public VocabsBookmarkListEvent(Boolean isSuccess, Response<BaseResponse> result) {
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
