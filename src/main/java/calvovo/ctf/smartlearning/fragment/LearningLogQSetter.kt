/*
 * Stores each LearningLog it receives in the given ProfileFrag's logQ, replacing any previous
 * value.
 */
package calvovo.ctf.smartlearning.fragment

import calvovo.ctf.smartlearning.data.LearningLog
import kotlin.jvm.internal.Lambda

internal class LearningLogQSetter(private val frag: ProfileFrag) : Lambda<Unit>(1),
    (LearningLog) -> Unit {
    override fun invoke(q: LearningLog) {
        frag.logQ = q
    }
}
