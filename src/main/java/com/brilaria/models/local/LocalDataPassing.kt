/*
 * Bundles a list index, an item and a loader flag into one value whose fields Gson maps by name.
 */
package com.brilaria.models.local

import com.google.gson.annotations.SerializedName
import com.community.models.response.InternalData

data class LocalDataPassing(
    @SerializedName("index")
    var index: Int = -1,

    @SerializedName("item")
    var item: InternalData = InternalData(),

    @SerializedName("showLoader")
    var showLoader: Boolean = false
)
