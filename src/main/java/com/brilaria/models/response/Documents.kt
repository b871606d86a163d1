/*
 * Gson model for one document entry in a response payload.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from keys: id maps user_id and image maps the document key.
 */
data class Documents(
    @SerializedName("document_name")
    val name: String = "",

    @SerializedName("user_id")
    val id: String = "",

    @SerializedName("document_type")
    val type: String = "",

    @SerializedName("document")
    val image: String = "",
)
