package com.brilaria.room.entities

import kotlinx.serialization.Serializable

/**
 * Fields absent from decoded input take these defaults, so id becomes empty.
 */
@Serializable
data class WatchListEntity(
    var id: String = "",
    var name: String? = "",
    var subscriptionList: List<String>? = null
)
