/*
 * Pairs a title with composable content that by default renders nothing.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.compose.runtime.Composable

data class Section(
    val title: String,
    val compose: @Composable () -> Unit = {}
)
