/*
 * Shows MaterialDialog popups for connection failures, errors, login failures and plain alerts,
 * and toggles a loading overlay view. Each dialog helper builds and shows its dialog right away.
 * Most wrap this in try/catch and only print the stack trace, so a null context or callback
 * (forced with !!), or a failed show, produces no dialog rather than a crash. The simpleAlert
 * overloads have no such guard.
 */
package calvovo.ctf.smartlearning.util

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import calvovo.ctf.smartlearning.R

object DialogUtil {
    /**
     * This is the only overload that returns the dialog, so the caller can dismiss it later. It
     * returns null when building or showing fails, including when the context or callback is null.
     * Dismiss has no handler here, so only Retry runs the callback.
     */
    fun connectionFail(context: Context?, callback: MaterialDialog.SingleButtonCallback?): MaterialDialog? {
        return try {
            val dialog = MaterialDialog.Builder(context!!)
                    .title(R.string.ConnectionError)
                    .titleColorRes(R.color.ctf_background_red)
                    .content(R.string.PleaseCheckYourInternetConnectionStatus)
                    .positiveText(R.string.Retry)
                    .negativeText(R.string.Dismiss)
                    .onPositive(callback!!)
                    .build()
            dialog.show()
            dialog
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same dialog as above, but Dismiss also gets a handler; both callbacks are required, and the
     * dialog is not returned.
     */
    fun connectionFail(context: Context?, posCallback: MaterialDialog.SingleButtonCallback?, negCallback: MaterialDialog.SingleButtonCallback?) {
        try {
            MaterialDialog.Builder(context!!)
                    .title(R.string.ConnectionError)
                    .titleColorRes(R.color.ctf_background_red)
                    .content(R.string.PleaseCheckYourInternetConnectionStatus)
                    .positiveText(R.string.Retry)
                    .negativeText(R.string.Dismiss)
                    .onPositive(posCallback!!)
                    .onNegative(negCallback!!)
                    .build().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other overloads, a null context is skipped without an exception, and the single
     * button is Dismiss with no callback.
     */
    fun connectionFail(context: Context?) {
        try {
            if (context != null)
                MaterialDialog.Builder(context)
                        .title(R.string.ConnectionError)
                        .titleColorRes(R.color.ctf_background_red)
                        .content(R.string.PleaseCheckYourInternetConnectionStatus)
                        .positiveText(R.string.Dismiss)
                        .build().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses a fixed English message instead of a string resource, and calls show() on the builder
     * directly rather than build().show().
     */
    fun jsonError(context: Context?) {
        try {
            MaterialDialog.Builder(context!!)
                    .content("Json encode error.")
                    .positiveText(R.string.Dismiss).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * There is no try/catch here, so a null context or message throws to the caller.
     */
    fun simpleAlert(context: Context?, str: String?) {
        MaterialDialog.Builder(context!!).negativeText(R.string.Dismiss)
                .content(str!!).show()
    }

    /**
     * Takes a string resource id instead of literal text, and likewise lets a null context throw.
     */
    fun simpleAlert(context: Context?, str: Int) {
        MaterialDialog.Builder(context!!).negativeText(R.string.Dismiss)
                .content(str).show()
    }

    fun errorDialog(context: Context?, content: String?) {
        try {
            MaterialDialog.Builder(context!!)
                    .title(R.string.Error)
                    .titleColorRes(R.color.ctf_background_red)
                    .content(content!!)
                    .positiveText(R.string.Dismiss)
                    .build().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same layout as the two-argument errorDialog, except for the LoginFailed title.
     */
    fun loginFailDialog(context: Context?, content: String?) {
        try {
            MaterialDialog.Builder(context!!)
                    .title(R.string.LoginFailed)
                    .titleColorRes(R.color.ctf_background_red)
                    .content(content!!)
                    .positiveText(R.string.Dismiss)
                    .build().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the callback when Dismiss, the only button, is pressed; a null callback means no dialog
     * is shown.
     */
    fun errorDialog(context: Context?, content: String?, callback: MaterialDialog.SingleButtonCallback?) {
        try {
            MaterialDialog.Builder(context!!)
                    .title(R.string.Error)
                    .titleColorRes(R.color.ctf_background_red)
                    .content(content!!)
                    .positiveText(R.string.Dismiss)
                    .onPositive(callback!!).build().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Here Dismiss is the negative button and Retry the positive one, and each needs its own
     * callback.
     */
    fun errorDialog(context: Context?, content: String?, posCallback: MaterialDialog.SingleButtonCallback?, negCallback: MaterialDialog.SingleButtonCallback?) {
        try {
            MaterialDialog.Builder(context!!)
                    .title(R.string.Error)
                    .content(content!!)
                    .titleColorRes(R.color.ctf_background_red)
                    .negativeText(R.string.Dismiss)
                    .positiveText(R.string.Retry)
                    .onNegative(negCallback!!)
                    .onPositive(posCallback!!)
                    .build().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows or hides an overlay view. The empty click listener makes the visible overlay take
     * taps, so views beneath it cannot be clicked while loading. Hiding uses GONE so the view
     * takes no layout space. Both branches skip the write when the view is already in the wanted
     * state.
     */
    fun loading(view: View?, visible: Boolean) {
        try {
            if (view != null) {
                if (visible) {
                    if (view.visibility != View.VISIBLE) {
                        view.setOnClickListener { }
                        view.visibility = View.VISIBLE
                    }
                } else {
                    if (view.visibility != View.GONE) view.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
