/*
 * Gson model holding one integer profile statistic, which stays zero when the key is absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class OverallStats (

    @SerializedName("profile" ) val profile : Int = 0

)
