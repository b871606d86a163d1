/*
 * Groups EmojiItem entries under a Category name; both properties are immutable and have no
 * defaults.
 */
package com.community.models.local

data class EmojiCategory(
    val Category: String,
    val Items: List<EmojiItem>
)
