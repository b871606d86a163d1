package com.brilaria.views.authorise.portfolio

// Content type for each item; always null

internal class ItemTypeLambda(
    private val items: List<String?>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException for an index outside items.
        items.get(index) // Get item at the given index
        return null // Always return null for the content type
    }
}
