/*
 * Defines suspending operations for watch-list entries, instrument lists and price-feed entries.
 * Each read returns a Flow of entity lists.
 */
package com.brilaria.room.repository

import com.brilaria.room.entities.InstrumentsListEntity
import com.brilaria.room.entities.PriceFeedEntity
import com.brilaria.room.entities.WatchListEntity
import kotlinx.coroutines.flow.Flow

interface RoomRepository {

    suspend fun insert(watchListEntity: WatchListEntity)

    suspend fun delete(watchListEntity: WatchListEntity)

    suspend fun update(watchListEntity: WatchListEntity)

    /**
     * Callers must collect the returned Flow to receive the list.
     */
    suspend fun getAllWatchList(): Flow<List<WatchListEntity>>

    /**
     * Clears only the watch list, not instruments or price feed.
     */
    suspend fun deleteAll()

    suspend fun getAllInstrumentsList(): Flow<List<InstrumentsListEntity>>

    suspend fun insertInstrumentsList(instrumentsListEntity: InstrumentsListEntity)

    suspend fun getPriceFeed(): Flow<List<PriceFeedEntity>>

    suspend fun insertPriceFeed(priceFeedEntity: PriceFeedEntity)

    suspend fun deletePriceFeed()


}
