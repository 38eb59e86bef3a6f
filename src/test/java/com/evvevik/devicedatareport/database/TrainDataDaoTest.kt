/*
 * Builds an in-memory Room AppDataBase and checks trainDataDao on CompensateBean rows. It covers
 * inserting, reading all rows in order, lookup by sport id, replacing a row by its id, and
 * deleting everything.
 */
package com.evvevik.devicedatareport.database

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.evvevik.devicedatareport.bean.CompensateBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrainDataDaoTest {

    @Test
    fun aStoredTrainingRecordIsReadBackByItsSportIdAndDeletedWithTheRest() = runBlocking {
        // The in-memory database is gone once closed; allowMainThreadQueries lets the DAO run on
        // the test thread inside runBlocking.
        val db = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext<Context>(), AppDataBase::class.java
        ).allowMainThreadQueries().build()
        val dao = db.trainDataDao()
        dao.insertTrainingData(CompensateBean(prepareSportId = "sport-1"))
        dao.insertTrainingData(CompensateBean(prepareSportId = "sport-2"))

        val all = dao.getAllTrainingData()
        assertEquals(listOf("sport-1", "sport-2"), all.map { it.prepareSportId })
        // Ids are generated on insert, so each is above 0, and a bean built without compensates
        // stores an empty list.
        assertTrue(all.all { it.id > 0 && it.compensates.isEmpty() })
        assertEquals("sport-2", dao.getCompensateBeansBySportResultId("sport-2")?.prepareSportId)
        assertNull(dao.getCompensateBeansBySportResultId("missing"))

        // a record saved again under its id replaces the stored one
        val id = all.first().id
        // Inserting with an existing id replaces that row, so sport-3 takes sport-1's place ahead
        // of sport-2.
        dao.insertTrainingData(CompensateBean(id = id, prepareSportId = "sport-3"))
        assertEquals(listOf("sport-3", "sport-2"), dao.getAllTrainingData().map { it.prepareSportId })

        dao.deleteAllTrainData()
        assertTrue(dao.getAllTrainingData().isEmpty())
        db.close()
    }
}
