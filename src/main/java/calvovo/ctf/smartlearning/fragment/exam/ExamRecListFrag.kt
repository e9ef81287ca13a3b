/*
 * Exam list screen titled as the exam record, which answers a PendingAcceptBackEvent by confirming
 * enrolment and reloading.
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.events.PendingAcceptBackEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Exam record list
 */
class ExamRecListFrag : ExamListFrag {


    /**
     * The no-argument constructor lets Android recreate the fragment; the other passes mode on to
     * ExamListFrag.
     */
    constructor()
    constructor(mode: Int) : super(mode)

    override fun getTitle(): String {
        return getString(R.string.ExamRecord)
    }

    /**
     * MAIN_ORDERED queues this handler on the main thread. onRefresh runs straight after the
     * non-cancelable dialog is shown, without waiting for Close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPendingAcceptBack(pendingAcceptEvent: PendingAcceptBackEvent?) {
        RoundedMaterialDialog.Builder(mainActivity)
            .content(R.string.EnrolmentSuccessful)
            .negativeText(R.string.Close)
            .cancelable(false)
            .show("onPendingAcceptBack")
        onRefresh()
    }
}
