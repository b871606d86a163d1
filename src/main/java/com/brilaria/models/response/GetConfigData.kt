/*
 * Config payload of two string lists, currency and leverage, each empty when absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class GetConfigData(
    @SerializedName("currency") val currency : List<String> = emptyList(),
    @SerializedName("leverage") val leverage : List<String> = emptyList()
)
