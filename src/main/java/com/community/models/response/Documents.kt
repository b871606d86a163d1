/*
 * Gson model for one user document; most JSON keys differ from the Kotlin names.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class Documents(@SerializedName("document_name") val name: String = "",
                     @SerializedName("user_id") val id: String = "",
                     @SerializedName("document_type") val type: String = "",
                     @SerializedName("document") val image: String = "")
