/*
 * Supplies each list item's key by passing its index and item to key.
 */
package com.alvevik.ui.compose

class ListToolsKey(private val key: (Int, Any?) -> Any?, private val items:List<Any>):
    (Int)->Any?{
    override fun invoke(index: Int): Any? {
        return  key(index, items[index])
    }
}
