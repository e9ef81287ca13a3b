/*
 * Adapts a Kotlin function to an androidx Observer, handing each changed value straight to that
 * function.
 */
package calvovo.ctf.smartlearning.activity

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = this.function(value)

    /**
     * Adapters wrapping equal functions compare equal, and hashCode uses the same delegate, so a
     * fresh adapter around the same function matches an earlier one.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
