/*
 * Holds status values: UNAUTHORISED and the OK/NOK codes are Strings, while the other three are
 * Ints, so comparisons must use the matching type.
 */
package com.community.utils

class StatusCodes {

    companion object Factory {
        const val STATUS_OK = "OK"
        const val STATUS_NOK = "NOK"
        const val SUCCESS = 200
        const val CLIENT_ERROR = 400
        const val SERVER_ERROR = 500
        const val UNAUTHORISED = "401"
    }

}
