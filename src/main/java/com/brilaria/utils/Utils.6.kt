package com.brilaria.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.annotation.RequiresApi
import com.chartiq.sdk.model.TimeUnit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilaria.chartiq.ui.chart.interval.model.Interval
import com.brilaria.models.response.OrderData
import java.lang.reflect.Type
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

class Utils {
    // Groups preference access, chart date and interval helpers, and PnL string calculations.
    @RequiresApi(Build.VERSION_CODES.O)

    class Factory {

        /**
         * Falls back to "en" when no language was saved.
         */
        fun getLanguage(context: Context): String? {
            val sp: SharedPreferences = context.getSharedPreferences("AlgoSharedPref", Activity.MODE_PRIVATE)
            val gsonString = sp.getString("Language", "en")
            return gsonString

        }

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
         * Only seconds and nanos are dropped; the instant is otherwise kept, so 12:34:56.789Z
         * becomes 12:34:00Z.
         */
        @SuppressLint("NewApi")
        fun getChartDate(isoTimestamp: String): Date {
            // ISO to Date conversion
            return Date.from(Instant.parse(isoTimestamp).atZone(ZoneId.systemDefault()).withSecond(0).withNano(0).toInstant())
        }

        @SuppressLint("NewApi")
        fun getMinutesFromIsoString(isoTimestamp: String): Int {
            // The minute is read in the device zone, so under a +05:30 offset 12:10Z gives 40, not
            // 10.
            val dateTime = Instant.parse(isoTimestamp).atZone(ZoneId.systemDefault())
            return dateTime.minute
        }

        /**
         * isDay ignores minutes and goes back three days. Otherwise, at 10:07:42 UTC with minutes
         * 5 the result is 10:02:00 in UTC.
         */
        @SuppressLint("NewApi")
        fun getPreviousIso(minutes: Long = 1, isDay: Boolean = false): String {
            val now = ZonedDateTime.now(ZoneOffset.UTC)
            return if(isDay)
                now.minusDays(3).withSecond(0).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            else now.minusMinutes(minutes).withSecond(0).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }

        /**
         * With no stored value this falls back to a one-day interval.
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
            // An empty list after filtering makes reduce throw, which lands here, so a closeType
            // with no matching orders gives "" rather than "0.0".
            try {
                // A null orderData gives "0.0" for "close_all" but "" for the filtered types, and
                // an unknown closeType gives "". Side 1 counts as buy and side 0 as sell. A lone
                // null PnL still yields "0.0".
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


    }
}
