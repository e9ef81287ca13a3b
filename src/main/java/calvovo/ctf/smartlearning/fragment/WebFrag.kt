/*
 * Keeps url in a constructor field and also saves it into the state bundle. On recreation the
 * fragment is rebuilt through the default argument and would otherwise load an empty url.
 * onCreateView restores the url, configures the WebView and loads it, and the two buttons call
 * openIn and close.
 */
package calvovo.ctf.smartlearning.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import calvovo.ctf.smartlearning.databinding.WebFragLayoutBinding

/**
 * Shows url in a WebView over the activity; "open in" hands it to the browser and back closes it.
 */
class WebFrag(var url: String = "") : Fragment() {
    lateinit var binding: WebFragLayoutBinding
    lateinit var web: WebView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws if a restored bundle lacks "url", but onSaveInstanceState always writes
        // it.
        savedInstanceState?.let { url = it.getString("url")!! }
        binding = WebFragLayoutBinding.inflate(inflater, container, false)
        web = binding.webView
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // Links stay inside this WebView.
        web.webViewClient = WebViewClient()
        web.loadUrl(url)
        binding.webOpenIn.setOnClickListener { openIn() }
        binding.webBackBtn.setOnClickListener { close() }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("url", url)
    }

    fun openIn() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // When no app can handle the link, the tap does nothing instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    fun close() {
        // Pops the top back-stack entry, so this closes the page only when it was added with
        // addToBackStack and is on top.
        parentFragmentManager.popBackStack()
    }
}
