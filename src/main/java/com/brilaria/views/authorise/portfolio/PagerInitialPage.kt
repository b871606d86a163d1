/*
 * Getter that returns 3 each time it is read, with no stored backing value.
 */
package com.brilaria.views.authorise.portfolio

internal val pagerInitialPage: Int get() = 3
