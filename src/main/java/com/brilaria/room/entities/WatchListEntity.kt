/*
 * Room table row, also serializable with kotlinx.serialization, holding a name and a subscription
 * string list keyed by id.
 */
package com.brilaria.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

private const val tableName = "WatchListEntity"

@Entity(tableName = tableName)
@Serializable
data class WatchListEntity(
    @PrimaryKey var id: String = "",
    var name: String? = "",
    var subscriptionList: List<String>? = null
)
