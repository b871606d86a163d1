package com.alvevik.ui.compose.home.transactions

// The record items carry no content type.
private class TransactionRecordItemContentType(
    private val items: List<*>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // The lookup still runs, so an out-of-range index throws instead of returning null.
        items[index]
        return null
    }
}
