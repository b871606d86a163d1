package com.brilaria.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilaria.application.TradeSingleton
import com.brilaria.models.local.NotificationSettingsModel
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.SymbolOther
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/*
 * The Factory nested class reads notification settings, computes lot size and profit and loss,
 * converts currencies, and formats numbers and dates.
 */
class Utils {

    class Factory{
        fun getNotificationSettings(context: Context): NotificationSettingsModel {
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

        fun getLotSize(
            quantity:Double,symbol:String
        ):Double{
            // Lots are quantity divided by the matching instrument's marketContractSize, e.g.
            // 50000 / 100000 = 0.5. An unknown symbol gives 0.0, and a null contract size throws.
            val lotSizeTxt = TradeSingleton.instance.instrumentList.data.instruments
                .find { it.isInId == symbol }
                ?.let { quantity.div(it.marketContractSize?.toDouble()!!) }
                ?: 0.0

            return lotSizeTxt
        }

        fun getProfitLoss(
            isDailyPNL:Boolean = false,
            accountCurrency:String,
            order:OrderData,
            financialSymbol:SocketResponse,
            isIns:List<SocketResponse>
        ): Double {
            // openTime must be an ISO-8601 local date-time text; a null or any other format throws
            // here.
            val originsql = LocalDateTime.parse(order.openTime)
           val price =  order?.price?:0.0
            // The parsed openTime is compared as is, with no zone conversion, against the device's
            // current local date.
            val today = LocalDate.now()
            val orderDate = originsql.toLocalDate()
            val isToday = orderDate == today

            // For an order opened on an earlier day, the reference price is the symbol's closePx
            // from isIns instead of the open price, and 0.0 when no symbol matches.
            val cr =  if (isToday){
                price
            }else{
                isIns.find{it.symbol.equals(order.symbol,true)
                }?.other?.closePx ?: 0.0
            }
            val contractSize = order.quantity?.toDouble() ?: 0.0
            val commission = order.commission?.toDouble() ?: 0.0
            val swap = order.interest?.toDouble() ?: 0.0
            val askeMarketPrice = financialSymbol.ask.toDouble()
            val buyMarketPrice = financialSymbol.buy.toDouble()
            val profitLoss = if (isDailyPNL){
                // Side 1 gains when the buy price rises above the reference; every other side,
                // including a null side, gains when ask falls below it.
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

            // The price move is scaled by quantity and by the base-to-account rate, then rounded
            // to two places. E.g. side 1, price 1.10, buy 1.12, quantity 1000, rate 1.0 gives
            // 20.0.
            return formatNumber(profitLoss * contractSize * convertCurrencyNew(accountCurrency,financialSymbol,isIns), 2).toDouble()
        }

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

            // Same daily reference rule as getProfitLoss with isDailyPNL set: the open price for
            // today's orders, otherwise the prior closePx.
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

            return formatNumber(profitLoss * contractSize * convertCurrencyNew(accountCurrency,financialSymbol,isIns), 2).toDouble()
        }

        fun formatWithCommas(amount:Double): String {

            // Separators follow the device locale with exactly two decimals, e.g. 1234.5 becomes
            // "1,234.50" in an English locale.
            val formatter: NumberFormat =
                NumberFormat.getNumberInstance(Locale.getDefault())

            formatter.maximumFractionDigits = 2
            formatter.minimumFractionDigits = 2

            return formatter.format(amount)
        }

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

        fun convertCurrencyNew(accountCurrency: String, symbol: SocketResponse, isins: List<SocketResponse>): Double {
            // other must be non-null or this throws.
            val baseCurrency = symbol.other!!.baseCurrency // Getting from Other

            // If account currency is already the same as the base currency of the symbol
            if (accountCurrency.equals(baseCurrency, ignoreCase = true)) {
                return 1.0
            }

            val accCurUpper = accountCurrency.uppercase()
            // A null baseCurrency is interpolated as the text "null" in every candidate symbol
            // below.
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

            // baseToUsd is USD per base unit and usdToAcc is USD per account unit, so the quotient
            // is account units per base unit. E.g. 2.0 / 0.5 = 4.0. A missing leg for a non-USD
            // currency is 0.0, which makes the result 0.0.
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
                // Stripping gives "BTC/USD" as "BTCUSD", but "BTC/USD.HKT" as "BTCUSDHKT", which
                // matches neither crypto name.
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

            // A missing symbol or a non-numeric ask returns null, so the caller moves on to its
            // next candidate.
            return if (askValue != null) {
                if (invert) 1.0 / askValue else askValue
            } else {
                null
            }
        }

        fun formatNumber(number: Double,decimalPlaces: Int): String {
            return try {
                // Zero is returned as "0" without building a pattern.
                if (number == 0.0) {
                    "0"
                } else {
                    // Each "#" after the point allows one optional digit, so trailing zeros are
                    // dropped. With 2 places, 3.14159 gives "3.14" and 2.0 gives "2". The decimal
                    // mark follows the default locale.
                    val decimalFormat = StringBuilder("#.")
                    for (i in 0 until decimalPlaces) {
                        decimalFormat.append("#")
                    }
                    val format = DecimalFormat(decimalFormat.toString())
                    // HALF_UP rounds ties away from zero, applied to the stored binary double.
                    format.roundingMode = RoundingMode.HALF_UP
                    format.format(number)
                }
            } catch (e: Exception) {
                number.toString()
            }
        }


        }

    }
