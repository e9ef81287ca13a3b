package calvovo.ctf.smartlearning.listener

import android.transition.Transition

/**
 * A Transition.TransitionListener with empty callbacks, so users override only what they need.
 */
open class OnTransitionListener : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionEnd(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
