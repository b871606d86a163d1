/*
 * Holds app-wide helpers in a companion object, with no instance state. Many members read or write
 * one SharedPreferences file, store objects there as Gson JSON strings, and return null or a fixed
 * default when a key is missing. Other members format dates, numbers and relative times, style
 * links and hashtags, and check order forms, reporting the first failed rule to a TradeViewModal.
 * The P&L helpers price each open order against its latest socket quote and convert the result
 * into the account currency through convertCurrencyNew and findRate; the gross functions then add
 * those results up. Socket helpers turn close, cancel and watchlist requests into Gson JSON and
 * pass it to TradeUtils.sendMessage, while mutable companion fields hold base URLs, tokens and a
 * connection flag for the whole process.
 */
package com.brilaria.utils

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.models.request.LoginRequest
import com.brilaria.models.response.BrokerListResponse
import com.brilaria.views.authorise.portfolio.Filter
import java.text.SimpleDateFormat
import java.util.Locale
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context.CLIPBOARD_SERVICE
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import android.util.Patterns
import androidx.browser.customtabs.CustomTabsIntent
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.BecomeCopierResponse
import com.brilaria.models.response.BecomeLeaderResponse
import com.brilaria.models.response.GetConfigResponse
import com.brilaria.models.response.LoginResponse
import com.brilaria.network.NetworkUtils
import java.text.ParseException
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern
import org.json.JSONObject
import com.brilaria.application.TradeSingleton
import com.brilaria.models.local.NotificationSettingsModel
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.SymbolOther
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import androidx.compose.runtime.MutableState
import com.brilaria.application.OrderValidationTypeMessage
import com.brilaria.application.TradeViewModal
import java.io.InputStream
import android.content.res.Configuration
import androidx.compose.ui.unit.Dp
import com.brilaria.models.response.CloseOrder
import com.brilaria.models.response.CloseOrderRequest
import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import com.chartiq.sdk.model.TimeUnit
import com.brilaria.chartiq.ui.chart.interval.model.Interval
import java.lang.reflect.Type
import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import com.brilaria.models.response.PendingOrderData
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.CentrifugoManager
import com.brilaria.socket.SocketRequest
import com.brilaria.viewModels.WatchlistViewModel
import android.os.Handler
import android.os.Looper
import com.google.gson.annotations.SerializedName
import com.brilaria.BuildConfig
import com.brilaria.socket.WatchListRequest
import com.brilaria.views.authorise.market.columns.Columns
import com.brilaria.views.authorise.modify.CancelOrder
import com.brilaria.views.authorise.modify.CancelOrderRequest

/**
 * Every helper lives in the companion object Factory, so callers reach them as Utils.name or
 * Utils.Factory.name without creating an instance.
 */
class Utils {

    /**
     * Small value holders with nullable fields; when Gson serializes one of them, the property
     * names become the JSON keys.
     */
    data class Email(val email: String?)
    data class OtpResponse(val message: String?)
    data class SignupWithOtp(val email: String?, val accesscode: Int?)
    data class DeviceToken(val token: String?)
    /**
     * Properties of this companion are process-wide: a value assigned here is seen by every caller
     * until the process ends, and it does not survive a restart unless it is also written to
     * preferences.
     */
    companion object Factory {
        /**
         * Endpoint path fragments that get joined to a base URL. Most start with a slash, but
         * MARKET_SESSION and ORDER_JOURNAL do not.
         */
        const val ACCOUNT_BALANCE = "/api/act/user/account/balance"
        const val ALERTS = "/api/act/active/pricealert"
        /**
         * Name of the preferences file. Most helpers below repeat the literal "AlgoSharedPref"
         * instead of using this constant, so renaming the constant alone would split the stored
         * settings across two files.
         */
        const val ALGO_SHARED_PREF = "AlgoSharedPref"
        const val CHART_URL = "/api/provider/charting/"
        const val COMPLETED_ORDERS = "/api/act/trade/history"
        const val CREATE_WATCHLIST = "/api/user/watchlist/create"
        const val DELETE_WATCHLIST = "/api/user/watchlist/delete"
        const val GET_CONFIG = "/api/get/configurations"
        const val GET_WATCHLIST = "/api/user/watchlist/get"
        const val HANKOTRADE_DEMO = "hankotrade_demo"
        const val HANKOTRADE_LIVE = "hankotrade_live"
        const val INSTRUMENTS = "/api/get/isins/list"
        const val MARKET_SESSION = "get/market/sessions"
        const val OPEN_TRADES = "/api/act/open/trades"
        const val ORDER_JOURNAL = "fundamentals/order-journal"
        const val PENDING_ORDERS = "/api/act/pending/orders"
        const val PRICE_SHIFT = "/v2/api/get/shft"
        const val REFRESH_TOKEN = "/api/refresh/token"
        const val SIGNUP = "/api/create/account"
        const val TRIGGERED_ALERTS = "/api/act/triggered/pricealert"
        const val UPDATE_WATCHLIST = "/api/user/watchlist/update"
        const val USER_ACCOUNT = "/api/act/user/accounts"
        const val cancelledOrder = "/api/act/remove/order"

        /**
         * Runtime connection settings that start empty and are assigned by other code; anything
         * built from them before assignment sees an empty string.
         */
        var ACT_API_BASE_URL = ""
        var CRM_API_BASE_URL = ""
        var ACT_TOKEN = ""
        var CRM_TOKEN = ""
        var chatLoadvalue = 0
        private var ACT_TRADER_ACCOUNT = ""
        var intervalCheck = 0
        var WEB_SOCKET_URL = ""
        var WEB_SOCKET_URL2 = ""
        var API_BASE_CONFIG_URL = ""
        var isTradingView: Boolean = true
        var isFirstTimeChartLoad: Boolean = true
        /**
         * Process-wide connection flag that closeOrder checks before sending. It changes only
         * through setSocketConnected.
         */
        private var isSocketConnected: Boolean = false
        fun isSocketConnected(): Boolean = isSocketConnected
        fun setSocketConnected(connect: Boolean) { isSocketConnected = connect }
        private var notificationManager: NotificationManager? = null
        private const val NotificationID = 1111
        /**
         * Thirty days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000, the same month
         * length getRelationTime divides by.
         */
        private const val AVERAGE_MONTH_IN_MILLIS = 2592000000L
        private const val URL_REGEX = "^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$"


        /**
         * Trims both ends, then title-cases only the first character and leaves the rest as it is:
         * "  hello World " becomes "Hello World". Blank input comes back as an empty string.
         */
        fun String.toSentenceCase(): String {
            val trimmed = this.trim()
            return if (trimmed.isNotEmpty()) {
                trimmed.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase() else it.toString()
                }
            } else {
                trimmed
            }
        }

        /**
         * Shows a short Toast after two filters. Text containing "No internet connection" is
         * replaced by the localized no_internet string. Text containing "401" or "Unauthorized" is
         * dropped without a message, so errors of that kind never reach the user through this
         * path.
         */
        fun showMessage(context: Context, msg: String) {
            var errorMsg = msg
            if (errorMsg.contains("No internet connection")){
                errorMsg = ContextCompat.getString(context, R.string.no_internet)
            }
            if (!errorMsg.contains("401") && !errorMsg.contains("Unauthorized")){
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
            }
        }

        // Splits the text into plain parts and link/hashtag parts, styling the latter as links
        fun manipulateContent(context : Context, text: String): AnnotatedString {
            // Plain pieces are drawn in AppColors.white and link or hashtag pieces in
            // AppColors.txt_link.
            val toStyle = SpanStyle(color = AppColors.white)
            val linkStyle = SpanStyle(color = AppColors.txt_link)
            // Collects the pieces in text order. Each Range holds the display text as item and a
            // tag of "text" or one starting with "link-". Its start and end offsets refer to the
            // original text and are not read later.
            val rangeList = mutableStateListOf<AnnotatedString.Range<String>>()
            // Matches either an http or https URL whose host has at least one dot, with optional
            // path segments of word characters and - . ? = & % #, or a hashtag of letters, digits
            // and underscores.
            val pattern = Regex("https?://[\\w\\-\\.]+(?:\\.[\\w]+)+(?:/[\\w\\-\\.\\?\\=\\&\\%\\#]*)*|#[A-Za-z0-9_]+")
            var lastIndex = 0

            // lastIndex marks the end of the previous match. Any gap before the next match becomes
            // a plain "text" piece, so no characters between matches are lost.
            for (match in pattern.findAll(text)) {
                val start = match.range.first
                // range.last is inclusive, so one is added to get the exclusive end that substring
                // expects.
                val end = match.range.last + 1
                val link = text.substring(start, end)

                if (start > lastIndex) {
                    val normalT = text.substring(lastIndex, start)
                    rangeList.add(AnnotatedString.Range(normalT, lastIndex, start, "text"))
                }

                // A URL is shown on a new line, cut to its first 30 characters plus "...", and the
                // full URL survives only in the tag after "link-". A 45-character URL therefore
                // displays as a newline, 30 characters and three dots. Hashtags keep their own
                // text and all share the tag "link-l".
                val splitRange = if (link.contains("http")) {
                    val taggedLink = "\n" + link.take(30) + "..."
                    AnnotatedString.Range(taggedLink, start, end, "link-$link")
                } else {
                    AnnotatedString.Range(link, start, end, "link-l")
                }
                rangeList.add(splitRange)
                lastIndex = end
            }

            // Appends whatever follows the last match. With no matches the whole text becomes one
            // plain piece, and empty text gives an empty AnnotatedString.
            if (lastIndex < text.length) {
                val remainingText = text.substring(lastIndex, text.length)
                rangeList.add(AnnotatedString.Range(remainingText, lastIndex, text.length, "text"))
            }
            return buildAnnotatedString {
                for (range in rangeList) {
                    // Link pieces get a string annotation whose tag is the Range tag and whose
                    // value is the shortened display text, so a click handler must read the full
                    // URL from the tag. pop() closes that annotation right after the styled text.
                    if (range.tag.contains("link")) {
                        pushStringAnnotation(range.tag, range.item)
                        withStyle(linkStyle) {
                            append(range.item)
                        }
                        pop()
                    } else {
                        withStyle(toStyle) {
                            append(range.item)
                        }
                    }
                }
            }
        }

        /**
         * True for any non-null string of at least one character, including whitespace such as "
         * ".
         */
        fun validateNullAndEmpty(input: String?): Boolean {
            return input != null && !TextUtils.isEmpty(input)
        }

        /**
         * Reads a boolean stored under a key the caller chooses; a key that was never written
         * reads as false.
         */
        fun isDailyPnl(context: Context, keyName: String): Boolean {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(keyName, false)
        }


        /**
         * Like every setter here, this calls apply() and then commit() on the same editor.
         * commit() writes synchronously, so the calling thread waits for the disk write.
         */
        fun setDailyPnl(context: Context, keyName: String, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean(keyName, value)
            editor.apply()
            editor.commit()
        }


        fun formatDateHistory(input: String?): String {
            // The input must begin with this pattern, or parse throws ParseException; any
            // fractional seconds after it are ignored. The output uses an English month
            // abbreviation, an unpadded day, a two-digit year and 24-hour time.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("MMM d,yy HH:mm:ss", Locale.ENGLISH)

            // A null input also makes parse throw. Nothing in this method catches, so the
            // exception reaches the caller.
            val date = inputFormat.parse(input)
            return outputFormat.format(date!!)
        }


        /**
         * Returns null when nothing was saved; otherwise rebuilds a Filter from the JSON written
         * by setFilters. Malformed JSON is not caught, so Gson's exception reaches the caller.
         */
        fun getFilters(context: Context): Filter? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val serializedList = sharedPreferences.getString("filter", null)
            return if (serializedList != null) {
                val gson = Gson()
                val type = object : TypeToken<Filter?>() {}.type
                gson.fromJson<Filter?>(serializedList, type)
            } else {
                null
            }
        }

        /**
         * Passing null stores the JSON text "null", which getFilters then reads back as a null
         * Filter.
         */
        fun setFilters(context: Context, filter: Filter?) {
            val gson = Gson()
            val serializedList = gson.toJson(filter)
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("filter", serializedList)
            editor.apply()
            editor.commit()
        }


        /**
         * Same read pattern as getFilters, under the "brokerDetails" key written by
         * setBrokerResponse.
         */
        fun getBrokerResponse(context: Context): BrokerListResponse? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val serializedList = sharedPreferences.getString("brokerDetails", null)
            return if (serializedList != null) {
                val gson = Gson()
                val type = object : TypeToken<BrokerListResponse>() {}.type
                gson.fromJson(serializedList, type)
            } else {
                null
            }
        }

        fun setBrokerResponse(context: Context, brokerListResponse: BrokerListResponse) {
            val gson = Gson()
            val serializedList = gson.toJson(brokerListResponse)
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("brokerDetails", serializedList)
            editor.apply()
            editor.commit()
        }


        /**
         * There are two independent LoginRequest slots: "loginInfo" here and "loginInfoTrade" for
         * the trade variants below. Writing one never changes the other.
         */
        fun getLoginRequest(context: Context): LoginRequest? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val serializedList = sharedPreferences.getString("loginInfo", null)
            return if (serializedList != null) {
                val gson = Gson()
                val type = object : TypeToken<LoginRequest>() {}.type
                gson.fromJson(serializedList, type)
            } else {
                null
            }
        }

        fun setLoginRequest(context: Context, loginRequest: LoginRequest) {
            val gson = Gson()
            val serializedList = gson.toJson(loginRequest)
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("loginInfo", serializedList)
            editor.apply()
            editor.commit()
        }

        fun getLoginTradeRequest(context: Context): LoginRequest? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val serializedList = sharedPreferences.getString("loginInfoTrade", null)
            return if (serializedList != null) {
                val gson = Gson()
                val type = object : TypeToken<LoginRequest>() {}.type
                gson.fromJson(serializedList, type)
            } else {
                null
            }
        }

        fun setLoginTradeRequest(context: Context, loginRequest: LoginRequest) {
            val gson = Gson()
            val serializedList = gson.toJson(loginRequest)
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("loginInfoTrade", serializedList)
            editor.apply()
            editor.commit()
        }

        /**
         * Lookback choices that getStartDate turns into a date.
         */
        enum class DateRange {
            ONE_DAY,        // 1 day back
            FIVE_DAYS,      // 5 days back
            ONE_MONTH,      // 1 calendar month back
            ONE_YEAR,       // 1 calendar year back
            FIVE_YEARS      // 5 calendar years back
        }

        /**
         * Returns null when "CONFIG_RESPONSE" is absent; otherwise parses the JSON stored by
         * setConfigResponse. The getters for account details, login, copier and leader responses
         * below follow the same null-on-missing pattern, each under its own key.
         */
        fun getConfigResponse(context: Context): GetConfigResponse? {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            val json = sharedPreferences.getString("CONFIG_RESPONSE", null)
            var config: GetConfigResponse? = null
            if (json == null)
                return config

            val gson = Gson()
            val type =
                object : TypeToken<GetConfigResponse?>() {}.type
            config = gson.fromJson(json, type)

            return config
        }

        fun setConfigResponse(context: Context, getConfigResponse: GetConfigResponse) {
            val gson = Gson()
            val json = gson.toJson(getConfigResponse)

            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            val prefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
            prefsEditor.putString("CONFIG_RESPONSE", json)
            prefsEditor.apply()
            prefsEditor.commit()
        }

        fun getSelectedAccountDetails(context: Context): AccountData? {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            val json =
                sharedPreferences.getString("selected_account_details", null)
            var data: AccountData? = null
            if (json == null)
                return data

            val gson = Gson()
            val type =
                object : TypeToken<AccountData?>() {}.type
            data = gson.fromJson(json, type)

            return data
        }

        /**
         * Accepts null, which stores "null", so getSelectedAccountDetails then returns null just
         * as if nothing had been saved.
         */
        fun setSelectedAccountDetails(
            context: Context,
            selectedAccountInformation: AccountData?
        ) {
            val gson = Gson()
            val json = gson.toJson(selectedAccountInformation)

            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            val prefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
            prefsEditor.putString("selected_account_details", json)
            prefsEditor.apply()
            prefsEditor.commit()
        }

        fun getLoginResponse(context: Context): LoginResponse? {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            val json =
                sharedPreferences.getString("loginResponse", null)
            var data: LoginResponse? = null
            if (json == null)
                return data

            val gson = Gson()
            val type =
                object : TypeToken<LoginResponse?>() {}.type
            data = gson.fromJson(json, type)

            return data
        }

        fun setLoginResponse(
            context: Context,
            loginResponse: LoginResponse
        ) {
            val gson = Gson()
            val json = gson.toJson(loginResponse)

            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            val prefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
            prefsEditor.putString("loginResponse", json)
            prefsEditor.apply()
            prefsEditor.commit()
        }

        fun getBecomeCopierResponse(context: Context): BecomeCopierResponse? {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            val json =
                sharedPreferences.getString("copierResponse", null)
            var data: BecomeCopierResponse? = null
            if (json == null)
                return data

            val gson = Gson()
            val type =
                object : TypeToken<BecomeCopierResponse?>() {}.type
            data = gson.fromJson(json, type)

            return data
        }

        fun setBecomeCopierResponse(
            context: Context,
            becomeCopierResponse: BecomeCopierResponse
        ) {
            val gson = Gson()
            val json = gson.toJson(becomeCopierResponse)

            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            val prefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
            prefsEditor.putString("copierResponse", json)
            prefsEditor.apply()
            prefsEditor.commit()
        }

        /**
         * Counts back from today's date in the device zone. Month and year steps clamp to the last
         * valid day: from the 31st, ONE_MONTH back into a 30-day month lands on the 30th, and from
         * 29 February, ONE_YEAR lands on 28 February.
         */
        fun getStartDate(range: DateRange): LocalDate {
            val today = LocalDate.now(ZoneId.systemDefault())
            return when (range) {
                DateRange.ONE_DAY -> today.minusDays(1)
                DateRange.FIVE_DAYS -> today.minusDays(5)
                DateRange.ONE_MONTH -> today.minusMonths(1)
                DateRange.ONE_YEAR -> today.minusYears(1)
                DateRange.FIVE_YEARS -> today.minusYears(5)
            }
        }

        /**
         * Returns "dark" until setTheme stores another value.
         */
        fun getTheme(context: Context): String? {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            return sharedPreferences.getString(
                "theme",
                "dark"
            )
        }

        fun setTheme(context: Context, theme: String) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            val prefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
            prefsEditor.putString("theme", theme)
            prefsEditor.apply()
            prefsEditor.commit()
        }

        /**
         * Probes for real internet access only when the platform reports a network, so an offline
         * device returns false without probing. A null context throws at the !! before either
         * check.
         */
        suspend fun checkInternet(context: Context?): Boolean {
            return if (NetworkUtils.Factory.isNetworkAvailable(context!!)) {
                NetworkUtils.Factory.hasActualInternetAccess()
            } else {
                false
            }
        }

        fun getBecomeLeaderResponse(context: Context): BecomeLeaderResponse? {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            val json =
                sharedPreferences.getString("leaderResponse", null)
            var data: BecomeLeaderResponse? = null
            if (json == null)
                return data

            val gson = Gson()
            val type =
                object : TypeToken<BecomeLeaderResponse?>() {}.type
            data = gson.fromJson(json, type)

            return data
        }

        /**
         * Needs one or more ASCII letters, digits or underscores and nothing else: "trader_01"
         * passes, while an empty string, a space or a hyphen fails.
         */
        fun isValidUserName(input: String): Boolean {
            val pattern = "^[a-zA-Z0-9_]+$"
            return input.matches(pattern.toRegex())
        }

        fun setBecomeLeaderResponse(
            context: Context,
            becomeLeaderResponse: BecomeLeaderResponse
        ) {
            val gson = Gson()
            val json = gson.toJson(becomeLeaderResponse)

            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            val prefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
            prefsEditor.putString("leaderResponse", json)
            prefsEditor.apply()
            prefsEditor.commit()
        }

        /**
         * Matches the platform's EMAIL_ADDRESS pattern against the whole string, so leading or
         * trailing spaces make it fail.
         */
        fun isValidEmail(value: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(value).matches()
        }

        /**
         * Sends value as plain text through a system chooser whose title is the trade_send_to
         * string.
         */
        fun shareIntent(value: String, context: Context) {
            val txtIntent = Intent()
            txtIntent.action = Intent.ACTION_SEND
            txtIntent.type = "text/plain"
            txtIntent.putExtra(Intent.EXTRA_TEXT, value)
            context.startActivity(
                Intent.createChooser(
                    txtIntent,
                    ContextCompat.getString(context, R.string.trade_send_to)
                )
            )
        }

        /**
         * The confirmation toast is shown before the clip is set, and it goes through
         * showMessage's filters.
         */
        fun copyToClipboard(context: Context, text: String) {
            showMessage(
                context,
                ContextCompat.getString(context, R.string.trade_link_copied)
            )

            val clipboard = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied Text", text)
            clipboard.setPrimaryClip(clip)
        }

        fun openInCustomTab(context: Context, url: String) {
            // on below line we are initializing our intent builder,
            // showing the title and enabling instant apps.
            val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setInstantAppsEnabled(true)

            // on below line we are initializing
            // our custom tab intent with the builder.
            val customTabsIntent: CustomTabsIntent = builder.build()

            // at last we are launching our url with our context.
            customTabsIntent.launchUrl(context, Uri.parse(url))
        }

        /**
         * Returns the top-level HttpCode only when the response also has a top-level "Data"
         * object. getJSONObject throws if "Data" is missing or not an object, and the catch turns
         * that case, invalid JSON or a missing HttpCode into 0.
         */
        fun getStatusCode(context: Context, response: String): Int {
            return try {
                val jObj = JSONObject(response)
                val data = jObj.getJSONObject("Data")
                jObj.getInt("HttpCode")
            } catch (e: Exception) {
                0
            }
        }

        /**
         * Maps "0" to Leader and "1" to Copier; "2" and every other string give Social. The
         * context is not read.
         */
        fun getUserType(context: Context, response: String): String {
            return try {
                when (response) {
                    "0" -> {
                        "Leader"
                    }
                    "1" -> {
                        "Copier"
                    }
                    "2" -> {
                        "Social"
                    }
                    else -> {
                        "Social"
                    }
                }
            } catch (e: Exception) {
                "Social"
            }
        }

        /**
         * Like getStatusCode, this needs a top-level "Data" object before it reads "Message". If
         * either is missing, or the text is not JSON, it returns an empty string.
         */
        fun getErrorMessage(context: Context, response: String): String {
            return try {
                val jObj = JSONObject(response)
                val data = jObj.getJSONObject("Data")
                jObj.getString("Message")
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Adds days to the current moment (negative values go back) and formats it through
         * convertLongToTime, so the result is in UTC to the second. For days = 1 it is this same
         * moment tomorrow in UTC, not midnight.
         */
        fun getDateAfter(days: Int): String {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_YEAR, days)

            val afterTime = cal.timeInMillis

            // Calling the conversion method
            return convertLongToTime(afterTime)
        }

        private fun convertLongToTime(time: Long): String {
            val date = Date(time)
            // Formats in UTC with the device's default locale. The 'Z' is a literal
            // character, not an offset.
            @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(date)
        }

        /**
         * Takes the text after the first "href=" up to the next space, keeping any quotes, so for
         * <a href='page' class> it returns 'page' with its quotes. Text that contains "href" but
         * not "href=" has no element at index 1, and the split throws IndexOutOfBoundsException.
         * Text without "href" comes back unchanged.
         */
        fun getLinkFromString(text: String): String {
            var link = text
            if (link.contains("href")){
                link = link.split("href=")[1]
                    .split(" ")[0]
            }
            println("text----$link")
            return link
        }

        /**
         * The pattern must match the whole string, starting with an http or https scheme. Because
         * the leading .* is greedy, group 1 starts after the rightmost youtu.be/, v/, u/x/, embed/
         * or watch?v= marker and ends at the next #, & or ?. A path ending in watch?v=abc123&t=5
         * gives abc123; no match gives null.
         */
        fun extractYTId(ytUrl: String?): String? {
            var vId: String? = null
            val pattern = Pattern.compile(
                "^https?://.*(?:youtu.be/|v/|u/\\w/|embed/|watch\\?v=)([^#&?]*).*$",
                Pattern.CASE_INSENSITIVE
            )
            val matcher = pattern.matcher(ytUrl)
            if (matcher.matches()) {
                vId = matcher.group(1)
            }
            return vId
        }

        /**
         * Parses a UTC timestamp with milliseconds and a literal Z, then picks the wording by age.
         * Up to one minute uses seconds, up to an hour minutes, up to a day hours, and up to seven
         * days days, all through DateUtils. Older ages are worded here: 10 days gives "1 weeks
         * ago", 45 days "1 month ago" with 30-day months, and 400 days "1 year ago" with 364-day
         * years. A future time has a negative age and takes the seconds branch. A parse failure
         * returns the input.
         */
        fun getRelationTime(time: String): String {
            try {
                val dateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val dateObj = dateFormat.parse(time)
                val notifyTime = dateObj!!.time
                val nowTime = Date().time

                val dif = nowTime - notifyTime
                // resolution for the relative span: minutes unless narrowed below
                var d = 60 * 1000L
                if (dif <= 60 * 1000L) {
                    d = 1000L
                } else if (dif > 60 * 60 * 1000L) {
                    d = 24 * 60 * 60 * 1000L
                    if (dif <= 24 * 60 * 60 * 1000L) {
                        d = 60 * 60 * 1000L
                    } else if (dif > 7 * 24 * 60 * 60 * 1000L) {
                        // Integer division truncates, so 13 days gives 1 week and 29 days gives 4
                        // weeks. Products such as 30 × 24 × 60 × 60 fit in an Int before the final
                        // multiply by the Long 1000L, so nothing overflows.
                        return if (dif <= 30 * 24 * 60 * 60 * 1000L) {
                            "${(dif / (7 * 24 * 60 * 60 * 1000L)).toInt()} weeks ago"
                        } else if (dif <= 364 * 24 * 60 * 60 * 1000L) {
                            "${(dif / (30 * 24 * 60 * 60 * 1000L)).toInt()} month ago"
                        } else {
                            "${(dif / (364 * 24 * 60 * 60 * 1000L)).toInt()} year ago"
                        }
                    }
                }
                // d is the smallest unit DateUtils reports, so 90 minutes with hour resolution
                // reads as about one hour ago in the platform's localized wording.
                return DateUtils.getRelativeTimeSpanString(notifyTime, nowTime, d)
                    .toString()
            } catch (e: Exception) {
                e.printStackTrace()
                return time
            }
        }

        /**
         * Reads a UTC timestamp that must have milliseconds and a literal Z, and returns only the
         * local clock time in 12-hour form, lowercased. At 14:05 UTC on a device set to UTC with
         * an English locale, it returns "02:05 pm". Unparseable input throws ParseException to the
         * caller.
         */
        @Throws(ParseException::class)
        fun getTimeFromFullDate(time: String): String {
            val dateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val dateObj = dateFormat.parse(time)


            val requiredDateFormat =
                SimpleDateFormat("hh:mm a", Locale.getDefault())
            requiredDateFormat.timeZone =
                TimeZone.getDefault() // Local/Device/Android System Time ZONE

            return requiredDateFormat.format(dateObj!!).lowercase() //time/date in local/device/Android System Time ZONE
        }

        /**
         * Inserts a new JPEG entry under the shared Pictures directory and returns its content URI
         * for something else to write into. The name comes from System.nanoTime(), so repeated
         * calls get distinct names. RELATIVE_PATH is a MediaStore column from Android 10 on, and a
         * null result from insert throws at the !!.
         */
        fun createImageUri(context: Context): Uri {
            val image = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, System.nanoTime().toString() + ".jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            return context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                image
            )!!
        }

    /*
     * The Factory nested class reads notification settings, computes lot size and profit and loss,
     * converts currencies, and formats numbers and dates.
     */
        fun getNotificationSettings(context: Context): NotificationSettingsModel {
            // Unlike most getters here, a missing key gives a fresh default
            // NotificationSettingsModel instead of null.
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val notificationSettingsString = sharedPreferences.getString("NotificationSettings", null)
            return if (notificationSettingsString != null) {
                val gson = Gson()
                val type = object : TypeToken<NotificationSettingsModel>() {}.type
                gson.fromJson(notificationSettingsString, type)
            } else {
                // Return a default NotificationSettingsModel if no settings are found
                NotificationSettingsModel()
            }
        }

        /**
         * Divides quantity by the contract size of the instrument whose isInId equals symbol:
         * 50,000 with a contract size of 100,000 gives 0.5 lots. An unknown symbol gives 0.0, and
         * a known instrument with no contract size throws at the !!.
         */
        fun getLotSize(
            quantity:Double,symbol:String
        ):Double{
            val lotSizeTxt = TradeSingleton.instance.instrumentList.data.instruments
                .find { it.isInId == symbol }
                ?.let { quantity.div(it.marketContractSize?.toDouble()!!) }
                ?: 0.0

            return lotSizeTxt
        }

        /**
         * Prices one open order against the latest quote. Side 1 earns buy minus the entry price,
         * and any other side earns the entry price minus ask. The difference is multiplied by
         * quantity and by the conversion rate, rounded half-up to two places and parsed back to a
         * Double. Example: side 1, entry 1.1000, buy 1.1050, quantity 10,000 and rate 1 give about
         * 49.99999 before rounding and 50.0 after.
         */
        fun getProfitLoss(
            isDailyPNL:Boolean = false,
            accountCurrency:String,
            order:OrderData,
            financialSymbol:SocketResponse,
            isIns:List<SocketResponse>
        ): Double {
            // openTime must be an ISO local date-time with no offset, or parse throws. Its date is
            // compared with today's date in the device zone.
            val originsql = LocalDateTime.parse(order.openTime)
           val price =  order?.price?:0.0
            val today = LocalDate.now()
            val orderDate = originsql.toLocalDate()
            val isToday = orderDate == today

            // cr is the daily reference price: the entry price if the order opened today,
            // otherwise the closePx of the same symbol (compared without case) from isIns, or 0.0
            // if that instrument or its close is missing. The calculation uses it only when
            // isDailyPNL is true.
            val cr =  if (isToday){
                price
            }else{
                isIns.find{it.symbol.equals(order.symbol,true)
                }?.other?.closePx ?: 0.0
            }
            val contractSize = order.quantity?.toDouble() ?: 0.0
            val commission = order.commission?.toDouble() ?: 0.0
            val swap = order.interest?.toDouble() ?: 0.0
            // ask and buy come in as text on the quote and are parsed here. A non-numeric quote
            // throws NumberFormatException, which in the gross helpers ends the summing loop.
            val askeMarketPrice = financialSymbol.ask.toDouble()
            val buyMarketPrice = financialSymbol.buy.toDouble()
            val profitLoss = if (isDailyPNL){
                if (order.side?.toInt() == 1) {
                    buyMarketPrice - cr
                } else {
                    cr - askeMarketPrice
                }
            }else {
                if (order.side?.toInt() == 1) {
                    buyMarketPrice - price
                } else {
                    price - askeMarketPrice
                }
            }

            return DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }.format(profitLoss * contractSize * convertCurrencyNew(accountCurrency,financialSymbol,isIns)).toDouble()
        }

        /**
         * Runs the same per-order calculation as getProfitLoss with isDailyPNL true, measuring
         * from cr, but rounds through formatNumber. Example: an order opened on an earlier day,
         * side 0, close 1.2000, ask 1.1950, quantity 1,000 and rate 1 gives 5.0.
         */
        fun getProfitLossDaily(
            accountCurrency:String,
            order:OrderData,
            financialSymbol:SocketResponse,
            isIns:List<SocketResponse>
        ): Double {
            val originsql = LocalDateTime.parse(order.openTime)
            val price =  order.price?.toDouble()?:0.0
            val today = LocalDate.now()
            val orderDate = originsql.toLocalDate()
            val isToday = orderDate == today

            val contractSize = order.quantity?.toDouble() ?: 0.0
            val commission = order.commission?.toDouble() ?: 0.0
            val swap = order.interest?.toDouble() ?: 0.0

            val cr =  if (isToday){
                price
            }else{
                    isIns.find{it.symbol.equals(order.symbol, true)}?.other?.closePx ?: 0.0
                }
            val askeMarketPrice = financialSymbol.ask.toDouble()
            val buyMarketPrice = financialSymbol.buy.toDouble()
            val profitLoss = if (order.side?.toInt() == 1) {
                buyMarketPrice  - cr
            } else {
                cr - askeMarketPrice
            }

            // formatNumber rounds half-up to at most two places and gives "0" for an exact zero;
            // that text is then parsed back to a Double.
            return formatNumber(profitLoss * contractSize * convertCurrencyNew(accountCurrency,financialSymbol,isIns), 2).toDouble()
        }

        /**
         * Always shows exactly two decimals with the default locale's grouping and decimal marks:
         * 1234.5 prints as "1,234.50" in a US locale and "1.234,50" in a German one. Rounding is
         * half-even, the NumberFormat default, so 0.125 prints as 0.12.
         */
        fun formatWithCommas(amount:Double): String {

            val formatter: NumberFormat =
                NumberFormat.getNumberInstance(Locale.getDefault())

            formatter.maximumFractionDigits = 2
            formatter.minimumFractionDigits = 2

            return formatter.format(amount)
        }

        /**
         * The input needs at least hours and minutes and no offset. A trailing Z makes
         * LocalDateTime.parse throw, and the input then comes back unchanged.
         */
        fun utcToDeviceTime(input: String): String {
            return try {
                // Define the output format (convert UTC to local device time)
                val outputFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                outputFormatter.timeZone = TimeZone.getDefault() // Convert to device's local timezone

                // Parse the ISO input as UTC; up to 9 fraction digits are read as nanoseconds
                val date = Date.from(LocalDateTime.parse(input).toInstant(ZoneOffset.UTC))
                outputFormatter.format(date)
            } catch (e: Exception) {
                input // Return the original value if parsing fails
            }
        }

        /**
         * Returns the factor that turns an amount in the symbol's base currency into the account
         * currency, using ask prices from isins. Direct and reverse pairs, with and without a
         * slash and the .HKT suffix, are tried before going through USD. Example: account INR,
         * base EUR, with only EURUSD at 1.08 and USDINR at 83 quoted, gives baseToUsd 1.08,
         * usdToAcc 1/83 and a result of about 89.64. A symbol whose other is null throws at the
         * !!.
         */
        fun convertCurrencyNew(accountCurrency: String, symbol: SocketResponse, isins: List<SocketResponse>): Double {
            val baseCurrency = symbol.other!!.baseCurrency // Getting from Other

            // If account currency is already the same as the base currency of the symbol
            if (accountCurrency.equals(baseCurrency, ignoreCase = true)) {
                return 1.0
            }

            val accCurUpper = accountCurrency.uppercase()
            val baseUpper = baseCurrency?.uppercase()

            // 1) Try direct symbol, e.g. "USDINR" or "USD/INR"
            findRate(isins, "$accCurUpper$baseUpper", invert = true)?.let { return it }
            findRate(isins, "$accCurUpper/$baseUpper", invert = true)?.let { return it }

            // 2) Try reverse symbol, e.g. "INRUSD" or "INR/USD"
            findRate(isins, "$baseUpper$accCurUpper")?.let { return it }
            findRate(isins, "$baseUpper/$accCurUpper")?.let { return it }

            // 3) If not found, try .HKT variants
            findRate(isins, "$accCurUpper$baseUpper.HKT", invert = true)?.let { return it }
            findRate(isins, "$accCurUpper/$baseUpper.HKT", invert = true)?.let { return it }

            findRate(isins, "$baseUpper$accCurUpper.HKT")?.let { return it }
            findRate(isins, "$baseUpper/$accCurUpper.HKT")?.let { return it }

            // 4) If still not found, try bridging via USD:
            //    base->USD->account

            // Attempt direct "BTC/USD.HKT" style
            val baseToUsd = findRate(isins, "$baseUpper/USD.HKT")
                ?: findRate(isins, "USD/$baseUpper.HKT", invert = true)
                ?: findRate(isins, "${baseUpper}USD.HKT")           // e.g. "BTCUSD.HKT"
                ?: findRate(isins, "USD${baseUpper}.HKT", invert = true) // e.g. "USDBTC.HKT" invert
                ?: findRate(isins, "${baseUpper}USD")
                ?: findRate(isins, "USD${baseUpper}", invert = true)
                ?: (if (baseUpper == "USD") 1.0 else 0.0)

            // Holds the USD value of one account-currency unit (INRUSD as quoted, USDINR
            // inverted), so baseToUsd / usdToAcc converts from base to account currency. A bare
            // symbol equal to the account code is the last quote tried.
            val usdToAcc = findRate(isins, "$accCurUpper/USD.HKT")
                ?: findRate(isins, "USD/$accCurUpper.HKT", invert = true)
                ?: findRate(isins, "${accCurUpper}USD.HKT")         // e.g. "INRUSD.HKT"
                ?: findRate(isins, "USD${accCurUpper}.HKT", invert = true) // e.g. "USDINR.HKT" invert
                ?: findRate(isins, "${accCurUpper}USD")
                ?: findRate(isins, "USD${accCurUpper}", invert = true)
                ?: findRate(isins, accCurUpper)                     // fallback if "INR" itself is found
                ?: (if (accCurUpper == "USD") 1.0 else 0.0)

            // Divide only when the account rate is non-zero
            return if (usdToAcc != 0.0) baseToUsd / usdToAcc else 0.0
        }

        /**
         * findRate: looks up the ask price of [symbol] in isins, falling back to
         * "Bitcoin" or "Ethereum" for BTC/ETH-USD pairs; returns the reciprocal when [invert] is set.
         */
        private fun findRate(
            isins: List<SocketResponse>,
            symbol: String,
            invert: Boolean = false
        ): Double? {
            // 1) Case-insensitive match on the symbol
            val info = isins.find { it.symbol.equals(symbol, ignoreCase = true) }

            // 2) If not found:
            val info2 = if (info == null) {
                // Slashes and dots are removed but suffixes are kept, so BTC/USD and USDBTC reach
                // the Bitcoin fallback, while BTC/USD.HKT becomes BTCUSDHKT and does not. The same
                // holds for Ethereum.
                val fallback =
                    symbol.replace("/", "").replace(".", "").uppercase() // "BTCUSD"

                // E.g. fallback = "BTCUSD" => "Bitcoin"
                val btcInfo = if (fallback == "BTCUSD" || fallback == "USDBTC") {
                    isins.find { it.symbol.equals("Bitcoin", ignoreCase = true) }
                } else null

                val ethInfo = if (fallback == "ETHUSD" || fallback == "USDETH") {
                    isins.find { it.symbol.equals("Ethereum", ignoreCase = true) }
                } else null

                btcInfo ?: ethInfo
            } else {
                info
            }

            // 3) Parse the ask price from symbol.ask
            val askValue = info2?.ask?.toDoubleOrNull()

            // A missing instrument or an ask that is not a number returns null, which lets the
            // caller's ?: chain try the next candidate. An ask of 0 with invert set gives
            // Infinity, not null.
            return if (askValue != null) {
                if (invert) 1.0 / askValue else askValue
            } else {
                null
            }
        }

        /** The typed amount when it is a plain decimal (up to 10 integer and 5 decimal digits), else the current text. */
        fun filteredAmountInput(current: String, input: String): String =
            if (input.matches("^\\d{0,10}(\\.\\d{0,5})?$".toRegex())) input else current

        /**
         * Extension form of formatNumber. Both functions compile to a JVM method taking a double
         * and an int, so the extension needs its own JVM name to avoid a signature clash. Kotlin
         * callers can write price.formatNumber(2).
         */
        @JvmName("formatNumberOf") fun Double.formatNumber(decimalPlaces: Int): String = formatNumber(this, decimalPlaces)

        fun formatNumber(number: Double,decimalPlaces: Int): String {
            return try {
                // Zero returns "0" whatever decimalPlaces is, so 0.0 with two places prints "0",
                // not "0.00".
                if (number == 0.0) {
                    "0"
                } else {
                    // Each "#" after the point allows one optional digit, so trailing zeros are
                    // dropped. With 2 places, 3.14159 gives "3.14" and 2.0 gives "2". The decimal
                    // mark follows the default locale; with 0 places there is no decimal mark.
                    val decimalFormat = StringBuilder(if (decimalPlaces > 0) "#." else "#")
                    for (i in 0 until decimalPlaces) {
                        decimalFormat.append("#")
                    }
                    val format = DecimalFormat(decimalFormat.toString())
                    format.roundingMode = RoundingMode.HALF_UP
                    format.format(number)
                }
            } catch (e: Exception) {
                number.toString()
            }
        }




        /**
         * Reads the currencies_symbols.json asset on every call and looks up the object keyed by
         * the currency code, with case-sensitive keys. A missing asset, an unknown code or a
         * missing symbol field returns the code itself, so "XYZ" gives "XYZ".
         */
        fun getCurrencySymbol(currency: String): String {
            val json = try {
                val inputStream: InputStream =
                    TradeUtils.getApplicationContext().assets.open("currencies_symbols.json")
                inputStream.bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                return currency
            }
            return try {
                val obj = JSONObject(json).getJSONObject(currency)
                obj.getString("symbol")
            } catch (e: Exception) {
                currency
            }
        }

        /**
         * Checks a market buy in a fixed order and stops at the first failure. Quantity must be
         * present and within the min and max trade size, stop-loss text present, an enabled stop
         * loss not above ask, take-profit text present, and an enabled take profit not below ask.
         * Each failure sets a type and a localized message on modal and returns false. With ask
         * 1.2000, a stop loss of 1.2100 fails and one of 1.2000 passes.
         */
        fun validateBuyOrder(
            modal: TradeViewModal,
            context: Context,
            item: SocketResponse,
            quantity: MutableState<String>,
            isStopLossOn: Boolean,
            isTspOn: Boolean,
            stopLoss: MutableState<String>,
            isTakeProfitOn: Boolean,
            takeProfit: MutableState<String>
        ): Boolean {
            val errorMessageObject = OrderValidationTypeMessage()
            println("item--${item}")
            if (quantity.value.isEmpty()) {
                errorMessageObject.type = "Quantity"
                errorMessageObject.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (quantity.value.toDouble() < item.other?.minTradeSize!!.toDouble() || quantity.value.toDouble() > item.other?.maxTradeSize!!.toDouble()) {
                errorMessageObject.type = "Quantity"
                errorMessageObject.message = context.getString(R.string.trade_validate_quantity_error_message,
                    item.other?.minTradeSize, item.other?.maxTradeSize)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (stopLoss.value.isEmpty()) {
                // The empty stop-loss and take-profit checks run whether or not those toggles are
                // on, so both fields must hold some text. Only the price comparisons depend on
                // isStopLossOn and isTakeProfitOn; isTspOn only chooses the wording.
                errorMessageObject.type = "StopLoss"
                errorMessageObject.message = if(isTspOn) {
                    context.getString(R.string.trade_empty_trailing_stop_loss)
                } else {
                    context.getString(R.string.trade_empty_stop_loss)
                }
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (isStopLossOn
                && stopLoss.value.toDouble() > item.ask.toDouble()) {
                errorMessageObject.type = "StopLoss"
                errorMessageObject.message = context.getString(R.string.trade_buy_stop_loss_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (takeProfit.value.isEmpty()) {
                errorMessageObject.type = "TakeProfit"
                errorMessageObject.message = context.getString(R.string.trade_empty_take_profit)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (isTakeProfitOn  && takeProfit.value.toDouble() < item.ask.toDouble()) {
                errorMessageObject.type = "TakeProfit"
                errorMessageObject.message = context.getString(R.string.trade_buy_take_profit_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            }

            return true
        }

        /**
         * Follows validateBuyOrder but adds a trigger price after the quantity checks. The trigger
         * must be present and strictly below ask. An enabled stop loss must be strictly below the
         * trigger, and an enabled take profit not below it. With ask 1.2000 and trigger 1.1900, a
         * stop loss of 1.1900 fails and a take profit of 1.1900 passes.
         */
        fun validateLimitBuyOrder(
            modal: TradeViewModal,
            context: Context,
            triggerPrice: String,
            item: SocketResponse,
            quantity: MutableState<String>,
            isStopLossOn: Boolean,
            isTspOn: Boolean,
            stopLoss: MutableState<String>,
            isTakeProfitOn: Boolean,
            takeProfit: MutableState<String>
        ): Boolean {
            val errorMessageObject = OrderValidationTypeMessage()
            if (quantity.value.isEmpty()) {
                errorMessageObject.type = "Quantity"
                errorMessageObject.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (quantity.value.toDouble() < item.other?.minTradeSize!!.toDouble() || quantity.value.toDouble() > item.other?.maxTradeSize!!.toDouble()) {
                errorMessageObject.type = "Quantity"
                errorMessageObject.message = context.getString(R.string.trade_validate_quantity_error_message, item.other?.minTradeSize, item.other?.maxTradeSize)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (triggerPrice.isEmpty()) {
                errorMessageObject.type = "Price"
                errorMessageObject.message = context.getString(R.string.trade_empty_trigger_price)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (triggerPrice.toDouble() >= item.ask.toDouble()) {
                errorMessageObject.type = "Price"
                errorMessageObject.message = context.getString(R.string.trade_trigger_price_less_market_price)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (stopLoss.value.isEmpty()) {
                errorMessageObject.type = "StopLoss"
                errorMessageObject.message = if(isTspOn) {
                    context.getString(R.string.trade_empty_trailing_stop_loss)
                } else {
                    context.getString(R.string.trade_empty_stop_loss)
                }
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (isStopLossOn
                && stopLoss.value.toDouble() >= triggerPrice.toDouble()) {
                errorMessageObject.type = "StopLoss"
                errorMessageObject.message = context.getString(R.string.trade_buy_stop_loss_trigger_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (takeProfit.value.isEmpty()) {
                errorMessageObject.type = "TakeProfit"
                errorMessageObject.message = context.getString(R.string.trade_empty_take_profit)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (isTakeProfitOn  && takeProfit.value.toDouble() < triggerPrice.toDouble()) {
                errorMessageObject.type = "TakeProfit"
                errorMessageObject.message = context.getString(R.string.trade_buy_take_profit_trigger_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            }

            return true
        }

        /**
         * A stop sell must trigger strictly below the buy quote. An enabled stop loss must be
         * strictly above the trigger, and an enabled take profit strictly below it. With buy
         * 1.2000 and trigger 1.1900, a stop loss of 1.1950 passes and a take profit of 1.1900
         * fails. The price message reuses the limit-buy string
         * trade_trigger_price_less_market_price.
         */
        fun validateStopSellOrder(
            modal: TradeViewModal,
            context: Context,
            triggerPrice: String,
            item: SocketResponse,
            quantity: MutableState<String>,
            isStopLossOn: Boolean,
            isTspOn: Boolean,
            stopLoss: MutableState<String>,
            isTakeProfitOn: Boolean,
            takeProfit: MutableState<String>
        ): Boolean {
            val errorMessageObject = OrderValidationTypeMessage()
            if (quantity.value.isEmpty()) {
                errorMessageObject.type = "Quantity"
                errorMessageObject.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (quantity.value.toDouble() < item.other?.minTradeSize!!.toDouble() || quantity.value.toDouble() > item.other?.maxTradeSize!!.toDouble()) {
                errorMessageObject.type = "Quantity"
                errorMessageObject.message = context.getString(R.string.trade_validate_quantity_error_message, item.other?.minTradeSize, item.other?.maxTradeSize)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (triggerPrice.isEmpty()) {
                errorMessageObject.type = "Price"
                errorMessageObject.message = context.getString(R.string.trade_empty_trigger_price)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (triggerPrice.toDouble() >= item.buy.toDouble()) {
                errorMessageObject.type = "Price"
                errorMessageObject.message = context.getString(R.string.trade_trigger_price_less_market_price)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (stopLoss.value.isEmpty()) {
                errorMessageObject.type = "StopLoss"
                errorMessageObject.message = if(isTspOn) {
                    context.getString(R.string.trade_empty_trailing_stop_loss)
                } else {
                    context.getString(R.string.trade_empty_stop_loss)
                }
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (isStopLossOn && stopLoss.value.toDouble() <= triggerPrice.toDouble()) {
                errorMessageObject.type = "StopLoss"
                errorMessageObject.message = context.getString(R.string.trade_sell_stop_loss_greater_trigger_price)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (takeProfit.value.isEmpty()) {
                errorMessageObject.type = "TakeProfit"
                errorMessageObject.message = context.getString(R.string.trade_empty_take_profit)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (isTakeProfitOn && takeProfit.value.toDouble() >= triggerPrice.toDouble()) {
                errorMessageObject.type = "TakeProfit"
                errorMessageObject.message = context.getString(R.string.trade_sell_take_profit_less_trigger_price)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            }

            return true
        }



        /**
         * A stop buy must trigger strictly above ask. An enabled stop loss must be strictly below
         * the trigger, and an enabled take profit strictly above it. With ask 1.2000 and trigger
         * 1.2100, a stop loss of 1.2050 and a take profit of 1.2200 pass, while a take profit of
         * 1.2100 fails.
         */
        fun validateStopBuyOrder(
            modal: TradeViewModal,
            context: Context,
            triggerPrice: String,
            item: SocketResponse,
            quantity: MutableState<String>,
            isStopLossOn: Boolean,
            isTspOn: Boolean,
            stopLoss: MutableState<String>,
            isTakeProfitOn: Boolean,
            takeProfit: MutableState<String>
        ): Boolean {
            val orderValidationTypeMessage = OrderValidationTypeMessage()
            if (quantity.value.isEmpty()) {
                orderValidationTypeMessage.type = "Quantity"
                orderValidationTypeMessage.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (quantity.value.toDouble() < item.other?.minTradeSize!!.toDouble() || quantity.value.toDouble() > item.other?.maxTradeSize!!.toDouble()) {
                orderValidationTypeMessage.type = "Quantity"
                orderValidationTypeMessage.message = context.getString(R.string.trade_validate_quantity_error_message,item.other?.minTradeSize,item.other?.maxTradeSize)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (triggerPrice.isEmpty()) {
                orderValidationTypeMessage.type = "Price"
                orderValidationTypeMessage.message = context.getString(R.string.trade_empty_trigger_price)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (triggerPrice.toDouble() <= item.ask.toDouble()) {
                orderValidationTypeMessage.type = "Price"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_trigger_price_greater_market_price)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (stopLoss.value.isEmpty()) {
                orderValidationTypeMessage.type = "StopLoss"
                orderValidationTypeMessage.message =
                    if (isTspOn) context.getString(R.string.trade_empty_trailing_stop_loss) else context.getString(R.string.trade_empty_stop_loss)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (isStopLossOn && stopLoss.value.toDouble() >= triggerPrice.toDouble()) {
                orderValidationTypeMessage.type = "StopLoss"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_buy_stop_loss_trigger_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (takeProfit.value.isEmpty()) {
                orderValidationTypeMessage.type = "TakeProfit"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_empty_take_profit)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (isTakeProfitOn && takeProfit.value.toDouble() <= triggerPrice.toDouble()) {
                orderValidationTypeMessage.type = "TakeProfit"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_buy_take_profit_trigger_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            }
            return true
        }

        /**
         * Mirrors validateBuyOrder against the buy quote. An enabled stop loss may not be below
         * buy, an enabled take profit may not be above it, and equal values pass. With buy 1.2000,
         * a stop loss of 1.1900 fails and a take profit of 1.1900 passes.
         */
        fun validateSellOrder(
            modal: TradeViewModal,
            context: Context,
            item: SocketResponse,
            quantity: MutableState<String>,
            isStopLossOn: Boolean,
            isTspOn: Boolean,
            stopLoss: MutableState<String>,
            isTakeProfitOn: Boolean,
            takeProfit: MutableState<String>
        ): Boolean {
            val orderValidationTypeMessage = OrderValidationTypeMessage()
            if (quantity.value.isEmpty()) {
                orderValidationTypeMessage.type = "Quantity"
                orderValidationTypeMessage.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (quantity.value.toDouble() < item.other?.minTradeSize!!.toDouble() || quantity.value.toDouble() > item.other?.maxTradeSize!!.toDouble()) {
                orderValidationTypeMessage.type = "Quantity"
                orderValidationTypeMessage.message = context.getString(R.string.trade_validate_quantity_error_message,item.other?.minTradeSize,item.other?.maxTradeSize)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (stopLoss.value.isEmpty()) {
                orderValidationTypeMessage.type = "StopLoss"
                orderValidationTypeMessage.message =
                    if (isTspOn) context.getString(R.string.trade_empty_trailing_stop_loss) else context.getString(R.string.trade_empty_stop_loss)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (isStopLossOn && stopLoss.value.toDouble() < item.buy.toDouble()) {
                orderValidationTypeMessage.type = "StopLoss"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_sell_stop_loss_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (takeProfit.value.isEmpty()) {
                orderValidationTypeMessage.type = "TakeProfit"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_empty_take_profit)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (isTakeProfitOn && takeProfit.value.toDouble() > item.buy.toDouble()) {
                orderValidationTypeMessage.type = "TakeProfit"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_sell_take_profit_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            }
            return true
        }

        /**
         * A limit sell must trigger strictly above the buy quote. An enabled stop loss must be
         * strictly above the trigger and an enabled take profit strictly below it, the same rules
         * as validateStopSellOrder except for which side of the market the trigger sits on.
         */
        fun validateLimitSellOrder(
            modal: TradeViewModal,
            context: Context,
            triggerPrice: String,
            item: SocketResponse,
            quantity: MutableState<String>,
            isStopLossOn: Boolean,
            isTspOn: Boolean,
            stopLoss: MutableState<String>,
            isTakeProfitOn: Boolean,
            takeProfit: MutableState<String>
        ): Boolean {
            val orderValidationTypeMessage = OrderValidationTypeMessage()
            if (quantity.value.isEmpty()) {
                orderValidationTypeMessage.type = "Quantity"
                orderValidationTypeMessage.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (quantity.value.toDouble() < item.other?.minTradeSize!!.toDouble() || quantity.value.toDouble() > item.other?.maxTradeSize!!.toDouble()) {
                orderValidationTypeMessage.type = "Quantity"
                orderValidationTypeMessage.message = context.getString(R.string.trade_validate_quantity_error_message,item.other?.minTradeSize,item.other?.maxTradeSize)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (triggerPrice.isEmpty()) {
                orderValidationTypeMessage.type = "Price"
                orderValidationTypeMessage.message = context.getString(R.string.trade_empty_trigger_price)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (triggerPrice.toDouble() <= item.buy.toDouble()) {
                orderValidationTypeMessage.type = "Price"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_trigger_price_greater_market_price)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (stopLoss.value.isEmpty()) {
                orderValidationTypeMessage.type = "StopLoss"
                orderValidationTypeMessage.message =
                    if (isTspOn) context.getString(R.string.trade_empty_trailing_stop_loss) else context.getString(R.string.trade_empty_stop_loss)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (isStopLossOn && stopLoss.value.toDouble() <= triggerPrice.toDouble()) {
                orderValidationTypeMessage.type = "StopLoss"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_sell_stop_loss_greater_trigger_price)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (takeProfit.value.isEmpty()) {
                orderValidationTypeMessage.type = "TakeProfit"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_empty_take_profit)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (isTakeProfitOn && takeProfit.value.toDouble() >= triggerPrice.toDouble()) {
                orderValidationTypeMessage.type = "TakeProfit"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_sell_take_profit_less_trigger_price)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            }
            return true
        }

        /**
         * Does nothing unless the socket flag is set. Otherwise it turns the order loader on,
         * copies trade id, symbol, quantity and tempOrderId from the payload into a CloseOrder
         * inside a CloseOrderRequest, and sends it as JSON. Nothing here turns the loader off
         * again, and an exception after that point is swallowed.
         */
        fun closeOrder(modal: TradeViewModal, order: Payload) {
            if (isSocketConnected()) {
                try {
                    modal.updateOrderLoader(true)
                    val closeOrder = CloseOrder()
                    closeOrder.trade = order.tradeId
                    closeOrder.symbol = order.symbol
                    closeOrder.quantity = order.quantity
                    closeOrder.tempOrderId = order.tempOrderId
                    val closeOrderRequest = CloseOrderRequest()
                    closeOrderRequest.closeTrade = closeOrder
                    TradeUtils.sendMessage(Gson().toJson(closeOrderRequest).toString())
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Reads the "CENTRIFUGO" flag, false by default. triggerDefaultWatchlist uses it to decide
         * whether to build a CentrifugoManager.
         */
        fun isCentrifugoEnable(context: Context): Boolean {
            val prefs =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            return prefs.getBoolean("CENTRIFUGO", false)
        }

        fun setCentrifugoEnable(context: Context, isEnable: Boolean) {
            val prefs =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("CENTRIFUGO", isEnable)
            editor.apply()
            editor.commit()
        }

        /**
         * Returns 4 until setTimeFrameIndex stores another value.
         */
        fun getTimeFrameIndex(context: Context): Int {
            val prefs =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            return prefs.getInt("timeFrameIndex", 4)
        }

        // Returns the screen height for type 0, otherwise the screen width.
        fun getScreenHeightWidth(configuration: Configuration, type: Int): Dp {
            val height = Dp(configuration.screenHeightDp.toFloat())
            val width = Dp(configuration.screenWidthDp.toFloat())
            return if (type != 0) width else height
        }

        /**
         * A null token removes the key, because SharedPreferences treats putString with null as
         * remove, and getSignupToken then returns null. The same applies to the other nullable
         * string setters below.
         */
        fun setSignupToken(context: Context, token: String?) {
            val prefs =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("signupToken", token)
            editor.apply()
            editor.commit()
        }

        fun getSignupToken(context: Context): String? {
            val signupToken: String?
            val prefs =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            signupToken = prefs.getString("signupToken", null)
            return signupToken
        }

        fun setLanguage(context: Context, token: String?) {
            val prefs =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("Language", token)
            editor.apply()
            editor.commit()
        }

        // Groups preference access, chart date and interval helpers, and PnL string calculations.

        fun getLanguage(context: Context): String? {
            // Falls back to "en" when nothing is stored, including after setLanguage(context,
            // null) has removed the key.
            val sp: SharedPreferences = context.getSharedPreferences("AlgoSharedPref", Activity.MODE_PRIVATE)
            val gsonString = sp.getString("Language", "en")
            return gsonString

        }

        /**
         * This token goes into the auth field of the socket request in triggerDefaultWatchlist.
         */
        fun setUserToken(context: Context, token: String?) {
            val sp: SharedPreferences = context.getSharedPreferences("AlgoSharedPref", Activity.MODE_PRIVATE)
            val s: SharedPreferences.Editor = sp.edit()
            s.putString("token", token)
            s.apply()
            s.commit()
        }

        fun getUserToken(context: Context): String? {
            val sp: SharedPreferences = context.getSharedPreferences("AlgoSharedPref", Activity.MODE_PRIVATE)
            return sp.getString("token", null)
        }

        /**
         * Stores the base URL under "act_baseUrl". This is separate from the in-memory
         * ACT_API_BASE_URL field, and nothing here copies one into the other.
         */
        fun setBaseApiUrl(context: Context, url: String?) {
            val sp: SharedPreferences = context.getSharedPreferences("AlgoSharedPref", Activity.MODE_PRIVATE)
            val s: SharedPreferences.Editor = sp.edit()
            s.putString("act_baseUrl", url)
            s.apply()
            s.commit()
        }

        fun getBaseApiUrl(context: Context): String? {
            val sp: SharedPreferences = context.getSharedPreferences("AlgoSharedPref", Activity.MODE_PRIVATE)
            return sp.getString("act_baseUrl", null)
        }

        /**
         * Parses an ISO instant ending in Z, then drops seconds and nanoseconds, so 10:07:45.300
         * becomes 10:07:00 of the same minute.
         */
        @SuppressLint("NewApi")
        fun getChartDate(isoTimestamp: String): Date {
            // ISO to Date conversion
            return Date.from(Instant.parse(isoTimestamp).atZone(ZoneId.systemDefault()).withSecond(0).withNano(0).toInstant())
        }

        /**
         * Minute of the hour in the device zone. For most zones it equals the UTC minute, but a
         * zone offset by 30 or 45 minutes shifts it.
         */
        @SuppressLint("NewApi")
        fun getMinutesFromIsoString(isoTimestamp: String): Int {
            val dateTime = Instant.parse(isoTimestamp).atZone(ZoneId.systemDefault())
            return dateTime.minute
        }

        /**
         * Returns a UTC moment in ISO form with seconds zeroed and a trailing Z. By default it is
         * minutes back from now; with isDay true it is exactly three days back and minutes is
         * ignored. At 10:15:40 UTC with minutes = 5, the time part is 10:10:00Z.
         */
        @SuppressLint("NewApi")
        fun getPreviousIso(minutes: Long = 1, isDay: Boolean = false): String {
            val now = ZonedDateTime.now(ZoneOffset.UTC)
            return if(isDay)
                now.minusDays(3).withSecond(0).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            else now.minusMinutes(minutes).withSecond(0).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }

        /**
         * Falls back to Interval(1, 1, TimeUnit.DAY) when setTimeFrameInterval has never stored
         * one.
         */
        fun getTimeFrameInterval(context: Context): Interval {
            var timeInterval = Interval(1,1, TimeUnit.DAY)
            val sp: SharedPreferences = context.getSharedPreferences("AlgoSharedPref", Activity.MODE_PRIVATE)
            val gsonString = sp.getString("INTERVAL", null)
            if (gsonString != null) {
                val type: Type = object : TypeToken<Interval>() {}.type
                timeInterval = Gson().fromJson(gsonString, type)
            }
            return timeInterval
        }

        // Sums the PnL of the matching orders, counting a missing PnL as zero.
        fun getCurrentPnlValue(closeType: String = "", orderData: List<OrderData>? = null): String {
            // Each case filters the orders, sums their pnl and returns the total as
            // Double.toString text, so pnls 12.5, null and -2.0 under close_all give "10.5". A
            // null list gives "" for the filtered cases but "0.0" for close_all. An empty
            // selection makes reduce throw, which the catch turns into "", and an unknown
            // closeType also gives "".
            try {
                return when (closeType) {
                    "close_all_buy" -> orderData?.filter { data -> data.side?.toInt() == 1 }?.map { el-> el.pnl }?.let { pnls -> (pnls.reduce { acc, next -> (acc ?: 0.0) + (next ?: 0.0) } ?: 0.0).toString() } ?: ""
                    "close_all_profitable" -> orderData?.filter { data -> data.pnl?.let { it > 0.0 }?: false }?.map { el-> el.pnl }?.let { pnls -> (pnls.reduce { acc, next -> (acc ?: 0.0) + (next ?: 0.0) } ?: 0.0).toString() } ?: ""
                    "close_all" -> (orderData?.map { el-> el.pnl }?.reduce { acc, next -> (acc ?: 0.0) + (next ?: 0.0) } ?: 0.0).toString()
                    "close_all_sell" -> orderData?.filter { data -> data.side?.toInt() == 0 }?.map { el-> el.pnl }?.let { pnls -> (pnls.reduce { acc, next -> (acc ?: 0.0) + (next ?: 0.0) } ?: 0.0).toString() } ?: ""
                    "close_all_losing" -> orderData?.filter { data -> data.pnl?.let { it < 0.0 }?: false }?.map { el-> el.pnl }?.let { pnls -> (pnls.reduce { acc, next -> (acc ?: 0.0) + (next ?: 0.0) } ?: 0.0).toString() } ?: ""
                    else -> ""
                }
            }catch (e: Exception) {
                return ""
            }
        }



        // Order-closing and pending-cancel checks, colour lookups for profit and loss,
        // and time zone formatting.
        fun checkCurrentPnlValue(
            closeType: String,
            orderData: List<OrderData>?,
        ): Boolean {
            // Reports whether a close action has a known total. Each case reduces the selected pnl
            // values and returns true when the result is non-null. Because a null acc is carried
            // forward while a null d is skipped, the result is null only when the first selected
            // pnl is null: [null, 5.0] gives false and [5.0, null] gives true. An empty selection
            // makes reduce throw and returns false, as do a null list and an unknown type.
            try {
                when (closeType) {
                    "close_all" -> {
                        // Sums the P&L values; once the running total is null it stays null.
                        val amountToClose =
                            orderData?.map {
                                it.pnl
                            }?.reduce { acc, d ->
                                if (d != null && acc != null) {
                                    acc + d
                                } else {
                                    acc
                                }
                            }
                        return amountToClose != null
                    }

                    "close_all_buy" -> {
                        val amountToClose =
                            orderData
                                ?.filter {
                                    // Side 1 is the buy group and side 0 the sell group here and
                                    // in the other close and cancel helpers; any other side value
                                    // falls in neither.
                                    it.side != null && it.side!! == 1
                                }?.map {
                                    it.pnl
                                }?.reduce { acc, d ->
                                    if (d != null && acc != null) {
                                        acc + d
                                    } else {
                                        acc
                                    }
                                }
                        return amountToClose != null
                    }

                    "close_all_sell" -> {
                        val amountToClose =
                            orderData
                                ?.filter {
                                    it.side != null && it.side!! == 0
                                }?.map {
                                    it.pnl
                                }?.reduce { acc, d ->
                                    if (d != null && acc != null) {
                                        acc + d
                                    } else {
                                        acc
                                    }
                                }
                        return amountToClose != null
                    }

                    "close_all_losing" -> {
                        // The losing and profitable filters keep only orders with a non-null pnl,
                        // so these two cases return true exactly when at least one order matches.
                        val amountToClose =
                            orderData?.filter {
                                it.pnl?.let { it1 -> it1 < 0.0 } == true
                            }?.map {
                                it.pnl
                            }?.reduce { acc, d ->
                                if (d != null && acc != null) {
                                    acc + d
                                } else {
                                    acc
                                }
                            }
                        return amountToClose != null
                    }

                    "close_all_profitable" -> {
                        val amountToClose =
                            orderData?.filter {
                                it.pnl?.let { it1 -> it1 > 0.0 } == true
                            }?.map {
                                it.pnl
                            }?.reduce { acc, d ->
                                if (d != null && acc != null) {
                                    acc + d
                                } else {
                                    acc
                                }
                            }
                        return amountToClose != null
                    }

                    else -> {
                        return false
                    }
                }
            } catch (ex: Exception) {
                return false
            }
        }

        /**
         * Picks a colour resource from the sign of the summed pnl: a strictly positive total gives
         * buy_background_dark, and zero or negative gives sell_background_dark. Sums follow the
         * same null rule as checkCurrentPnlValue, and a null total counts as 0.0, so having no
         * data shows the sell colour.
         */
        fun getCurrentColorVal(
            closeType: String = "",
            orderData: List<OrderData>? = null,
        ): Int {
            try {
                when (closeType) {
                    "close_all" -> {
                        val amountToClose =
                            orderData
                                ?.map {
                                    it.pnl
                                }?.reduce { acc, d ->
                                    if (d != null && acc != null) {
                                        acc + d
                                    } else {
                                        acc
                                    }
                                } ?: 0.0
                        return if (amountToClose > 0.0) {
                            R.color.buy_background_dark
                        } else {
                            R.color.sell_background_dark
                        }
                    }

                    "close_all_buy" -> {
                        val amountToClose =
                            orderData
                                ?.filter {
                                    it.side != null && it.side!! == 1
                                }?.map {
                                    it.pnl
                                }?.reduce { acc, d ->
                                    if (d != null && acc != null) {
                                        acc + d
                                    } else {
                                        acc
                                    }
                                } ?: 0.0
                        return if (amountToClose > 0.0) {
                            R.color.buy_background_dark
                        } else {
                            R.color.sell_background_dark
                        }
                    }

                    "close_all_sell" -> {
                        val amountToClose =
                            orderData
                                ?.filter {
                                    it.side != null && it.side!! == 0
                                }?.map {
                                    it.pnl
                                }?.reduce { acc, d ->
                                    if (d != null && acc != null) {
                                        acc + d
                                    } else {
                                        acc
                                    }
                                } ?: 0.0
                        return if (amountToClose > 0.0) {
                            R.color.buy_background_dark
                        } else {
                            R.color.sell_background_dark
                        }
                    }

                    "close_all_losing" -> {
                        val amountToClose =
                            orderData?.filter {
                                // Unlike the profitable case, an order with a null pnl throws at
                                // the !!, and the catch returns the sell colour for the whole
                                // call. Every selected pnl is negative, so this case yields only
                                // the sell colour either way.
                                it.pnl!! < 0.0
                            }?.map {
                                it.pnl
                            }?.reduce { acc, d ->
                                if (d != null && acc != null) {
                                    acc + d
                                } else {
                                    acc
                                }
                            } ?: 0.0
                        return if (amountToClose > 0.0) {
                            R.color.buy_background_dark
                        } else {
                            R.color.sell_background_dark
                        }
                    }

                    "close_all_profitable" -> {
                        val amountToClose =
                            orderData?.filter {
                                it.pnl?.let { it1 -> it1 > 0.0 } == true
                            }?.map {
                                it.pnl
                            }?.reduce { acc, d ->
                                if (d != null && acc != null) {
                                    acc + d
                                } else {
                                    acc
                                }
                            } ?: 0.0
                        return if (amountToClose > 0.0) {
                            R.color.buy_background_dark
                        } else {
                            R.color.sell_background_dark
                        }
                    }

                    else -> {
                        return R.color.sell_background_dark
                    }
                }
            } catch (ex: Exception) {
                return R.color.sell_background_dark
            }
        }

        /**
         * True when at least one pending order falls in the requested group: side 1 for
         * cancel_all_buy, side 0 for cancel_all_sell, any order for cancel_all. A null list or an
         * unknown type gives false.
         */
        fun checkPendingBuySell(
            cancelType: String = "",
            pendingOrdersList: List<PendingOrderData>? = null,
        ): Boolean {
            when (cancelType) {
                "cancel_all_buy" -> {
                    return pendingOrdersList
                        ?.filter {
                            it.side == 1
                        }?.isNotEmpty() == true
                }

                "cancel_all_sell" -> {
                    return pendingOrdersList
                        ?.filter {
                            it.side == 0
                        }?.isNotEmpty() == true
                }

                "cancel_all" -> {
                    return pendingOrdersList?.isNotEmpty() == true
                }

                else -> {
                    return false
                }
            }
        }

        /**
         * A saved time-zone choice of 0, which is also the default, converts from New York time to
         * the device zone. Any other value only reformats the string through getDateFormat. In the
         * first branch format shapes only the output; in the second it must also match the input.
         */
        fun getTimeZoneFormattedVal(
            context: Context,
            dateTimeString: String,
            format: String,
        ): String =
            if (getSavedTimeZone(context) == 0) {
                convertEstToLocal(dateTimeString, format)
            } else {
                getDateFormat(dateTimeString, format)
            }

        /**
         * 11, 12 and 13 are checked before the last digit, so 11 gives "11th" rather than "11st",
         * while 21, 22 and 23 give "21st", "22nd" and "23rd".
         */
        private fun getDayWithSuffix(day: Int): String =
            when {
                day in 11..13 -> "${day}th"
                day % 10 == 1 -> "${day}st"
                day % 10 == 2 -> "${day}nd"
                day % 10 == 3 -> "${day}rd"
                else -> "${day}th"
            }

        /**
         * Takes an ISO calendar date and writes the day with its suffix, then the full English
         * month name and four-digit year, so day 2 starts with "2nd". Input that is not yyyy-MM-dd
         * throws DateTimeParseException.
         */
        fun formatDateFromString(dateString: String): String {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
            val date = LocalDate.parse(dateString, formatter)

            val day = date.dayOfMonth
            val formattedDay = getDayWithSuffix(day)

            val monthYearFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)
            val formattedDate = date.format(monthYearFormatter)

            return "$formattedDay $formattedDate"
        }

        /**
         * Returns 0 until setTimeZone stores another value; getTimeZoneFormattedVal treats 0 as
         * the New York conversion.
         */
        fun getSavedTimeZone(context: Context): Int{
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "AlgoSharedPref",
                    Context.MODE_PRIVATE
                )
            val timeZone = sharedPreferences.getInt("timeZone", 0)
            return timeZone
        }

        fun setTimeZone(context: Context, timeZone: Int){
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "AlgoSharedPref",
                    Context.MODE_PRIVATE
                )
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putInt("timeZone", timeZone)
            editor.apply()
            editor.commit()

        }

        fun getSavedHistoryRange(context: Context): Int{
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "AlgoSharedPref",
                    Context.MODE_PRIVATE
                )
            val historyRange = sharedPreferences.getInt("historyRange", 0)
            return historyRange
        }

        fun setSavedHistoryRange(context: Context, historyRange: Int){
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "AlgoSharedPref",
                    Context.MODE_PRIVATE
                )
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putInt("historyRange", historyRange)
            editor.apply()
            editor.commit()
        }

        fun setSelectedWatchList(context: Context, watchList: WatchlistData){
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref",
                    Context.MODE_PRIVATE
                )
            val gson = Gson().toJson(watchList)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("selectedWatchlist", gson)
            editor.apply()
            editor.commit()
        }

        /**
         * Uses "" as the default for a missing key, so an unsaved selection gives an empty
         * WatchlistData instead of null. Stored JSON is parsed without a catch, so malformed text
         * throws.
         */
        fun getSelectedWatchList(context: Context):WatchlistData{
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "AlgoSharedPref",
                    Context.MODE_PRIVATE
                )
            val watchlist = sharedPreferences.getString("selectedWatchlist", "")
            return if(watchlist?.isEmpty() == true) WatchlistData() else Gson().fromJson(watchlist, WatchlistData::class.java)!!
        }

        /**
         * Parses and re-formats with the same pattern in the default zone, so the main effect is
         * normalising the text. Parsing is lenient, so a month of 13 rolls over into the next
         * year. Text that does not match the pattern makes parse throw ParseException.
         */
        fun getDateFormat(date: String, format: String = "yyyy-MM-dd HH:mm:ss"): String{
            val dateFormatter = SimpleDateFormat(format, Locale.getDefault())
            val inputFormat = SimpleDateFormat(format, Locale.getDefault())
            val requiredDate = inputFormat.parse(date)?.let { dateFormatter.format(it) }
            return requiredDate ?: ""
        }

        /**
         * Input must begin with the date and time to the second; any fraction after it is
         * ignored. It is read as New York wall time, which follows daylight saving, and then
         * re-rendered in the device's current zone.
         */
        private fun convertEstToLocal(dateTimeString: String, format: String): String {
            val formatterEst = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("America/New_York") // EST/EDT timezone
            }
            // Text that does not fit the pattern makes parse throw ParseException, and nothing
            // here catches it.
            val dateEst = formatterEst.parse(dateTimeString)

            // Format the date in the device's system timezone (default local)
            val formatterLocal = SimpleDateFormat(format, Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault() // Automatically adjusts to the device's local timezone
            }
            return formatterLocal.format(dateEst!!)
        }

        /**
         * Maps a close-reason code to display text. SL and S both read as stop loss, L and TP as
         * take profit, and M and MC as margin call. Any unlisted code, including an empty one,
         * reads "Closed by Trader". The texts are fixed English, not string resources.
         */
        fun getClosedOrderType(type:String):String{
            return when(type){
                "SL" -> "Closed by Stop Loss"
                "L" -> "Closed by Take profit"
                "S" -> "Closed by Stop Loss"
                "M" -> "Closed by Margin Call"
                "D" -> "Closed by Dealer"
                "T" -> "Price changed on C order"
                "TP" -> "Closed by Take profit"
                "MC" -> "Closed by Margin Call"
                "R" -> "Price changed on I order"
                "I" -> "Closed by opposite I order"
                "ME" -> "Closed by Minimal Equity"
                "E" -> "Closed by opposite E order"
                else -> "Closed by Trader"
            }
        }

        /**
         * Sends a SocketRequest carrying the stored user token. When the CENTRIFUGO preference is
         * on, it then builds a CentrifugoManager with the price token and the second socket URL
         * and subscribes each open trade's symbol. When isSwitch is true, the subscriber list
         * follows through triggerWatchlist one second later. All steps share one try, so a
         * failure, such as globalTradeResponse not being an OpenTradesResponse, silently skips
         * every later step.
         */
        fun triggerDefaultWatchlist(watchlistViewModel: WatchlistViewModel, modal: TradeViewModal, isSwitch: Boolean, subscribersList: MutableList<String>){
            try {
                val socketRequest = SocketRequest()
                socketRequest.auth = getUserToken(TradeUtils.Factory.getApplicationContext())
                socketRequest.auth = getUserToken(TradeUtils.Factory.getApplicationContext())
                val gsonString = Gson().toJson(socketRequest)
                TradeUtils.Factory.sendMessage(gsonString)
                if (isCentrifugoEnable(TradeUtils.Factory.getApplicationContext())) {
                    CentrifugoManager(watchlistViewModel, modal, getPriceToken(TradeUtils.Factory.getApplicationContext()),getWebSocketUrl2(TradeUtils.Factory.getApplicationContext()),subscribersList)
                    for (i in (modal.globalTradeResponse.value as OpenTradesResponse).data ?: listOf()) {
                        CentrifugoManager.subscribeNewSymbols(listOf(i.symbol))
                    }
                }

                if (isSwitch) {
                    triggerWatchlist(subscribersList.toTypedArray())
                }

            }catch (E:Exception){}
        }

        /**
         * Maps each letter to its Unicode regional indicator by offset from U+1F1E6, the indicator
         * for A. A two-letter country code such as "fr" becomes the pair that platforms show as
         * that country's flag. Digits or other characters produce unrelated code points.
         */
        fun getFlagEmoji(countryCode: String): String {
            return countryCode.uppercase(Locale.ROOT)
                .map { char -> Character.toChars(0x1F1E6 - 'A'.code + char.code).concatToString() }
                .joinToString(separator = "")
        }

        /**
         * Reads decimal_digits for the code from the same currencies_symbols.json asset as
         * getCurrencySymbol. A missing asset, an unknown code or a missing field returns 2.
         */
        fun getCurrencyDecimal(currency:String): Int {
            return try {
                val context = TradeUtils.Factory.getApplicationContext()
                val inputStream = context.assets.open("currencies_symbols.json")
                val currencyList = inputStream.bufferedReader().use { it.readText() }
                val jsonObj = JSONObject(currencyList)
                jsonObj.getJSONObject(currency).getInt("decimal_digits")
            } catch (e: Exception) {
                2
            }
        }

        /**
         * Sums per-order P&L for the open trades that have a quote in messages, using
         * getProfitLossDaily when isDailyPNL is true and getProfitLoss otherwise. The loop shares
         * one try, so an exception in one order, such as an unparsable openTime, stops the sum and
         * returns what was added so far. A null or empty list returns 0.0.
         */
        fun grossPnlNewUnreleasedProfit(isDailyPNL : Boolean = false,  openTradeList: List<OrderData>?, messages: List<SocketResponse>, accountDetails: AccountBalanceResponse): Double{
            var pnl: Double = 0.0
            try {
                if (!openTradeList.isNullOrEmpty()) {
                    for (order in openTradeList) {
                        // firstOrNull needs an exact, case-sensitive symbol match, while the price
                        // lookups inside the P&L functions ignore case. An order with no exact
                        // match adds nothing.
                        val financialSymbol = messages.firstOrNull { (it.symbol == order.symbol) }
                        if (financialSymbol != null && financialSymbol.symbol == order.symbol) {

                            val profitLoss = if (isDailyPNL) Factory.getProfitLossDaily(accountDetails.data?.accountCurrency ?: "", order, financialSymbol, messages) else Factory.getProfitLoss(accountCurrency = accountDetails.data?.accountCurrency ?: "", order = order, financialSymbol = financialSymbol, isIns = messages)

                            pnl += profitLoss
                        }
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
                println("error at calculations")
            }
            return pnl
        }

        /**
         * Runs the same loop as grossPnlNewUnreleasedProfit with isDailyPNL false, so every order
         * is measured from its entry price.
         */
        fun grossPnlNew(openTradeList: List<OrderData>?, messages: List<SocketResponse>, accountDetails: AccountBalanceResponse, ): Double{

            var pnl: Double = 0.0
            try {
                if (!openTradeList.isNullOrEmpty()) {
                    for (order in openTradeList) {
                        val financialSymbol = messages.firstOrNull { (it.symbol == order.symbol) }
                        if (financialSymbol != null && financialSymbol.symbol == order.symbol) {
                            val profitLoss = getProfitLoss(
                                accountCurrency = accountDetails.data?.accountCurrency ?: "",
                                order = order,
                                financialSymbol = financialSymbol,
                                isIns = messages
                            )

                            val swap = order.interest?.toDouble()
                            val commission = order.commission
                            pnl += profitLoss
                        }
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
                println("error at calculations")
            }
            return pnl

        }

        // Utility function to get a string value
        fun getSelectedChoice(context: Context): String? =
            context.getSharedPreferences(
                "AlgoSharedPref",
                Context.MODE_PRIVATE
            ).getString("choice", "0")

        fun setUsername(context: Context, username: String?){
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "AlgoSharedPref",
                    Context.MODE_PRIVATE
                )
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("username",username)
            editor.apply()
            editor.commit()
        }

        fun getUsername(context: Context):String?{
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "AlgoSharedPref",
                    Context.MODE_PRIVATE
                )
            return sharedPreferences.getString("username", null)
        }

        fun setFederationName(context: Context, federation: String?){
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "AlgoSharedPref",
                    Context.MODE_PRIVATE
                )
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("FederationName",federation)
            editor.apply()
            editor.commit()
        }

        fun getFederationName(context: Context):String?{
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "AlgoSharedPref",
                    Context.MODE_PRIVATE
                )
            // Returns "" rather than null when nothing is stored, unlike getUsername.
            return sharedPreferences.getString("FederationName", "")
        }

        fun setFederationUserId(context: Context, federation: String?){
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "AlgoSharedPref",
                    Context.MODE_PRIVATE
                )
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("FederationUserId", federation)
            editor.apply()
            editor.commit()
        }



        /**
         * Only USD, AUD, EUR, GBP and ZAR have their own mipmap. Matching is case-sensitive, so
         * "eur" and any unlisted code show the USD image.
         */
        fun getFlag(currency: String): Int {
            return when (currency) {
                "USD" -> R.mipmap.usd
                "AUD" -> R.mipmap.aud
                "EUR" -> R.mipmap.eur
                "GBP" -> R.mipmap.gbp
                "ZAR" -> R.mipmap.zar
                else -> R.mipmap.usd
            }
        }

        fun isValidPassword(value: String): Boolean {
            return true
        }

        /**
         * Exact-match mapping; an unknown platform gets the zulu mipmap.
         */
        fun getPlatformIcon(platform: String): Int {
            return when (platform) {
                "ACT" -> R.mipmap.act
                "MT4" -> R.mipmap.mt4
                "MT5" -> R.mipmap.mt5
                else -> R.mipmap.zulu
            }
        }

        /**
         * Exact-match mapping; an unknown title falls back to the launcher icon.
         */
        fun getPlatformImage(title: String): Int {
            return when (title) {
                "Telegram" -> R.mipmap.telegram
                "Discord" -> R.mipmap.discord
                "ACT" -> R.mipmap.act
                "MT4" -> R.mipmap.mt4
                "MT5" -> R.mipmap.mt5
                else -> R.mipmap.ic_launcher
            }
        }

        private fun setNotificationCount(context: Context, count: Int) {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putInt("notificationCount", count)
            editor.apply()
            editor.commit()
        }


        /**
         * Masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES counts as dark, and NO
         * and UNDEFINED both return false. It reads the given context's configuration, which may
         * differ from the stored theme preference.
         */
        fun isSystemInDarkTheme(context: Context): Boolean {
            return when (context.resources.configuration.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> true
                else -> false
            }
        }


        /**
         * Device-local date daysBack days ago as yyyy-MM-dd. Locale.US keeps the digits ASCII, and
         * a negative daysBack moves forward.
         */
        fun getFormattedDate(daysBack: Int = 0): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -daysBack)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            return dateFormat.format(calendar.time)
        }

        /**
         * Returns "" rather than null when no id is stored.
         */
        fun getFederationUserId(context: Context): String? {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val accountCurrency = sharedPref.getString("FederationUserId", "")
            return accountCurrency
        }

        /**
         * Needs a date-time with an offset or zone, such as one ending in Z, or
         * ZonedDateTime.parse throws. Day and month come from the parsed zone, not the device's,
         * and the pattern "MMMM yyy" still prints the full year.
         */
        fun formatDate(date: String): String? {

            val zonedDateTime = ZonedDateTime.parse(date)
            val day = zonedDateTime.dayOfMonth
            val month = zonedDateTime.format(DateTimeFormatter.ofPattern("MMMM yyy", Locale.ENGLISH))
            val dayWithSuffix = getDayWithSuffix(day)
            return "$dayWithSuffix $month"

        }

        /**
         * Keeps the wall time of the input's own offset; nothing is converted to the device zone,
         * and the offset is left out of the output.
         */
        fun formatDateForLoyalty(date: String): String? {

            val zonedDateTime = ZonedDateTime.parse(date)
            return zonedDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH))!!

        }

        /**
         * cancelOrder sends this tradeId as orderId inside a CancelOrder.
         */
        data class CancelPayload(
            @SerializedName("tradeId")
            var tradeId: Int? = null
        )

        /**
         * Two independent socket URLs are stored, under socketUrl and socketUrl2.
         * triggerDefaultWatchlist passes the second one, with the price token, to
         * CentrifugoManager.
         */
        fun setWebSocketUrl(context: Context, url: String?) {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("socketUrl", url)
            editor.apply()
            editor.commit()
        }

        fun setWebSocketUrl2(context: Context, url: String?) {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("socketUrl2", url)
            editor.apply()
            editor.commit()
        }

        fun getWebSocketUrl2(context: Context): String? {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val socketUrl: String? = sharedPref.getString("socketUrl2", null)
            return socketUrl
        }


        fun getWebSocketUrl(context: Context): String? {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val socketUrl: String? = sharedPref.getString("socketUrl", null)
            return socketUrl
        }

        /**
         * Read back by getPriceToken; triggerDefaultWatchlist passes it to CentrifugoManager.
         */
        fun setPriceToken(context: Context, url: String?) {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("PriceToken", url)
            editor.apply()
            editor.commit()
        }

        fun getPriceToken(context: Context): String? {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val socketUrl: String? = sharedPref.getString("PriceToken", null)
            return socketUrl
        }

        /**
         * Kept as text and returns "50" until setSlTpDistance stores another value, so callers
         * parse the number themselves.
         */
        fun getSlTpDistance(context: Context): String? {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val sl_tp_distance: String? = sharedPref.getString("sl_tp_distance", "50")
            return sl_tp_distance
        }


        fun setSlTpDistance(context: Context, slTpDistance: String) {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("sl_tp_distance", slTpDistance)
            editor.apply()
            editor.commit()
        }

        fun setColumnList(context: Context, columnList: List<Columns>?) {
            val gson = Gson()
            val json = gson.toJson(columnList)
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("columns", json)
            editor.apply()
            editor.commit()
        }

        /**
         * Pairs with getNotificationSettings, which falls back to a default model instead of null.
         */
        fun setNotificationSettings(
            context: Context,
            notificationSettingsModal: NotificationSettingsModel
        ) {
            val gson = Gson()
            val json = gson.toJson(notificationSettingsModal)
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("NotificationSettings", json)
            editor.apply()
            editor.commit()
        }


        /**
         * An unsaved list gives an empty list. The TypeToken keeps the element type, so entries
         * come back as Columns objects and not as generic maps.
         */
        fun getColumnList(context: Context): List<Columns> {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val json: String? = sharedPref.getString("columns", null)
            return if (json != null) {
                val gson = Gson()
                val type = object : TypeToken<List<Columns>>() {}.type
                gson.fromJson(json, type)
            } else {
                emptyList()
            }
        }

        /**
         * Input for closeOrder. tempOrderId defaults to the clock when the payload is built, so
         * two payloads built in the same millisecond share it. Each SerializedName equals its
         * property name.
         */
        data class Payload(
            @SerializedName("tradeId")
            var tradeId: Number? = null,

            @SerializedName("tempOrderId")
            var tempOrderId: Long? = System.currentTimeMillis(),

            @SerializedName("symbol")
            var symbol: String? = null,

            @SerializedName("quantity")
            var quantity: Double? = null

        )

        /**
         * Wraps the payload's tradeId as orderId with a fresh millisecond tempOrderId and sends
         * the request as JSON. Unlike closeOrder, it does not check the socket flag, and any
         * exception is swallowed.
         */
        fun cancelOrder(order: Factory.CancelPayload) {
            try {

                val responseJson = CancelOrderRequest(
                    cancelOrder = CancelOrder(
                        orderId = order.tradeId,
                        tempOrderId =  System.currentTimeMillis()
                    )
                )

                val jsonString = Gson().toJson(responseJson)

                TradeUtils.sendMessage(jsonString.toString())
            } catch (e: Exception) {

            }

        }


        /**
         * Serializes the list at once but sends it one second later on the main looper, so changes
         * to the array after this call do not reach the message. Several quick calls each send
         * their own message.
         */
        fun triggerWatchlist(subscriberList: Array<String>) {
            try {
                val myChatWatchlist = WatchListRequest()
                myChatWatchlist.watchlist = subscriberList
                val jsonString = Gson().toJson(myChatWatchlist)
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    TradeUtils.sendMessage(jsonString!!)
                }, 1000)

            } catch (e: Exception) {

            }
        }

        fun getTradingAccount(accountID: String) {
            setACT_TRADER_ACCOUNT(accountID)
        }

        /**
         * Returns "default" until a value is stored under saved_watchlist.
         */
        fun getDefaultWatchlist(context: Context): String? {

            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val watchlist: String? = sharedPref.getString("saved_watchlist", "default")
            return watchlist
        }

        fun setACT_TRADER_ACCOUNT(traderAccount: String?) {
            try {
                val payload = JSONObject()


                payload.put("traderaccount", traderAccount)

                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                }, 2000)

            } catch (e: Exception) {

            }
        }

        /**
         * Passes the message unchanged to TradeUtils.sendMessage.
         */
        fun sendMessage(message: String) {
            TradeUtils.sendMessage(message)

        }

        /**
         * Uses the part of BuildConfig.BASE_API before its first slash as the host and adds a
         * fixed https scheme and path, so a BASE_API made of a host name followed by a path keeps
         * only the host name.
         */
        fun getSYMBOL_MASTER_URL(): String {
            val baseUrl = BuildConfig.BASE_API
            val socketUrl = baseUrl.substringBefore("/")

            return "https://$socketUrl/sample-broker/algo-trader/fx-busy-ray-liquid-mirage-fv8n/getsymbolmaster.php"

        }

        /**
         * Stores the Int as text, which getSelectedChoice reads back with a default of "0". A null
         * value is stored as the text "null".
         */
        fun setChoice(context: Context, value: Int? = 0) {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)

            val editor = sharedPref.edit()
            editor.putString("choice", value.toString())
            editor.apply()
            editor.commit()

        }

        /**
         * Read back by getTimeFrameIndex, which returns 4 while nothing is stored.
         */
        fun setTimeFrameIndex(context: Context, timeFrameIndex: Int) {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)

            val editor = sharedPref.edit()
            editor.putInt("timeFrameIndex", timeFrameIndex)
            editor.apply()
            editor.commit()

        }

        /**
         * Stored as Gson JSON under "INTERVAL" for getTimeFrameInterval to rebuild.
         */
        fun setTimeFrameInterval(context: Context, interval: Interval) {
            val gson = Gson()
            val json = gson.toJson(interval)
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("INTERVAL", json)
            editor.apply()
            editor.commit()
        }
    }

}
