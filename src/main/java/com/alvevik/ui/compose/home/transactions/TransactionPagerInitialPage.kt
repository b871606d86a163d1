package com.alvevik.ui.compose.home.transactions

// Page count of the transactions pager.
private object TransactionPagerInitialPage : Function0<Int> {

    override fun invoke(): Int {
        // Fixed value 2; nothing here depends on pager state or data.
        return 2
    }
}
