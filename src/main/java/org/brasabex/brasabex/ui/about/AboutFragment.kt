/*
 * Shows the About screen: when the view is created it binds the layout, shows the toolbar with a
 * title, puts the build's version name in a text view and loads a fixed page into a WebView with
 * JavaScript turned on. A progress bar is shown before the load starts, then turned on and off by
 * the WebView client's page start and page finish callbacks.
 */
package org.brasabex.brasabex.ui.about

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.brasabex.brasabex.BuildConfig
import org.brasabex.brasabex.R
import org.brasabex.brasabex.databinding.FragmentAboutBinding
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.utils.Utils

private const val TAG = "AboutFragment"

class AboutFragment : BaseFragment(R.layout.fragment_about) {

    /**
     * Set in onViewCreated; any use before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentAboutBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAboutBinding.bind(view)

        showToolbar()
        setTitleToToolbar(getString(R.string.about))
        setVersionName()
        setWebViewUrl("https://www.brasabex.org/about.html")
    }

    private fun setVersionName() {
        Utils.showLog(
            TAG,
            "onViewCreated: versionName " + BuildConfig.VERSION_NAME + " , versionCode ${BuildConfig.VERSION_CODE}"
        )
        // The log also prints the version code, but only the version name is shown on screen.
        binding.VersionNumber.text = BuildConfig.VERSION_NAME
    }

    /**
     * This method will load the url in webview
     */
    private fun setWebViewUrl(url: String) {
        // Shown straight away so the spinner is visible before the first onPageStarted callback
        // arrives.
        showProgressBar()
        val webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returns the base class's answer, so the WebView itself loads links tapped inside
                // the page.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgressBar()
                super.onPageStarted(view, url, favicon)
            }

            // Hides the progress bar that onPageStarted showed.
            override fun onPageFinished(view: WebView?, url: String?) {
                hideProgressBar()
                super.onPageFinished(view, url)
            }
        }
        binding.webView.loadUrl(url)
        binding.webView.webViewClient = webViewClient
        binding.webView.settings.javaScriptEnabled = true
    }
}
