/*
 * Same shape as the limit request, but keyed "placeStop" instead.
 */
package com.brilaria.views.authorise.modify

import com.google.gson.annotations.SerializedName

data class ModifyPlaceStopRequest(@SerializedName("placeStop")var placeStop: PlaceOrderModify? = null)
