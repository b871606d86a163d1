/*
 * Adapts a key function of index and item into an index-only key lookup over the list.
 */
package com.alvevik.ui.compose

import com.brilaria.modals.local_models.BottomSheetModal

private class NavigationItemsIndexedKey(
    private val key: (index: Int, item: BottomSheetModal) -> Any,
    private val items: List<BottomSheetModal>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
