/*
 * Prints a watchlist event to standard output when its type is one of three watchlist event kinds,
 * tagged 1 to 3; any other type prints nothing.
 */
package com.brilaria.views.authorise.instruments

import com.brilaria.utils.WATCHLIST_EVENTS

import org.json.JSONObject

suspend fun logWatchlistEvent(event: JSONObject) {
    // A missing or non-string type key makes getString throw, and the empty catch drops it, so
    // nothing is printed.
    try {
        val evt = event.getString("type")
        if (evt == WATCHLIST_EVENTS.SYMBOL_SUBSCRIBED.toString()) {
            println("watchListRequest watchListRequest event event @@ watchlist event 1 $event")
        } else if (evt == WATCHLIST_EVENTS.SYMBOL_UNSUBSCRIBED.toString()) {
            println("watchListRequest watchListRequest event event @@ watchlist event 2 $event")
        } else if (evt == WATCHLIST_EVENTS.WATCHLIST_VALIDATION_MSG.toString()) {
            println("watchListRequest watchListRequest event event @@ watchlist event 3 $event")
        }

    } catch (_: Exception) {

    }
}
