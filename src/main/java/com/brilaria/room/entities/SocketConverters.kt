/*
 * Room converters that store SocketResponse objects and SymbolOther lists as JSON text, using the
 * default Json configuration, which rejects unknown keys when decoding. Each to/from pair must
 * stay symmetric so that stored rows read back.
 */
package com.brilaria.room.entities

import androidx.room.TypeConverter
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.SymbolOther
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SocketConverters {

    @TypeConverter
    fun fromSocketResponse(value: SocketResponse): String {
        return Json.encodeToString(value)
    }

    @TypeConverter
    fun toSocketResponse(value: String): SocketResponse {
        return Json.decodeFromString(value)
    }

    @TypeConverter
    fun fromSymbolList(value: List<SymbolOther>): String = Json.encodeToString(value)

    /**
     * Decoding throws a SerializationException on malformed or mismatched text.
     */
    @TypeConverter
    fun toSymbolList(value: String): List<SymbolOther> = Json.decodeFromString(value)
}
