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

class Utils {

    companion object Factory {
        const val ACCOUNT_BALANCE = "/api/act/user/account/balance"
        const val ALERTS = "/api/act/active/pricealert"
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

        var ACT_API_BASE_URL = ""
        var CRM_API_BASE_URL = ""
        var ACT_TOKEN = ""
        var CRM_TOKEN = ""
        var chatLoadvalue = 0
        var ACT_TRADER_ACCOUNT = ""
        var intervalCheck = 0
        var WEB_SOCKET_URL = ""
        var WEB_SOCKET_URL2 = ""
        var API_BASE_CONFIG_URL = ""
        var isTradingView: Boolean = true
        var isFirstTimeChartLoad: Boolean = true
        var isSocketConnected: Boolean = false
        private var notificationManager: NotificationManager? = null
        private const val NotificationID = 1111
        private const val AVERAGE_MONTH_IN_MILLIS = 2592000000L
        private const val URL_REGEX = "^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$"


        /**
         * Trims both ends and changes only the first character, so "  hello World " becomes "Hello
         * World". A blank string returns "".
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

        fun showMessage(context: Context, msg: String) {
            var errorMsg = msg
            // The substitution happens before the filter below, so that filter checks the replaced
            // text.
            if (errorMsg.contains("No internet connection")){
                errorMsg = ContextCompat.getString(context, R.string.no_internet)
            }
            // This is a substring check. Any message containing "401" anywhere, or "Unauthorized",
            // is never shown.
            if (!errorMsg.contains("401") && !errorMsg.contains("Unauthorized")){
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
            }
        }

        // Splits the text into plain parts and link/hashtag parts, styling the latter as links
        fun manipulateContent(context : Context, text: String): AnnotatedString {
            val toStyle = SpanStyle(color = AppColors.white)
            val linkStyle = SpanStyle(color = AppColors.txt_link)
            val rangeList = mutableStateListOf<AnnotatedString.Range<String>>()
            // Matches either an http or https URL, or a hashtag made of letters, digits and
            // underscores. Anything else stays plain text.
            val pattern = Regex("https?://[\\w\\-\\.]+(?:\\.[\\w]+)+(?:/[\\w\\-\\.\\?\\=\\&\\%\\#]*)*|#[A-Za-z0-9_]+")
            var lastIndex = 0

            for (match in pattern.findAll(text)) {
                val start = match.range.first
                // range.last is inclusive, so one is added to get the exclusive end that substring
                // and lastIndex expect.
                val end = match.range.last + 1
                val link = text.substring(start, end)

                // Only non-empty gaps are emitted. Two adjacent matches produce no empty "text"
                // range between them.
                if (start > lastIndex) {
                    val normalT = text.substring(lastIndex, start)
                    rangeList.add(AnnotatedString.Range(normalT, lastIndex, start, "text"))
                }

                // URLs are shown on a new line, cut to 30 characters plus "...". A 45-character
                // URL therefore displays as 33 characters. The full URL is kept only in the tag as
                // "link-<url>". Hashtags keep their full text and share the tag "link-l".
                val splitRange = if (link.contains("http")) {
                    val taggedLink = "\n" + link.take(30) + "..."
                    // start and end are positions in the source text, not in the shortened display
                    // text. The builder below reads only item and tag.
                    AnnotatedString.Range(taggedLink, start, end, "link-$link")
                } else {
                    AnnotatedString.Range(link, start, end, "link-l")
                }
                rangeList.add(splitRange)
                lastIndex = end
            }

            // Adds the text after the last match, or the whole text when nothing matched. An empty
            // input yields an empty string.
            if (lastIndex < text.length) {
                val remainingText = text.substring(lastIndex, text.length)
                rangeList.add(AnnotatedString.Range(remainingText, lastIndex, text.length, "text"))
            }
            return buildAnnotatedString {
                for (range in rangeList) {
                    // Plain parts are tagged "text" and never contain "link". The annotation's
                    // value is the displayed item, so for URLs a click handler must read the URL
                    // from the tag.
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

        fun validateNullAndEmpty(input: String?): Boolean {
            // Whitespace-only input counts as non-empty and returns true.
            return input != null && !TextUtils.isEmpty(input)
        }

        fun isDailyPnl(context: Context, keyName: String): Boolean {
            // Returns false when the key is unset. This file also holds strings under "filter",
            // "brokerDetails", "loginInfo" and "loginInfoTrade". Reading one of those keys as a
            // boolean throws ClassCastException.
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(keyName, false)
        }


        fun setDailyPnl(context: Context, keyName: String, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean(keyName, value)
            editor.apply()
            editor.commit()
        }


        fun formatDateHistory(input: String?): String {
            // The input must match this pattern exactly, with nine fractional digits, or parse
            // throws ParseException. The output uses an English month abbreviation, an unpadded
            // day, a two-digit year and 24-hour time.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("MMM d,yy HH:mm:ss", Locale.ENGLISH)

            val date = inputFormat.parse(input)
            return outputFormat.format(date!!)
        }


        fun getFilters(context: Context): Filter? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            // The key must match the one written in setFilters. An absent key yields null.
            val serializedList = sharedPreferences.getString("filter", null)
            return if (serializedList != null) {
                val gson = Gson()
                val type = object : TypeToken<Filter?>() {}.type
                gson.fromJson<Filter?>(serializedList, type)
            } else {
                null
            }
        }

        fun setFilters(context: Context, filter: Filter?) {
            val gson = Gson()
            // Gson writes a null filter as the string "null", which getFilters reads back as null.
            val serializedList = gson.toJson(filter)
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("filter", serializedList)
            editor.apply()
            editor.commit()
        }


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


        fun getLoginRequest(context: Context): LoginRequest? {
            val sharedPreferences = context.getSharedPreferences(ALGO_SHARED_PREF, Context.MODE_PRIVATE)
            // This key is separate from "loginInfoTrade", so the two saved logins never overwrite
            // each other.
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
            // The key must match the one written in setLoginTradeRequest.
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
    }

}
