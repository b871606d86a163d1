/*
 * Declares the suspending storage operations for two groups of posts: saved posts and posts queued
 * for upload. The two list reads return Flow streams instead of one-time lists.
 */
package com.community.room.repository

import com.melvobex.room.entities.UploadPostEntity
import com.community.room.entities.PostsEntity
import kotlinx.coroutines.flow.Flow

interface RoomRepository {
    suspend fun insertPosts(postsEntity: PostsEntity)
    suspend fun getSavedPosts(): Flow<List<PostsEntity>>
    suspend fun checkIfPostExists(postID: String): PostsEntity?
    suspend fun insertPostToCreate(uploadPostEntity: UploadPostEntity)
    suspend fun getAllPostsToUpload() : Flow<List<UploadPostEntity>>
    suspend fun deletePostAfterUpload(postId: String)
    suspend fun deletePost()
    suspend fun deleteAllPosts()
}
