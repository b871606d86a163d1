/*
 * Turns onTap into a no-argument callback that passes index and a fixed 0.
 */
package com.alvevik.ui.compose.home.dashboard

internal fun tapItemAction(
    onTap: (Int, Int) -> Unit,
    index: Int,
) = { onTap(index, 0) }
