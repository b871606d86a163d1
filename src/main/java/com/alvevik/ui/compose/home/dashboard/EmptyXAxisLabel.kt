/*
 * Maps every x-axis index to an empty string, whatever the index.
 */
package com.alvevik.ui.compose.home.dashboard

private data object EmptyXAxisLabel : (Int) -> String {
    override fun invoke(index: Int): String {
        return ""
    }
}
