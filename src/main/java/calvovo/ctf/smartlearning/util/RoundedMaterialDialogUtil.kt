/*
 * Builds and shows the app's standard rounded dialogs for errors, failed logins and lost
 * connections, and also toggles a loading overlay view. Each helper sets up a
 * RoundedMaterialDialog.Builder with a title, a red title colour, body text and button labels,
 * attaches any callbacks, then calls show with a string label. Most helpers wrap the whole chain
 * in try/catch: they print the stack trace and, where a dialog is returned, return null, so a
 * failure does not reach the caller. The simpleAlert pair has no such guard. The errorApiDialog
 * and errorApiDialogRetry families only format the body text and then hand off to the errorDialog
 * overloads.
 */
package calvovo.ctf.smartlearning.util

import android.view.View
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.base.ActivityBase
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog

object RoundedMaterialDialogUtil {

    /**
     * The title is the localized Error string joined to the code, so code 500 gives the Error text
     * followed by ":500". Retry runs callback, and no callback is attached to Dismiss. A null
     * callback makes the !! throw inside the try, so no dialog is shown and null is returned.
     */
    fun unknownFail(
        code: Int,
        message: String,
        context: ActivityBase,
        callback: (() -> Unit)?
    ): RoundedMaterialDialog? {
        try {
            return RoundedMaterialDialog.Builder(context)
                .title(context.getString(R.string.Error) + ":" + code)
                .titleColorRes(R.color.ctf_background_red)
                .content(message)
                .positiveText(R.string.Retry)
                .negativeText(R.string.Dismiss)
                .onPositive(callback!!)
                .show("unknownFail")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Uses the same Retry/Dismiss layout as unknownFail, but with fixed connection-error text. It
     * returns the dialog so the caller can keep a handle, or null if callback is null or building
     * fails.
     */
    fun connectionFail(context: ActivityBase, callback: (() -> Unit)?): RoundedMaterialDialog? {
        try {
            return RoundedMaterialDialog.Builder(context)
                .title(R.string.ConnectionError)
                .titleColorRes(R.color.ctf_background_red)
                .content(R.string.PleaseCheckYourInternetConnectionStatus)
                .positiveText(R.string.Retry)
                .negativeText(R.string.Dismiss)
                .onPositive(callback!!)
                .show("ConnectionError")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Unlike the two-argument overload, both callbacks pass through without !!, so either may be
     * null. Nothing is returned.
     */
    fun connectionFail(
        context: ActivityBase,
        posCallback: (() -> Unit)?,
        negCallback: (() -> Unit)?
    ) {
        try {
            RoundedMaterialDialog.Builder(context)
                .title(R.string.ConnectionError)
                .titleColorRes(R.color.ctf_background_red)
                .content(R.string.PleaseCheckYourInternetConnectionStatus)
                .positiveText(R.string.Retry)
                .negativeText(R.string.Dismiss)
                .onPositive(posCallback)
                .onNegative(negCallback)
                .build()
                .show("ConnectionError")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Single-button variant: Dismiss sits on the positive button and no callback is attached.
     */
    fun connectionFail(context: ActivityBase) {
        try {
            RoundedMaterialDialog.Builder(context)
                .title(R.string.ConnectionError)
                .titleColorRes(R.color.ctf_background_red)
                .content(R.string.PleaseCheckYourInternetConnectionStatus)
                .positiveText(R.string.Dismiss)
                .build()
                .show("ConnectionError")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * There is no title, and the body is a fixed literal rather than a string resource. The same
     * literal is also the show label.
     */
    fun jsonError(context: ActivityBase) {
        try {
            RoundedMaterialDialog.Builder(context)
                .content("Json encode error.")
                .positiveText(R.string.Dismiss)
                .show("Json encode error.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * There is no try/catch here, so any exception from the builder propagates to the caller.
     * Dismiss is on the negative button, and a null str falls back to the label simpleAlert.
     */
    fun simpleAlert(context: ActivityBase, str: String?) {
        RoundedMaterialDialog.Builder(context)
            .negativeText(R.string.Dismiss)
            .content(str)
            .show(str ?: "simpleAlert")
    }

    /**
     * str is a string resource id, and the label embeds the raw number, so id 42 gives the label
     * "simpleAlert 42".
     */
    fun simpleAlert(context: ActivityBase, str: Int) {
        RoundedMaterialDialog.Builder(context)
            .negativeText(R.string.Dismiss)
            .content(str)
            .show("simpleAlert $str")
    }

    /**
     * Dismiss-only error dialog with no callback. A non-null content also serves as the show
     * label.
     */
    fun errorDialog(context: ActivityBase, content: String?) {
        try {
            RoundedMaterialDialog.Builder(context)
                .title(R.string.Error)
                .titleColorRes(R.color.ctf_background_red)
                .content(content)
                .positiveText(R.string.Dismiss)
                .build()
                .show(content ?: "errorDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loginFailDialog(context: ActivityBase, content: String?) {
        try {
            RoundedMaterialDialog.Builder(context)
                .title(R.string.LoginFailed)
                .titleColorRes(R.color.ctf_background_red)
                .content(content)
                .positiveText(R.string.Dismiss)
                .build()
                .show("loginFailDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as the two-argument overload, but it also hands errorCodeMessage to the builder's
     * errorCode setter.
     */
    fun loginFailDialog(
        context: ActivityBase,
        content: String?,
        errorCodeMessage: String
    ) {
        try {
            RoundedMaterialDialog.Builder(context)
                .title(R.string.LoginFailed)
                .titleColorRes(R.color.ctf_background_red)
                .errorCode(errorCodeMessage)
                .content(content)
                .positiveText(R.string.Dismiss)
                .build()
                .show("loginFailDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun errorDialog(context: ActivityBase, content: String?, callback: (() -> Unit)?) {
        try {
            val builder = RoundedMaterialDialog.Builder(context)
                .title(R.string.Error)
                .titleColorRes(R.color.ctf_background_red)
                .content(content)
                .positiveText(R.string.Dismiss)
            // The !! turns a null callback into an exception that the catch below swallows, so
            // passing null shows no dialog at all.
            builder.onPositive(callback!!)
                .build()
                .show(content ?: "errorDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun errorApiDialog(
        context: ActivityBase,
        content: String?,
        responseCode: Int,
        onPositive: (() -> Unit)?
    ) {
        errorApiDialog(context, content, responseCode, null, onPositive)
    }

    fun errorApiDialog(
        context: ActivityBase,
        content: String?,
        responseCode: Int,
        errorCode: String?,
        onPositive: (() -> Unit)?
    ) {
        try {
            // For example, content Timeout, responseCode 504 and errorCode E7 give "Timeout", a
            // newline, then "(504:E7)". A null errorCode gives "(504)" instead. A null content is
            // rendered by the template as the text null.
            val strContent = if (errorCode != null)
                "$content\n($responseCode:$errorCode)"
            else
                "$content\n($responseCode)"

            // This resolves to the three-argument errorDialog: a single Dismiss button that runs
            // onPositive. Because of that overload's !!, a null onPositive means no dialog
            // appears.
            errorDialog(context, strContent, onPositive)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun errorApiDialogRetry(
        context: ActivityBase,
        content: String?,
        responseCode: Int,
        onPositive: (() -> Unit)?
    ) {
        errorApiDialogRetry(context, content, responseCode, null, onPositive)
    }

    fun errorApiDialogRetry(
        context: ActivityBase,
        content: String?,
        responseCode: Int,
        errorCode: String?,
        onPositive: (() -> Unit)?
    ) {
        try {
            val strContent = if (errorCode != null)
                "$content\n($responseCode:$errorCode)"
            else
                "$content\n($responseCode)"

            // The four-argument errorDialog adds a Retry positive button bound to onPositive, and
            // receives null for the Dismiss callback.
            errorDialog(context, strContent, onPositive, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun errorDialog(
        context: ActivityBase,
        content: String?,
        posCallback: (() -> Unit)?,
        negCallback: (() -> Unit)?
    ) {
        try {
            RoundedMaterialDialog.Builder(context)
                .title(R.string.Error)
                .content(content)
                .titleColorRes(R.color.ctf_background_red)
                .negativeText(R.string.Dismiss)
                .positiveText(R.string.Retry)
                .onNegative(negCallback)
                .onPositive(posCallback)
                .build()
                .show(content ?: "errorDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * State changes only on a real transition, so repeated calls with the same flag do nothing. A
     * null view is ignored.
     */
    fun loading(view: View?, visible: Boolean) {
        try {
            if (view != null) {
                if (visible) {
                    // INVISIBLE also counts as not shown, so it too is switched to VISIBLE.
                    if (view.visibility != View.VISIBLE) {
                        // Consume clicks while the loading view is shown
                        view.setOnClickListener { }
                        view.visibility = View.VISIBLE
                    }
                } else if (view.visibility != View.GONE) {
                    // The no-op click listener set when showing stays attached after the view is
                    // hidden.
                    view.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
