/*
 * Deletes every stored training record through the app database's train-data DAO. It suspends, so
 * it must be called from a coroutine.
 */
package com.evvevik.devicedatareport

import com.evvevik.common.CommonApp
import com.evvevik.devicedatareport.database.AppDataBase

internal suspend fun deleteAllData() {
    // 获取数据库实例然后操作
    AppDataBase.getDatabase(CommonApp.instance).trainDataDao().deleteAllTrainData()
}
