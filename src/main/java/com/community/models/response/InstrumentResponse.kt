/*
 * Gson reply model in which msg maps to message and info maps to a mutable status.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class InstrumentResponse(@SerializedName(value = "msg") val message: String? = null,
                              @SerializedName(value = "info") var status: String? = null)
