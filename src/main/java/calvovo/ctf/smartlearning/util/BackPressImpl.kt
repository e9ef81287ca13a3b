package calvovo.ctf.smartlearning.util

import androidx.fragment.app.Fragment
import calvovo.ctf.smartlearning.listener.OnBackPressListener

class BackPressImpl(private val parentFragment: Fragment?) : OnBackPressListener {

    override fun onBackPressed(): Boolean {
        if (parentFragment == null) return false

        var childFragmentHandledBackPress = false

        // Any non-empty child back stack reports the press as handled, whether a child consumed it
        // or one entry was popped.
        if (parentFragment.childFragmentManager.backStackEntryCount != 0 ) {
            childFragmentHandledBackPress = true

            val fragmentManager = parentFragment.childFragmentManager

            /**
             * Child Fragment must implement [OnBackPressListener] if you want to
             * intercept the onBackPress event otherwise the default behaviour will occurred
             * thus the child fragment will be popped off the stack and/or closed
             */
            var i = 0
            while (i < fragmentManager.fragments.size && fragmentManager.fragments[i] !is OnBackPressListener) {
                i++
            }

            val fragment = fragmentManager.fragments.getOrNull(i)

            // The first child fragment implementing the listener gets the press. If none does, or
            // it returns false, one entry is popped.
            if (fragment == null || !(fragment as OnBackPressListener).onBackPressed()) {
                fragmentManager.popBackStackImmediate()
            }
        }

        return childFragmentHandledBackPress
    }
}
