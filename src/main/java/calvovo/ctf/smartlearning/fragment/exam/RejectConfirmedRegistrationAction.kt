/*
 * Action that submits rejection of a registration to the fragment only when its status contains
 * "confirmed".
 */
package calvovo.ctf.smartlearning.fragment.exam

import calvovo.ctf.smartlearning.data.ExamRegistration

class RejectConfirmedRegistrationAction(
    private val examRegistration: ExamRegistration,
    private val frag: ConfirmExamInfoFrag
) : () -> Unit {
    override fun invoke() {
        val status = examRegistration.status
        // A null status throws here; the substring test also matches longer statuses containing
        // "confirmed".
        if (status!!.contains("confirmed")) {
            frag.submitRejectExamRegistration(examRegistration)
        }
    }
}
