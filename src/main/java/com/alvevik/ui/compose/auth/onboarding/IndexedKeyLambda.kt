package com.alvevik.ui.compose.auth.onboarding

/**
 * [LazyListScope.items] key: `key(index, item)` per row index.
 */
private class IndexedKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index falls outside items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
