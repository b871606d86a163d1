/*
 * Room database holding the watch list, price feed and instruments tables, and exposing one
 * generated DAO for each. Both converter classes are registered, so list and SocketResponse
 * columns are stored as JSON text. Any change to an entity's columns requires raising the version
 * from 5, and the schema is not exported.
 */
package com.brilaria.room.database

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brilaria.room.dao.InstrumentsListDao
import com.brilaria.room.dao.PriceFeedDao
import com.brilaria.room.dao.WatchListDao
import com.brilaria.room.entities.Converters
import com.brilaria.room.entities.InstrumentsListEntity
import com.brilaria.room.entities.PriceFeedEntity
import com.brilaria.room.entities.SocketConverters
import com.brilaria.room.entities.WatchListEntity

@androidx.room.Database(
    entities = [WatchListEntity::class,PriceFeedEntity::class,InstrumentsListEntity::class],
    version = 5,
    exportSchema = false
)

@TypeConverters(Converters::class,SocketConverters::class)
abstract class Database : RoomDatabase() {
    abstract val dao: WatchListDao
    abstract val instrumentsListEntity: InstrumentsListDao
    abstract val priceFeedEntity: PriceFeedDao

}
