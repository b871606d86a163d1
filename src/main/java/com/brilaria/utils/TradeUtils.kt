/*
 * Holds process-wide state for the trading screens in a companion object. create stores the
 * context, tokens, base URLs and localized column titles, writing URLs and tokens both into Utils
 * fields and into Utils setters that take the context. connect then reads a token through
 * Utils.getUserToken and the stored socket URL to open the socket that sendMessage and disconnect
 * use, so create must run before connect, and connect before any send. Open, pending and history
 * trade snapshots are cached in nullable fields and read back as empty responses while unset.
 * ChartSDKConfig separately keeps the chart SDK objects handed to its init.
 */
package com.brilaria.utils

import android.app.AlertDialog
import android.content.Context
import androidx.compose.runtime.MutableState
import com.brilaria.application.PositionClosed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.chartiq.sdk.ChartIQ
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.chartiq.ApplicationPrefs
import com.brilaria.chartiq.localization.LocalizationManager
import com.brilaria.components.color.AppColors
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.HistoryOrdersResponse
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.models.response.PendingTradeResponse
import com.brilaria.socket.createWebSocket
import com.brilaria.viewModels.WatchlistViewModel
import com.brilaria.views.authorise.market.columns.Columns
import com.brilaria.views.authorise.market.columns.ManageColumnModel
import okhttp3.WebSocket

/**
 * Has no instance members: all state lives in the companion object Factory and the nested
 * ChartSDKConfig object, so it is shared by every caller in the process.
 */
class TradeUtils {

    companion object Factory {
        /**
         * Reading this before create assigns it throws UninitializedPropertyAccessException, and
         * the context is needed by connect, manipulateColumns and the Utils setters.
         */
        lateinit var applicationContext: Context
        /**
         * The lateinit property already yields a JVM getter named getApplicationContext, so this
         * function gets a different JVM name to avoid a signature clash.
         */
        @JvmName("applicationContextOf") fun getApplicationContext(): Context = applicationContext
        lateinit var navController: NavController
        lateinit var appTradeName: String
        private lateinit var accountId: String
        private lateinit var loader: String
        /**
         * Starts with a single empty title, and create replaces it with nine localized titles.
         * manipulateColumns pairs each title with reorderKeys at the same index, so this list must
         * never be longer than reorderKeys.
         */
        private var reorderItem: SnapshotStateList<String> = listOf("").toMutableStateList()
        private var newsContent: @Composable (() -> Unit) = {}
        /**
         * Key i belongs to title i of reorderItem; keys "A" and "B" are the only ones selected in
         * a freshly built column list.
         */
        private val reorderKeys: SnapshotStateList<String> =
            listOf("A",
                "B",
                "CB",
                "CS",
                "Spread",
                "HIGH",
                "LOW",
                "Description",
                "type").toMutableStateList()
        private lateinit var webSocket: WebSocket
        /**
         * These three caches stay null until their update method runs, and each getter substitutes
         * a new empty response while the cache is null.
         */
        private var openTrades: OpenTradesResponse? = null
        private var pendingOrders: PendingTradeResponse? = null
        private var historyTrades: HistoryOrdersResponse? = null
        /**
         * Set by the host app to reload the user's details after an order; null skips the reload.
         */
        var refreshUserDetails: (suspend (String, TradeViewModal) -> Unit)? = null

        /**
         * Fills every lateinit field except navController and webSocket. The optional loader,
         * appTradeName and accountId default to empty strings, so their getters never throw once
         * this has run.
         */
        fun create(
            applicationContext: Context,
            accountData: AccountData,
            token: String,
            crmToken: String,
            chartUrl: String,
            actApiBaseUrl: String,
            crmApiBaseUrl: String,
            webSocketUrl: String,
            webSocketUrlCentrifugo: String,
            priceFeedToken: String,
            userName: String,
            isCentrifugalEnable: Boolean,
            loader: String = "",
            appTradeName: String = "",
            accountId: String = "",
            newsContent: @Composable (() -> Unit) = {},
        ) {
            this.applicationContext = applicationContext
            TradeUtils.newsContent = newsContent
            TradeUtils.loader = loader
            // The nine titles are listed in the same order as the nine reorderKeys. For example,
            // the ask title sits at index 0 and pairs with "A", and the asset class title at index
            // 8 pairs with "type".
            TradeUtils.reorderItem = listOf(
                ContextCompat.getString(applicationContext, R.string.trade_ask),
                ContextCompat.getString(applicationContext, R.string.trade_bid),
                ContextCompat.getString(applicationContext, R.string.trade_change_p),
                ContextCompat.getString(applicationContext, R.string.trade_change),
                ContextCompat.getString(applicationContext, R.string.trade_spread),
                ContextCompat.getString(applicationContext, R.string.trade_high),
                ContextCompat.getString(applicationContext, R.string.trade_low),
                ContextCompat.getString(applicationContext, R.string.trade_description),
                ContextCompat.getString(applicationContext, R.string.trade_asset_class)
            ).toMutableStateList()
            Utils.ACT_TOKEN = token
            Utils.ACT_API_BASE_URL = actApiBaseUrl
            Utils.CRM_TOKEN = crmToken
            Utils.CRM_API_BASE_URL = crmApiBaseUrl

            Utils.setUserToken(applicationContext, token)
            Utils.setBaseApiUrl(applicationContext, Utils.ACT_API_BASE_URL)
            Utils.setUsername(applicationContext, userName)
            // The fixed path begins with a slash, so chartUrl is expected without a trailing one.
            // A chartUrl of host gives host/api/provider/charting/.
            TradeSingleton.instance.chartUrl = "$chartUrl/api/provider/charting/"
            Utils.WEB_SOCKET_URL = webSocketUrl
            Utils.setWebSocketUrl(applicationContext, Utils.WEB_SOCKET_URL)

            // When Centrifugo is disabled, only the flag is written false: the second socket URL
            // and the price token keep whatever values were stored before.
            if (isCentrifugalEnable) {
                Utils.WEB_SOCKET_URL2 = webSocketUrlCentrifugo
                Utils.setWebSocketUrl2(applicationContext, Utils.WEB_SOCKET_URL2)
                Utils.setPriceToken(applicationContext, priceFeedToken)
                Utils.setCentrifugoEnable(applicationContext, true)
            } else {
                Utils.setCentrifugoEnable(applicationContext, false)
            }

            TradeUtils.appTradeName = appTradeName

            TradeUtils.accountId = accountId
        }

        /**
         * Only assigns the lateinit field; connect and showOrderPlacedDialog take their own
         * NavController arguments instead of reading this one.
         */
        fun setNavigationController(navController: NavController) {
            TradeUtils.navController = navController
        }

        /**
         * Invokes the composable passed to create; before that call, or with the default, the
         * empty lambda draws nothing.
         */
        @Composable
        fun getNewsContent() {
            return TradeUtils.newsContent()
        }

        /**
         * The property getter is renamed on the JVM because getAppName below would otherwise have
         * the same signature.
         */
        val appName: String @JvmName("appNameOf") get() = appTradeName

        fun getAppName(): String {
            return TradeUtils.appTradeName
        }

        fun getAccountId(): String {
            return TradeUtils.accountId
        }

        data class ThemeColors(
            val background: Color,
            val bottomSheetBackground: Color,
            val border_primary_main: Color,
            val border_default: Color,
            val border_error: Color,
            val border_faded: Color,
            val button_loss_market: Color,
            val button_primary_button: Color,
            val button_profile_market: Color,
            val button_secondary_button: Color,
            val highlight_brand_color: Color,
            val highlight_default: Color,
            val highlight_logout: Color,
            val highlight_with_icon: Color,
            val icons_colored: Color,
            val icons_default: Color,
            val icons_faded: Color,
            val icons_profit: Color,
            val icons_loss: Color,
            val icons_white: Color,
            val input_default: Color,
            val input_error: Color,
            val tab_active: Color,
            val tab_background: Color,
            val tab_brand_highlighted: Color,
            val tab_dropdowns: Color,
            val tab_highlighted: Color,
            val tab_selected: Color,
            val text_brand: Color,
            val text_faded: Color,
            val text_heading: Color,
            val text_input_default: Color,
            val text_input_filled: Color,
            val text_loss: Color,
            val text_primary_button: Color,
            val text_profit: Color,
            val text_secondary_button: Color,
            val text_selected: Color,
            val text_subheading: Color,
            val text_unselected: Color,
            val warning: Color,
            val whites_default: Color,
            val whites_off_white: Color,
        )

        /**
         * Does nothing when Utils.getUserToken returns null or the socket is already marked
         * connected. The subscriber list is stored on TradeSingleton before the URL check, so it
         * is updated even when no socket gets opened.
         */
        fun connect(
            watchlistViewModel: WatchlistViewModel,
            tradeViewModal: TradeViewModal,
            navController: NavController,
            subscribersList: List<String>,
            isSwitch: Boolean = false,
        ) {
            Utils.getUserToken(applicationContext)?.also { token ->
                if (!Utils.isSocketConnected()) {
                    val baseUrl = Utils.WEB_SOCKET_URL
                    TradeSingleton.instance.subscribersList = subscribersList
                    // Skips both an empty URL and the literal text "null" as the stored value.
                    if (baseUrl.isNotEmpty() && baseUrl != "null") {
                        // webSocket is assigned only here, so sendMessage and disconnect called
                        // before a successful connect hit an uninitialized lateinit, and their
                        // catch blocks ignore that exception.
                        webSocket = createWebSocket(
                            watchlistViewModel,
                            tradeViewModal,
                            baseUrl,
                            token,
                            navController,
                            isSwitch,
                            subscribersList
                        )
                    }
                }
            }
        }

        /**
         * The connected flag is cleared before closing, so it is reset even when webSocket was
         * never assigned and close throws. This lets the next connect open a new socket.
         */
        fun disconnect() {
            try {
                Utils.setSocketConnected(false)
                // 1000 is the WebSocket normal-closure status code.
                webSocket.close(1000, "Success")
            } catch (e: Exception) {
            }
        }


        /**
         * Prints the message to standard output before sending. OkHttp's send returns false,
         * without throwing, when the message cannot be queued, and that result is ignored here.
         */
        fun sendMessage(message: String) {
            try {
                println("PlaceOrder-------$message")
                webSocket.send(message)
            } catch (ex: Exception) {
            }
        }

        fun updateHistoryTrades(historyOrdersResponse: HistoryOrdersResponse) {
            try {
                historyTrades = historyOrdersResponse
            } catch (ex: Exception) {
            }
        }

        fun getLoader(): String {
            return TradeUtils.loader
        }

        fun updateOpenTrades(openTradesResponse: OpenTradesResponse) {
            try {
                openTrades = openTradesResponse
            } catch (ex: Exception) {
            }
        }

        /**
         * Each call made before updateOpenTrades returns a new empty object that is not cached, so
         * edits to it are not kept.
         */
        fun getOpenTrades(): OpenTradesResponse {
            return openTrades ?: OpenTradesResponse()
        }
        fun updatePendingOrders(pendingTradeResponse: PendingTradeResponse) {
            try {
                pendingOrders = pendingTradeResponse
            } catch (ex: Exception) {
            }
        }

        fun getPendingOrder(): PendingTradeResponse {
            return pendingOrders ?: PendingTradeResponse()
        }

        fun getHistoryTrades(): HistoryOrdersResponse {
            return historyTrades ?: HistoryOrdersResponse()
        }

        /**
         * Releases the pressed button and shows the order result, unless the position-closed popup
         * already shows this order.
         */
        fun showOrderPlacedDialog(message: String, context: Context, navController: NavController, status: String, orderId: Int, token: String, from: String, isPressed: MutableState<Boolean>, positionClosed: PositionClosed, clientOrderId: Int) {
            // The pressed state is released before the early return, so the button is freed even
            // when no dialog appears.
            isPressed.value = false
            // Returns only when the position-closed popup is showing and its orderId equals this
            // orderId; any other combination shows the dialog.
            if (positionClosed.showPositionClosed && positionClosed.orderId == orderId) return
            // The OK button has no listener and just dismisses the dialog. AlertDialog needs a
            // context that can show a window, such as an Activity.
            AlertDialog.Builder(context).setTitle(status).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
        }

        /**
         * Only sets the view-mode flag on the view model to true; the bottom sheet's visibility
         * follows from that state.
         */
        fun openViewModeBottomSheet(TradeViewModal: TradeViewModal) {
            TradeViewModal.updateViewMode(true)
        }

        /**
         * A saved, non-empty column list wins. Otherwise the defaults are built, saved and pushed,
         * so the next call finds them saved. Any exception leaves the view model's columns
         * unchanged.
         */
        fun manipulateColumns(TradeViewModal: TradeViewModal) {
            try {
                val columnList: List<Columns> = Utils.getColumnList(applicationContext)
                if (columnList.isNotEmpty())
                    TradeViewModal.updateColumns(columnList.toMutableList())
                else {
                    // Build the default columns from the localized titles and their fixed keys
                    val list: MutableList<Columns> = mutableListOf()
                    val manageColModal = ManageColumnModel()

                    TradeUtils.reorderItem.forEachIndexed { position, items ->
                        val columns = Columns()
                        columns.title = items
                        // If reorderItem ever had more entries than reorderKeys, this index would
                        // throw, and the outer catch would skip both saving and updating.
                        columns.key = TradeUtils.reorderKeys[position]
                        columns.description = ""
                        // In a fresh list built after create, this selects the Ask and Bid columns
                        // and leaves the other seven unselected.
                        columns.isSelected = columns.key == "A" || columns.key == "B"
                        list.add(columns)
                    }

                    manageColModal.columns = list
                    // Saving before updating the view model means later calls take the saved-list
                    // branch rather than rebuilding the defaults.
                    Utils.setColumnList(applicationContext, list)

                    TradeViewModal.updateColumns(list)
                }
            } catch (ex: Exception) {
            }
        }

        /**
         * Copies each of the 43 ThemeColors fields into the AppColors field of the same name. Code
         * that reads AppColors afterwards sees the new set.
         */
        fun applyTheme(colors: ThemeColors) {
            AppColors.background = colors.background
            AppColors.bottomSheetBackground = colors.bottomSheetBackground
            AppColors.border_primary_main = colors.border_primary_main
            AppColors.border_default = colors.border_default
            AppColors.border_error = colors.border_error
            AppColors.border_faded = colors.border_faded
            AppColors.button_loss_market = colors.button_loss_market
            AppColors.button_primary_button = colors.button_primary_button
            AppColors.button_profile_market = colors.button_profile_market
            AppColors.button_secondary_button = colors.button_secondary_button
            AppColors.highlight_brand_color = colors.highlight_brand_color
            AppColors.highlight_default = colors.highlight_default
            AppColors.highlight_logout = colors.highlight_logout
            AppColors.highlight_with_icon = colors.highlight_with_icon
            AppColors.icons_colored = colors.icons_colored
            AppColors.icons_default = colors.icons_default
            AppColors.icons_faded = colors.icons_faded
            AppColors.icons_profit = colors.icons_profit
            AppColors.icons_loss = colors.icons_loss
            AppColors.icons_white = colors.icons_white
            AppColors.input_default = colors.input_default
            AppColors.input_error = colors.input_error
            AppColors.tab_active = colors.tab_active
            AppColors.tab_background = colors.tab_background
            AppColors.tab_brand_highlighted = colors.tab_brand_highlighted
            AppColors.tab_dropdowns = colors.tab_dropdowns
            AppColors.tab_highlighted = colors.tab_highlighted
            AppColors.tab_selected = colors.tab_selected
            AppColors.text_brand = colors.text_brand
            AppColors.text_faded = colors.text_faded
            AppColors.text_heading = colors.text_heading
            AppColors.text_input_default = colors.text_input_default
            AppColors.text_input_filled = colors.text_input_filled
            AppColors.text_loss = colors.text_loss
            AppColors.text_primary_button = colors.text_primary_button
            AppColors.text_profit = colors.text_profit
            AppColors.text_secondary_button = colors.text_secondary_button
            AppColors.text_selected = colors.text_selected
            AppColors.text_subheading = colors.text_subheading
            AppColors.text_unselected = colors.text_unselected
            AppColors.warning = colors.warning
            AppColors.whites_default = colors.whites_default
            AppColors.whites_off_white = colors.whites_off_white

        }
    }

    /**
     * Its three lateinit properties throw until init has run, so init must be called before any
     * chart code reads them.
     */
    object ChartSDKConfig {
        lateinit var chartIQ: ChartIQ
        lateinit var appPrefs: ApplicationPrefs
        lateinit var localization: LocalizationManager

        fun init(
            appPrefs: ApplicationPrefs,
            localization: LocalizationManager,
            chartIQ: ChartIQ,
        ) {
            this.appPrefs = appPrefs
            this.localization = localization
            this.chartIQ = chartIQ
        }
    }
}
