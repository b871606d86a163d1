package com.alvevik.ui.compose.home.transactions

// The tab items carry no content type.
private class TransactionTabItemContentType(
    private val items: List<*>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // The lookup still runs, so an out-of-range index throws instead of returning null.
        items[index]
        return null
    }
}
