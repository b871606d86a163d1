/*
 * Room type converter that stores a List<String> column as JSON array text and reads it back.
 * Decoding throws if the stored text is not an array of strings.
 */
package com.brilaria.room.entities

import androidx.room.TypeConverter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class Converters {
    @TypeConverter
    fun fromSubscriptionList(value: List<String>): String {
        return Json.encodeToString(value)
    }

    @TypeConverter
    fun toSubscriptionList(value: String): List<String> {
        return Json.decodeFromString(value)
    }
}
