package calvovo.ctf.smartlearning.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.databinding.QrResultLayoutBinding
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil

/**
 * result defaults to an empty string so the no-argument constructor still works; an empty result
 * triggers the error dialog in emptyCheck.
 */
open class QRResultFrag(var result: String = "") : Fragment() {
    lateinit var binding: QrResultLayoutBinding
    lateinit var mainActivity: PRUMainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system re-creates this page with the no-argument constructor; the result comes back
        // from the saved state.
        savedInstanceState?.let { result = it.getString("result", result) }
        mainActivity = requireActivity() as PRUMainActivity
        LocaleHelper.onCreate(mainActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QrResultLayoutBinding.inflate(inflater, container, false)
        // The title parses the result as HTML, so markup is rendered rather than shown as text;
        // for example "<b>A</b>" appears as a bold A.
        binding.qrResultTitle.text = Html.fromHtml(result)
        setupUI()
        return binding.root
    }

    protected fun setupUI() {
        binding.btnQRBack.setOnClickListener { webBack() }
        binding.btnQRNext.setOnClickListener { webNext() }
        binding.btnQRStop.setOnClickListener { webStop() }
        binding.btnQRRefresh.setOnClickListener { webReload() }
        binding.qrResultBackBtn.setOnClickListener {
            close()
        }
        // The dialog is raised before the load branch runs, so an empty result still reaches the
        // inline-HTML branch and loads blank content behind the dialog.
        emptyCheck()

        val isWebUrl = result.startsWith("http://") || result.startsWith("https://")
        if (isWebUrl) {
            binding.qrResultWeb.loadUrl(result)
            binding.qrResultOpenInBtn.visibility = View.VISIBLE
            binding.qrResultOpenInBtn.setOnClickListener {
                val uri = Uri.parse(result)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // resolveActivity returns null when no installed app can view the URI, and the
                // click then does nothing.
                if (intent.resolveActivity(mainActivity.packageManager) != null) {
                    startActivity(intent)
                }
            }
        } else {
            // Non-URL content is rendered as inline HTML
            binding.qrResultOpenInBtn.visibility = View.GONE
            binding.qrResultWeb.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null)
        }

        // JavaScript is switched on only for real web addresses; DOM storage, database and zoom
        // are enabled in both cases.
        binding.qrResultWeb.settings.javaScriptEnabled = isWebUrl
        binding.qrResultWeb.settings.domStorageEnabled = true
        binding.qrResultWeb.settings.databaseEnabled = true
        binding.qrResultWeb.settings.setSupportZoom(true)
        binding.qrResultWeb.settings.builtInZoomControls = true
        // A plain WebViewClient keeps link clicks inside this WebView instead of passing them to
        // another app.
        binding.qrResultWeb.webViewClient = WebViewClient()
        // The first listener argument is the download URL, and it is passed to whichever app can
        // view it.
        binding.qrResultWeb.setDownloadListener { s, _, _, _, _ ->
            val uri = Uri.parse(s)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(mainActivity.packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    private fun webBack() {
        binding.qrResultWeb.goBack()
    }

    private fun webNext() {
        binding.qrResultWeb.goForward()
    }

    private fun webStop() {
        binding.qrResultWeb.stopLoading()
    }

    private fun webReload() {
        binding.qrResultWeb.reload()
    }

    private fun emptyCheck() {
        if (result == "") {
            RoundedMaterialDialogUtil.errorDialog(mainActivity, getString(R.string.EmptyResult)) {
                close()
            }
        }
    }

    /**
     * History and cache are cleared and the page is blanked before the fragment is popped, so the
     * next scan does not show this page's content.
     */
    private fun close() {
        binding.qrResultWeb.clearHistory()
        binding.qrResultWeb.clearCache(true)
        binding.qrResultWeb.loadUrl("about:blank")
        parentFragmentManager.popBackStack()
    }

    /**
     * This pairs with the restore in onCreate so the result survives re-creation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("result", result)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Exceptions from clearing the WebView are printed and swallowed so view teardown
        // continues.
        try {
            binding.qrResultWeb.clearHistory()
            binding.qrResultWeb.clearCache(true)
            binding.qrResultWeb.loadUrl("about:blank")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
