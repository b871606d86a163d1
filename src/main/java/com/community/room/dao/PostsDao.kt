/*
 * Reads and writes the Room post cache. getPosts emits a new list whenever the table changes, and
 * inserts replace any row with the same key.
 */
package com.community.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.community.room.entities.PostsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PostsDao {

    @Query("SELECT * FROM cached_post_table")
    fun getPosts(): Flow<List<PostsEntity>>

    @Query("SELECT * FROM cached_post_table where postId = :postId")
    fun checkIfPostExists(postId: String): PostsEntity?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(postsEntity: PostsEntity)

    @Query("DELETE FROM cached_post_table")
    suspend fun deleteAll()

    /**
     * Keeps only the 50 newest rows by createdAt and deletes all others. For example, with 53
     * cached posts the 3 oldest are removed.
     */
    @Query("""
        DELETE FROM cached_post_table
        WHERE postId NOT IN (
            SELECT postId FROM cached_post_table
            ORDER BY createdAt DESC
            LIMIT 50
        )
    """)
    fun deleteOldestPost()
}
