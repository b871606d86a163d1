package com.alvevik

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.graphics.toArgb
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.alvevik.components.color.AppColors
import com.alvevik.databinding.ActivityWebviewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows one web page (deposit, withdrawal, profile, tools, FAQ) under a back arrow and a title.
 * The callers pass the extras "title", "type" and "url".
 */
@AndroidEntryPoint(ComponentActivity::class)
class WebViewActivity : Hilt_WebViewActivity() {
    private lateinit var binding: ActivityWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The frame around the page takes the palette of the app's theme.
        binding.parentLayout.setBackgroundColor(AppColors.background.toArgb())
        binding.titleText.setTextColor(AppColors.text_heading.toArgb())
        binding.imageBack.setColorFilter(AppColors.icons_default.toArgb())
        binding.titleText.text = intent.getStringExtra("title") ?: intent.getStringExtra("type")
        binding.imageBack.setOnClickListener { finish() }

        // The loader GIF turns while a page loads.
        ImageLoader.Builder(this).components { add(GifDecoder.Factory()) }.build()
            .enqueue(ImageRequest.Builder(this).data("file:///android_asset/loader.gif").target(binding.gifImageView).build())

        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.gifImageView.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.gifImageView.visibility = View.GONE
            }
        }
        // Back walks the page history first, then closes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
            }
        })
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }
}
