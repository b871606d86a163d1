package com.brilaria.views.authorise.portfolio.history

class AltItemsTypeLambda(private val items: List<Any?>) : (Int) -> Any? {
    // Items carry no content type
    override fun invoke(index: Int): Any? {
        // The read still throws for an out-of-range index before null is returned.
        items[index]
        return null
    }
}
