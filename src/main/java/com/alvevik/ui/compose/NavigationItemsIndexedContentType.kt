/*
 * Gives every row a null content type, but reading items[index] first makes an out-of-range index
 * throw.
 */
package com.alvevik.ui.compose

import com.brilaria.modals.local_models.BottomSheetModal

private class NavigationItemsIndexedContentType(
    private val items: List<BottomSheetModal>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
