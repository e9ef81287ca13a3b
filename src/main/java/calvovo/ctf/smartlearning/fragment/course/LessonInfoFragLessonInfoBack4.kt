/*
 * When invoked, calls backPressed on the given fragment's mainActivity.
 */
package calvovo.ctf.smartlearning.fragment.course

internal class LessonInfoFragLessonInfoBack4(private val frag: LessonInfoFrag): Function0<Unit> {
override fun invoke() {
frag.mainActivity.backPressed()

}
}
