/*
 * Declares the Room database with two tables and hands out one DAO for each through abstract
 * properties that Room implements.
 */
package com.community.room.database

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.community.room.dao.PostsDao
import com.community.room.dao.UploadPostDao
import com.community.room.entities.PostsEntity
import com.melvobex.room.entities.UploadPostEntity

/**
 * With exportSchema off, Room writes no schema file for version 1.
 */
@androidx.room.Database(
    entities = [PostsEntity::class, UploadPostEntity::class], version = 1, exportSchema = false
)
@TypeConverters(DataTypeConverter::class)
abstract class Database : RoomDatabase() {
    abstract val postsEntity: PostsDao
    abstract val uploadPostEntity: UploadPostDao
}
