/*
 * Draws a full-width elevated bar in the secondary-button colour that holds the type label
 * rendered by TypeHeadingText.
 */
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.brilaria.components.color.AppColors

@Composable
private fun LazyItemScope.StickyTypeHeader(type: String) {
    // Surface fills the bar with its colour and adds a 6 dp shadow under the padded label.
    androidx.compose.material3.Surface(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        color = AppColors.button_secondary_button,
        tonalElevation = 3.dp,
        shadowElevation = 6.dp,
        content = { TypeHeadingText(type) }
    )
}
