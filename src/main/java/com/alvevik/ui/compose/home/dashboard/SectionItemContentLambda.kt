package com.alvevik.ui.compose.home.dashboard

// Content type lookup: touches the item but always yields no content type.
private class SectionItemContentLambda(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Still indexes items, so an out-of-range index throws.
        items[index]
        return null
    }
}
