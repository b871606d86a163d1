/*
 * Groups a room's title and topic with an optional Android Uri, which is null by default.
 */
package com.brilaria.application

import android.net.Uri

data class RoomData(
    var title: String = "",
    var topic: String = "",
    var uri: Uri? = null
)
