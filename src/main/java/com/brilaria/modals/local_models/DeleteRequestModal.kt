package com.brilaria.modals.local_models

import com.google.gson.annotations.SerializedName

/**
 * Mutable title, subtitle and action type, each defaulting to empty and serialized under the same
 * key names.
 */
data class DeleteRequestModal(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("subTitle")
    var subTitle: String = "",
    @SerializedName("actionType")
    var actionType: String = ""
)
