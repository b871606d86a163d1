/*
 * Reports null as the content type for every index after reading the item.
 */
package com.alvevik.ui.compose.home.settings

class SettingsItemContentType(private val items: List<Any>) : (Int) -> Any? {
  override fun invoke(index: Int) : Any? {
    items[index]
      return null
    }
}
