/*
 * Gson-mapped order identifiers, sent under the JSON keys "order_id" and "tempOrderId".
 */
package com.brilaria.views.authorise.modify

import com.google.gson.annotations.SerializedName

data class CancelOrder(@SerializedName("order_id") var orderId: Int? = null,
                        @SerializedName("tempOrderId") var tempOrderId: Long? = null)
