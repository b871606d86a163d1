/*
 * Pairs a tab label with its composable content; Custom passes any given label and content
 * straight to Tabs.
 */
package com.community.components.top_tabs

import androidx.compose.runtime.Composable

sealed class Tabs(
    val text: String,
    val content: @Composable () -> Unit
) {
    data class Custom(
        val customText: String,
        val customContent: @Composable () -> Unit
    ) : Tabs(
        text = customText,
        content = customContent
    )
}
