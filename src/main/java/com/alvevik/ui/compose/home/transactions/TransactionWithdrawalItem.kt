/*
 * Draws one lazy-list withdrawal item by handing the element at the given index to
 * TransactionWithdrawalRow.
 */
package com.alvevik.ui.compose.home.transactions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alvevik.payload.res.WithdrawalRecords

private class TransactionWithdrawalItem(
    private val items: List<*>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // A non-WithdrawalRecords element makes this cast throw.
        TransactionWithdrawalRow(items[index] as WithdrawalRecords)
    }
}
