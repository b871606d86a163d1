/*
 * Holds media as a nullable Uri and a nullable Bitmap, both null until set.
 */
package com.brilaria.models.local

import android.graphics.Bitmap
import android.net.Uri
import com.google.gson.annotations.SerializedName

data class UriPostModel(
    @SerializedName("uri")
    var uri: Uri? = null,

    @SerializedName("bitmap")
    var bitmap: Bitmap? = null
)
