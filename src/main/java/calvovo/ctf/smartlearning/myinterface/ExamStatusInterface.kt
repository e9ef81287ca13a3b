/*
 * Loads a full exam registration from its short form through the view model, then opens an exam
 * registration or confirmation fragment with it. The implementer supplies the activity, fragment
 * and view model. getExamRegistration drives the activity's loading indicator and hands the
 * registration to a callback on success. On a 401 it leaves the outcome to the activity's logout
 * check, and on other errors it reposts itself. Every open method ends in openFragByInterface,
 * which passes the new fragment and a tag to the host fragment's openFrag.
 */
package calvovo.ctf.smartlearning.myinterface

import android.view.LayoutInflater
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.ExamRegistration
import calvovo.ctf.smartlearning.data.ExamRegistrationMini
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.exam.ConfirmExamInfoFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamRegFrag
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.viewModel.MainViewModel
import timber.log.Timber

interface ExamStatusInterface {

    var mainActivity: PRUMainActivity
    val frag :RootFrag
    val fragLayoutInflater :LayoutInflater
        get() = frag.layoutInflater
    var mainViewModel: MainViewModel

    /**
     * errorCount is the number of this attempt; callers leave the default of 1, and only the retry
     * branch raises it.
     */
    fun getExamRegistration(regExamMini: ExamRegistrationMini, errorCount: Int = 1, callback: (regExam :ExamRegistration) -> Unit) {
        // Each call, retries included, registers its own observer on whatever getExamRegInfo
        // returns for this id.
        val data = mainViewModel.getExamRegInfo(regExamMini.id)
        // The fragment is the lifecycle owner, so the observer is removed when the fragment is
        // destroyed.
        data.observe(frag) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getExamRegistration:%s", regExamMini.id)
                    mainActivity.showLoading()
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getExamRegistration")
                    mainActivity.hideLoading()
                    try {
                        // If SUCCESS arrives without data, or the callback throws, the catch only
                        // prints the trace, so no fragment opens; loading is already hidden by
                        // then.
                        val regExam = resource.data!!
                        callback(regExam)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getExamRegistration %s",resource.code)
                    when (resource.code) {
                        401 -> {
                            // A 401 is not retried and the callback never runs; the activity's
                            // logout check decides what happens next.
                            mainActivity.hideLoading()
                            mainActivity.checkLogoutAction()
                        }
                        // Any other error is retried, at most five attempts in all; the last one
                        // hides loading and shows the error.
                        else -> if (errorCount >= 5) {
                            mainActivity.hideLoading()
                            mainActivity.showToast(resource.errorMessage)
                        } else {
                            // Posting to the UI handler starts the next request after this
                            // observer call returns, rather than from inside it.
                            mainActivity.uiHandler.post {
                                getExamRegistration(regExamMini, errorCount + 1, callback)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Every open method goes through here, so an implementer can override this one method to
     * change how fragments are opened.
     */
    fun openFragByInterface(newFrag: RootFrag, tag: String) {
        frag.openFrag(newFrag, tag)
    }

    /**
     * traineeManagement is passed to ExamRegFrag unchanged; openExamManagerNewPage is the same
     * path with it fixed to true.
     */
    fun openExamRegister(regExamMini: ExamRegistrationMini, traineeManagement :Boolean) {
        Timber.d("openExamRegister")
        getExamRegistration(regExamMini) { regExam ->
            openFragByInterface(ExamRegFrag(regExam,traineeManagement), "Exam Reg")
        }
    }

    fun openExamTraineeConfirm(regExamMini: ExamRegistrationMini) {
        Timber.d("openExamTraineeConfirm")

        // Uses ExamRegFrag's one-argument constructor, so any trainee-management behaviour falls
        // to that constructor's defaults.
        getExamRegistration(regExamMini) { regExam ->
            openFragByInterface(ExamRegFrag(regExam), "Exam Reg")
        }
    }


    /**
     * Unlike the other open methods, this one fetches nothing and opens the confirm screen at
     * once, with fixed "pending" and "trainee" arguments.
     */
    fun openExamManagerConfirm(trainee: Trainee) {
        Timber.d("openExamManagerConfirm")
        openFragByInterface(ConfirmExamInfoFrag(trainee,"pending","trainee"), "Confirm Exam Info")
    }

    fun openExamManagerNewPage(regExamMini: ExamRegistrationMini) {
        Timber.d("openExamManagerNewPage")
        getExamRegistration(regExamMini) { regExam ->
            openFragByInterface(ExamRegFrag(regExam,true), "Exam Reg")
        }
    }


}
