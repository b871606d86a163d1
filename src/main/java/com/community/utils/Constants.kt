/*
 * Holds the app's shared keys, tags and values as members of the Factory companion, so callers
 * read them as Constants.NAME without creating an instance. Every member except isChartScreen is a
 * const val. Kotlin inlines a const val into each calling site at compile time, so a changed value
 * only takes effect in code that is recompiled. Several values repeat each other or differ from
 * their names, so code that matches raw strings must go by the value, not the name.
 */
package com.community.utils

class Constants {

    companion object Factory {

        const val NOTHING = "nothing"
        /**
         * These single-letter codes are matched by exact string equality, so a lowercase d, i or u
         * would not equal them.
         */
        const val DELETE = "D"
        const val INSERT = "I"
        const val UPDATE = "U"
        const val EMPTY = ""
        const val REDEEM_POINTS = "REDEEM POINTS"
        const val SELECTED_ACCOUNT_DETAILS = "selected_account_details"
        const val SELECTED_TRADING_ACCOUNT_ID = "SELECTED_TRADING_ACCOUNT_ID"
        /**
         * This is the only mutable member. It is one process-wide flag shared by every reader,
         * held only in memory, and it starts as false each time the process starts.
         */
        var isChartScreen : Boolean = false
        const val LIST = "LIST"
        const val  SHARES = "SHARES"
        const val  INDICIES = "INDICIES"

        const val ENABLE_TWO_FA = "ENABLE TWO-FA"
        const val DISABLE_TWO_FA = "DISABLE TWO-FA"
        const val  BIOMETRIC = "BIOMETRIC"
        const val  PIN = "PIN"



        const val ACT = "ACT"
        /**
         * The stored value is CREATE_ORDR, not the spelling in the name, so anything compared with
         * it must use that exact string.
         */
        const val CREATE_ORDER = "CREATE_ORDR"
        const val LOYALTY_TRANSFER = "LOYALTY TRANSFER"
        const val CHANGE_PASSWORD = "CHANGE PASSWORD"
        const val CHANGE_LEVERAGE = "CHANGE LEVERAGE"
        const val INTERNAL_TRANSFER = "INTERNAL TRANSFER"
        const val IS_ONBOARDING_DONE = "IS_ONBOARDING_DONE"
        const val SOCIAL = "SOCIAL"



        const val LEADER_DISPLAY_NAME = "LEADER_DISPLAY_NAME"
        const val LEADER_ID = "LEADER_ID"
        //crm tags
        const val FROM_TYPE = "FROM_TYPE"
        const val LEADER = "LEADER"
        /**
         * The name and the value differ: the tag sent or matched is FOLLOWER, not COPIER.
         */
        const val COPIER = "FOLLOWER"



        //Login Constants
        const val REMEMBER_ME = "REMEMBER_ME"
        const val CRM_TOKEN = "crmToken"

        const val QUANTITY = "Quantity"
        const val PRICE = "Price"

        const val  LEADER_RESPONSE = "leaderResponse"
        const val  COPIER_RESPONSE = "copierResponse"

        const val ACCOUNT_SETUP = "account_setup"

        const val LOGGED_IN_USER_ID = "LOGGED_IN_USER_ID"
        const val LOGGED_IN_USER = "LOGGED_IN_USER"
        /**
         * This has the same value as SERVER below, so a map or when keyed on these values cannot
         * tell the two apart.
         */
        const val ERROR_SERVER = "server"

        // Support contact constants
        const val CONTACT_EMAIL = "support@broker.example"
        const val WHATS_APP_LINK = "https://api.whatsapp.com/send/?phone=15550100000&text&type=phone_number&app_absent=0"
        const val TELEGRAM_LINK = "https://t.me/BrokerSupportBot"
        const val PRIVACY_POLICY = "https://global.broker.example/static/pdf/SA/privacy-policy.pdf"
        const val TELEGRAM_TRADE_ADDRESS = "ALGO_TG_288_131"



        //Signup Response Constants
        const val LOGIN_TWO_FA = "LOGIN_TWO_FA"
        const val YES = "YES"
        const val LOGIN_RESPONSE = "loginResponse"
        const val LOGIN_INFO = "loginInfo"

        //Error Constants
        const val ERROR_CODE = "code"
        const val ERROR_PHONE = "errorPhone"
        const val ERROR_FIRST_NAME = "firstName"
        const val ERROR_LAST_NAME = "lastName"
        const val ERROR_EMAIL = "email"
        const val ERROR_PASSWORD = "password"
        const val ERROR_COUNTRY_NAME = "country"
        const val ERROR_USERNAME = "username"
        const val ERROR_OTP = "otp"
        const val VERIFY_OTP = "VERIFY OTP"
        const val ERROR_PLATFORM = "error_platform"
        const val ERROR_EMPTY_PLATFORM = "error_empty_platform"
        const val ERROR_DISPLAY_NAME = "display_name"
        const val ERROR_PRIVACY_POLICY = "privacy"

        const val DISCORD = "Discord"
        const val TELEGRAM = "Telegram"
        const val BUY = "Buy"
        const val SELL = "Sell"
        const val TAKE_PROFIT = "TakeProfit"
        const val STOP_LOSS = "StopLoss"
        const val MT5 = "MT5"
        const val MT4 = "MT4"

        const val ERROR_TRADING_ACCOUNT = "trading_account"

        const val AVATAR = "https://avatars.example/avatars/original/missing.png"

        const val ZULU_AVATAR = "https://www.copytrade.example/webservices/Image.ashx?type=user&size=XL&id=&ignore=false"
        const val ZULU_AVATAR_URL = "https://devcpapi.copytrade-dev.example/users/files/"
        const val BASE_URL_WEB_VIEW = "https://stage-global.broker.example"

        //Social contraints
        const val IMAGE = "image"
        const val VIDEO = "video"
        const val HASH = "#"
        const val AT_THE_RATE = "@"
        const val PROFILE = "profile"

        //Community Contraints
        const val PLATFORM = "platform"
        const val SERVER = "server"
        const val USER_TYPE = "userType"


        /**
         * The value is gifv, not gif, so a comparison against a plain gif string will not match.
         */
        const val GIF = "gifv"

        //Account setup Step
        const val STEP = "step"

        //Action Constants
        const val ACTION_UNBLOCK = "unblock"
        const val ACTION_BLOCK = "block"
        const val ACTION_MUTE = "mute"
        const val ACTION_UN_MUTE = "unmute"
        const val ACTION_DELETE = "delete"
        const val ACTION_UNFOLLOW = "unfollow"

        //Theme Contants
        const val THEME = "theme"
        /**
         * THEME is a key, and the three values below are its options, each a distinct lowercase
         * string.
         */
        const val THEME_DARK = "dark"
        const val THEME_SYSTEM = "system"
        const val THEME_LIGHT = "light"
    }

}
