/*
 * Holds an emoji, a count and an EventUser list; nothing ties count to the list's size.
 */
package com.brilaria.models.local

data class Emoji (
    var emoji: String = "",
    var count: Int = 0,
    var users : List<EventUser> = ArrayList(),

)
