/*
 * Shows a registration form in a WebView and closes itself when the page reports completion.
 * onCreateView sets the locale, inflates the layout, and wires the back button to dismiss and the
 * title to a reload. setupWebView enables JavaScript and storage. It installs a client that
 * watches requests for the completion marker and loads the form page chosen by the current
 * language.
 */
package calvovo.ctf.smartlearning.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import calvovo.ctf.smartlearning.databinding.FragmentPruregisterBinding
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.LocaleHelper
import timber.log.Timber

class PRURegisterFrag : Fragment() {
    private lateinit var binding: FragmentPruregisterBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LocaleHelper.onCreate(requireContext())
        binding = FragmentPruregisterBinding.inflate(layoutInflater)

        binding.backBtn.setOnClickListener {
            dismiss()
        }
        setupWebView()
        // Tapping the title runs setupWebView again, which reapplies the settings, replaces the
        // client and reloads the page.
        binding.title.setOnClickListener {
            setupWebView()
        }
        return binding.root
    }

    private fun setupWebView() {
        binding.pruRegisterWeb.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            setSupportZoom(false)
            builtInZoomControls = false
        }
        binding.pruRegisterWeb.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                val url = request.url.toString()
                // The registration page signals completion by requesting this scheme
                if (url.contains("pru-iiqe://trainee.registration.done")) {
                    // shouldInterceptRequest is called off the UI thread, so dismissal is posted
                    // to the view; isAdded skips it if the fragment was removed before the post
                    // runs.
                    view.post { if (isAdded) dismiss() }
                    return super.shouldInterceptRequest(view, request)
                }
                return super.shouldInterceptRequest(view, request)
            }
        }
        // The zh_hk page is the default; any language other than en, zh or cn keeps it, so "fr"
        // loads management_create_temp_form_zh_hk.html.
        var url = "${APIService.host}/management_create_temp_form_zh_hk.html"

        when (LocaleHelper.getLanguage(requireContext())) {
            "en" -> url = "${APIService.host}/management_create_temp_form_en.html"
            "zh" -> url = "${APIService.host}/management_create_temp_form_zh_hk.html"
            "cn" -> url = "${APIService.host}/management_create_temp_form_zh_cn.html"
        }
        Timber.d("url:$url")
        binding.pruRegisterWeb.loadUrl(url)

    }

    fun dismiss() {
        parentFragmentManager.popBackStack()
    }

}
