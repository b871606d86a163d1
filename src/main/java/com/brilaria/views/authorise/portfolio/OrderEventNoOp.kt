/*
 * Suspending handler with an empty body, for order events needing no action.
 */
package com.brilaria.views.authorise.portfolio

internal suspend fun orderEventNoOp() {}
