package com.brilaria.models.local

// Data class to represent an emoji category
data class EmojiCategory(val Category: String, val Items: List<EmojiItem>)
