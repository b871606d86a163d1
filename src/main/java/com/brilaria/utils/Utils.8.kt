package com.brilaria.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.models.response.OrderData
import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.CentrifugoManager
import com.brilaria.socket.SocketRequest
import com.brilaria.socket.SocketResponse
import com.brilaria.viewModels.WatchlistViewModel
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

class Utils {

    /**
     * Every preference here lives in the "AlgoSharedPref" file, so getter and setter keys must
     * match exactly.
     */
    companion object Factory {
        /**
         * Input must be ISO yyyy-MM-dd, or this throws DateTimeParseException. The month name is
         * always English, whatever the device locale.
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
         * Returns 0 when nothing has been saved.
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

        /**
         * Returns 0 when nothing has been saved.
         */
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
         * An empty string means nothing was saved yet, so a default WatchlistData is returned.
         * Otherwise the value is the JSON written by setSelectedWatchList.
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
         * Parses and formats with the same pattern and device locale, so the result is the input
         * re-rendered by that pattern. Input that doesn't match makes parse throw.
         */
        fun getDateFormat(date: String, format: String = "yyyy-MM-dd HH:mm:ss"): String{
            val dateFormatter = SimpleDateFormat(format, Locale.getDefault())
            val inputFormat = SimpleDateFormat(format, Locale.getDefault())
            val requiredDate = inputFormat.parse(date)?.let { dateFormatter.format(it) }
            return requiredDate ?: ""
        }

        /**
         * Input must match the nine-digit fraction pattern. It is read as New York wall time,
         * which follows daylight saving, and then re-rendered in the device's current zone.
         */
        private fun convertEstToLocal(dateTimeString: String, format: String): String {
            val formatterEst = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("America/New_York") // EST/EDT timezone
            }
            val dateEst = formatterEst.parse(dateTimeString)

            // Format the date in the device's system timezone (default local)
            val formatterLocal = SimpleDateFormat(format, Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault() // Automatically adjusts to the device's local timezone
            }
            return formatterLocal.format(dateEst!!)
        }

        /**
         * Unlisted codes fall back to "Closed by Trader". Some pairs share the same text: SL/S,
         * TP/L and M/MC.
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
         * Order matters here. The authenticated request goes out first, then the Centrifugo
         * manager is built and each open trade's symbol is subscribed one at a time. Watchlist
         * symbols are only triggered when isSwitch is true. Any exception is discarded, so steps
         * that ran before a failure stay in effect.
         */
        fun triggerDefaultWatchlist(watchlistViewModel: WatchlistViewModel, modal: TradeViewModal, isSwitch: Boolean, subscribersList: MutableList<String>){
            try {
                val socketRequest = SocketRequest()
                socketRequest.setAuth(getUserToken(TradeUtils.Factory.getApplicationContext()))
                socketRequest.setAuth(getUserToken(TradeUtils.Factory.getApplicationContext()))
                val gsonString = Gson().toJson(socketRequest)
                TradeUtils.Factory.sendMessage(gsonString)
                if (isCentrifugoEnable(TradeUtils.Factory.getApplicationContext())) {
                    CentrifugoManager(watchlistViewModel, modal, getPriceToken(TradeUtils.Factory.getApplicationContext()),getWebSocketUrl2(TradeUtils.Factory.getApplicationContext()),subscribersList)
                    // A null trade list subscribes nothing.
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
         * Maps each letter to its Unicode regional indicator symbol, which begins at U+1F1E6 for
         * 'A'. For "us", 'U' gives 0x1F1E6 + 20 = 0x1F1FA and 'S' gives 0x1F1F8, and the pair
         * renders as a flag. Characters other than A–Z produce unrelated code points.
         */
        fun getFlagEmoji(countryCode: String): String {
            return countryCode.uppercase(Locale.ROOT)
                .map { char -> Character.toChars(0x1F1E6 - 'A'.code + char.code).concatToString() }
                .joinToString(separator = "")
        }

        /**
         * Reads and parses the asset file on every call. A missing file, unknown currency or
         * missing key falls back to 2 decimals.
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
         * Sums P&L over open orders that have a quote in messages, using the first message with
         * the same symbol. Orders with no quote add nothing. A null or empty list returns 0.0. An
         * exception stops the loop and returns the sum so far.
         */
        fun grossPnlNewUnreleasedProfit(isDailyPNL : Boolean = false,  openTradeList: List<OrderData>?, messages: List<SocketResponse>, accountDetails: AccountBalanceResponse): Double{
            var pnl: Double = 0.0
            try {
                if (!openTradeList.isNullOrEmpty()) {
                    for (order in openTradeList) {
                        val financialSymbol = messages.firstOrNull { (it.symbol == order.symbol) }
                        if (financialSymbol != null && financialSymbol.symbol == order.symbol) {

                            // When the account currency is absent, an empty string is passed.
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
         * Works like grossPnlNewUnreleasedProfit, but always takes the non-daily getProfitLoss
         * path.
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

        /**
         * Returns null when unset, unlike getFederationName, which returns an empty string.
         */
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

        /**
         * Returns an empty string when unset.
         */
        fun getFederationName(context: Context):String?{
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "AlgoSharedPref",
                    Context.MODE_PRIVATE
                )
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

    }

}
