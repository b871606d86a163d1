/*
 * Draws one full-width, elevated header strip labelled with the type string fixed at construction.
 */
package com.brilaria.views.authorise.portfolio.history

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
 * invoke ignores its LazyItemScope argument, so the header looks the same wherever the list places
 * it.
 */
internal class HistoryStickyHeader(private val type: String) {
    @Composable
    operator fun invoke(stickyHeader: LazyItemScope) {
        // Shadow and tonal elevation lift the strip visually above the rows it sits over.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.button_secondary_button,
            shadowElevation = 6.dp,
            tonalElevation = 3.dp
        ) {
            // Padding of 12 dp sideways and 8 dp vertically sets the strip's height around one
            // line of 16 sp text.
            CustomText(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                text = type,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                color = AppColors.text_heading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W500
            )
        }
    }
}
