/*
 * Keeps a local greenDAO database of MotionDataCacheBean rows behind one shared instance. init
 * must run first: it opens the database file and builds the DaoMaster and DaoSession. Until then,
 * every other method finds isInit false and does nothing, returning 0L or an empty list where a
 * value is expected. Reads and updates select rows by bizType and onlyId; delete also filters by
 * requestId when one is given.
 */
package com.evvevik.common.greendao

import android.content.Context

import com.evvevik.common.bean.MotionDataCacheBean

import java.util.ArrayList

class GreenDaoHelper private constructor(){
    companion object{
        private const val DATA_BASE_NAME = "MotionDataCacheSql.db"
        //单例模式
        private val instance = GreenDaoHelper()
        fun getInstance() = instance
    }
    private var daoMaster: DaoMaster? = null
    private var daoSession: DaoSession? = null

    /**
     * Calling init again opens a new helper and replaces both the master and the session.
     */
    fun init(mContext: Context){
        val helper = DaoMaster.DevOpenHelper(mContext,DATA_BASE_NAME)
        val db = helper.writableDb
        daoMaster = DaoMaster(db)
        daoSession = daoMaster!!.newSession()
    }

    private fun isInit():Boolean{
        if(daoSession != null
            && daoSession!!.motionDataCacheBeanDao != null){
            return true
        }
        return false
    }

    fun insert(cacheBean:MotionDataCacheBean): Long{
        // Returns the new row id from greenDAO, or 0L when init has not run.
        return if(isInit()) daoSession!!.motionDataCacheBeanDao!!.insert(cacheBean) else 0L
    }

    /**
     * An empty argument skips that filter, and both empty loads every row; for example,
     * load("run") returns all rows with BizType "run", whatever their OnlyId.
     */
    fun load(bizType: String = "",onlyId:String = ""):List<MotionDataCacheBean>{
        var mList: List<MotionDataCacheBean> = ArrayList()
        if(isInit()){
            mList = if(bizType.isEmpty() && onlyId.isEmpty()) {
                daoSession!!.motionDataCacheBeanDao.loadAll()
            }else{
                val builder = daoSession!!.motionDataCacheBeanDao.queryBuilder()
                if(bizType.isNotEmpty()){ builder.where(MotionDataCacheBeanDao.Properties.BizType.eq(bizType)) }
                if(onlyId.isNotEmpty()){ builder.where(MotionDataCacheBeanDao.Properties.OnlyId.eq(onlyId)) }
                builder.list()
            }
        }
        return mList
    }

    /**
     * Loads the matching rows, overwrites sportId in memory and writes them back in one
     * transaction; if nothing matches, an empty list is passed.
     */
    fun updateAll(bizType: String,onlyId:String,sportId: String){
        if(isInit()){
            val mList = load(bizType,onlyId)
            for(index in mList.indices){ mList[index].sportId = sportId }
            daoSession!!.motionDataCacheBeanDao.updateInTx(mList)
        }
    }

    fun delete(bizType: String,requestId: String = "",onlyId:String = ""){
        if(isInit()){
            val builder = daoSession!!.motionDataCacheBeanDao.queryBuilder()
            builder.where(MotionDataCacheBeanDao.Properties.BizType.eq(bizType))
            // Unlike load, the OnlyId condition is always added here, even when onlyId is empty;
            // only requestId is optional.
            builder.where(MotionDataCacheBeanDao.Properties.OnlyId.eq(onlyId))
            if(requestId.isNotEmpty()){
                builder.where(MotionDataCacheBeanDao.Properties.RequestId.eq(requestId))
            }
            val mDelete= builder.buildDelete()
            // Deletes in SQL without detaching entities, so objects already cached in the session
            // stay in its identity scope.
            mDelete.executeDeleteWithoutDetachingEntities()
        }
    }

    fun deleteDataAll(){
        if(isInit()){
            try {
                daoSession?.motionDataCacheBeanDao?.deleteAll()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    fun clearAllSQL() {
        if(isInit()){
            try {
                // Drops and recreates every table, leaving an empty schema; any exception is
                // printed, not thrown.
                DaoMaster.dropAllTables(daoMaster!!.database, true)
                DaoMaster.createAllTables(daoMaster!!.database, true)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

}
