/*
 * Holds a mutable title, message and visibility flag for a dialog, hidden by default.
 */
package com.brilaria.application

data class GlobalDialog(
    var title: String = "",
    var msg: String = "",
    var isShow: Boolean = false
)
