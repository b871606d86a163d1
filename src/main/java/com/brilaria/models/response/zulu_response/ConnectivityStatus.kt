/*
 * Connection state for one named link: connected, password validity and permanent disconnection.
 */
package com.brilaria.models.response.zulu_response

data class ConnectivityStatus(
    val connected: Boolean,
    val name: String,
    val passwordValid: Boolean,
    val permanentlyDisconnected: Boolean
)
