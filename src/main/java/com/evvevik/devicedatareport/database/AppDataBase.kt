/*
 * Defines the Room database that holds the CompensateBean table, with DataConverter registered for
 * its stored fields, and hands out one shared instance through getDatabase. Callers then reach all
 * queries through trainDataDao.
 */
package com.evvevik.devicedatareport.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evvevik.devicedatareport.bean.CompensateBean

@Database(entities = [CompensateBean::class], version = 2,exportSchema = false)
@TypeConverters(DataConverter::class)
abstract class AppDataBase : RoomDatabase() {
    abstract fun trainDataDao(): TrainDataDao

    companion object {
        private var instance: AppDataBase? = null


        /**
         * Synchronized so that concurrent first calls build only one database, and later calls
         * return the cached instance. The application context is used so the cached database keeps
         * no reference to an Activity.
         */
        @Synchronized
        fun getDatabase(context: Context): AppDataBase {
            return instance ?: Room.databaseBuilder(
                context.applicationContext,
                AppDataBase::class.java,
                "app_database"
            )
                .build()
                .also { instance = it }
        }

        /**
         * Moving from schema version 1 to 2 adds a nullable TEXT column, sport_result_id, to
         * train_data.
         */
        val migration1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE train_data ADD COLUMN sport_result_id TEXT")
            }
        }
    }

}
