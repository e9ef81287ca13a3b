/*
 * Queues the fragment's getLessonInfo on its handler instead of calling it directly.
 */
package calvovo.ctf.smartlearning.fragment.course

internal class LessonInfoFragLessonInfoRetry3(private val frag: LessonInfoFrag): Function0<Unit> {
override fun invoke() {
frag.handler.post {
frag.getLessonInfo()
}
}
}
