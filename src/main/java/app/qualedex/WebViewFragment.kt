/*
 * Displays one web page in a WebView whose URL arrives through the fragment arguments set by
 * newInstance.
 */
package app.qualedex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.ui.events.viewBinding
import app.core.BaseFragment
import app.viewbinding.WebViewBinding

class WebViewFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): WebView {
        // Inflated without a parent, and the root is returned directly as the fragment view.
        val webViewBinding = WebViewBinding.inflate(inflater, null, false)
        binding = webViewBinding

        return webViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This key must match the one written in newInstance, and a missing or empty URL leaves
        // the WebView blank.
        val url = arguments?.getString("RLWC_URL")
        if (!url.isNullOrEmpty()) {
            val webView = binding.webView
            // JavaScript is switched on before loading so that scripted pages can run.
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(url)
        }
    }

    private var binding by viewBinding(WebViewBinding::bind)

    companion object {
        fun newInstance(url: String) = WebViewFragment().also {
            it.arguments = bundleOf("RLWC_URL" to url)
        }
    }
}
