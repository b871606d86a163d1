package com.community.di

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/** Reads an int from a number, a numeric string or null (0), so a loose server value never fails a parse. */
class SafeIntAdapter : TypeAdapter<Int>() {
    override fun write(out: JsonWriter, value: Int?) {
        out.value(value ?: 0)
    }

    override fun read(reader: JsonReader): Int = when (reader.peek()) {
        JsonToken.NULL -> { reader.nextNull(); 0 }
        JsonToken.NUMBER -> reader.nextString().toDouble().toInt()
        JsonToken.STRING -> reader.nextString().trim().toDoubleOrNull()?.toInt() ?: 0
        JsonToken.BOOLEAN -> if (reader.nextBoolean()) 1 else 0
        else -> { reader.skipValue(); 0 }
    }
}
