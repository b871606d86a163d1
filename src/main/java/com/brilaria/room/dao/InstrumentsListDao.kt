/*
 * Room access to InstrumentsListEntity rows. Insert replaces any row with the same id. The query
 * returns a Flow that emits the whole table again after each change.
 */
package com.brilaria.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilaria.room.entities.InstrumentsListEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface InstrumentsListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(instrumentsListEntity: InstrumentsListEntity)

    @Query("SELECT * FROM InstrumentsListEntity")
    fun getAllInstrumentsList(): Flow<List<InstrumentsListEntity>>
}
