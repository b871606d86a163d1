/*
 * Draws a thin, full-width progress bar in the primary button colour. It takes no progress value,
 * so Material 3 shows it as indeterminate, and it takes no parameters.
 */
package com.melvobex.components.progress

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvevik.components.color.AppColors

@Composable
fun HorizontalProgress() {
    // Padding comes before fillMaxWidth, so the bar fills the width left after the 20dp side
    // insets, and height(2dp) sets the track thickness.
    LinearProgressIndicator(modifier =
    Modifier
        .padding(start = 20.dp, top = 2.dp, end = 20.dp)
        .fillMaxWidth()
        .height(2.dp),
        color = AppColors.button_primary_button_0d7)
}
