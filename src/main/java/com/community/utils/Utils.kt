/*
 * Gathers the social module's helpers in one companion, so its code calls Utils.x. Apart from the
 * base URL fields and currentRouteAsState, every member forwards to the shell's Utils or to the
 * trading module's Utils. currentRouteAsState is the only member with logic of its own: it mirrors
 * the navigation route into Compose state through a listener that is tied to the composition.
 */
package com.community.utils

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.alvevik.utils.Utils as ShellUtils
import com.brilaria.utils.Utils as TradeUtils

/**
 * The social module's helpers. Session values and preferences are the shell's (com.alvevik Utils):
 * CRM_TOKEN and ACT_API_BASE_URL read and write its fields, so a token refresh there reaches the
 * social client. API_BASE_URL and API_CRM_BASE_URL are the social host, set by SocialUtils.create.
 */
class Utils {
    companion object Factory {
        var API_BASE_URL = "https://crm-api.broker.example/"
        /**
         * This copies API_BASE_URL's value once, when the companion loads. A later assignment to
         * API_BASE_URL does not reach it, so both must be set.
         */
        var API_CRM_BASE_URL = API_BASE_URL
        var CRM_TOKEN: String
            get() = ShellUtils.CRM_TOKEN
            set(value) { ShellUtils.CRM_TOKEN = value }
        /**
         * It has no setter, so social code cannot change the shell's value through this property.
         */
        val ACT_API_BASE_URL: String get() = ShellUtils.ACT_API_BASE_URL

        fun showMessage(context: Context, msg: String) = ShellUtils.showMessage(context, msg)
        fun getTheme(context: Context): String? = ShellUtils.getTheme(context)
        fun getData(context: Context, keyName: String): String? = ShellUtils.getData(context, keyName)
        fun setString(context: Context, keyName: String, value: String) = ShellUtils.saveData(context, keyName, value)
        fun getFederationName(context: Context): String? = ShellUtils.getFederationName(context)
        fun setFederationName(context: Context, federation: String?) = ShellUtils.setFederationName(context, federation)
        fun getFederationUserId(context: Context): String? = ShellUtils.getFederationUserId(context)
        fun setFederationUserId(context: Context, federation: String?) = ShellUtils.setFederationUserId(context, federation)
        fun getFlagEmoji(countryCode: String): String = ShellUtils.getFlagEmoji(countryCode)
        fun copyToClipboard(context: Context, msg: String) = ShellUtils.copyToClipboard(context, msg)

        /**
         * These four forward to the trading module's Utils, not the shell's.
         */
        fun shareIntent(value: String, context: Context) = TradeUtils.shareIntent(value, context)
        fun getRelationTime(time: String): String = TradeUtils.getRelationTime(time)
        fun createImageUri(context: Context): Uri = TradeUtils.createImageUri(context)
        /**
         * It suspends for as long as TradeUtils.checkInternet does, and a null context is passed
         * on unchanged.
         */
        suspend fun checkInternet(context: Context?): Boolean = TradeUtils.checkInternet(context)

        // The route of the current destination, updated through a destination-changed listener.
        @Composable
        fun currentRouteAsState(navController: NavController): State<String?> {
            // The value stays null until the listener first reports a destination.
            val selected = remember { mutableStateOf<String?>(null) }
            // Keyed on navController: when the controller changes, onDispose removes the old
            // listener before a new one is added, so a listener never outlives this composable.
            DisposableEffect(navController) {
                val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                    selected.value = destination.route
                }
                navController.addOnDestinationChangedListener(listener)
                onDispose { navController.removeOnDestinationChangedListener(listener) }
            }
            // Returned as read-only State; a caller that reads value recomposes whenever the route
            // changes.
            return selected
        }
    }
}
