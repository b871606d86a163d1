/*
 * Reports a named connection's state through three independent boolean flags.
 */
package com.melvobex.models.response.zulu_response

data class ConnectivityStatus(
    val connected: Boolean,
    val name: String,
    val passwordValid: Boolean,
    val permanentlyDisconnected: Boolean
)
