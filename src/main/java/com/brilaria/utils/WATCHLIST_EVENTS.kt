/*
 * Lists the watchlist events: symbol subscribed, symbol unsubscribed, and a validation message.
 */
package com.brilaria.utils

enum class WATCHLIST_EVENTS {
    SYMBOL_SUBSCRIBED,
    SYMBOL_UNSUBSCRIBED,
    WATCHLIST_VALIDATION_MSG
}
