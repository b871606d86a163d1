/*
 * Links an event ID to a mutable list of Emoji values, empty by default.
 */
package com.community.models.local

data class ReactionEvent(var eventId: String = "", var emojiList : MutableList<Emoji> = mutableListOf())
