/*
 * Builds and opens the SQLite database behind AppDataBase through Room, and creates, checks and
 * clears its train_data table. createOpenHelper hands Room a delegate whose callbacks run when the
 * file is created, opened, migrated and validated. The identity hash stored in room_master_table
 * lets a later open tell whether the schema changed. The DAO is created lazily and shared.
 * Callbacks registered in mCallbacks are called from the create, open and destructive-migration
 * paths. No migrations or auto-migrations are declared.
 */
package com.evvevik.devicedatareport.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of version 2 with the one table train_data, in the form room-compiler 2.6.1
 * generates for AppDataBase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Written into room_master_table at creation and compared by RoomOpenHelper on each open, so it
  // must change whenever the table layout changes.
  private static final String IDENTITY_HASH = "6d3b2f1e8a4c47e09b1f5a2c3d4e5f60";

  // volatile so that the double-checked creation in trainDataDao publishes a fully built DAO to
  // other threads.
  private volatile TrainDataDao _trainDataDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 2 is the schema version; a file at another version goes through Room's migration handling
    // before it is used.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is assigned by SQLite; prepareSportId and compensates are nullable text columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `train_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prepareSportId` TEXT, `compensates` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads the hash back from the single row with id 42; INSERT OR REPLACE keeps that
        // row unique on rerun.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only train_data is dropped; room_master_table stays and is rewritten by createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `train_data`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open connection is stored and the invalidation tracker started before user callbacks
        // run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops full-text-search sync triggers before migrating.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTrainData = new HashMap<String, TableInfo.Column>(3);
        // id is the only NOT NULL column and the only primary-key column (position 1); the other
        // two columns are nullable and unkeyed.
        _columnsTrainData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainData.put("prepareSportId", new TableInfo.Column("prepareSportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainData.put("compensates", new TableInfo.Column("compensates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrainData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrainData = new TableInfo("train_data", _columnsTrainData, _foreignKeysTrainData, _indicesTrainData);
        final TableInfo _existingTrainData = TableInfo.read(db, "train_data");
        // Any difference in columns, types, nullability, keys or indices fails validation, and the
        // message shows both schemas.
        if (!_infoTrainData.equals(_existingTrainData)) {
          return new RoomOpenHelper.ValidationResult(false, "train_data(com.evvevik.devicedatareport.bean.CompensateBean).\n"
                  + " Expected:\n" + _infoTrainData + "\n"
                  + " Found:\n" + _existingTrainData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, "a1f2e3d4c5b6a7980f1e2d3c4b5a6978");
    // The file name comes from the configuration; with a null name SupportSQLite opens an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only train_data is tracked for change notifications; there are no views or shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "train_data");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction; the checkpoint and VACUUM follow endTransaction
      // because SQLite refuses VACUUM inside a transaction, hence the inTransaction check.
      _db.execSQL("DELETE FROM `train_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converters the DAO implementation needs, so Room can check they were supplied.
    _typeConvertersMap.put(TrainDataDao.class, TrainDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public TrainDataDao trainDataDao() {
    // Fast path without locking; the synchronized re-check stops two threads from each creating a
    // DAO.
    if (_trainDataDao != null) {
      return _trainDataDao;
    } else {
      synchronized(this) {
        if(_trainDataDao == null) {
          _trainDataDao = new TrainDataDao_Impl(this);
        }
        return _trainDataDao;
      }
    }
  }
}
