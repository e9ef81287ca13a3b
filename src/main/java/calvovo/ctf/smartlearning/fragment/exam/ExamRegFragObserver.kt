package calvovo.ctf.smartlearning.fragment.exam

import androidx.lifecycle.Observer

/**
 * Adapts a plain function to a LiveData Observer.
 */
internal class ExamRegFragObserver(private val function : (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value : Any?) = function(value)

    // Observers wrapping the same function are treated as equal
    override fun equals(other : Any?) = other is ExamRegFragObserver && function == other.function

    /**
     * Hashes like equals, so wrappers of one function match.
     */
    override fun hashCode() = function.hashCode()
}
