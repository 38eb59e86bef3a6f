/*
 * Implements the train_data data-access methods on a Room database: an insert, an update, a bulk
 * delete and two reads of CompensateBean rows. Writes bind id, prepareSportId and the compensates
 * list, which the shared DataConverter flattens into one text column. Reads rebuild the list with
 * the same converter, so the two conversions must stay inverse. The insert, delete and reads hand
 * a Callable to CoroutinesRoom.execute and finish through a Continuation, while the update blocks
 * the caller's thread inside its own transaction. The write statements are created once in the
 * constructor and reused on every call.
 */
package com.evvevik.devicedatareport.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evvevik.devicedatareport.bean.CompensateBean;
import com.evvevik.devicedatareport.bean.ReportParamBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainDataDao_Impl implements TrainDataDao {
    // Every statement and transaction in this class runs against this one database.
    private final RoomDatabase db;

    private final EntityInsertionAdapter<CompensateBean> __insertionAdapterOfCompensateBean;

    // A single converter instance serves both adapters and both reads, turning the compensates
    // list into text and back.
    private final DataConverter dataConverter = new DataConverter();

    private final EntityDeletionOrUpdateAdapter<CompensateBean> __updateAdapterOfCompensateBean;

    // One reusable DELETE statement; each acquire must be paired with a release so the statement
    // can be handed out again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTrainData;

    public TrainDataDao_Impl(RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfCompensateBean = new EntityInsertionAdapter<CompensateBean>(db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL so the database can assign the id. Any other
                // id is written as given. OR REPLACE makes a clashing id replace the existing
                // row.
                return "INSERT OR REPLACE INTO `train_data` (`id`,`prepareSportId`,`compensates`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CompensateBean value) {
                // Parameter 1 feeds nullif, so a bean with id 0 inserts as a new row, while a bean
                // with id 7 replaces any existing row 7.
                stmt.bindLong(1, value.getId());
                if (value.getPrepareSportId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPrepareSportId());
                }
                final String _tmp;
                // If the converter returns null, the column is written as SQL NULL, and the read
                // methods later pass that null back to toReportParamList.
                _tmp = dataConverter.fromReportParamList(value.getCompensates());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
        this.__updateAdapterOfCompensateBean = new EntityDeletionOrUpdateAdapter<CompensateBean>(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash fail the statement, and that exception leaves
                // updateCompensateBean before the transaction is marked successful.
                return "UPDATE OR ABORT `train_data` SET `id` = ?,`prepareSportId` = ?,`compensates` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CompensateBean value) {
                stmt.bindLong(1, value.getId());
                if (value.getPrepareSportId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPrepareSportId());
                }
                final String _tmp;
                _tmp = dataConverter.fromReportParamList(value.getCompensates());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // Binds the same id as parameter 1, so SET leaves the id unchanged and WHERE picks
                // the row to overwrite; if no row has that id, nothing changes.
                stmt.bindLong(4, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAllTrainData = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM train_data";
            }
        };
    }

    @Override
    public Object insertTrainingData(final CompensateBean trainingData,
            Continuation<? super Unit> $completion) {
        // The true flag runs the Callable as a transaction, and its Unit result is delivered
        // through $completion.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only when insert returns normally; otherwise
                // endTransaction in finally rolls back and the exception reaches the caller.
                db.beginTransaction();
                try {
                    __insertionAdapterOfCompensateBean.insert(trainingData);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void updateCompensateBean(final CompensateBean compensateBean) {
        // Throws if the calling thread is inside a suspending transaction, because this blocking
        // update must not run there.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs the UPDATE for this one bean, and a missing row is not treated as an error.
            __updateAdapterOfCompensateBean.handle(compensateBean);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Object deleteAllTrainData(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction and released in finally after
                // endTransaction, so it is returned even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTrainData.acquire();
                db.beginTransaction();
                try {
                    // Removes every row because there is no WHERE clause, and the count of deleted
                    // rows is discarded.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    __preparedStmtOfDeleteAllTrainData.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllTrainingData(Continuation<? super List<CompensateBean>> $completion) {
        final String _sql = "SELECT * FROM train_data";
        // Takes no bind arguments, and the pooled query object is released in finally after the
        // cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the read outside a transaction, and the cancellation signal lets the query
        // stop if the coroutine is cancelled.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<CompensateBean>>() {
            @Override
            public List<CompensateBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per call, and the lookup throws
                    // at once if a column is missing.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPrepareSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "prepareSportId");
                    final int _cursorIndexOfCompensates = CursorUtil.getColumnIndexOrThrow(_cursor, "compensates");
                    // The list is sized from the cursor count, so an empty table returns an empty
                    // list rather than null.
                    final List<CompensateBean> _result = new ArrayList<CompensateBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CompensateBean _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpPrepareSportId;
                        if (_cursor.isNull(_cursorIndexOfPrepareSportId)) {
                            _tmpPrepareSportId = null;
                        } else {
                            _tmpPrepareSportId = _cursor.getString(_cursorIndexOfPrepareSportId);
                        }
                        final ArrayList<ReportParamBean> _tmpCompensates;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCompensates)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCompensates);
                        }
                        // A NULL column reaches the converter as null, and whatever the converter
                        // returns becomes the bean's list.
                        _tmpCompensates = dataConverter.toReportParamList(_tmp);
                        _item = new CompensateBean(_tmpId,_tmpPrepareSportId,_tmpCompensates);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getCompensateBeansBySportResultId(final String prepareSportId,
            Continuation<? super CompensateBean> $completion) {
        final String _sql = "SELECT * FROM train_data WHERE prepareSportId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, and because = never matches NULL in SQL, that lookup finds
        // no row and returns null.
        if (prepareSportId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, prepareSportId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<CompensateBean>() {
            @Override
            public CompensateBean call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPrepareSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "prepareSportId");
                    final int _cursorIndexOfCompensates = CursorUtil.getColumnIndexOrThrow(_cursor, "compensates");
                    final CompensateBean _result;
                    // Only the first matching row is read, and with no ORDER BY, which row comes
                    // first among several with the same prepareSportId is not fixed; no match
                    // returns null.
                    if(_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpPrepareSportId;
                        if (_cursor.isNull(_cursorIndexOfPrepareSportId)) {
                            _tmpPrepareSportId = null;
                        } else {
                            _tmpPrepareSportId = _cursor.getString(_cursorIndexOfPrepareSportId);
                        }
                        final ArrayList<ReportParamBean> _tmpCompensates;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCompensates)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCompensates);
                        }
                        _tmpCompensates = dataConverter.toReportParamList(_tmp);
                        _result = new CompensateBean(_tmpId,_tmpPrepareSportId,_tmpCompensates);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // The converter is created inside this class, so no converter has to be supplied from outside
    // and the list is empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
