package com.alvevik.inappchat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.brilaria.R
import com.alvevik.databinding.ViewChatWindowInternalBinding

/**
 * The chat window (layout view_chat_window): a web view showing the chat page, a progress bar
 * while it loads, and a status line (tap to retry) when it cannot be loaded.
 */
class ChatWindowViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = ViewChatWindowInternalBinding.inflate(LayoutInflater.from(context), this)
    private var chatUrl: String? = null

    init {
        binding.chatWindowStatusContainer.visibility = View.GONE
        // No label for the button is among the app's strings, so a tap on the status retries.
        binding.chatWindowButton.visibility = View.GONE
        binding.chatWindowStatusContainer.setOnClickListener { chatUrl?.let { load(it) } }
        setUpWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        binding.chatWindowWebView.settings.javaScriptEnabled = true
        binding.chatWindowWebView.settings.domStorageEnabled = true
        binding.chatWindowWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.chatWindowProgress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.chatWindowProgress.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only a failure of the page itself (not of one of its resources) shows the status.
                if (request?.isForMainFrame == true) showError(error?.description?.toString())
            }
        }
    }

    /** Opens the chat page for this visitor; name and email go along as query parameters. */
    fun setUpWindow(pageUrl: String, name: String?, email: String?) {
        chatUrl = Uri.parse(pageUrl).buildUpon()
            .appendQueryParameter("name", name ?: "")
            .appendQueryParameter("email", email ?: "")
            .build().toString()
        load(chatUrl!!)
    }

    private fun load(url: String) {
        binding.chatWindowStatusContainer.visibility = View.GONE
        binding.chatWindowWebView.visibility = View.VISIBLE
        binding.chatWindowWebView.loadUrl(url)
    }

    private fun showError(message: String?) {
        binding.chatWindowProgress.visibility = View.GONE
        binding.chatWindowWebView.visibility = View.GONE
        binding.chatWindowStatusText.text = message ?: context.getString(R.string.no_internet)
        binding.chatWindowStatusContainer.visibility = View.VISIBLE
    }

    /** Back goes through the chat page's own history first; false when there is none. */
    fun onBackPressed(): Boolean {
        if (!binding.chatWindowWebView.canGoBack()) return false
        binding.chatWindowWebView.goBack()
        return true
    }
}
