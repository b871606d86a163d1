/*
 * Draws a full-width bar that shows the type string as a section title on a raised surface in the
 * secondary button colour.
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

internal class DealPendingStickyHeader(
    private val type: String,
) {
    @Composable
    operator fun invoke(
        stickyHeaderScope: LazyItemScope,
    ) {
        val header = AppColors.button_secondary_button
        // The surface fills the row width, so its background and shadow cover the whole bar and
        // not just the text; 3dp tonal and 6dp shadow elevation set it apart from the rows.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = header,
            tonalElevation = 3.dp,
            shadowElevation = 6.dp,
        ) {
            // The text is inset 12dp horizontally and 8dp vertically, in the heading colour at
            // 16sp, weight 500, with the inter_medium font resource.
            CustomText(
                type,
                Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                AppColors.text_heading,
                dimen_16sp,
                FontWeight.W500,
                FontFamily(Font(R.font.inter_medium)),
            )
        }
    }
}
