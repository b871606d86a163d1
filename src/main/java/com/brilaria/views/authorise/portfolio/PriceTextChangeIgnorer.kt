/*
 * Text-change callback that discards every string it receives, so edits change nothing.
 */
package com.brilaria.views.authorise.portfolio

private data object PriceTextChangeIgnorer : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
