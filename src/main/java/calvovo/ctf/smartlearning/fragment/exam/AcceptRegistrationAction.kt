/*
 * No-argument action that, when invoked, asks the fragment to submit acceptance of the held
 * registration.
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.data.ExamRegistration

class AcceptRegistrationAction(
    private val frag: ConfirmExamInfoFrag,
    private val examRegistration: ExamRegistration
) : () -> Unit {
    override fun invoke() {
        frag.submitAcceptExamRegistration(examRegistration)
    }
}
