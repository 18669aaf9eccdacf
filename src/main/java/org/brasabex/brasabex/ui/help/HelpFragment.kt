/*
 * Shows a fixed help page in a WebView under a toolbar titled with the help string. onViewCreated
 * binds the layout, sets the title and passes the address to setWebViewUrl. setWebViewUrl shows
 * the progress bar, starts the load and attaches a WebViewClient whose page-start and page-finish
 * callbacks show and hide the progress bar for each page.
 */
package org.brasabex.brasabex.ui.help

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import org.brasabex.brasabex.R
import org.brasabex.brasabex.databinding.FragmentHelpBinding
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.utils.Utils

class HelpFragment : BaseFragment(R.layout.fragment_help) {
    private lateinit var binding: FragmentHelpBinding
    private val TAG = "HelpFragment"

    /**
     * This method is called immediately after onCreateView.
     * Override method of onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be assigned here, before setWebViewUrl reads binding.webView.
        binding = FragmentHelpBinding.bind(view)
        Utils.showLog(TAG, "onViewCreated: called")
        setTitleToToolbar(getString(R.string.help))
        setWebViewUrl("https://www.helpcenter.example/help.html")
    }

    /**
     * This method load data to webView.
     */
    private fun setWebViewUrl(url: String) {
        Utils.showLog(TAG, "setWebViewUrl: called")
        // The bar is shown before loading starts, so it stays visible until the first
        // onPageFinished hides it.
        showProgressBar()
        val client = object : WebViewClient() {
            /**
             * This method called when page is started.
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // A link followed inside the page shows the bar again, and the next onPageFinished
                // hides it.
                showProgressBar()
                super.onPageStarted(view, url, favicon)
            }

            /**
             * This method called when page is finished.
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                hideProgressBar()
                super.onPageFinished(view, url)
            }
        }
        binding.webView.loadUrl(url)
        binding.webView.webViewClient = client
        // JavaScript is turned on for every page this WebView loads, including pages reached from
        // the help page.
        binding.webView.settings.javaScriptEnabled = true
    }
}
