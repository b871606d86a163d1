/*
 * Room entity that caches one SocketResponse per symbol. Because symbol is the primary key,
 * inserts with REPLACE keep only the latest response for each symbol.
 */
package com.brilaria.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brilaria.socket.SocketResponse
import kotlinx.serialization.Serializable

private const val tableName = "PriceFeedEntity"
@Entity(tableName = tableName)
@Serializable
data class PriceFeedEntity(
    @PrimaryKey(autoGenerate = false) var symbol: String = "",
    var socketResponse: SocketResponse
)
