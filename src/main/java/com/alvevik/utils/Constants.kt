/*
 * Holds shared keys, values and links, reached as Constants.NAME through the companion object
 * named Factory, with no instance needed. Most entries are const val strings, which are inlined at
 * compile time. DERIVATIVES_LIST is a plain val because a List cannot be const. Some values do not
 * match their names, so callers must use the values exactly as written.
 */
package com.alvevik.utils

class Constants {
    companion object Factory {
        /**
         * A read-only list of two entries, built once when the companion is first used.
         */
        val DERIVATIVES_LIST = listOf("CFD_INV", "CFD")

        const val CRM_TOKEN = "crmToken"
        const val USER_TYPE = "userType"
        const val LOGIN = "login"
        const val SIGNUP = "SIGNUP"
        const val MT5 = "MT5"

        /**
         * Theme values are lowercase strings, and string comparison is case-sensitive, so "Dark"
         * would not match THEME_DARK.
         */
        const val THEME_SYSTEM = "system"
        const val THEME_LIGHT = "light"
        const val THEME_DARK = "dark"
        const val THEME = "theme"
        const val RESET_PASSWORD= "reset-password"
        const val FILTER= "filter"

        //Validations
        const val ERROR_EMAIL = "email"
        /**
         * Error keys are not uniform: most equal the field name, but ERROR_PHONE is "errorPhone"
         * and ERROR_COUNTRY_NAME is "country".
         */
        const val ERROR_FIRST_NAME = "firstName"
        const val ERROR_LAST_NAME = "lastName"
        const val ERROR_PHONE = "errorPhone"
        const val ERROR_COUNTRY_NAME = "country"
        const val ERROR_PRIVACY_POLICY = "privacy"
        const val ERROR_PASSWORD = "password"
        const val ERROR_OTP = "otp"
        const val USER_ID = "userId"
        //WEB VIEW
        const val BASE_URL_WEB_VIEW = "https://portal.example/"
        /**
         * This concatenation can still be const because both operands are string literals, which
         * are joined at compile time.
         */
        const val PRIVACY_POLICY =  "https://portal.example" + "//assets/documents/Privacy%20Policy%20Company_global.pdf"
        const val FAQ = "https://site.example/en-IN/faqs"

        const val LOGIN_RESPONSE = "loginResponse"
        const val LOGIN_INFO = "loginInfo"
        const val ONBOARD_SETUP = "onboard_setup"
        const val ACCOUNT_SETUP = "account_setup"
        const val REFRESH_TOKEN_401 = "refreshToken"
        const val FORGOT_PASSWORD = "FORGOT_PASSWORD"
        const val CHANGE_LEVERAGE = "changeLeverage"
        const val CONTACT_EMAIL = "support@site.example"
        const val TELEGRAM_LINK = "https://t.me/ExampleSupportBot"
        const val WHATS_APP_LINK = "https://api.whatsapp.com/send/?phone=10000000000&text&type=phone_number&app_absent=0"

        const val LOGIN_TWO_FA = "LOGIN_TWO_FA"
        /**
         * These values contain spaces and a hyphen, unlike the other keys, so they must be matched
         * character for character.
         */
        const val CHANGE_PASSWORD = "CHANGE PASSWORD"
        const val TWO_FACTOR_AUTH = "TWO FACTOR AUTH"
        const val DISABLE_TWO_FA = "DISABLE TWO-FA"
        const val YES = "YES"
    }
}
