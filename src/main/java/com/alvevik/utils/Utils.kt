/*
 * Gathers app-wide helpers in one companion object: mutable endpoint and session state, endpoint
 * path constants, color palettes for two modules, date and number formatting, and read/write
 * wrappers around the private SharedPreferences file named by ALGO_SHARED_PREF. Each setter writes
 * one key and its matching getter reads the same key with its own default. Stored objects such as
 * filters, account details and login data are turned into JSON with Gson on write and parsed back
 * on read. Bundled JSON assets are opened and parsed again on every lookup, and the instrument
 * list is cached as a JSON file in the app's external files directory.
 */
package com.alvevik.utils

import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.widget.Toast
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.community.utils.SocialUtils
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.components.color.AppColors
import com.alvevik.di.DealAppModule
import com.brilaria.modals.local_models.CountryData
import com.alvevik.payload.LoginRequest
import com.alvevik.payload.LoginResponse
import com.alvevik.payload.req.Filter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.utils.TradeUtils
import java.io.File
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

/**
 * Only a holder for its companion object; no instance state or constructor logic.
 */
class Utils {
    companion object Factory {
        /**
         * A process-wide flag in the companion. Every caller sees the same value, and it starts
         * again as false only when the process restarts.
         */
        var isSocketConnected = false
        /**
         * A shared flag like isSocketConnected. It lives only in memory, so it is false again
         * after a process restart.
         */
        var hasHandledDeepLink = false

        /**
         * The name of the single private preferences file that every getter and setter below
         * opens. Renaming it would hide all previously stored values from these methods.
         */
        const val ALGO_SHARED_PREF = "AlgoSharedPref"
        @JvmField var ACT_API_BASE_URL = "https://tradeapi.broker.example/"
        /**
         * A mutable base URL like ACT_API_BASE_URL, returned by getAPI_CRM_BASE_URL on each call.
         */
        @JvmField var API_CRM_BASE_URL = "https://cpapi.broker.example/"
        /**
         * Starts empty and is read through getAPI_BASE_CONFIG_URL. Anything that needs it must
         * assign it first.
         */
        @JvmField var API_BASE_CONFIG_URL = ""
        /**
         * An in-memory socket URL, separate from the "socketUrl" preference used by
         * setWebSocketUrl and getWebSocketUrl. Nothing in this file copies one into the other.
         */
        var WEB_SOCKET_URL = ""
        /**
         * The ACT and CRM tokens are held only in memory. They are separate from the "token"
         * preference that setUserToken stores.
         */
        var ACT_TOKEN = ""
        var CRM_TOKEN = ""
        /**
         * An in-memory value like ACT_TOKEN. It is not persisted by any method here.
         */
        var REFRESH_TOKEN_401 = ""
        fun getACT_API_BASE_URL() = ACT_API_BASE_URL
        fun getAPI_CRM_BASE_URL() = API_CRM_BASE_URL
        fun getAPI_BASE_CONFIG_URL() = API_BASE_CONFIG_URL
        /**
         * Key-name constants. The preference methods below use their own literal keys, such as
         * "token" and "username", rather than these.
         */
        const val USER_TOKEN = "user_token"
        const val USER_USERNAME = "user_name"
        /**
         * Plain string constants. Their use lies outside this file.
         */
        const val HANKOTRADE_LIVE = "hankotrade_live"
        const val HANKOTRADE_DEMO = "hankotrade_demo"

        /**
         * Key or flag names kept as constants. No method in this file reads or writes them.
         */
        const val ONBOARDING = "onboarding"
        const val CONSENT_STATUS = "ConsentStatus"
        /**
         * Relative endpoint paths. Some begin with a slash and some do not, so how each one joins
         * a base URL depends on the HTTP client that uses it.
         */
        const val NEWS_LIST = "/api/news/list"
        const val CHART_URL = "/api/provider/charting/"
        const val TICKER_DETAILS = "/get/ticker/history"
        const val PRICE_SHIFT = ""
        const val CREATE_WATCHLIST = "/api/user/watchlist/create"
        const val UPCOMING_EVENTS = "get/calendar"
        const val INSTRUMENT_VERSION = "/api/get/isins/latest/version"
        const val GET_WATCHLIST = "/api/user/watchlist/get"
        const val INSTRUMENTS = "/v2/api/get/isins/list"
        const val OPEN_TRADES = "/api/act/open/trades"
        /**
         * Paths in this group have no leading slash, unlike the older group above.
         */
        const val REFRESH_TOKEN = "v2/api/refresh-token"
        const val changePasswordViaForgot = "v2/change/via/forgot/password"
        const val accountSelection = "v2/trading/account/type/selection"
        const val getTradingToken = "get/trading/token"
        const val createDemoAccountAfterSignup = "create/default/account/token"
        const val changeLeverage = "change/leverage"
        const val changePasswordCRM = "change/password"
        const val changeLeverageStart = "account/operations"
        const val getRealisedPNL = "fundamentals/closed-pnl"
        const val portfolioValueCharts = "fundamentals/end-of-day-margin"
        const val getDepositList = "get/deposit/list"
        const val getWithdrawalList = "get/withdrawal/list"
        const val marketSessions = "get/market/sessions"
        const val userProfile = "get/fresh/user/data"

        const val login = "v2/api/login"
        const val lead = "v2/api/create/lead"
        const val forgotPassword = "v2/forgot/password"
        const val otp = "api/verify/otp/lead"
        const val getCountriesList = "v2/get/country/list"
        const val topGainer = "analytics/market-data/leaderboards/gainers"
        /**
         * Contains an {Id} placeholder, which the caller's HTTP layer must replace with a user id
         * before the request is sent.
         */
        const val userPersonalProfile = "social/users/{Id}/profile"

        /**
         * Two-factor endpoints: one for login, and three that start, verify and disable the setup.
         */
        const val loginTwoFa = "api/login/twofa"

        const val enable2FA = "sa/generate/twofa/qrcode"
        const val verify2FA = "sa/verify/twofa/secret"
        const val disableTwoFa = "sa/disable/twofa"

        /**
         * Holds the same path as getCountriesList. Changing one does not change the other.
         */
        const val COUNTRY_LIST = "v2/get/country/list"
        /**
         * Full page addresses for in-app web views, not paths relative to a base URL.
         */
        const val WEBVIEW_BASE_URL = "https://invest.broker.example//fund/"
        const val WEBVIEW_BASE_URL_TOOLS_CALCULATOR = "https://invest.broker.example//trading-tools/commission?platform=mobile"
        const val WEBVIEW_BASE_URL_TOOLS_CORPORATE_CALENDER = "https://invest.broker.example//corporate-calendar?platform=mobile"
        const val WEBVIEW_BASE_URL_TOOLS_EARNING_CALENDER = "https://invest.broker.example//trading-tools/economic-calendar?platform=mobile"
        const val WEBVIEW_BASE_URL_TOOLS_TRADING_HOUR = "https://invest.broker.example//trading-tools/trading-hours?platform=mobile"

        /**
         * A palette instance of the trading module's ThemeColors type, filled with fixed color
         * literals. It is separate from the AppColors values that changeTheme assigns, so editing
         * one set does not update the other.
         */
        val darkTheme = TradeUtils.Factory.ThemeColors(
            background = Color(0xFF0E0C18),
            bottomSheetBackground = Color(0xFF0E0C18),
            border_primary_main = Color(0xFF886BEB),
            border_default = Color(0xFF272530),
            border_error = Color(0xFF99343D),
            border_faded = Color(0xFF181528),
            button_loss_market = Color(0xFFCC4651),
            button_primary_button = Color(0xFF886BEB),
            button_profile_market = Color(0xFF209752),
            button_secondary_button = Color(0xFF272530),
            highlight_brand_color = Color(0xFF141023),
            highlight_default = Color(0xFF181528),
            highlight_logout = Color(0xFF331114),
            highlight_with_icon = Color(0xFF181528),
            icons_colored = Color(0xFF886BEB),
            icons_default = Color(0xFFF3F3F3),
            icons_faded = Color(0xFFA6A3AC),
            icons_profit = Color(0xFF28BD66),
            icons_loss = Color(0xFFFF5765),
            icons_white = Color(0xFFF3F3F3),
            input_default = Color(0xFF272530),
            input_error = Color(0xFF331114),
            tab_active = Color(0xFF886BEB),
            tab_background = Color(0xFF181528),
            tab_brand_highlighted = Color(0xFF31264E),
            tab_dropdowns = Color(0xFF181528),
            tab_highlighted = Color(0xFF272530),
            tab_selected = Color(0xFFF3F3F3),
            text_brand = Color(0xFF886BEB),
            text_faded = Color(0xFFB8B7BD),
            text_heading = Color(0xFFF3F3F3),
            text_input_default = Color(0xFFCACCCD),
            text_input_filled = Color(0xFFF3F3F3),
            text_loss = Color(0xFFFF5765),
            text_primary_button = Color(0xFFFFFFFF),
            text_profit = Color(0xFF28BD66),
            text_secondary_button = Color(0xFFA6A3AC),
            text_selected = Color(0xFFF3F3F3),
            text_subheading = Color(0xFFF6F6F6),
            text_unselected = Color(0xFFA6A3AC),
            warning = Color(0xFFF4BB29),
            whites_default = Color(0xFFFFFFFF),
            whites_off_white = Color(0xFFE8E8E8)
        )

        /**
         * The light counterpart of darkTheme, passed to the same trading-module type. Its literals
         * must be kept in step with the "light" branch of changeTheme by hand.
         */
        val lightTheme = TradeUtils.Factory.ThemeColors(
            background = Color(0xFFFEFEFE),
            bottomSheetBackground = Color(0xFFFEFEFE),
            border_primary_main = Color(0xFF886BEB),
            border_default = Color(0xFFE8E8E8),
            border_error = Color(0xFFFFBCC1),
            border_faded = Color(0xFFF3F3F3),
            button_loss_market = Color(0xFFCC4651),
            button_primary_button = Color(0xFF886BEB),
            button_profile_market = Color(0xFF209752),
            button_secondary_button = Color(0xFFF3F3F3),
            highlight_brand_color = Color(0xFFE7E0FF),
            highlight_default = Color(0xFFF3F3F3),
            highlight_logout = Color(0xFFFFEFF0),
            highlight_with_icon = Color(0xFFF3F3F3),
            icons_colored = Color(0xFF886BEB),
            icons_default = Color(0xFF272530),
            icons_faded = Color(0xFFA6A3AC),
            icons_profit = Color(0xFF28BD66),
            icons_loss = Color(0xFFFF5765),
            icons_white = Color(0xFFF3F3F3),
            input_default = Color(0xFFF3F3F3),
            input_error = Color(0xFFFFEFF0),
            tab_active = Color(0xFF886BEB),
            tab_background = Color(0xFFF3F3F3),
            tab_brand_highlighted = Color(0xFF31264E),
            tab_dropdowns = Color(0xFFF3F3F3),
            tab_highlighted = Color(0xFFFFFFFF),
            tab_selected = Color(0xFF272530),
            text_brand = Color(0xFF886BEB),
            text_faded = Color(0xFFB8B7BD),
            text_heading = Color(0xFF181528),
            text_input_default = Color(0xFFB8B7BD),
            text_input_filled = Color(0xFF181528),
            text_loss = Color(0xFFFF5765),
            text_primary_button = Color(0xFFFFFFFF),
            text_profit = Color(0xFF28BD66),
            text_secondary_button = Color(0xFFA6A3AC),
            text_selected = Color(0xFF181528),
            text_subheading = Color(0xFFA6A3AC),
            text_unselected = Color(0xFFA6A3AC),
            warning = Color(0xFFF4BB29),
            whites_default = Color(0xFFFFFFFF),
            whites_off_white = Color(0xFFE8E8E8)
        )

        /**
         * The same palette built for the social module's ThemeColors. That type has icons_brand
         * and icons_profile where the trading type has icons_profit and icons_loss.
         */
        val darkThemeForSocial = SocialUtils.Factory.ThemeColors(
            background = Color(0xFF0E0C18),
            bottomSheetBackground = Color(0xFF0E0C18),
            border_primary_main = Color(0xFF886BEB),
            border_default = Color(0xFF272530),
            border_error = Color(0xFF99343D),
            border_faded = Color(0xFF181528),
            button_loss_market = Color(0xFFCC4651),
            button_primary_button = Color(0xFF886BEB),
            button_profile_market = Color(0xFF209752),
            button_secondary_button = Color(0xFF272530),
            highlight_brand_color = Color(0xFF141023),
            highlight_default = Color(0xFF181528),
            highlight_logout = Color(0xFF331114),
            highlight_with_icon = Color(0xFF181528),
            icons_colored = Color(0xFF886BEB),
            icons_brand = Color(0xFF886BEB),
            icons_default = Color(0xFFF3F3F3),
            icons_faded = Color(0xFFA6A3AC),
            icons_profile = Color(0xFF28BD66),
            icons_white = Color(0xFFF3F3F3),
            input_default = Color(0xFF272530),
            input_error = Color(0xFF331114),
            tab_active = Color(0xFF886BEB),
            tab_background = Color(0xFF181528),
            tab_brand_highlighted = Color(0xFF31264E),
            tab_dropdowns = Color(0xFF181528),
            tab_highlighted = Color(0xFF272530),
            tab_selected = Color(0xFFF3F3F3),
            text_brand = Color(0xFF886BEB),
            text_faded = Color(0xFFB8B7BD),
            text_heading = Color(0xFFF3F3F3),
            text_input_default = Color(0xFFCACCCD),
            text_input_filled = Color(0xFFF3F3F3),
            text_loss = Color(0xFFFF5765),
            text_primary_button = Color(0xFFFFFFFF),
            text_profit = Color(0xFF28BD66),
            text_secondary_button = Color(0xFFA6A3AC),
            text_selected = Color(0xFFF3F3F3),
            text_subheading = Color(0xFFF6F6F6),
            text_unselected = Color(0xFFA6A3AC),
            warning = Color(0xFFF4BB29),
            whites_default = Color(0xFFFFFFFF),
            whites_off_white = Color(0xFFE8E8E8)
        )

        /**
         * The light palette for the social module, with the same field set as darkThemeForSocial.
         */
        val lightThemeForSocial = SocialUtils.Factory.ThemeColors(
            background = Color(0xFFFEFEFE),
            bottomSheetBackground = Color(0xFFFEFEFE),
            border_primary_main = Color(0xFF886BEB),
            border_default = Color(0xFFE8E8E8),
            border_error = Color(0xFFFFBCC1),
            border_faded = Color(0xFFF3F3F3),
            button_loss_market = Color(0xFFCC4651),
            button_primary_button = Color(0xFF886BEB),
            button_profile_market = Color(0xFF209752),
            button_secondary_button = Color(0xFFF3F3F3),
            highlight_brand_color = Color(0xFFE7E0FF),
            highlight_default = Color(0xFFF3F3F3),
            highlight_logout = Color(0xFFFFEFF0),
            highlight_with_icon = Color(0xFFF3F3F3),
            icons_colored = Color(0xFF886BEB),
            icons_brand = Color(0xFF886BEB),
            icons_default = Color(0xFF272530),
            icons_faded = Color(0xFFA6A3AC),
            icons_profile = Color(0xFF28BD66),
            icons_white = Color(0xFFF3F3F3),
            input_default = Color(0xFFF3F3F3),
            input_error = Color(0xFFFFEFF0),
            tab_active = Color(0xFF886BEB),
            tab_background = Color(0xFFF3F3F3),
            tab_brand_highlighted = Color(0xFF31264E),
            tab_dropdowns = Color(0xFFF3F3F3),
            tab_highlighted = Color(0xFFFFFFFF),
            tab_selected = Color(0xFF272530),
            text_brand = Color(0xFF886BEB),
            text_faded = Color(0xFFB8B7BD),
            text_heading = Color(0xFF181528),
            text_input_default = Color(0xFFB8B7BD),
            text_input_filled = Color(0xFF181528),
            text_loss = Color(0xFFFF5765),
            text_primary_button = Color(0xFFFFFFFF),
            text_profit = Color(0xFF28BD66),
            text_secondary_button = Color(0xFFA6A3AC),
            text_selected = Color(0xFF181528),
            text_subheading = Color(0xFFA6A3AC),
            text_unselected = Color(0xFFA6A3AC),
            warning = Color(0xFFF4BB29),
            whites_default = Color(0xFFFFFFFF),
            whites_off_white = Color(0xFFE8E8E8)
        )

        /**
         * Trims the text, then upper-cases only its first character. The rest is left as it is, so
         * "  hello World " becomes "Hello World".
         */
        fun String.toSentenceCase(): String {
            // Trimming comes first, so leading spaces cannot hide the first letter. An all-blank
            // string returns as an empty string.
            return this.trim().let { str ->
                if (str.isNotEmpty()) {
                    str.replaceFirstChar {
                        // titlecase() returns a String because some characters title-case into
                        // more than one character. A character that is not lowercase, such as a
                        // digit or an uppercase letter, is kept unchanged.
                        if (it.isLowerCase()) it.titlecase() else it.toString()
                    }
                } else str
            }
        }

        fun getTheme(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            // Returns "dark" when no theme has been stored. Since changeTheme treats every value
            // except "light" as dark, a fresh install starts in the dark palette.
            return sharedPreferences.getString("theme", "dark")
        }

        /**
         * Only stores the name. The colors change only when changeTheme is called with it.
         */
        fun setTheme(context: Context, theme: String){
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("theme", theme)
            editor.apply()
            // apply() queues the write in the background. The commit() that follows writes
            // synchronously, so the value is on disk before the method returns. The same pair
            // appears in every setter below.
            editor.commit()
        }

        /** The language stored by the trading module under "Language" in the same preferences. */
        fun getLanguage(context: Context): String? = com.brilaria.utils.Utils.getLanguage(context)

        /** Opens a WhatsApp chat with phone, message prefilled, through the send link of Constants.WHATS_APP_LINK. */
        fun openWhatsAppChat(context: Context, phone: String?, message: String) {
            // clearQuery() removes any query already present in Constants.WHATS_APP_LINK before
            // phone and text are added. A null phone is sent as an empty parameter, and
            // Uri.Builder handles the encoding of the message.
            val uri = Uri.parse(Constants.WHATS_APP_LINK).buildUpon().clearQuery()
                .appendQueryParameter("phone", phone.orEmpty()).appendQueryParameter("text", message).build()
            // FLAG_ACTIVITY_NEW_TASK allows the launch from a non-Activity context, such as the
            // application context. If no app can handle the link, startActivity throws.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /**
         * Passing null is the same as removing the key in SharedPreferences, so getFederationName
         * then returns its empty default.
         */
        fun setFederationName(context: Context, federation: String?) {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("FederationName", federation)
            editor.apply()
            editor.commit()
        }

        /**
         * Returns an empty string, not null, when nothing has been stored.
         */
        fun getFederationName(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            return sharedPreferences.getString("FederationName", "")
        }
        /**
         * setEU and isEu must use the same key literal. Changing it in one place alone would make
         * isEu always return its false default.
         */
        fun setEU(context: Context, isEu: Boolean) {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean("", isEu)
            editor.apply()
            editor.commit()
        }

        /**
         * Returns false when setEU has never been called.
         */
        fun isEu(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("", false)
        }

        /**
         * Requires the whole string to match Android's EMAIL_ADDRESS pattern, so surrounding
         * spaces cause a false result.
         */
        fun isValidEmail(value: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(value).matches()
        }

        /**
         * Stored separately from FederationName. Like that key, passing null removes the stored
         * value.
         */
        fun setFederationUserId(context: Context, federation: String?) {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("FederationUserId", federation)
            editor.apply()
            editor.commit()
        }
        /**
         * Returns an empty string when no id has been stored.
         */
        fun getFederationUserId(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            return sharedPreferences.getString("FederationUserId", "")
        }
        /**
         * Looks up the dial code for the country whose code field equals country exactly, so the
         * match is case-sensitive. Any failure, including a missing asset, bad JSON or no match,
         * is swallowed and an empty string is returned.
         */
        fun getCurrencyDialCode(country: String): String {
            try {
                // The asset is read and parsed again on every call. Nothing is cached between
                // calls.
                val jsonString1 = DealApp.getInstance().applicationContext.assets.open("country_codes.json")
                    .bufferedReader()
                    .use { it.readText() }
                // A TypeToken subclass keeps the generic List<CountryData> type at runtime, so
                // Gson builds CountryData objects instead of plain maps.
                val listType: Type = object : TypeToken<List<CountryData>>() {}.type

                val data: List<CountryData> = Gson().fromJson(jsonString1, listType)
                val filteredResultCode = data.filter { it.code == country }
                // With no match the list is empty, so [0] throws IndexOutOfBoundsException. The
                // catch below turns that into the empty-string result. If codes repeat, only the
                // first match counts.
                return filteredResultCode[0].dialCode
            }catch (e: Exception){
            }
            return ""
        }

        /**
         * Turns a two-letter code into a flag emoji. For "us", the uppercase 'U' (0x55) minus 0x41
         * is 0x14, plus 0x1F1E6 gives 0x1F1FA, and 'S' is handled the same way.
         */
        fun getFlagEmoji(countryCode: String): String {
            // Each regional indicator is a supplementary code point, so Character.toChars returns
            // a surrogate pair, which concatToString joins.
            val flagOffset = 0x1F1E6
            val asciiOffset = 0x41

            // Each letter maps to its regional indicator symbol
            return countryCode.uppercase(Locale.ROOT)
                .map { Character.toChars(it.code - asciiOffset + flagOffset).concatToString() }
                .joinToString("")
        }

        /**
         * Writes the "socketUrl" preference that getWebSocketUrl reads. It does not touch the
         * in-memory WEB_SOCKET_URL field.
         */
        fun setWebSocketUrl(context: Context, url: String?) {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("socketUrl", url)
            editor.apply()
            editor.commit()
        }

        /**
         * Returns the current instant plus a whole number of days, written as UTC text by
         * convertLongToTime. A negative days value gives a moment in the past.
         */
        fun getDateAfter(days: Int): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, days)
            // The offset is computed with Long arithmetic because 24L is a Long, so no Int
            // overflow occurs. For days = 3 it adds 3 × 86,400,000 = 259,200,000 ms. Days are
            // counted as fixed 24-hour spans.
            return convertLongToTime(System.currentTimeMillis() + (days * 24L * 60 * 60 * 1000))
        }

        /**
         * Formats an epoch-millisecond value as yyyy-MM-dd'T'HH:mm:ss'Z'. A new formatter is built
         * on each call, so no SimpleDateFormat instance is shared between threads.
         */
        private fun convertLongToTime(time: Long): String {
            val date = Date(time)
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            // The time zone is set to UTC, so the literal 'Z' in the pattern matches the clock the
            // digits are written in.
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(date)
        }

        /**
         * The confirmation toast is shown before the clip is set. It always uses the link_copied
         * text, whatever msg contains.
         */
        fun copyToClipboard(context: Context, msg: String) {
            // This goes through showMessage, so a msg is not what it checks; only the resource
            // text is shown.
            showMessage(context, ContextCompat.getString(context, R.string.link_copied))
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied Text", msg)
            clipboard.setPrimaryClip(clip)
        }

        /**
         * Parses text such as "dd MMM yyyy, hh:mm a" with English month names and the device time
         * zone. It then puts the day of month, as returned by getDayWithSuffix, in front of the
         * output formatter's text.
         */
        fun formatDateFromString(dateString: String): String {
            // Parse the input date string
            val inputFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
            // SimpleDateFormat.parse throws ParseException when the start of the text does not fit
            // the pattern. This method does not catch it, so the exception reaches the caller.
            val date = inputFormat.parse(dateString) ?: return ""

            // Get the day and the day suffix
            val day = Calendar.getInstance()
                .apply { time = date }
                .get(Calendar.DAY_OF_MONTH)
            // The day of month is taken from a Calendar in the default time zone, the same zone
            // the parse used, so the day is not shifted.
            val dayWithSuffix = getDayWithSuffix(day)

            // Get the rest of the formatted date
            val outputFormat = SimpleDateFormat("", Locale.ENGLISH)
            val formattedDate = outputFormat.format(date)

            // Combine the day with suffix and the rest of the formatted date
            return "$dayWithSuffix $formattedDate"
        }
        /**
         * Reformats a date string from inputFormat to outputFormat, both with English month and
         * day names. Any parse or pattern error returns an empty string, because every exception
         * is caught.
         */
        fun getDateFormat(date: String, inputFormat: String = "yyyy-MM-dd HH:mm:ss", outputFormat: String): String {
            try {
                val inputDateFormat = SimpleDateFormat(inputFormat, Locale.ENGLISH)
                val date = inputDateFormat.parse(date) ?: return ""
                val outputDateFormat = SimpleDateFormat(outputFormat, Locale.ENGLISH)
                return outputDateFormat.format(date)
            }catch (e: Exception){
                return ""
            }
        }

        /**
         * Returns the Filter stored by setFilters. It returns null when the key is missing, and
         * also when a null filter was stored, because Gson parses the text "null" back to null.
         */
        fun getFilters(context: Context): Filter? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val gson = Gson()
            // The default is null so that a missing key can be told apart from stored JSON.
            val json = sharedPreferences.getString("filter", null)
            var filter: Filter? = null
            if (json != null) {
                val type: Type = object : TypeToken<Filter>() {}.type
                // Malformed JSON in the preference makes Gson throw here. This method does not
                // catch it.
                filter = gson.fromJson(json, type)
            }
            return filter
        }

        /**
         * Gson writes a null filter as the text "null", so the key is kept rather than removed.
         */
        fun setFilters(context: Context, filter: Filter?) {
            val gson = Gson()
            val json = gson.toJson(filter)
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("filter", json)
            editor.apply()
            editor.commit()
        }

        // Helper function to get the day with suffix
        private fun getDayWithSuffix(day: Int) = when {
            // The 11 to 13 range is checked before the last-digit cases, so 11, 12 and 13 take the
            // first branch, while 21, 22 and 23 reach the % 10 branches.
            day in 11..13 -> "${day}"
            day % 10 == 1 -> "${day}"
            day % 10 == 2 -> "${day}"
            day % 10 == 3 -> "${day}"
            else -> "${day}"
        }

        // Function to get the time elapsed text based on the date string
        fun getTimeAgoForDashboard(dateString: String): String {
            // Parses the time in the device time zone and puts the elapsed time into one bucket.
            // Seconds, minutes, hours and days come from truncating integer division, and a parse
            // failure returns an empty string. Compared with getTimeAgo, only the minute and hour
            // branches differ, adding a unit word to the number.
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                val date = sdf.parse(dateString) ?: return ""

                val givenTime = date.time
                val currentTime = System.currentTimeMillis()

                // If the given time is in the future, return "Just now"
                if (givenTime > currentTime) {
                    return "Just now"
                }

                // For a difference of 90,000,000 ms, seconds is 90,000, minutes 1,500, hours 25
                // and days 1. So the when falls to the days < 7 branch, because hours is no longer
                // below 24.
                val diff = currentTime - givenTime
                val seconds = diff / 1000
                val minutes = seconds / 60
                val hours = minutes / 60
                val days = hours / 24

                return when {
                    seconds < 60 -> "Just now"
                    minutes < 60 -> "$minutes minute${if (minutes > 1) "" else ""}"
                    hours < 24 -> "$hours hour${if (hours > 1) "" else ""}"
                    days < 7 -> "$days day${if (days > 1) "" else ""}"
                    // Weeks, months and years use fixed lengths of 7, 30 and 365 days with
                    // truncation. For example, 20 days gives 20 / 7 = 2 and 400 days gives 400 /
                    // 365 = 1.
                    days < 30 -> "${days / 7}${if ((days / 7) > 1) "" else ""}"
                    days < 365 -> "${days / 30} month${if ((days / 30) > 1) "" else ""}"
                    else -> "${days / 365} year${if ((days / 365) > 1) "" else ""}"
                }
            } catch (e: Exception) {
                return ""
            }
        }

        // Function to get the time elapsed text based on the date string
        fun getTimeAgo(dateString: String): String {
            // Uses the same parsing, future-time and bucket rules as getTimeAgoForDashboard. The
            // minute and hour branches return only the bare number.
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                val date = sdf.parse(dateString) ?: return ""

                val givenTime = date.time
                val currentTime = System.currentTimeMillis()

                // If the given time is in the future, return "Just now"
                if (givenTime > currentTime) {
                    return "Just now"
                }

                val diff = currentTime - givenTime
                val seconds = diff / 1000
                val minutes = seconds / 60
                val hours = minutes / 60
                val days = hours / 24

                // The branches are checked in order, so each one applies only when every smaller
                // unit is already too large. For example, 59 minutes returns "59", while 60
                // minutes moves to the hour branch and returns "1".
                return when {
                    seconds < 60 -> "Just now"
                    minutes < 60 -> "$minutes"
                    hours < 24 -> "$hours"
                    days < 7 -> "$days day${if (days > 1) "" else ""}"
                    days < 30 -> "${days / 7}${if ((days / 7) > 1) "" else ""}"
                    days < 365 -> "${days / 30} month${if ((days / 30) > 1) "" else ""}"
                    else -> "${days / 365} year${if ((days / 365) > 1) "" else ""}"
                }
            } catch (e: Exception) {
                return ""
            }
        }

        /**
         * Chooses a scale from the absolute value, so negative amounts are scaled like positive
         * ones. For example, -2500.0 passes -2.5 to the inner format.
         */
        fun formatAmount(value: Double): String {
            fun format(number: Double, suffix: String): String {
                return String.format("", number).trimEnd('0').trimEnd(*charArrayOf()) + suffix
            }

            // The thresholds are tried from largest to smallest, so 1.5e9 matches the billions
            // branch and not the millions or thousands one.
            val abs = Math.abs(value)
            return when {
                abs >= 1e12 -> format(value / 1_000_000_000_000L, "")
                abs >= 1e9 -> format(value / 1_000_000_000, "")
                abs >= 1e6 -> format(value / 1_000_000, "")
                abs >= 1000.0 -> format(value / 1000, "")
                else -> value.toString().trimEnd('0').trimEnd(*charArrayOf())
            }
        }

        /**
         * Returns null, not an empty string, when no socket URL has been stored.
         */
        fun getWebSocketUrl(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            return sharedPreferences.getString("socketUrl", null)
        }

        /**
         * Passing null removes the stored username, so getUsername then returns null.
         */
        fun setUsername(context: Context, username: String?) {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("username", username)
            editor.apply()
            editor.commit()
        }

        /**
         * Returns null when no username has been stored.
         */
        fun getUsername(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            return sharedPreferences.getString("username", null)
        }

        /**
         * Shows text as a short toast, unless it looks like an authorization failure, in which
         * case it raises a token-refresh flag instead of showing anything. The two TradeViewModal
         * parameters are not read in the body.
         */
        fun showMessage(
            context: Context, text: String,
            appViewModel: AppViewModel = AppViewModel(),
            tradeAppViewModel: TradeViewModal = TradeViewModal(),
            tradeViewModal: TradeViewModal = TradeViewModal(),
        ) {
            // The network message is matched by substring, so any text containing that phrase is
            // replaced by the trading module's no_internet string.
            var message = text
            if (message.contains("No internet connection")) {
                message = ContextCompat.getString(context, com.brilaria.R.string.no_internet)
            }
            // Any message containing "401" or "Unauthorized" is never shown. Text that merely
            // contains those characters, such as an amount with 401 in it, also takes this branch.
            if (message.contains("401") || message.contains("Unauthorized")) {
                // The flag is set on whichever AppViewModel is passed in. With the default
                // argument, that is a new instance created for this one call.
                appViewModel.updateTokenRefresh(true)
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Uses the shared DealAppModule.gson. If that instance is null, the method returns null
         * even when details are stored.
         */
        fun getSelectedAccountDetails(context: Context): AccountData? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val json = sharedPreferences.getString("selected_account_details", null)
            var user: AccountData? = null
            if (json != null) {
                val type: Type = object : TypeToken<AccountData>() {}.type
                // The safe call yields null when gson is null. Malformed JSON makes fromJson
                // throw, and this method does not catch it.
                user = DealAppModule.gson?.fromJson(json, type)
            }
            return user
        }

        /**
         * Assigns every AppColors entry from literals in place. Only "light" selects the light
         * set, and any other string, including an unknown one, selects the dark set.
         */
        fun changeTheme(theme: String) {
            if (theme == "light") {
                AppColors.background = Color(0xFFFEFEFE)
                AppColors.bottomSheetBackground = Color(0xFFFEFEFE)
                AppColors.border_primary_main = Color(0xFF886BEB)
                AppColors.border_default = Color(0xFFE8E8E8)
                AppColors.border_error = Color(0xFFFFBCC1)
                AppColors.border_faded = Color(0xFFF3F3F3)
                AppColors.button_loss_market = Color(0xFFCC4651)
                AppColors.button_primary_button = Color(0xFF886BEB)
                AppColors.button_profile_market = Color(0xFF209752)
                AppColors.button_secondary_button = Color(0xFFF3F3F3)
                AppColors.highlight_brand_color = Color(0xFFE7E0FF)
                AppColors.highlight_default = Color(0xFFF3F3F3)
                AppColors.highlight_logout = Color(0xFFFFEFF0)
                AppColors.highlight_with_icon = Color(0xFFF3F3F3)
                AppColors.icons_colored = Color(0xFF886BEB)
                AppColors.icons_default = Color(0xFF272530)
                AppColors.icons_faded = Color(0xFFA6A3AC)
                AppColors.icons_profit = Color(0xFF28BD66)
                AppColors.icons_loss = Color(0xFFFF5765)
                AppColors.icons_white = Color(0xFFF3F3F3)
                AppColors.input_default = Color(0xFFF3F3F3)
                AppColors.input_error = Color(0xFFFFEFF0)
                AppColors.tab_active = Color(0xFF886BEB)
                AppColors.tab_background = Color(0xFFF3F3F3)
                AppColors.tab_brand_highlighted = Color(0xFF31264E)
                AppColors.tab_dropdowns = Color(0xFFF3F3F3)
                AppColors.tab_highlighted = Color(0xFFFFFFFF)
                AppColors.tab_selected = Color(0xFF272530)
                AppColors.text_brand = Color(0xFF886BEB)
                AppColors.text_faded = Color(0xFFB8B7BD)
                AppColors.text_heading = Color(0xFF181528)
                AppColors.text_input_default = Color(0xFFB8B7BD)
                AppColors.text_input_filled = Color(0xFF181528)
                AppColors.text_loss = Color(0xFFFF5765)
                AppColors.text_primary_button = Color(0xFFFFFFFF)
                AppColors.text_profit = Color(0xFF28BD66)
                AppColors.text_secondary_button = Color(0xFFA6A3AC)
                AppColors.text_selected = Color(0xFF181528)
                AppColors.text_subheading = Color(0xFFA6A3AC)
                AppColors.text_unselected = Color(0xFFA6A3AC)
                AppColors.warning = Color(0xFFF4BB29)
                AppColors.whites_default = Color(0xFFFFFFFF)
                AppColors.whites_off_white = Color(0xFFE8E8E8)
            } else {
                AppColors.background = Color(0xFF0E0C18)
                AppColors.bottomSheetBackground = Color(0xFF0E0C18)
                AppColors.border_primary_main = Color(0xFF886BEB)
                AppColors.border_default = Color(0xFF272530)
                AppColors.border_error = Color(0xFF99343D)
                AppColors.border_faded = Color(0xFF181528)
                AppColors.button_loss_market = Color(0xFFCC4651)
                AppColors.button_primary_button = Color(0xFF886BEB)
                AppColors.button_profile_market = Color(0xFF209752)
                AppColors.button_secondary_button = Color(0xFF272530)
                AppColors.highlight_brand_color = Color(0xFF141023)
                AppColors.highlight_default = Color(0xFF272530)
                AppColors.highlight_logout = Color(0xFF331114)
                AppColors.highlight_with_icon = Color(0xFF181528)
                AppColors.icons_colored = Color(0xFF886BEB)
                AppColors.icons_default = Color(0xFFF3F3F3)
                AppColors.icons_faded = Color(0xFFA6A3AC)
                AppColors.icons_profit = Color(0xFF28BD66)
                AppColors.icons_loss = Color(0xFFFF5765)
                AppColors.icons_white = Color(0xFFF3F3F3)
                AppColors.input_default = Color(0xFF272530)
                AppColors.input_error = Color(0xFF331114)
                AppColors.tab_active = Color(0xFF886BEB)
                AppColors.tab_background = Color(0xFF181528)
                AppColors.tab_brand_highlighted = Color(0xFF31264E)
                AppColors.tab_dropdowns = Color(0xFF181528)
                AppColors.tab_highlighted = Color(0xFF272530)
                AppColors.tab_selected = Color(0xFF272530)
                AppColors.text_brand = Color(0xFF886BEB)
                AppColors.text_faded = Color(0xFFB8B7BD)
                AppColors.text_heading = Color(0xFFF3F3F3)
                AppColors.text_input_default = Color(0xFFCACCCD)
                AppColors.text_input_filled = Color(0xFFF3F3F3)
                AppColors.text_loss = Color(0xFFFF5765)
                AppColors.text_primary_button = Color(0xFFFFFFFF)
                AppColors.text_profit = Color(0xFF28BD66)
                AppColors.text_secondary_button = Color(0xFFA6A3AC)
                AppColors.text_selected = Color(0xFFF3F3F3)
                AppColors.text_subheading = Color(0xFFF6F6F6)
                AppColors.text_unselected = Color(0xFFA6A3AC)
                AppColors.warning = Color(0xFFF4BB29)
                AppColors.whites_default = Color(0xFFFFFFFF)
                AppColors.whites_off_white = Color(0xFFE8E8E8)
            }
        }

        /**
         * Formats with up to decimalPlaces fraction digits, dropping trailing zeros, using the
         * default locale's separators and DecimalFormat's default rounding. Exactly 0.0 returns
         * "0" before any pattern is built.
         */
        fun formatNumber(number: Double, decimalPlaces: Int): String {
            try {
                // Because == on Double treats -0.0 as equal to 0.0, negative zero also returns
                // "0".
                if (number == (0.0)){
                    return "0"
                }

                // For decimalPlaces = 2 the pattern is "#.##", so 3.14159 is written as "3.14" and
                // 2.5 as "2.5".
                val pattern = buildString {
                    append("#.")
                    repeat(decimalPlaces) { append("#") }
                }
                // If DecimalFormat rejects the pattern or formatting fails, the exception is
                // swallowed and the plain toString of the number is returned.
                val decimalFormat = DecimalFormat(pattern)
                return decimalFormat.format(number)
            }catch (e: Exception){
            }
            return number.toString()
        }

        /**
         * Looks up currency as a top-level key in a bundled asset and returns that entry's
         * "symbol" field. The lookup is case-sensitive, the asset is reread on every call, and any
         * failure returns the input code unchanged, so "USD" comes back as "USD" when it is
         * missing.
         */
        fun getCurrencySymbol(currency: String): String {
            val default = currency
            try {
                val jsonString = DealApp.getInstance().applicationContext.assets.open("currencies_symbols.json")
                    .bufferedReader()
                    .use { it.readText() }
                val jsonObject = JSONObject(jsonString)
                return jsonObject.getJSONObject(currency).getString("symbol")
            }catch (e: Exception){
                e.printStackTrace()
            }
            return default
        }

        /**
         * Returns the JSON object stored under the exchange key in the bundled market-session
         * asset. A missing asset, bad JSON or unknown exchange gives an empty JSONObject, never
         * null.
         */
        fun getStartEndTimes(exchange: String): JSONObject {
            val default = "{}"
            try {
                val jsonString =  DealApp.getInstance().applicationContext.assets.open("marketSession.json")
                    .bufferedReader()
                    .use { it.readText() }
                return JSONObject(jsonString).getJSONObject(exchange)
            }catch (e: Exception){
            }
            return JSONObject(default)
        }

        /**
         * Returns 0 when no time zone value has been stored. The number is saved as it was passed
         * to setTimeZone, with no check on its range.
         */
        fun getSavedTimeZone(context: Context): Int {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            return sharedPreferences.getInt("timeZone", 0)
        }

        fun setTimeZone(context: Context, timeZone: Int) {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt("timeZone", timeZone)
            editor.apply()
            editor.commit()
        }

        /**
         * A null account, or a null DealAppModule.gson, makes json null. Storing null removes the
         * key, so getSelectedAccountDetails then returns null.
         */
        fun setSelectedAccountDetails(context: Context, selectedAccountInformation: AccountData?) {
            val gson = DealAppModule.gson
            val json = gson?.toJson(selectedAccountInformation)
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("selected_account_details", json)
            editor.apply()
            editor.commit()
        }

        /**
         * Writes to any key in the same file as every other setter here. A keyName such as "token"
         * or "theme" overwrites the value that those dedicated methods use.
         */
        fun saveData(context: Context, keyName: String, value: String) {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(keyName, value)
            editor.apply()
            editor.commit()
        }

        /**
         * Returns an empty string for a missing key, unlike getUserToken and getUsername, which
         * return null.
         */
        fun getData(context: Context, keyName: String): String? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            return sharedPreferences.getString(keyName, "")
        }

        /**
         * Serializes the whole response with a new Gson and replaces instrument.json in full each
         * time.
         */
        fun setInstruments(context: Context, instrumentResponse: InstrumentResponse) {
            val json = Gson().toJson(instrumentResponse)
            // getExternalFilesDir needs no storage permission for this app-specific folder. The
            // files there are removed when the app is uninstalled.
            val directory = context.getExternalFilesDir(null)
            val file = File(directory, "instrument.json") // Save as JSON file

            // Save the JSON string to the file
            file.writeText(json)
        }

        /**
         * Reads the file written by setInstruments. It returns null only when the file is absent,
         * and unreadable or malformed content throws to the caller.
         */
        fun getInstruments(context: Context): InstrumentResponse? {
            val directory = context.getExternalFilesDir(null)
            val file = File(directory, "instrument.json") // Load the JSON file
            println("file path ---------- ${file.absoluteFile}")
            // Check if the file exists
            if (file.exists()) {
                // Read the contents of the file
                val json = file.readText()

                // Convert the JSON string back to InstrumentResponse object using Gson
                return Gson().fromJson(json, InstrumentResponse::class.java)
            } else {
                // Return null if the file doesn't exist
                return null
            }
        }

        /**
         * Formats with the device locale's grouping and separators and always exactly two fraction
         * digits. In a US-English locale, 1234.5 becomes "1,234.50".
         */
        fun formatWithCommas(amount: Double): String {
            val locale = Locale.getDefault() // Use the device's default locale
            val format = NumberFormat.getNumberInstance(locale)

            // Set the maximum fraction digits to 2
            format.maximumFractionDigits = 2
            // Setting the minimum as well as the maximum keeps trailing zeros, so 3.0 is written
            // as "3.00".
            format.minimumFractionDigits = 2

            return format.format(amount)
        }
        /**
         * Deletes the cached instrument file and then writes instrumentResponse in its place, so
         * the call ends with the new list stored rather than no file.
         */
        fun deleteInstrumentFile(context: Context,instrumentResponse: InstrumentResponse) {
            val directory = context.getExternalFilesDir(null)
            val file = File(directory, "instrument.json") // The file to delete

            // Check if the file exists
            if (file.exists()) {
                val deleted = file.delete() // Delete the file
                println("File deleted: $deleted")
            }
            // This runs whether or not the delete succeeded. writeText would overwrite an existing
            // file in any case.
            setInstruments(context,instrumentResponse)
        }
        /**
         * Only deletes the cache. Afterwards getInstruments returns null until setInstruments runs
         * again.
         */
        fun deleteInstrumentFileLogout(context: Context) {
            val directory = context.getExternalFilesDir(null)
            val file = File(directory, "instrument.json") // The file to delete

            // Check if the file exists
            if (file.exists()) {
                val deleted = file.delete() // Delete the file
                println("File deleted: $deleted")
            }
        }

        /**
         * Returns the LoginRequest stored by setLoginRequest, or null if none was saved. It uses a
         * new Gson, not the shared DealAppModule instance.
         */
        fun getLoginRequest(context: Context): LoginRequest? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val gson = Gson()
            val json = sharedPreferences.getString("loginInfo", null)
            var user: LoginRequest? = null
            if (json != null) {
                val type: Type = object : TypeToken<LoginRequest>() {}.type
                user = gson.fromJson(json, type)
            }
            return user
        }

        /**
         * Stores the whole request object as JSON under "loginInfo".
         */
        fun setLoginRequest(context: Context, loginRequest: LoginRequest) {
            val gson = Gson()
            val json = gson.toJson(loginRequest)
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("loginInfo", json)
            editor.apply()
            editor.commit()
        }

        /**
         * Depends on DealAppModule.gson. When that instance is null, this returns null even though
         * JSON is stored.
         */
        fun getLoginResponse(context: Context): LoginResponse? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val gson = DealAppModule.gson
            val json = sharedPreferences.getString("loginResponse", null)
            var user: LoginResponse? = null
            if (json != null) {
                val type: Type = object : TypeToken<LoginResponse>() {}.type
                // Malformed JSON makes fromJson throw, and this method does not catch it.
                user = gson?.fromJson(json, type)
            }
            return user
        }

        /**
         * If DealAppModule.gson is null, json is null. Storing null removes any earlier response,
         * so getLoginResponse then returns null.
         */
        fun setLoginResponse(context: Context, loginResponse: LoginResponse) {
            val gson = DealAppModule.gson
            val json = gson?.toJson(loginResponse)
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("loginResponse", json)
            editor.apply()
            editor.commit()
        }

        /**
         * Persists the token under "token". A null token removes the key, and the in-memory
         * ACT_TOKEN and CRM_TOKEN fields are left unchanged.
         */
        fun setUserToken(context: Context,token: String?) {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("token", token)
            editor.apply()
            editor.commit()
        }

        /**
         * Returns null when no token is stored. Callers can use this to tell a logged-out state
         * apart from an empty token.
         */
        fun getUserToken(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            return sharedPreferences.getString("token",null)
        }

        /**
         * Saves a base URL under "act_baseUrl". It does not assign the ACT_API_BASE_URL field, so
         * the change reaches requests only if a caller copies it there.
         */
        fun setBaseApiUrl(context: Context, url: String?) {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("act_baseUrl", url)
            editor.apply()
            editor.commit()
        }

        /**
         * Returns null when no base URL has been saved.
         */
        fun getBaseApiUrl(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            return sharedPreferences.getString("act_baseUrl", null)
        }

        /**
         * A shared counter that starts at 0 and lives only in memory.
         */
        var chatLoadvalue: Int = 0

        /**
         * Holds no manager until something assigns it. No method in this file sets or reads it.
         */
        private var notificationManager: NotificationManager? = null

        /**
         * Thirty fixed days in milliseconds: 30 × 86,400,000 = 2,592,000,000. The L on 30 makes
         * the product a Long.
         */
        private const val AVERAGE_MONTH_IN_MILLIS:Long = (30L * 24 * 60 * 60 * 1000)
        private const val URL_REGEX = "^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$"

        /**
         * A mutable flag shared by all callers, starting as true.
         */
        var isTradingView = true
    }
}
