package com.brilaria.views.authorise.portfolio

/**
 * Content type lambda for an indexed lazy list: reads the item at the index and
 * gives every item a null content type.
 */
internal class ItemTypeLambda(private val items: List<Any>) : (Int) -> Any? {
    /**
     * Reading the item makes an out-of-range index throw, though the result is discarded.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
