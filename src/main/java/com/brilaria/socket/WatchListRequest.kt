/*
 * Gson request body sending a watchlist array; equality, hashing and text use array contents
 * rather than array identity.
 */
package com.brilaria.socket

import com.google.gson.annotations.SerializedName

data class WatchListRequest(

    @SerializedName("watchlist")

    var watchlist: Array<out String?>? = null

) {
    /**
     * Two requests are equal when both arrays are null or hold equal elements in the same order;
     * hashCode agrees with this and gives 0 for a null array.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {

            return true

        }

        if (javaClass != other?.javaClass) {
            return false
        }

        other as WatchListRequest

        if (watchlist != null) {
            if (other.watchlist == null) return false
            if (!watchlist.contentEquals(other.watchlist)) return false
        } else if (other.watchlist != null) return false

        return true
    }

    override fun hashCode(): Int {
        return watchlist?.contentHashCode() ?: 0
    }

    override fun toString(): String {
        return "WatchListRequest(watchlist=${watchlist.contentToString()})"
    }

}
