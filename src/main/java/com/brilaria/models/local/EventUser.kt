/*
 * Records a name, an event ID and a Long timestamp that is zero when unset.
 */
package com.brilaria.models.local

data class EventUser(
    var name: String = "",
    var eventId: String = "",
    var timeStamp: Long = 0,
)
