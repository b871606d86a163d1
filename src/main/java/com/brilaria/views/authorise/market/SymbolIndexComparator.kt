package com.brilaria.views.authorise.market

import com.brilaria.socket.SocketResponse

// Orders responses by the position of their symbol in the watchlist
private class SymbolIndexComparator(
    private val filteredWatchlistSymbols: List<String?>
) : Comparator<SocketResponse> {
    override fun compare(p1: SocketResponse, p2: SocketResponse): Int {
        val first = p1
        val second = p2
        // indexOf gives -1 for a missing symbol, so such responses sort before all listed ones.
        val indexA = filteredWatchlistSymbols.indexOf(first.symbol)
        val indexB = filteredWatchlistSymbols.indexOf(second.symbol)
        return compareValues(indexA, indexB)
    }
}
