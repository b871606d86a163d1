/*
 * Text-change callback that ignores every string passed to it.
 */
package com.brilaria.views.authorise.portfolio.cancelled

private data object CancelledTextChangeIgnorer : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
