/*
 * Holds one document record parsed by Gson, and the JSON keys in SerializedName, not the Kotlin
 * property names, must match the server's field names.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class Documents(
    @SerializedName(value = "document_name")
    val name:String = "",
    @SerializedName(value = "user_id")
    val id:String = "",
    @SerializedName(value = "document_type")
    val type:String = "",
    @SerializedName(value = "document")
    val image:String = ""
)
