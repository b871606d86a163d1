package com.brilaria.views.authorise.market.columns

import com.google.gson.annotations.SerializedName

/**
 * The market list's columns, in display order.
 */
data class ManageColumnModel(
    @SerializedName("columns") var columns: List<Columns> = listOf()
)
