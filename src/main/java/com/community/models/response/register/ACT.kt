/*
 * Wraps a single customerId string, which is empty when not supplied.
 */
package com.community.models.response.register

data class ACT(
    val customerId: String = ""
)
