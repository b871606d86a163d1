package com.brilaria.views.authorise.portfolio.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brilaria.components.color.AppColors

/**
 * Draws a full-width elevated Surface that shows the type label through DealingHistoryTypeLambda,
 * so it can serve as a sticky list header.
 */
class StickyHeaderLambda(private val type: String) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.button_secondary_button,
            tonalElevation = 3.dp,
            shadowElevation = 6.dp
        ) {
            // A new DealingHistoryTypeLambda is created on each composition and invoked directly,
            // so its text is drawn inside this Surface.
            DealingHistoryTypeLambda(type).invoke()
        }
    }
}
