package com.brilaria.components.bottom_sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.viewmodels.AccountBalanceViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun ModifyBottomSheet(
    onDismiss: () -> Unit,
    accountBalanceViewModel: AccountBalanceViewModel = koinViewModel()
) {
    val accountBalance: AccountBalanceResponse by accountBalanceViewModel.accountBalance.collectAsStateWithLifecycle()

    // A null balance or equity counts as 0.0.
    val userBalance: Double by remember { derivedStateOf { accountBalance.userBalance ?: 0.0 } }
    val userEquity: Double by remember { derivedStateOf { accountBalance.userEquity ?: 0.0 } }
}

fun filterDecimalInput(input: String): String {
    if (input.isEmpty()) return ""
    // Up to 10 integer digits and up to 5 decimal digits
    val regex = Regex("^\\d{0,10}(\\.\\d{0,5})?$")
    // Input outside the pattern, such as a second dot or an eleventh integer digit, yields an
    // empty string rather than a truncated value.
    if (!regex.matches(input)) return ""
    val parts = input.split(".")
    var intPart = parts[0]
    val decPart = parts.getOrNull(1)
    if (intPart == "0") intPart = "0"
    else if (intPart.startsWith("0")) intPart = intPart.trimStart('0').ifEmpty { "0" }
    return if (decPart != null) "$intPart.$decPart" else intPart
}
