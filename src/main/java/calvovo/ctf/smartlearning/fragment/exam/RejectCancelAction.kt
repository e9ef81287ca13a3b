/*
 * No-argument action that asks the fragment to submit rejection of the pending cancellation for
 * this registration.
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.data.ExamRegistration

class RejectCancelAction(
    private val frag: ConfirmExamInfoFrag,
    private val examRegistration: ExamRegistration
) : () -> Unit {
    override fun invoke() {
        frag.submitRejectExamCancel(examRegistration)
    }
}
