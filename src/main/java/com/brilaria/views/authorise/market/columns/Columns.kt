package com.brilaria.views.authorise.market.columns

import com.google.gson.annotations.SerializedName

/**
 * One column of the market list (title shown, key of the value, whether it is shown). Stored as
 * JSON by Utils.setColumnList.
 */
data class Columns(
    @SerializedName("title") var title: String = "",
    @SerializedName("key") var key: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("isSelected") var isSelected: Boolean = false
)
