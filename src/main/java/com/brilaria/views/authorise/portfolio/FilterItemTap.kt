package com.brilaria.views.authorise.portfolio

/**
 * Tap on a filter row; forwards the row's index to [onTap].
 */
internal class FilterItemTap(
    private val onTap: (index: Int) -> Unit,
    private val index: Int
) : () -> Unit {
    /**
     * Captures the index at construction, so each row reports its own position.
     */
    override fun invoke() = onTap(index)
}
