/*
 * Adds default actions to a trainee list screen: accepting a trainee, and locking or unlocking a
 * trainee's account. Each action builds one resource handler. If
 * mainActivity.useOldNetworkFunction is set, the handler is fed through the activity's
 * getOldResponseCode with a call from APIService; otherwise it observes the view model's LiveData
 * on getViewLifecycleOwner(). After a successful accept, a dialog appears and the registered
 * trainees list opens. After a successful lock change, a toast appears and a getTrainees refresh
 * is posted on handler. Failures show an alert or a toast. The implementer supplies the list
 * reload, the lifecycle owner, the handler, the activity and the view model.
 */
package calvovo.ctf.smartlearning.myinterface

import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.viewModel.MainViewModel
import timber.log.Timber

interface TraineesListInterface {

    fun getTrainees()
    fun getViewLifecycleOwner(): LifecycleOwner

    var mainViewModel :MainViewModel

    fun confirmTrainee(trainee: Trainee)

    fun extendTrainee(trainee: Trainee)

    var handler :Handler

    val frag :RootFrag

    var mainActivity: PRUMainActivity

    fun acceptTrainee(trainee: Trainee) {

        try {
            // One handler serves both network paths, so the dialogs and navigation do not depend
            // on which path is active.
            val handleAcceptTrainee :(resource : Resource<String>) -> Unit = {resource->
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING")
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS")
                        RoundedMaterialDialog.Builder(mainActivity)
                            .title(R.string.RecruitmentSuccess)
                            .content(R.string.TheTraineeContactInformationHasBeenSentToYourEmail)
                            .negativeText(R.string.Dismiss)
                            .build()
                            .show("RecruitmentSuccess")

                        // Runs straight after the success dialog is shown, so the activity moves
                        // to the registered trainees list.
                        mainActivity.forceOpenRegisteredTrainees()

                    }
                    Resource.Status.ERROR -> {
                        Timber.d ("ERROR")
                        RoundedMaterialDialogUtil.simpleAlert(mainActivity,R.string.Trainee_accept_fail)
                    }

                }
            }

            if(mainActivity.useOldNetworkFunction){
                // Accepting identifies the trainee by idString, while locking and unlocking below
                // use userId.
                val call = APIService.get().AcceptTrainee(mainActivity.secureHeader,trainee.idString,mainActivity.convertEmpty())
                mainActivity.getOldResponseCode(call, handleAcceptTrainee)

            }else{
                val data = mainViewModel.acceptTrainee(trainee.idString)
                // The observer is bound to the view lifecycle owner, so it stops receiving results
                // once that owner is destroyed.
                data.observe(getViewLifecycleOwner()) {
                    handleAcceptTrainee(it)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun disableTrainee(trainee: Trainee) {

        // This sits outside the try, so a null locked throws instead of being caught. disable
        // inverts the current state: locked false gives disable true, a lock request and the
        // "disabled" toast.
        val disable = !trainee.locked!!
        try {
            val disableTraineeAction: (resource: Resource<String>) -> Unit = {resource->
                when (resource.status) {
                    Resource.Status.LOADING -> {Timber.d("LOADING")}
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS")
                        if(disable){
                            Toast.makeText(mainActivity, R.string.TraineeAccountDisabledSuccessfully, Toast.LENGTH_LONG).show()
                        }else{
                            Toast.makeText(mainActivity, R.string.TraineeAccountEnabledSuccessfully, Toast.LENGTH_LONG).show()
                        }
                        // The list reload is posted on handler, so it runs after this handler
                        // returns rather than inside it.
                        handler.post{
                            getTrainees()
                        }
                    }
                    Resource.Status.ERROR ->{
                        Timber.d("ERROR")
                        // Every error shows this same not-allowed toast, whatever its cause.
                        Toast.makeText(mainActivity, R.string.YouAreNotAllowedToPerformThatAction, Toast.LENGTH_LONG).show()

                    }
                }
            }
            if (mainActivity.useOldNetworkFunction) {
                // The old path picks between two endpoints; only the lock call sends
                // mainActivity.convertEmpty() as an extra argument.
                if (disable) {
                    val call = APIService.get().LockTrainee(
                        mainActivity.secureHeader,
                        trainee.userId.toString(),
                        mainActivity.convertEmpty()
                    )
                    mainActivity.getOldResponseCode(call, disableTraineeAction)
                } else {
                    val call = APIService.get()
                        .UnlockTrainee(mainActivity.secureHeader, trainee.userId.toString())
                    mainActivity.getOldResponseCode(call, disableTraineeAction)
                }
            } else {
                // The view model path sends both cases through one method and passes the disable
                // flag along.
                val data = mainViewModel.submitLockTrainee(trainee.userId.toString(), disable)
                data.observe(getViewLifecycleOwner()) {
                    disableTraineeAction(it)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
