/*
 * Supplies a key by passing each index and its item to key.
 */
package com.alvevik.ui.compose.home.settings

class SettingsItemKey(private val key: (index: Int, item : Any?) -> Any, private val items: List<Any>) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(index, items[index])
}
