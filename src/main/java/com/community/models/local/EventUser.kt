/*
 * Holds a user name, an event ID and a timestamp, defaulting to empty strings and zero.
 */
package com.community.models.local

data class EventUser(
    var name: String = "",
    var eventId:String = "",
    var timeStamp: Long = 0L
)
