/*
 * Adapts a one-argument function to a lifecycle Observer, passing each changed value straight to
 * it.
 */
package calvovo.ctf.smartlearning.fragment.course

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LessonInfoFragObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
override  fun getFunctionDelegate(): Function<*>
= function
/**
 * Two adapters around the same function compare equal, and hashCode matches that rule.
 */
override  fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

override fun hashCode(): Int {
return functionDelegate.hashCode()
}
override fun onChanged(value: Any?) {
function(value)
}
}
