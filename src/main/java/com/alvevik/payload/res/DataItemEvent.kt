/*
 * Gson maps one JSON calendar-event record onto this immutable value type, renaming keys such as
 * "_id" to calendarId and "sourceURL" to sourceUrl. Every field except importance is a nullable
 * String, so figures like actual, previous, forecast and teForecast arrive as text, and callers
 * must parse them.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson then
 * only overwrites the fields present in the JSON, and missing keys stay null, or 0 for importance.
 */
data class DataItemEvent(
    @SerializedName("_id")
    val calendarId: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("event")
    val event: String? = null,
    @SerializedName("reference")
    val reference: String? = null,
    @SerializedName("referenceDate")
    val referenceDate: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("sourceURL")
    val sourceUrl: String? = null,
    @SerializedName("actual")
    val actual: String? = null,
    @SerializedName("previous")
    val previous: String? = null,
    @SerializedName("forecast")
    val forecast: String? = null,
    @SerializedName("teForecast")
    val teForecast: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("dateSpan")
    val dateSpan: String? = null,
    @SerializedName("importance")
    val importance: Int = 0,
    @SerializedName("lastUpdate")
    val lastUpdate: String? = null,
    @SerializedName("revised")
    val revised: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("ticker")
    val ticker: String? = null,
    @SerializedName("symbol")
    val symbol: String? = null
)
