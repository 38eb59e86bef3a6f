/*
 * Declares the Room operations on the train_data table: insert with replacement, update, bulk
 * delete, reading every row, and looking up one row by prepareSportId.
 */
package com.evvevik.devicedatareport.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evvevik.devicedatareport.bean.CompensateBean

@Dao
interface TrainDataDao {
    /**
     * REPLACE deletes any existing row with the same primary key and then inserts, so saving a
     * record again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrainingData(trainingData: CompensateBean)

    /**
     * This is not a suspend function, so it runs on the caller's thread, and Room rejects database
     * access on the main thread.
     */
    @Update()
    fun updateCompensateBean(compensateBean: CompensateBean)

    /**
     * Empties the table but keeps its schema.
     */
    @Query("Delete from train_data")
    suspend fun deleteAllTrainData()

    @Query("SELECT * FROM train_data")
    suspend fun getAllTrainingData(): List<CompensateBean>


    /**
     * Returns null when no row matches. Rows whose prepareSportId is NULL never match "=".
     */
    @Query("SELECT * FROM train_data WHERE prepareSportId = :prepareSportId")
    suspend fun getCompensateBeansBySportResultId(prepareSportId: String): CompensateBean?
}
