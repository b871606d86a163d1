/*
 * Supplies a constant page count of three as a stateless function object.
 */
package com.brilaria.views.authorise.portfolio

private data object PagerPageCount : () -> Int {
    override fun invoke() = 3
}
