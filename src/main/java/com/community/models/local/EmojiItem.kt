/*
 * Pairs an emoji string with its text description as one immutable value.
 */
package com.community.models.local

data class EmojiItem(val emoji: String, val description : String)
