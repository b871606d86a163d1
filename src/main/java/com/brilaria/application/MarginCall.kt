/*
 * Holds mutable, nullable margin-call message fields and a visibility flag that starts false.
 */
package com.brilaria.application

data class MarginCall(
    var messageType: String? = "",
    var message: String? = "",
    var title: String? = "",
    var isShow: Boolean = false
)
