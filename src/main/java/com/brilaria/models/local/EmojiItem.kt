package com.brilaria.models.local

// Data class to represent an emoji item
data class EmojiItem( val emoji: String, val description: String)
