package com.brilaria.components.bottom_sheet

import androidx.compose.runtime.State
import com.brilaria.models.response.AccountBalanceResponse

// Keeps up to 10 integer digits and 5 decimal digits and drops redundant leading zeros.
// Returns an empty string for input that does not fit that pattern.
fun DealfilterDecimalInput(input: String): String {
    if (input.isEmpty()) return ""

    // Either side of the dot may be empty, so "12." and ".5" both match.
    val regex = "^\\d{0,10}(\\.\\d{0,5})?$".toRegex()
    if (!input.matches(regex)) return ""

    val parts = input.split(".")
    val beforeDecimal = parts[0].let {
        // "007" becomes "7" and "000" becomes "0"; an empty integer part, as in ".5", stays empty.
        if (it == "0") "0" else if (it.startsWith("0")) it.trimStart('0').ifEmpty { "0" } else it
    }
    val afterDecimal = parts.getOrNull(1)

    return if (afterDecimal != null) "$beforeDecimal.$afterDecimal" else beforeDecimal
}

private fun readDouble(state: State<Double>): Double = state.value

private fun readAccountBalance(state: State<AccountBalanceResponse>): AccountBalanceResponse = state.value
