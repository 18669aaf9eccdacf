/*
 * Shows a fixed terms-and-conditions page in a WebView under the shared toolbar, with the base
 * fragment's progress bar on screen while pages load. The WebViewClient's page callbacks show and
 * hide that bar for each page.
 */
package org.brasabex.brasabex.ui.terms

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import org.brasabex.brasabex.R
import org.brasabex.brasabex.databinding.FragmentTermsBinding
import org.brasabex.brasabex.ui.BaseFragment

private const val TAG = "TermsFragment"
class TermsFragment : BaseFragment(R.layout.fragment_terms) {
    private lateinit var binding: FragmentTermsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be assigned before setWebViewUrl runs, because that method reaches the
        // WebView through it.
        binding = FragmentTermsBinding.bind(view)
        showToolbar()
        setTitleToToolbar(getString(R.string.terms_and_conditions))
        setWebViewUrl("https://www.app-terms.example/terms.html")
    }
    private fun setWebViewUrl(url: String) {
        // The bar is shown up front, and onPageFinished in the client below hides it once loading
        // ends.
        showProgressBar()
        val myWebViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Deferring to the default keeps link navigation inside this WebView instead of
                // handing it elsewhere.
                return super.shouldOverrideUrlLoading(view, request)
            }

            // Each new page, including one reached by following a link, shows the progress bar
            // again until it finishes.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                showProgressBar()
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                hideProgressBar()
                super.onPageFinished(view, url)
            }
        }
        binding.webView.loadUrl(url);
        binding.webView.webViewClient = myWebViewClient;
        binding.webView.settings.javaScriptEnabled = true
    }
}
