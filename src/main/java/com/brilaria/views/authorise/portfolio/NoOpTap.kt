package com.brilaria.views.authorise.portfolio

/**
 * Tap callback that ignores the tapped index.
 */
internal val NoOpTap: (Int) -> Unit = {}
