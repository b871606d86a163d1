package com.brilaria.views.authorise.portfolio

/**
 * Key lambda for an indexed lazy list: passes the index and the item at that
 * index to [key].
 */
internal class ItemKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Index must lie within items, otherwise items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
