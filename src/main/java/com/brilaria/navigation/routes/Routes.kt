package com.brilaria.navigation.routes

/**
 * Route names for navigation destinations, grouped by the graph each belongs to.
 */
object Routes {
    // Auth Nav Graph
    const val AUTH = "auth"

    // Main Nav Graph

    const val SPLASH = "splash"
    const val MAIN = "main"

    // Main Tab Nav Graph
    const val HOME = "home"

}
