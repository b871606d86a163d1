/*
 * Implements RoomRepository by handing each call to one of two DAOs: PostsDao for saved posts and
 * UploadPostDao for posts waiting to be uploaded. Every call runs the DAO call inside
 * withContext(Dispatchers.IO), so callers do not choose a dispatcher themselves.
 */
package com.community.room.repository

import com.melvobex.room.entities.UploadPostEntity
import com.community.room.dao.PostsDao
import com.community.room.dao.UploadPostDao
import com.community.room.entities.PostsEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class RepositoryImpl @Inject constructor(
    private val postsDao: PostsDao,
    private val uploadPostDao: UploadPostDao

) :
    RoomRepository {
    override suspend fun insertPosts(postsEntity: PostsEntity) {
        return withContext(Dispatchers.IO) { postsDao.insert(postsEntity) }
    }

    override suspend fun insertPostToCreate(uploadPostEntity: UploadPostEntity) {
        return withContext(Dispatchers.IO) { uploadPostDao.insert(uploadPostEntity) }
    }

    /**
     * Only the call that builds the Flow runs on Dispatchers.IO. The wrapping does not set the
     * context in which the returned flow is later collected, and getSavedPosts behaves the same
     * way.
     */
    override suspend fun getAllPostsToUpload() : Flow<List<UploadPostEntity>> {
        return withContext(Dispatchers.IO) { uploadPostDao.getPostsToCreate() }
    }


    override suspend fun deletePostAfterUpload(postId: String) {
         withContext(Dispatchers.IO) { uploadPostDao.deletePostWithId(postId) }
    }


    override suspend fun getSavedPosts(): Flow<List<PostsEntity>> {
        return withContext(Dispatchers.IO) { postsDao.getPosts() }
    }

    /**
     * A null result stands for no saved post with the given postID.
     */
    override suspend fun checkIfPostExists(postID: String): PostsEntity? {
        return withContext(Dispatchers.IO) { postsDao.checkIfPostExists(postID) }
    }

    // Removes the oldest saved post.
    override suspend fun deletePost() {
        return withContext(Dispatchers.IO) { postsDao.deleteOldestPost() }
    }

    override suspend fun deleteAllPosts() {
        return withContext(Dispatchers.IO) { postsDao.deleteAll() }
    }

}
