/*
 * Wraps a PlaceModify under the JSON key "modifyOrder" for Gson.
 */
package com.brilaria.views.authorise.modify

import com.google.gson.annotations.SerializedName

data class ModifyOrder(@SerializedName("modifyOrder") var modifyOrder: PlaceModify? = null)
