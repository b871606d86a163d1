/*
 * Success and error codes are Ints, but UNAUTHORISED and the status words are Strings, so each
 * must be compared with a value of the same type.
 */
package com.alvevik.utils

class StatusCodes{
    companion object Factory{
        const val SUCCESS = 200
        const val CLIENT_ERROR = 400
        const val SERVER_ERROR = 500
        const val UNAUTHORISED = "401"
        const val UNAUTHORISED_TEXT = "Unauthorized"
        const val STATUS_OK = "OK"
        const val STATUS_NOK = "NOK"
    }
}
