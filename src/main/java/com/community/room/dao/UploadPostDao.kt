/*
 * Stores posts waiting to upload in Room. The Flow re-emits the pending list on each change, an
 * insert with an existing key replaces that row, and deletion removes rows by postId.
 */
package com.community.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melvobex.room.entities.UploadPostEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UploadPostDao {

    @Query("SELECT * FROM upload_post_table")
    fun getPostsToCreate(): Flow<List<UploadPostEntity>>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(uploadPostEntity: UploadPostEntity)

    @Query("DELETE FROM upload_post_table where postId = :postId")
    fun deletePostWithId(postId: String)
}
