/*
 * Defines the Room row for a cached post, keyed by its id, with the payload and creation time kept
 * as nullable columns.
 */
package com.community.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

private const val tableName = "cached_post_table"

@Entity(tableName = tableName)
@Serializable
data class PostsEntity constructor(
    @PrimaryKey @ColumnInfo(name = "postId", defaultValue = "") val id: String = "",
    @SerializedName("data")
    @ColumnInfo(name = "data")
    var data: String? = null,
    @SerializedName("createdAt")
    @ColumnInfo(name = "createdAt")
    var createdAt: Long? = null

)
