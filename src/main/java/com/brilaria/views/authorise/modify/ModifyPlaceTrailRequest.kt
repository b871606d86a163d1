/*
 * Wraps a PlaceTrailModify under the JSON key "placeTrail" for Gson.
 */
package com.brilaria.views.authorise.modify

import com.google.gson.annotations.SerializedName

data class ModifyPlaceTrailRequest(@SerializedName("placeTrail")var placeTrail: PlaceTrailModify? = null)
