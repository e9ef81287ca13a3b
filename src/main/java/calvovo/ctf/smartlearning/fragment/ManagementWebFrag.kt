/*
 * A trainee registration page from the API host is shown in a WebView, and swipe-to-refresh
 * reloads it. The first load and each refresh pass the headers from HeaderBuilder.secureHeader.
 * The custom client catches GET requests whose scheme, host and port match the API host and
 * fetches them again through OkHttp with the same headers, then turns the OkHttp reply into a
 * WebResourceResponse. Every other request returns null, so the WebView loads it itself, and
 * onPageFinished stops the refresh spinner.
 */
package calvovo.ctf.smartlearning.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import calvovo.ctf.smartlearning.databinding.ManagementWebLayoutBinding
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.HeaderBuilder
import calvovo.ctf.smartlearning.util.LocaleHelper

import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request

class ManagementWebFrag : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var binding: ManagementWebLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onCreate(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ManagementWebLayoutBinding.inflate(inflater, container, false)

        binding.run {
            webSwipeRefresh.setOnRefreshListener(this@ManagementWebFrag)
            webView.settings.run {
                // JavaScript, DOM storage and the database API are on for the page; zoom is turned
                // off.
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                setSupportZoom(false)
                builtInZoomControls = false
            }
            webView.webViewClient = SecureWebViewClient()
            // Headers passed to loadUrl apply only to this top-level request; sub-requests to the
            // API host get them through SecureWebViewClient.
            webView.loadUrl("${APIService.host}/api/register/trainee/create", HeaderBuilder.secureHeader(requireActivity()))
        }


        return binding.root
    }

    override fun onRefresh() {
        // Refresh loads the URL again with freshly built headers rather than calling
        // webView.reload.
        binding.webView.loadUrl("${APIService.host}/api/register/trainee/create", HeaderBuilder.secureHeader(requireActivity()))
    }


    // Loads requests to the API host through OkHttp so the secure headers are attached
    inner class SecureWebViewClient : WebViewClient() {

        /**
         * Older callback. Both overloads route GET requests through getNewResponse.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            return getNewResponse(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            binding.webSwipeRefresh.isRefreshing = false
        }

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            // Non-GET requests return null because WebResourceRequest exposes no request body to
            // replay, so the WebView sends them itself.
            if (!request.method.equals("GET", ignoreCase = true)) return null
            val url = request.url.toString()
            return getNewResponse(url)
        }

        private fun isApiHost(url: String): Boolean {
            val target = Uri.parse(url.trim())
            val api = Uri.parse("${APIService.host}")
            return api.host != null &&
                    target.scheme.equals(api.scheme, ignoreCase = true) &&
                    target.host.equals(api.host, ignoreCase = true) &&
                    target.port == api.port
        }

        private fun getNewResponse(url: String): WebResourceResponse? {
            if (!isApiHost(url)) return null
            return try {
                val client: OkHttpClient = OkHttpClient()

                var headerMap = HeaderBuilder.secureHeader(requireActivity())
                var headers = headerMap.toHeaders()

                val request: Request = Request.Builder()
                        .url(url.trim())
                        .headers(headers)
                        .build()

                // execute blocks the calling thread; WebView calls shouldInterceptRequest on a
                // background thread, not the UI thread.
                val okResponse = client.newCall(request).execute()
                // Takes the MIME type and charset from the response content type.
                val contentType = okResponse.body!!.contentType()
                val encoding = contentType?.charset()?.name()

                // For example, "text/html; charset=utf-8" gives MIME type "text/html" and encoding
                // "UTF-8". With no content type both are null.
                val mMineType: String? = contentType?.let { "${it.type}/${it.subtype}" }
                val `in` = okResponse.body!!.byteStream()
                // WebResourceResponse rejects an empty reason phrase, and HTTP/2 replies carry
                // none, so a blank one becomes "OK". When a header name repeats, associate keeps
                // only its last value. The body stream is handed over open for the WebView to
                // read.
                WebResourceResponse(mMineType, encoding, okResponse.code, okResponse.message.ifBlank { "OK" },
                        okResponse.headers.associate { it.first to it.second }, `in`)
            } catch (e: Exception) {
                // Any failure, including a network error, gives null so the WebView falls back to
                // loading the URL on its own.
                null
            }
        }
    }
}
