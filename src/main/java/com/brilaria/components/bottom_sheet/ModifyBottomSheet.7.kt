/*
 * Collects account balance state from a view model, resolved through Koin unless one is passed in,
 * and derives the user's balance and equity as non-null numbers.
 */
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
    // Collection follows the lifecycle, so new values arrive only while the owner is at least
    // started.
    val accountBalance: AccountBalanceResponse by accountBalanceViewModel.accountBalance.collectAsStateWithLifecycle()

    // Reading the delegated state inside derivedStateOf makes it recompute whenever the balance
    // response changes; a null field becomes 0.0, as it does for equity below.
    val userBalance: Double by remember { derivedStateOf { accountBalance.userBalance ?: 0.0 } }
    val userEquity: Double by remember { derivedStateOf { accountBalance.userEquity ?: 0.0 } }
}
