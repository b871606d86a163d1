package com.brilaria.components.bottom_sheet

// Content type lookup for `itemsIndexed`; reads the item at the index and
// always reports no content type.
internal class ContentTypeAtIndex(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read still throws for an index outside the list.
        items[index]
        return null
    }
}
