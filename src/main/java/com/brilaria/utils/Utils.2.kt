package com.brilaria.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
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
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilaria.R
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.BecomeCopierResponse
import com.brilaria.models.response.BecomeLeaderResponse
import com.brilaria.models.response.GetConfigResponse
import com.brilaria.models.response.LoginResponse
import com.brilaria.network.NetworkUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import org.json.JSONObject

class Utils {
    class Factory {
        enum class DateRange {
            ONE_DAY,        // 1 day back
            FIVE_DAYS,      // 5 days back
            ONE_MONTH,      // 1 calendar month back
            ONE_YEAR,       // 1 calendar year back
            FIVE_YEARS      // 5 calendar years back
        }

        fun getConfigResponse(context: Context): GetConfigResponse? {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            // Every accessor here shares the "AlgoSharedPref" file. A missing key returns null
            // without touching Gson.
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
            // commit() writes synchronously and blocks the calling thread until the file is
            // stored.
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

        fun setSelectedAccountDetails(
            context: Context,
            selectedAccountInformation: AccountData?
        ) {
            val gson = Gson()
            // A null account is serialised by Gson as the text "null", which
            // getSelectedAccountDetails reads back as null.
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

        fun getStartDate(range: DateRange): LocalDate {
            // Uses the device time zone. Month and year steps clamp to the last valid day, so Mar
            // 31 minus ONE_MONTH gives Feb 28 or 29.
            val today = LocalDate.now(ZoneId.systemDefault())
            return when (range) {
                DateRange.ONE_DAY -> today.minusDays(1)
                DateRange.FIVE_DAYS -> today.minusDays(5)
                DateRange.ONE_MONTH -> today.minusMonths(1)
                DateRange.ONE_YEAR -> today.minusYears(1)
                DateRange.FIVE_YEARS -> today.minusYears(5)
            }
        }

        fun getTheme(context: Context): String? {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("AlgoSharedPref", MODE_PRIVATE)
            // "dark" is returned until a theme has been saved.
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

        suspend fun checkInternet(context: Context?): Boolean {
            // The actual-access probe runs only when a network is reported. With no network it
            // returns false without suspending on it.
            return if (NetworkUtils.Factory.isNetworkAvailable(context)) {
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

        fun isValidUserName(input: String): Boolean {
            // The + requires at least one character, so an empty name fails. Only ASCII letters,
            // digits and underscore pass.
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

        fun isValidEmail(value: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(value).matches()
        }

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

        fun copyToClipboard(context: Context, text: String) {
            // The confirmation message is shown before the clip is set.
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

        fun getStatusCode(context: Context, response: String): Int {
            return try {
                val jObj = JSONObject(response)
                // The lookup throws when "Data" is absent or not an object, so such a response
                // yields 0 even if HttpCode is present.
                val data = jObj.getJSONObject("Data")
                jObj.getInt("HttpCode")
            } catch (e: Exception) {
                0
            }
        }

        fun getUserType(context: Context, response: String): String {
            return try {
                // "0" maps to Leader, "1" to Copier, and any other text, including empty, to
                // Social.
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

        fun getErrorMessage(context: Context, response: String): String {
            return try {
                val jObj = JSONObject(response)
                // As in getStatusCode, a response lacking a "Data" object yields an empty message.
                val data = jObj.getJSONObject("Data")
                jObj.getString("Message")
            } catch (e: Exception) {
                ""
            }
        }

        fun getDateAfter(days: Int): String {
            val cal = Calendar.getInstance()
            // DAY_OF_YEAR rolls over month and year ends, e.g. Dec 30 plus 5 days gives Jan 4 of
            // the next year. Negative days go back.
            cal.add(Calendar.DAY_OF_YEAR, days)

            val afterTime = cal.timeInMillis

            // Calling the conversion method
            return convertLongToTime(afterTime)
        }

        private fun convertLongToTime(time: Long): String {
            val date = Date(time)
            // Formats in the device's default time zone and locale. The 'Z' is a literal
            // character, not an offset.
            @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            return format.format(date)
        }

        fun getLinkFromString(text: String): String {
            var link = text
            if (link.contains("href")){
                // Takes the text after the first "href=" up to the next space, quotes included,
                // e.g. <a href="x" >link</a> gives "x" with its quotes. Text with "href" but no
                // "href=" leaves no second part and throws.
                link = link.split("href=")[1]
                    .split(" ")[0]
            }
            println("text----$link")
            return link
        }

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

        fun getRelationTime(time: String): String {
            try {
                // Input must carry milliseconds and a literal Z, and is read as UTC. Anything else
                // throws and the original string is returned unchanged.
                val dateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val dateObj = dateFormat.parse(time)
                val notifyTime = dateObj!!.time
                val nowTime = Date().time

                // Difference in ms, positive for past times. A future time gives a negative value,
                // which falls into the seconds branch below.
                val dif = nowTime - notifyTime
                // resolution for the relative span: minutes unless narrowed below
                var d = 60 * 1000L
                // Resolution steps: up to 1 minute uses seconds, up to 1 hour minutes, up to 24
                // hours hours, up to 7 days days. Beyond 7 days a fixed text is built instead.
                if (dif <= 60 * 1000L) {
                    d = 1000L
                } else if (dif > 60 * 60 * 1000L) {
                    d = 24 * 60 * 60 * 1000L
                    if (dif <= 24 * 60 * 60 * 1000L) {
                        d = 60 * 60 * 1000L
                    } else if (dif > 7 * 24 * 60 * 60 * 1000L) {
                        // Weeks up to 30 days, then 30-day months up to 364 days, then 364-day
                        // years. Counts truncate, e.g. 10 days gives "1 weeks ago", 45 days "1
                        // month ago", 400 days "1 year ago".
                        return if (dif <= 30 * 24 * 60 * 60 * 1000L) {
                            "${(dif / (7 * 24 * 60 * 60 * 1000L)).toInt()} weeks ago"
                        } else if (dif <= 364 * 24 * 60 * 60 * 1000L) {
                            "${(dif / (30 * 24 * 60 * 60 * 1000L)).toInt()} month ago"
                        } else {
                            "${(dif / (364 * 24 * 60 * 60 * 1000L)).toInt()} year ago"
                        }
                    }
                }
                return DateUtils.getRelativeTimeSpanString(notifyTime, nowTime, d)
                    .toString()
            } catch (e: Exception) {
                e.printStackTrace()
                return time
            }
        }

        @Throws(ParseException::class)
        fun getTimeFromFullDate(time: String): String {
            val dateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // Throws ParseException when the text lacks milliseconds or the literal Z, as declared
            // above.
            val dateObj = dateFormat.parse(time)


            val requiredDateFormat =
                SimpleDateFormat("hh:mm a", Locale.getDefault())
            requiredDateFormat.timeZone =
                TimeZone.getDefault() // Local/Device/Android System Time ZONE

            // Output is 12-hour local time, e.g. "03:45 pm". The am/pm marker follows the default
            // locale before lowercasing.
            return requiredDateFormat.format(dateObj!!).lowercase() //time/date in local/device/Android System Time ZONE
        }

        fun createImageUri(context: Context): Uri {
            val image = ContentValues().apply {
                // nanoTime gives each capture its own display name.
                put(MediaStore.Images.Media.DISPLAY_NAME, System.nanoTime().toString() + ".jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            // Throws if the resolver returns null instead of a Uri.
            return context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                image
            )!!
        }
    }
}
