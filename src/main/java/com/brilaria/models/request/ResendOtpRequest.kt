/*
 * Body for asking that a code be sent again; under Gson's default settings, a null email is left
 * out of the JSON entirely.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class ResendOtpRequest(@SerializedName("email") var email: String? = null)
