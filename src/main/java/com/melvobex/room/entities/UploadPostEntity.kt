package com.melvobex.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A post written offline and waiting to be sent: post is the request as JSON. */
@Entity(tableName = "upload_post_table")
data class UploadPostEntity(
    @PrimaryKey @ColumnInfo(name = "postId") val id: String = "",
    @ColumnInfo(name = "post") val post: String? = null
)
