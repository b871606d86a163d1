package com.alvevik.ui.compose

import com.brilaria.models.response.AccountData

private class AccountsListingRowItemContentType(
    private val items: List<AccountData>
) : (Int) -> Any? {
    // All items share the same (null) content type.
    override fun invoke(index: Int): Any? {
        // Out-of-range indexes throw here, the same as the key lookup.
        items[index]
        return null
    }
}
