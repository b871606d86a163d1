/*
 * Holds a title, subtitle and action type string for a delete request, all mutable and defaulting
 * empty.
 */
package com.community.modals.local_models

import com.google.gson.annotations.SerializedName

data class DeleteRequestModal(
    @SerializedName("title") var title: String = "",
    @SerializedName("subTitle") var subTitle: String = "",
    @SerializedName("actionType") var actionType: String = "",
)
