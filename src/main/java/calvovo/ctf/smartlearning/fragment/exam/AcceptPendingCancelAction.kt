/*
 * Action that submits acceptance of a cancellation to the fragment only when the registration
 * status contains "pending_cancel".
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.data.ExamRegistration

class AcceptPendingCancelAction(
    private val examRegistration: ExamRegistration,
    private val frag: ConfirmExamInfoFrag
) : () -> Unit {
    override fun invoke() {
        val status = examRegistration.status
        // A null status throws here, and a plain substring test is used.
        if (status!!.contains("pending_cancel")) {
            frag.submitAcceptExamCancel(examRegistration)
        }
    }
}
