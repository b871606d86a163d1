/*
 * Pairs an event id with its emoji list, with no Gson name annotations.
 */
package com.brilaria.models.local

data class ReactionEvent(
    var eventId: String = "",
    var emojiList: List<Emoji> = mutableListOf()
)
