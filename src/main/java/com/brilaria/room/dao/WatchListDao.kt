/*
 * Room access to the watch list table. Insert replaces a row on key conflict, getAllWatchList
 * streams every row as a Flow that emits again after changes, and deleteAll empties the table.
 */
package com.brilaria.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brilaria.room.entities.WatchListEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WatchListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(studentEntity: WatchListEntity)

    /**
     * Delete and update match rows by the entity's primary key; when no row matches, nothing
     * changes and no error is raised.
     */
    @Delete
    suspend fun delete(studentEntity: WatchListEntity)

    @Query("SELECT * FROM WatchListEntity")
    fun getAllWatchList(): Flow<List<WatchListEntity>>

    @Update
    suspend fun update(studentEntity: WatchListEntity)

    @Query("DELETE FROM WatchListEntity")
    fun deleteAll()

}
