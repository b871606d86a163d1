/*
 * Sets up the app's single activity. It forces an English locale and a fixed font scale on the
 * base context, requests runtime permissions, sets the CRM base URL and composes the themed
 * navigation host. Deep-link intents are parsed into a type and a verify value, which are
 * published through DeepLinkManager and may open the reset-password route. The launch intent is
 * handled two seconds after onCreate, while later intents arrive through onNewIntent and are
 * handled at once. handleDeepLink depends on navController, which is assigned only once AppNavHost
 * has composed.
 */
package com.alvevik

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.components.color.AppColors
import com.alvevik.di.BaseUrlProvider
import com.alvevik.navigation.AppNavHost
import com.alvevik.navigation.ScreenWithAnimation
import com.alvevik.ui.theme.Act20Theme
import com.alvevik.utils.DeepLinkManager
import com.alvevik.utils.Utils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject  // ← Inject BaseUrlProvider
    lateinit var baseUrlProvider: BaseUrlProvider
    /**
     * Assigned inside composition by the also block below; reading it before the first composition
     * throws, and handleDeepLink's catch would then swallow the error.
     */
    lateinit var navController: NavHostController
    private var kbGone = false
    val language = "en"
    val appViewModel: AppViewModel by viewModels()
    /**
     * Wraps the base context so every resource lookup sees locale "en" and fontScale 0.9. The
     * scale replaces the system value rather than multiplying it, so a device setting of 1.3 still
     * yields 0.9. A null context is passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(null)
            return
        }
        val lang = language
        val locale = lang?.let { Locale(it) }
        if (locale != null) {
            Locale.setDefault(locale)
        }

        // Copying the configuration keeps density, orientation and other fields, so only the font
        // scale and locale change.
        val config = Configuration(newBase.resources.configuration)
        val scale = 0.9f
        config.fontScale = scale
        config.setLocale(locale)

        val context = newBase.createConfigurationContext(config)
        super.attachBaseContext(context)
    }
    @SuppressLint("UnusedContentLambdaTargetStateParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ✅ Request permissions (system call)
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.POST_NOTIFICATIONS
            ),
            123
        )
        baseUrlProvider.updateCrmBaseUrl("https://cpapi.broker.example/")
        setContent {
            Act20Theme {
                val systemUiController = rememberSystemUiController()
                // A stored "system" value is resolved to "dark" or "light" from the current system
                // setting before it reaches the view model; a null result is saved as "dark".
                var theme = Utils.getTheme(DealApp.getInstance().applicationContext)
                if (theme=="system"){
                    theme=if (isSystemInDarkTheme()) "dark" else"light"
                }
               theme?.let { appViewModel.updateTheme(it) }
                com.brilaria.utils.Utils.setTheme(DealApp.getInstance().applicationContext, theme?:"dark")
                // Status and navigation bar icons are dark only when the resolved theme is
                // "light".
                systemUiController.setSystemBarsColor(
                    color = AppColors.background,
                    darkIcons = theme == "light" // Use dark icons in light mode
                )

                Surface(
                    modifier = Modifier
                        .background(AppColors.background)
                        .fillMaxSize()
                        .systemBarsPadding(),
                    color = AppColors.background
                ) {
                    ScreenWithAnimation{
                        AppNavHost(
                           controller = rememberNavController().also { navController = it },
                           baseUrlProvider=baseUrlProvider
                        )
                    }
                }
            }
        }
        val launchIntent = intent
        lifecycleScope.launch {
            // The wait gives the composition time to assign navController before handleDeepLink
            // may call navigate.
            delay(2000)
            launchIntent?.let { handleDeepLink(it) }  // Trigger deep link after delay
        }
    }
    private fun handleDeepLink(intent: Intent) {
        val uri = intent.data ?: return  // Exit if no URI
        try {
            // A missing query parameter is null, and calling toString on it yields the text
            // "null", which the checks below test for.
            var type = uri.getQueryParameter("type").toString()
            var verify = uri.getQueryParameter("verify").toString()

            // If params are "null" (not provided), parse path segments (e.g., /reset-password/token/...)
            if (type == "null") {
                // For example, a link whose path is /reset-password/abc123 and has no query gets
                // type "reset-password" and verify "abc123"; missing segments yield empty strings.
                val path = uri.toString()  // Full URL
                type = extractSegment(path, 0)  // first segment: "reset-password"
            }
            if (verify == "null") {
                val path = uri.toString()  // Full URL if needed
                verify = extractSegment(path, 1)  // Second segment: token
            }

            val deepLink = mapOf("type" to type, "verify" to verify)
            DeepLinkManager.setLink(deepLink)

            // If not logged in, open the reset-password screen directly
            val token = Utils.getUserToken(this)
            // Navigation happens only for a logged-out user on a reset-password link; any other
            // link is just stored in DeepLinkManager.
            if (token.isNullOrEmpty() && type=="reset-password") {
                navController.navigate("resetPassword")
            }
        } catch (e: Exception) {
            // Any failure, including an unparsable URI from extractSegment or an unassigned
            // navController, is printed and otherwise ignored.
            e.printStackTrace()
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The delayed launch handler keeps the launch intent, so it does not see what is set
        // here.
        setIntent(intent) // Important: Update the activity's intent
        handleDeepLink(intent) // Now handles while running
    }
    // Helper to extract path segment
    @Throws(URISyntaxException::class)
    fun extractSegment(url: String, targetIndex: Int): String {
        val uri = URI(url)
        val path = uri.path  // e.g., "/reset-password/contact/token/..."
        val segments = path.split("/").filter { it.isNotEmpty() }  // ["reset-password", "contact", "token", ...]
        // Empty pieces from leading, trailing or doubled slashes are dropped first, so index 0 is
        // the first real segment; an index outside the list returns "" instead of throwing.
        return if (targetIndex < segments.size && targetIndex >= 0) segments[targetIndex] else ""
    }

}
