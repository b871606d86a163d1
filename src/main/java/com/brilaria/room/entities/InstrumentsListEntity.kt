/*
 * Room entity whose id is set by the caller, not generated. Its SymbolOther list is stored as JSON
 * through SocketConverters, and SerialName renames it only in kotlinx JSON, not in the table
 * column.
 */
package com.brilaria.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brilaria.socket.SymbolOther
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val tableName = "InstrumentsListEntity"

@Entity(tableName = tableName)
@Serializable
data class InstrumentsListEntity(
    @PrimaryKey(autoGenerate = false) val id: Int = 0,
    @SerialName("subscriptionList") var data: List<SymbolOther> = emptyList()
)
