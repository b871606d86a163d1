/*
 * Receives a deposit list response and stores it in the shared Compose state, so any composable
 * reading that state recomposes.
 */
package com.alvevik.ui.compose.home.transactions

import androidx.compose.runtime.MutableState
import com.alvevik.payload.res.DepositListResponse

private class TransactionDepositListCallback(
    private val depositListResponse: MutableState<DepositListResponse>,
) : Function1<DepositListResponse, Unit> {
    override fun invoke(response: DepositListResponse) {
        depositListResponse.value = response
    }
}
