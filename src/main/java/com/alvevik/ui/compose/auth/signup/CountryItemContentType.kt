package com.alvevik.ui.compose.auth.signup

class CountryItemContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    // Items share no content type
    override fun invoke(index: Int): Any? {
        // The list lookup still throws IndexOutOfBoundsException for an index outside the list.
        items[index]
        return null
    }
}
