/*
 * A shared action that does nothing, for callbacks that need one.
 */
package com.alvevik.ui.compose.home.insights

object InsightsViewNoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
