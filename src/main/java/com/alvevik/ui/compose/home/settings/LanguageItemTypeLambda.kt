package com.alvevik.ui.compose.home.settings

internal class LanguageItemTypeLambda(
    val `$items`: List<String>,
) : (Int) -> Any? {
  /**
   * An out-of-range index still throws from the read, although the result is always null.
   */
  override fun invoke(p1: Int): Any? {
    // Items have no content type; the entry is only read.
    `$items`[p1]
    return null
  }
}
