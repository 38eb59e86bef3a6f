package com.evvevik.common.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvevik.common.bean.MotionDataCacheBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MOTION_DATA_CACHE_BEAN", in the form the greenDAO generator writes.
 */
public class MotionDataCacheBeanDao extends AbstractDao<MotionDataCacheBean, Long> {

    public static final String TABLENAME = "MOTION_DATA_CACHE_BEAN";

    /** Columns of the table, for queries. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OnlyId = new Property(1, String.class, "onlyId", false, "ONLY_ID");
        public final static Property SportId = new Property(2, String.class, "sportId", false, "SPORT_ID");
        public final static Property RequestId = new Property(3, String.class, "requestId", false, "REQUEST_ID");
        public final static Property BizType = new Property(4, String.class, "bizType", false, "BIZ_TYPE");
        public final static Property Json = new Property(5, String.class, "json", false, "JSON");
        public final static Property CreationTime = new Property(6, String.class, "creationTime", false, "CREATION_TIME");
    }

    public MotionDataCacheBeanDao(DaoConfig config) {
        super(config);
    }

    public MotionDataCacheBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MOTION_DATA_CACHE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ONLY_ID\" TEXT," +
                "\"SPORT_ID\" TEXT," +
                "\"REQUEST_ID\" TEXT," +
                "\"BIZ_TYPE\" TEXT," +
                "\"JSON\" TEXT," +
                "\"CREATION_TIME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOTION_DATA_CACHE_BEAN\"";
        db.execSQL(sql);
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MotionDataCacheBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getOnlyId());
        bindString(stmt, 3, entity.getSportId());
        bindString(stmt, 4, entity.getRequestId());
        bindString(stmt, 5, entity.getBizType());
        bindString(stmt, 6, entity.getJson());
        bindString(stmt, 7, entity.getCreationTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MotionDataCacheBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] values = {entity.getOnlyId(), entity.getSportId(), entity.getRequestId(),
                entity.getBizType(), entity.getJson(), entity.getCreationTime()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public MotionDataCacheBean readEntity(Cursor cursor, int offset) {
        return new MotionDataCacheBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                text(cursor, offset + 1), text(cursor, offset + 2), text(cursor, offset + 3),
                text(cursor, offset + 4), text(cursor, offset + 5), text(cursor, offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, MotionDataCacheBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setOnlyId(text(cursor, offset + 1));
        entity.setSportId(text(cursor, offset + 2));
        entity.setRequestId(text(cursor, offset + 3));
        entity.setBizType(text(cursor, offset + 4));
        entity.setJson(text(cursor, offset + 5));
        entity.setCreationTime(text(cursor, offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(MotionDataCacheBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MotionDataCacheBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MotionDataCacheBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
