/*
 * List entry pairing an id and a title with an Int resource id.
 */
package com.brilaria.components.bottom_sheet

data class Item(val id: String, val title: String, val painterResource: Int)
