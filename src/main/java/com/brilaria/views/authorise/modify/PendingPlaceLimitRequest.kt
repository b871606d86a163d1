/*
 * Gson wrapper that nests one PlaceLimit under the JSON key placeLimit.
 */
package com.brilaria.views.authorise.modify

import com.google.gson.annotations.SerializedName

data class PendingPlaceLimitRequest(
    @SerializedName("placeLimit") var placeLimit: PlaceLimit? = null,
)
