/*
 * Fills a LazyListScope with one item per entry of `$languages`, with no key and a null content
 * type, and draws each row through LanguageItemContentLambda.
 */
package com.alvevik.ui.compose.home.settings

import androidx.compose.foundation.lazy.LazyListScope

internal class LanguagesLazyListLambda(
    val `$languages`: List<String>,
) : (LazyListScope) -> Unit {
  override fun invoke(p1: LazyListScope) {
    val it = `$languages`
    p1.items(it.size, null,
        LanguageItemTypeLambda(it)) {
        index->LanguageItemContentLambda(it).invoke(this
        ,index)
    }
  }
}
