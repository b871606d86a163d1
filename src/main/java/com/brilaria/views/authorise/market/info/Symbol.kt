package com.brilaria.views.authorise.market.info

/** One row of the instrument info list: a field's label and its value. */
data class Symbol(val title: String, val value: String)
