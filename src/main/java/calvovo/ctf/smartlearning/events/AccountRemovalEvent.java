/*
 * Reports a request's outcome as a connection-success flag and a Retrofit response that may be
 * null, so a receiver should check getConnectionSuccess before reading the response.
 */
package calvovo.ctf.smartlearning.events;

import calvovo.ctf.smartlearning.data.BaseResponse;

import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public final class AccountRemovalEvent {
    private boolean connectionSuccess;
    @Nullable
    private final Response<BaseResponse> response;

    public AccountRemovalEvent(boolean connectionSuccess, @Nullable Response<BaseResponse> response) {
        this.connectionSuccess = connectionSuccess;
        this.response = response;
    }

    public final boolean getConnectionSuccess() {
        return this.connectionSuccess;
    }

    /**
     * The flag is the only mutable member; the response stays fixed after construction.
     */
    public final void setConnectionSuccess(boolean connectionSuccess) {
        this.connectionSuccess = connectionSuccess;
    }

    @Nullable
    public final Response<BaseResponse> getResponse() {
        return this.response;
    }
}
