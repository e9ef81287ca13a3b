/*
 * Wraps a Resource<String> callback in a function object that forwards every call unchanged.
 */
package calvovo.ctf.smartlearning.fragment.course

import calvovo.ctf.smartlearning.util.Resource

internal class LessonInfoFragLessonCheckIn1(private val callback: Function1<Resource<String>, Unit>): Function1<Resource<String>, Unit> {
override fun invoke(it: Resource<String>) {
callback(it)
}

}
