/*
 * Navigates to the "InstrumentsScreen" route. openAddInstruments builds the action and runs it
 * immediately rather than returning it as a callback.
 */
package com.brilaria.views.authorise.market

import androidx.navigation.NavController

private class InstrumentsNavigation(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("InstrumentsScreen")
    }
}

internal fun openAddInstruments(navController: NavController) = InstrumentsNavigation(navController)()
