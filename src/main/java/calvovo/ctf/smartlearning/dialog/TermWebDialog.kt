/*
 * Shows a title and a web page in a dialog, using content as the URL to load. Link navigation
 * inside the page is intercepted: the URL goes to the host activity's openScanResult, and the
 * dialog closes one second later. Downloads are handed to any app that can view the URL. The web
 * view is sized from the window size that activityBase reports, and load errors are shown inline
 * as HTML.
 */
package calvovo.ctf.smartlearning.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.activity.base.ActivityBase
import calvovo.ctf.smartlearning.databinding.TermDialogWebViewBinding
import timber.log.Timber

class TermWebDialog(var title: String, var content: String, private val activityBase: ActivityBase): DialogFragment() {
    lateinit var binding: TermDialogWebViewBinding
    var mainActivity: PRUMainActivity? = null
    lateinit var requireActivity : FragmentActivity
    var uiHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A main-looper handler is needed so the delayed dismiss runs on the UI thread.
        uiHandler = Handler(Looper.getMainLooper())
        try {
            requireActivity = requireActivity()
            // mainActivity stays null for any other host, and then the safe call in
            // shouldOverrideUrlLoading skips openScanResult but still dismisses.
            if(requireActivity is PRUMainActivity){
                mainActivity = requireActivity as PRUMainActivity
            }
            binding = TermDialogWebViewBinding.inflate(inflater, container, false)
        } catch (e: InflateException) {
            throw IllegalStateException("This device does not support Web Views.")
        }
        binding.titleText.text = title
        binding.exitButton.setOnClickListener { this@TermWebDialog.dismiss() }
        val webView = binding.webView
        try{
            webView.loadUrl(content)
            // This overrides only the String overload of shouldOverrideUrlLoading.
            webView.webViewClient = object : WebViewClient(){

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    mainActivity?.openScanResult(url)
                    uiHandler?.postDelayed({
                        dismiss()
                    }, 1000)

                    // Returning true stops the WebView from opening the link itself, so the page
                    // never navigates away from content.
                    return true
                }
            }
            webView.setDownloadListener { url, _, _, _, _ ->
                val uri = Uri.parse(url)
                val intent =  Intent(Intent.ACTION_VIEW, uri)
                // When no app can handle the URL, resolveActivity returns null and the download is
                // silently ignored instead of startActivity throwing.
                if(intent.resolveActivity(requireActivity.packageManager) != null){
                    startActivity(intent)
                }
            }
        }catch (e: Throwable){
            // Any failure while loading or setting up listeners replaces the page with a short
            // error page that shows the exception message.
            webView.loadData("<h1>Unable to load</h1><p>${e.localizedMessage}</p>", "text/html", "UTF-8")
        }

        try {
            // Limit the web view to 60% of the window size
            activityBase.getWindowsSize { screenWidth, screenHeight ->
                val maxWidth = (screenWidth * 6) / 10
                // Multiplying before dividing keeps integer precision. For example, a 1080×1920
                // window gives 648×1152.
                val maxHeight = (screenHeight * 6) / 10
                Timber.d("maxWidth:$maxWidth maxHeight:$maxHeight")
                webView.layoutParams.width = maxWidth
                webView.layoutParams.height = maxHeight
            }

        } catch (e: Exception) {
            // If sizing fails, the error is only logged, and the web view keeps the size given by
            // its layout.
            e.printStackTrace()
        }

        return binding.root
    }
}
