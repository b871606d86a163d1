/*
 * Gson wrapper for a single nullable SecurityMasterPatcher, which stays null when its key is
 * absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class Patchers (

    @SerializedName("SecurityMasterPatcher" ) val securityMasterPatcher : SecurityMasterPatcher? = null

)
