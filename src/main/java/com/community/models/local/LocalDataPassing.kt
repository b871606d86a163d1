/*
 * Bundles an index, an InternalData item and a loader flag; the index defaults to -1, the item to
 * a new InternalData and the flag to false.
 */
package com.community.models.local

import com.community.models.response.InternalData
import com.google.gson.annotations.SerializedName

data class LocalDataPassing(
    @SerializedName("index") var index: Int = -1,
    @SerializedName("item") var item: InternalData = InternalData(),
    @SerializedName("showLoader") var showLoader: Boolean = false
)
