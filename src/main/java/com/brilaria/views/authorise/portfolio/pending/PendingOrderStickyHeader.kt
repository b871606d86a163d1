/*
 * Renders one sticky header row for the pending order list, showing the type string as
 * medium-weight heading text on a full-width raised surface. Each instance holds a single type and
 * draws it whenever it is invoked inside a lazy item scope.
 */
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_16sp

/**
 * Display the sticky header for the pending order list
 *
 * @param scope The lazy item scope
 * @param type The text shown in the header
 *
 */

internal class PendingOrderStickyHeader(
    private val type: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // The Surface spans the full row width and uses both tonal and shadow elevation, so
            // the header reads as raised above the list rows.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.button_secondary_button,
                tonalElevation = 3.dp,
                shadowElevation = 6.dp,
            ) {
                // The padding sits on the text inside the Surface, so the coloured background also
                // fills the space around the label.
                CustomText(
                    text = type,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    color = AppColors.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                )
            }
        }
    }
}
