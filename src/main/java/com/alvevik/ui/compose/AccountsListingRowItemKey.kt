/*
 * Adapts a caller's key function of index and item into an index-only key lookup over a fixed
 * list.
 */
package com.alvevik.ui.compose

import com.brilaria.models.response.AccountData

private class AccountsListingRowItemKey(
    private val key: (index: Int, item: AccountData) -> Any,
    private val items: List<AccountData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
