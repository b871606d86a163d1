/*
 * Shows a thin, indeterminate linear progress bar in the theme colour, filling the available width
 * inside 20 dp side margins.
 */
package com.community.components.progress

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.community.components.colors.AppColors

@Composable
fun HorizontalProgress() {

    // No progress value is passed, so the bar animates without end.
    LinearProgressIndicator(
        modifier = Modifier
            .padding(start = 20.dp, top = 2.dp, end = 20.dp)
            .fillMaxWidth()
            .height(2.dp),
        color = AppColors.theme,
    )
}
