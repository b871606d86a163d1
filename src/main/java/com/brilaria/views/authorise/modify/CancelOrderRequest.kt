/*
 * Wraps a CancelOrder under the JSON key "cancelOrder" for Gson.
 */
package com.brilaria.views.authorise.modify

import com.google.gson.annotations.SerializedName

data class CancelOrderRequest(@SerializedName("cancelOrder") var cancelOrder: CancelOrder? = null)
