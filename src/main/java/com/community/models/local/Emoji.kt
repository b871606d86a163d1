/*
 * Holds an emoji string with an Int count and a mutable EventUser list.
 */
package com.community.models.local

data class Emoji(
    var emoji: String = "",
    var count: Int = 0,
    var users: MutableList<EventUser> = mutableListOf()
)
