/*
 * Wraps a PlaceOrderModify under the JSON key "placeLimit" for Gson.
 */
package com.brilaria.views.authorise.modify

import com.google.gson.annotations.SerializedName

data class ModifyPlaceLimitRequest(@SerializedName("placeLimit")var placeLimit:PlaceOrderModify? = null)
