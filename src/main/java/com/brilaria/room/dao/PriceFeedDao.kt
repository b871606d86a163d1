/*
 * Room access to cached price feeds keyed by symbol. Insert overwrites the row for a symbol
 * already present, the query streams the whole table as a Flow, and deletePriceFeed empties it.
 */
package com.brilaria.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilaria.room.entities.PriceFeedEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PriceFeedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(priceFeedEntity: PriceFeedEntity)

    @Query("SELECT * FROM PriceFeedEntity")
    fun getPriceFeed(): Flow<List<PriceFeedEntity>>

    @Query("DELETE FROM PriceFeedEntity")
    fun deletePriceFeed()

}
