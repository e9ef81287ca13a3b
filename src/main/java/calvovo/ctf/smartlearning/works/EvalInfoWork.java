/*
 * Fetches evaluation details for an id and reports them on the default EventBus, choosing the
 * event type from the force input. The same Eval request is made either way; force only decides
 * whether EvalForceOpenEvent or EvalInfoEvent subscribers receive the reply.
 */
package calvovo.ctf.smartlearning.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import calvovo.ctf.smartlearning.data.BaseResponse;
import calvovo.ctf.smartlearning.events.EvalForceOpenEvent;
import calvovo.ctf.smartlearning.events.EvalInfoEvent;
import calvovo.ctf.smartlearning.networking.APIService;
import calvovo.ctf.smartlearning.networking.HeaderBuilder;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvalInfoWork extends Worker {
    private int id;
    /**
     * Set from input key force, false when absent. Both callbacks read it, so it must be set
     * before enqueue, which doWork does.
     */
    private boolean force = false;

    public EvalInfoWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        id = getInputData().getInt("id", 0);
        force = getInputData().getBoolean("force", false);

        APIService.get().Eval(HeaderBuilder.SecureHeader(getApplicationContext()), id)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // For example, force true with id 7 posts EvalForceOpenEvent(7, response),
                        // while force false posts EvalInfoEvent(7, response).
                        if (force) {
                            EventBus.getDefault().post(new EvalForceOpenEvent(id, response));
                        } else {
                            EventBus.getDefault().post(new EvalInfoEvent(id, response));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // The same choice is made on failure, with a null response, so each
                        // subscriber hears about its own failures.
                        if (force) {
                            EventBus.getDefault().post(new EvalForceOpenEvent(id, null));
                        } else {
                            EventBus.getDefault().post(new EvalInfoEvent(id, null));
                        }
                    }
                });
        return Result.success();
    }
}
