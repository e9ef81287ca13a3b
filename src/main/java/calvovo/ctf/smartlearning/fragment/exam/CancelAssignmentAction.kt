/*
 * No-argument action that asks the fragment to submit cancellation of the exam assignment for the
 * held registration.
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.data.ExamRegistration

class CancelAssignmentAction(
    private val frag: ConfirmExamInfoFrag,
    private val examRegistration: ExamRegistration
) : () -> Unit {
    override fun invoke() {
        frag.submitCancelExamAssignment(examRegistration)
    }
}
