/*
 * Extension used by withCompareLocalData: reads the Room compensate record keyed by the unsettled
 * record's trainingRecordId and stores the result in localData.
 */
package com.evvevik.devicedatareport

import com.evvevik.common.CommonApp
import com.evvevik.common.bean.UnsettledBean
import com.evvevik.devicedatareport.database.AppDataBase
import com.evvevik.devicedatareport.database.TrainDataDao

internal suspend fun DealNotSettlement.loadLocalData(bean: UnsettledBean) {
    val db: AppDataBase = AppDataBase.getDatabase(CommonApp.instance)
    val dao: TrainDataDao = db.trainDataDao()
    localData = dao.getCompensateBeansBySportResultId(bean.trainingRecordId)
}
