/*
 * Shows a web page in a light-themed MaterialDialog, treating the content string as a URL to load.
 * onSaveInstanceState stores the title and URL, and onCreateDialog reads them back before building
 * the view. Link taps never navigate inside the WebView: they go to the host's openScanResult when
 * the host is a PRUMainActivity, and the dialog then closes itself after a second. Downloads
 * become ACTION_VIEW intents. Any exception thrown while setting up the WebView is shown as an
 * error page inside the dialog.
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
import android.webkit.DownloadListener
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.databinding.DialogWebviewBinding

/**
 * Both parameters have defaults, so Kotlin also generates a no-argument constructor.
 */
class WebDialog(var title: String = "", var content: String = ""): DialogFragment() {

    lateinit var binding: DialogWebviewBinding
    /**
     * This holds the host activity. The download listener later uses its package manager.
     */
    lateinit var requireActivity: FragmentActivity
    /**
     * This stays null when the host is some other activity. Link taps then only close the dialog.
     */
    var mainActivity : PRUMainActivity? = null
    var uiHandler : Handler? = null


    /**
     * The keys "title" and "content" must match the ones read back in onCreateDialog.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("content", content)
    }

    @SuppressLint("InflateParams", "UseGetLayoutInflater", "QueryPermissionsNeeded")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        uiHandler = Handler(Looper.getMainLooper())
        // The system re-creates this dialog with the no-argument constructor; title and URL come
        // back from the saved state.
        savedInstanceState?.let {
            // The default argument keeps the constructor value when the key is missing from the
            // bundle.
            title = it.getString("title", title)
            content = it.getString("content", content)
        }
        try {
            requireActivity = requireActivity()
            if (requireActivity is PRUMainActivity) {
                mainActivity = requireActivity as PRUMainActivity?
            }
            // The view is inflated with no parent. The dialog's customView attaches it afterwards.
            binding = DialogWebviewBinding.inflate(LayoutInflater.from(requireActivity), null, false)
        } catch (e: InflateException) {
            // An inflation failure is rethrown as IllegalStateException, so no dialog is built.
            throw java.lang.IllegalStateException("This device does not support Web Views.")
        }

        val dialog = MaterialDialog.Builder(requireActivity)
            .theme(Theme.LIGHT)
            .title(title)
            .customView(binding.root, true)
            .positiveText(android.R.string.ok)
            .build()

        val webview: WebView = binding.webview


        try {
            // Here the content string is loaded as a URL, whereas WebViewDialog renders the same
            // field as HTML.
            webview.loadUrl(content!!)
            webview.webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (mainActivity != null) {
                        mainActivity?.openScanResult(url)
                    }
                    if (uiHandler != null) {
                        uiHandler!!.postDelayed(Runnable { this@WebDialog.dismiss() }, 1000)

                    }
                    return true
                }
            }
            webview.setDownloadListener(object : DownloadListener {
                override fun onDownloadStart(
                    url: String,
                    userAgent: String,
                    contentDisposition: String,
                    mimetype: String,
                    contentLength: Long
                ) {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // A null result means no installed app handles the URI. Skipping startActivity
                    // avoids ActivityNotFoundException.
                    if (intent.resolveActivity(requireActivity.packageManager) != null) {
                        startActivity(intent)
                    }
                }
            })

        } catch (e: Throwable) {
            // Exceptions from the setup above are shown as an HTML message rather than breaking
            // dialog creation.
            webview.loadData(
                "<h1>Unable to load</h1><p>" + e.localizedMessage + "</p>",
                "text/html", "UTF-8"
            )
        }
        return dialog
    }
}
