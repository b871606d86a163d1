/*
 * Holds one composable lazy-list item, created once at class load, that draws a 24 dp vertical
 * gap.
 */
package com.brilaria.views.authorise.market.alerts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val alertsSpacerItemSingleton: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}

/**
 * Exposes that same lambda instance module-wide, so every caller reuses it.
 */
internal val alertsSpacerItem = alertsSpacerItemSingleton
