/*
 * Hosts ChatWindowViewImpl full screen, points it at the chat page under WEBVIEW_BASE_URL and
 * routes back presses through it.
 */
package com.alvevik.inappchat

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.alvevik.BuildConfig
import com.alvevik.databinding.ViewChatWindowBinding

/**
 * Live chat with support (SupportScreen, the settings menu), started with the extras "name" and
 * "email" of the signed-in user.
 */
class ChatWindowActivity : ComponentActivity() {
    private lateinit var binding: ViewChatWindowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewChatWindowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras reach setUpWindow as null, and it sends them as empty query values.
        binding.chatWindowView.setUpWindow(
            BuildConfig.WEBVIEW_BASE_URL + "chat",
            intent.getStringExtra("name"),
            intent.getStringExtra("email")
        )
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The activity closes only when the view reports that the chat page has no history
                // left to step back through.
                if (!binding.chatWindowView.onBackPressed()) finish()
            }
        })
    }
}
