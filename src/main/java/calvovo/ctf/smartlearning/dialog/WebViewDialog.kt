/*
 * Shows an HTML string in a light-themed MaterialDialog, rendering the content string as markup
 * rather than fetching a URL. The host activity must be a PRUMainActivity. Tapping a link inside
 * the page hands the URL to the host's openScanResult and closes the dialog a second later.
 * Nothing is written to saved state, so the values exist only as constructor arguments.
 */
package calvovo.ctf.smartlearning.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.InflateException
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.DialogFragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.activity.base.MainBase
import calvovo.ctf.smartlearning.databinding.DialogWebviewBinding

class WebViewDialog(var title: String,
                    var content: String) : DialogFragment() {

    lateinit var binding: DialogWebviewBinding
    /**
     * This is assigned by a cast in onCreateDialog. Any other host throws ClassCastException,
     * which the InflateException handler there does not catch.
     */
    lateinit var mainActivity: PRUMainActivity
    var uiHandler : Handler? = null

    @SuppressLint("InflateParams", "QueryPermissionsNeeded")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        uiHandler = Handler(Looper.getMainLooper())
        try {

            mainActivity = requireActivity() as PRUMainActivity
            binding = DialogWebviewBinding.inflate(LayoutInflater.from(mainActivity), null, false)
        } catch (e: InflateException) {
            throw java.lang.IllegalStateException("This device does not support Web Views.")
        }

        val dialog = MaterialDialog.Builder(mainActivity)
            .theme(Theme.LIGHT)
            .title(this.title)
            .customView(binding.root, true)
            .positiveText(android.R.string.ok)
            .build()

        val webview: WebView = binding.webview



        try {

            // Both the base URL and the history URL are null. The content is passed as HTML text
            // with an explicit UTF-8 encoding.
            webview.loadDataWithBaseURL(null, content!!, "text/html", "UTF-8", null)
            // Link taps are sent to the activity cast to MainBase. Returning true keeps the
            // WebView on the current page until the delayed dismiss runs.
            webview.webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    (activity as MainBase).openScanResult(url)
                    uiHandler!!.postDelayed({ this@WebViewDialog.dismiss() }, 1000)
                    return true
                }
            }
            // The SAM lambda form of DownloadListener is used here. Only the URL is read, and the
            // intent is started only if some app resolves it.
            webview.setDownloadListener { url, _, _, _, _ ->
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (intent.resolveActivity(mainActivity.packageManager) != null) {
                    startActivity(intent)
                }
            }


        } catch (e: Throwable) {
            // Setup exceptions are rendered as an error page containing the exception's message.
            webview.loadData(
                "<h1>Unable to load</h1><p>" + e.localizedMessage + "</p>",
                "text/html", "UTF-8"
            )
        }
        return dialog
    }
}
