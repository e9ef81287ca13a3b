/*
 * Stores each LearningLog it receives in the given ProfileFrag's logM, replacing any previous
 * value.
 */
package calvovo.ctf.smartlearning.fragment

import calvovo.ctf.smartlearning.data.LearningLog
import kotlin.jvm.internal.Lambda

internal class LearningLogMSetter(private val frag: ProfileFrag) : Lambda<Unit>(1),
    (LearningLog) -> Unit {
    override fun invoke(m: LearningLog) {
        frag.logM = m
    }
}
