package com.evvevik.common.greendao;

import com.evvevik.common.bean.MotionDataCacheBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Session over the DAOs of the schema (one table), in the form the greenDAO generator writes. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig motionDataCacheBeanDaoConfig;
    private final MotionDataCacheBeanDao motionDataCacheBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        motionDataCacheBeanDaoConfig = daoConfigMap.get(MotionDataCacheBeanDao.class).clone();
        motionDataCacheBeanDaoConfig.initIdentityScope(type);
        motionDataCacheBeanDao = new MotionDataCacheBeanDao(motionDataCacheBeanDaoConfig, this);
        registerDao(MotionDataCacheBean.class, motionDataCacheBeanDao);
    }

    public void clear() {
        motionDataCacheBeanDaoConfig.clearIdentityScope();
    }

    public MotionDataCacheBeanDao getMotionDataCacheBeanDao() {
        return motionDataCacheBeanDao;
    }
}
