/*
 * Keys each withdrawal item by applying the supplied function to its index and element.
 */
package com.alvevik.ui.compose.home.transactions

private class TransactionWithdrawalItemKey(
    private val key: Function2<Int, Any?, Any>,
    private val items: List<*>,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
