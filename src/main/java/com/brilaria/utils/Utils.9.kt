package com.brilaria.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.brilaria.BuildConfig
import com.brilaria.R
import com.brilaria.chartiq.ui.chart.interval.model.Interval
import com.brilaria.models.local.NotificationSettingsModel
import com.brilaria.socket.WatchListRequest
import com.brilaria.views.authorise.market.columns.Columns
import com.brilaria.views.authorise.modify.CancelOrder
import com.brilaria.views.authorise.modify.CancelOrderRequest
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

class Utils {

    data class Email(val email: String?)
    data class OtpResponse(val message: String?)

    data class SignupWithOtp(val email: String?, val accesscode: Int?)

    data class DeviceToken(val token: String?)


    /**
     * Every preference helper below reads and writes the same private "AlgoSharedPref" file, so
     * key names must stay unique across all of them.
     */
    companion object Factory {

        /**
         * Matching is exact and case-sensitive, so "usd" or any unknown code falls back to the USD
         * flag.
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
         * Codes other than the three listed, including different casing, get the zulu icon.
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
         * Titles are matched exactly. Anything unmatched gets the launcher icon.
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


        fun isSystemInDarkTheme(context: Context): Boolean {
            // uiMode packs several fields. Masking keeps only the night bits, so UI_MODE_NIGHT_NO
            // and UI_MODE_NIGHT_UNDEFINED both give false.
            return when (context.resources.configuration.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> true
                else -> false
            }
        }


        /**
         * daysBack counts backward from today, and a negative value gives a future date. The
         * result is zero-padded year-month-day.
         */
        fun getFormattedDate(daysBack: Int = 0): String {
            val calendar = Calendar.getInstance()
            // Adding to DAY_OF_YEAR rolls over month and year boundaries, so a daysBack of 7 early
            // in January lands in December.
            calendar.add(Calendar.DAY_OF_YEAR, -daysBack)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            return dateFormat.format(calendar.time)
        }

        fun setFederationUserId(context: Context, accountId: String?) {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("FederationUserId", accountId)
            editor.apply()
            editor.commit()
        }

        /**
         * An unset key returns the empty default instead of null.
         */
        fun getFederationUserId(context: Context): String? {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val accountCurrency = sharedPref.getString("FederationUserId", "")
            return accountCurrency
        }

        /**
         * ZonedDateTime.parse needs ISO-8601 text with an offset or zone and throws
         * DateTimeParseException otherwise. Nothing here catches it.
         */
        fun formatDate(date: String): String? {

            val zonedDateTime = ZonedDateTime.parse(date)
            // The day and month come from the offset in the string, not from the device time zone.
            val day = zonedDateTime.dayOfMonth
            // "yyy" prints the full year. The result is the suffixed day, then the English month
            // name and year, as in "3rd" followed by the month and year.
            val month = zonedDateTime.format(DateTimeFormatter.ofPattern("MMMM yyy", Locale.ENGLISH))
            val dayWithSuffix = getDayWithSuffix(day)
            return "$dayWithSuffix $month"

        }

        /**
         * This takes the same input as formatDate. The output drops the zone, so the time shown is
         * the one in the string's own offset.
         */
        fun formatDateForLoyalty(date: String): String? {

            val zonedDateTime = ZonedDateTime.parse(date)
            return zonedDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH))!!

        }

        data class CancelPayload(
            @SerializedName("tradeId")
            var tradeId: Int? = null
        )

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
            // This returns null until setWebSocketUrl2 has stored a value.
            val socketUrl: String? = sharedPref.getString("socketUrl2", null)
            return socketUrl
        }


        fun getWebSocketUrl(context: Context): String? {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            // This returns null until setWebSocketUrl has stored a value.
            val socketUrl: String? = sharedPref.getString("socketUrl", null)
            return socketUrl
        }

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
            // This returns null until setPriceToken has stored a value.
            val socketUrl: String? = sharedPref.getString("PriceToken", null)
            return socketUrl
        }

        fun getSlTpDistance(context: Context): String? {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            // The value is kept as a string and defaults to "50" when it was never set.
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

        /**
         * A null list is serialized as the JSON text "null" and stored under "columns".
         */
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
         * A missing key gives an empty list instead of null, so callers can iterate without
         * checks.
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
         * The default tempOrderId is evaluated per construction, so each Payload built without one
         * gets its own timestamp.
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

        fun cancelOrder(order: Factory.CancelPayload) {
            try {

                // Each cancel request gets a new tempOrderId from the current time in
                // milliseconds.
                val responseJson = CancelOrderRequest(
                    order = CancelOrder(
                        tradeId = order.tradeId,
                        tempOrderId =  System.currentTimeMillis()
                    )
                )

                val jsonString = Gson().toJson(responseJson)

                TradeUtils.sendMessage(jsonString.toString())
            } catch (e: Exception) {

            }

        }


        fun triggerWatchlist(subscriberList: Array<String>) {
            try {
                val myChatWatchlist = WatchListRequest()
                myChatWatchlist.watchlist = subscriberList
                // The array is serialized now, so changing it after this call does not change the
                // message that is sent.
                val jsonString = Gson().toJson(myChatWatchlist)
                // Posting to the main looper runs the send on the main thread whatever thread
                // calls this. The one-second delay is never cancelled.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    TradeUtils.sendMessage(jsonString!!)
                }, 1000)

            } catch (e: Exception) {

            }
        }

        fun getTradingAccount(accountID: String) {
            setACT_TRADER_ACCOUNT(accountID)
        }

        fun getDefaultWatchlist(context: Context): String? {

            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            // This falls back to "default" when no watchlist has been saved.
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

        fun sendMessage(message: String) {
            val socketBackend = context?.let { SocketBackend.getInstance(it) }

        }

        fun getSYMBOL_MASTER_URL(): String {
            val baseUrl = BuildConfig.BASE_API
            // Only the text before the first slash is kept, so a value like host/v1/ becomes host.
            // A value with no slash is kept whole.
            val socketUrl = baseUrl.substringBefore("/")

            return "https://$socketUrl/sample-broker/algo-trader/fx-busy-ray-liquid-mirage-fv8n/getsymbolmaster.php"

        }

        fun setChoice(context: Context, value: Int? = 0) {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)

            val editor = sharedPref.edit()
            // A null value is stored as the text "null", since toString on a null Int? gives that
            // string.
            editor.putString("choice", value.toString())
            editor.apply()
            editor.commit()

        }

        fun setTimeFrameIndex(context: Context, timeFrameIndex: Int) {
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)

            val editor = sharedPref.edit()
            editor.putInt("timeFrameIndex", timeFrameIndex)
            editor.apply()
            editor.commit()

        }

        fun setTimeFrameInterval(context: Context, interval: Interval) {
            val gson = Gson()
            // The Interval is stored as JSON under "INTERVAL", so its fields must stay
            // Gson-serializable.
            val json = gson.toJson(interval)
            val sharedPref: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("INTERVAL", json)
            editor.apply()
            editor.commit()
        }

        enum class DateRange {
            ONE_DAY,
            FIVE_DAYS,
            ONE_MONTH,
            ONE_YEAR,
            FIVE_YEARS
        }
    }

}
