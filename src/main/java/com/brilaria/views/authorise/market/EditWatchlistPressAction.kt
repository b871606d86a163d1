package com.brilaria.views.authorise.market

/**
 * Press handler that forwards the pressed index to the provided callback.
 */
internal class EditWatchlistPressAction(
    private val onPress: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    /**
     * The index is fixed at construction, so each row needs its own instance.
     */
    override fun invoke() {
        onPress(index)
    }
}
