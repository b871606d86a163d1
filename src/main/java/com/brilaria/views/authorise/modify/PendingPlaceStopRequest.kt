/*
 * Same PlaceLimit shape, nested under the JSON key placeStop instead.
 */
package com.brilaria.views.authorise.modify

import com.google.gson.annotations.SerializedName

data class PendingPlaceStopRequest(
    @SerializedName("placeStop") var placeStop: PlaceLimit? = null,
)
