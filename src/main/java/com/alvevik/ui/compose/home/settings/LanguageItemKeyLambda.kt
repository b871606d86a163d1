/*
 * Builds a lazy-list item key by passing the index and its list entry to `$key`.
 */
package com.alvevik.ui.compose.home.settings

internal class LanguageItemKeyLambda(
    val `$key`: ((Int, String) -> Any),
    val `$items`: List<String>,
) : (Int) -> Any {
  override fun invoke(p1: Int): Any {
    return `$key`.invoke(p1,`$items`[p1])
  }
}
