/*
 * Forwards each repository call to one of three injected DAOs, inside withContext(Dispatchers.IO),
 * so the DAO call is made on the IO dispatcher whatever dispatcher the caller uses. Watch-list
 * calls go to WatchListDao, instrument-list calls to InstrumentsListDao and price-feed calls to
 * PriceFeedDao. The class keeps no state of its own beyond these DAO references.
 */
package com.brilaria.room.repository

import com.brilaria.room.dao.InstrumentsListDao
import com.brilaria.room.dao.PriceFeedDao
import com.brilaria.room.dao.WatchListDao
import com.brilaria.room.entities.InstrumentsListEntity
import com.brilaria.room.entities.PriceFeedEntity
import com.brilaria.room.entities.WatchListEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Built by constructor injection, so the three DAOs are supplied by the injection graph.
 */
class RepositoryImpl @Inject constructor(
    private val watchListDao: WatchListDao,
    private val instrumentListDao: InstrumentsListDao,
    private val priceFeedDao: PriceFeedDao
) : RoomRepository {

    override suspend fun insert(watchListEntity: WatchListEntity) {
        return withContext(Dispatchers.IO){
        watchListDao.insert(watchListEntity)
        }
    }

    override suspend fun delete(watchListEntity: WatchListEntity) {
        return withContext(Dispatchers.IO){
        watchListDao.delete(watchListEntity)
        }
    }

    override suspend fun update(watchListEntity: WatchListEntity) {
        return withContext(Dispatchers.IO){
        watchListDao.update(watchListEntity)
        }
    }

    /**
     * The IO switch covers only the call that builds the Flow. Collection happens later, in
     * whatever context the collector uses.
     */
    override suspend fun getAllWatchList(): Flow<List<WatchListEntity>> {
        return withContext(Dispatchers.IO){
        watchListDao.getAllWatchList()
        }
    }

    /**
     * Despite the generic name, this clears only watch-list data, through watchListDao.
     */
    override suspend fun deleteAll() {
        return withContext(Dispatchers.IO){
        watchListDao.deleteAll()
        }
    }

    override suspend fun getAllInstrumentsList(): Flow<List<InstrumentsListEntity>> {
        return withContext(Dispatchers.IO){
            instrumentListDao.getAllInstrumentsList()
        }
    }

    override suspend fun insertInstrumentsList(instrumentsListEntity: InstrumentsListEntity) {
        return withContext(Dispatchers.IO){
        instrumentListDao.insert(instrumentsListEntity)
        }
    }

    /**
     * This works like getAllWatchList: the returned Flow is collected outside this withContext
     * block.
     */
    override suspend fun getPriceFeed(): Flow<List<PriceFeedEntity>> {
        return withContext(Dispatchers.IO){
        priceFeedDao.getPriceFeed()
        }
    }

    override suspend fun insertPriceFeed(priceFeedEntity: PriceFeedEntity) {
        return withContext(Dispatchers.IO){
        priceFeedDao.insert(priceFeedEntity)
        }
    }

    /**
     * Takes no entity, so the DAO decides which price-feed rows are removed.
     */
    override suspend fun deletePriceFeed() {
        return withContext(Dispatchers.IO){
        priceFeedDao.deletePriceFeed()
        }
    }
}
