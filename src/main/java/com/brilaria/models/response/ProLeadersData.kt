/*
 * Models one leader list that Gson reads from snake_case JSON keys into Kotlin properties.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so absent keys become zero, empty text or an empty list.
 */
data class ProLeadersData (
    @SerializedName("list_id") val listId: Int = 0,
    @SerializedName("list_name") val listName: String = "",
    @SerializedName("list_description") val listDescription: String = "",
    @SerializedName("default_display") val defaultDisplay: String = "",
    @SerializedName("leaders") val leaders: List<LeadersInternalData> = emptyList()

)
