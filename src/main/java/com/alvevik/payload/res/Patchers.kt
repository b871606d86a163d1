/*
 * Holds the optional SecurityMasterPatcher entry, read from its capitalized JSON key.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class Patchers(
    @SerializedName("SecurityMasterPatcher")
    val securityMasterPatcher: SecurityMasterPatcher? = null
)
