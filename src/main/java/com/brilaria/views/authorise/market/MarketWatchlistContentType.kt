package com.brilaria.views.authorise.market

class MarketWatchlistContentType(
    private val items: List<String>,
) : (Int) -> Any? {
    // Items carry no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        items[index]
        // Null for every index puts all entries in one reuse pool.
        return null
    }

}
