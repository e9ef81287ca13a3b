/*
 * Stores each LearningLog it receives in the given ProfileFrag's logY, replacing any previous
 * value.
 */
package calvovo.ctf.smartlearning.fragment

import calvovo.ctf.smartlearning.data.LearningLog
import kotlin.jvm.internal.Lambda

internal class LearningLogYSetter(private val frag: ProfileFrag) : Lambda<Unit>(1),
    (LearningLog) -> Unit {
    override fun invoke(y: LearningLog) {
        frag.logY = y
    }
}
