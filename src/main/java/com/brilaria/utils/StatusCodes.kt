/*
 * Groups HTTP status numbers as Int constants, alongside String constants for an unauthorised
 * code, OK and NOK statuses, and an unauthorised message.
 */
package com.brilaria.utils

class StatusCodes {
    companion object Factory {
        const val SUCCESS = 200
        const val CLIENT_ERROR = 400
        const val SERVER_ERROR = 500

        const val UNAUTHORISED = "401"

        const val STATUS_OK = "OK"
        const val STATUS_NOK = "NOK"

        const val UNAUTHORISED_TEXT = "Unauthorized"
    }
}
