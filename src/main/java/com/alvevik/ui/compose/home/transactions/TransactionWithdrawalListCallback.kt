/*
 * Receives a withdrawal list response and stores it in the shared Compose state, so composables
 * reading that state recompose.
 */
package com.alvevik.ui.compose.home.transactions

import androidx.compose.runtime.MutableState
import com.alvevik.payload.res.WithdrawalListResponse

private class TransactionWithdrawalListCallback(
    private val withdrawalListResponse: MutableState<WithdrawalListResponse>,
) : Function1<WithdrawalListResponse, Unit> {

    override fun invoke(response: WithdrawalListResponse) {
        withdrawalListResponse.value = response
    }
}
