/*
 * Body holding one hashtag string, which Gson writes under the key hashtag.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class HashtagFollowUnfollowRequest(
    @SerializedName("hashtag")
    var hashtag : String =""
)
