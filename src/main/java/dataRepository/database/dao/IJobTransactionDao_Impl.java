package dataRepository.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dataRepository.database.converters.DateConverter;
import dataRepository.database.models.JobTransactionTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for JobTransactionTable. Entity writes go to TBL_JOB_TRANSACTIONS keyed by
 * updatedAt (stored as text through DateConverter); the queries run the SQL declared on
 * IJobTransactionDao against the table the schema creates (TBL_JOB_TRANSACTIONS: its rowid for id,
 * updatedAt for date, jobStatusId for jobStateId).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IJobTransactionDao_Impl implements IJobTransactionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JobTransactionTable> __insertionAdapterOfJobTransactionTable;

  private final EntityDeletionOrUpdateAdapter<JobTransactionTable> __deletionAdapterOfJobTransactionTable;

  private final EntityDeletionOrUpdateAdapter<JobTransactionTable> __updateAdapterOfJobTransactionTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteJobTransactionByDate;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public IJobTransactionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJobTransactionTable = new EntityInsertionAdapter<JobTransactionTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TBL_JOB_TRANSACTIONS` (`jobId`,`jobStatusId`,`jobInfo`,`updateInputs`,`updatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final JobTransactionTable entity) {
        bindEntity(stmt, entity);
      }
    };
    this.__deletionAdapterOfJobTransactionTable = new EntityDeletionOrUpdateAdapter<JobTransactionTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `TBL_JOB_TRANSACTIONS` WHERE `updatedAt` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final JobTransactionTable entity) {
        bindNullableString(stmt, 1, DateConverter.dateToTimestamp(entity.getUpdatedAt()));
      }
    };
    this.__updateAdapterOfJobTransactionTable = new EntityDeletionOrUpdateAdapter<JobTransactionTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `TBL_JOB_TRANSACTIONS` SET `jobId` = ?,`jobStatusId` = ?,`jobInfo` = ?,`updateInputs` = ?,`updatedAt` = ? WHERE `updatedAt` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final JobTransactionTable entity) {
        bindEntity(stmt, entity);
        bindNullableString(stmt, 6, DateConverter.dateToTimestamp(entity.getUpdatedAt()));
      }
    };
    this.__preparedStmtOfDeleteJobTransactionByDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_JOB_TRANSACTIONS WHERE updatedAt =?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_JOB_TRANSACTIONS";
        return _query;
      }
    };
  }

  private static void bindNullableLong(final SupportSQLiteStatement stmt, final int index, final Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  private static void bindNullableString(final SupportSQLiteStatement stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindEntity(final SupportSQLiteStatement stmt, final JobTransactionTable entity) {
    bindNullableLong(stmt, 1, entity.getJobId());
    bindNullableLong(stmt, 2, entity.getJobStatusId());
    bindNullableString(stmt, 3, entity.getJobInfo());
    bindNullableString(stmt, 4, entity.getUpdateInputs());
    bindNullableString(stmt, 5, DateConverter.dateToTimestamp(entity.getUpdatedAt()));
  }

  /** Reads the current cursor row; columns the result does not have stay at their defaults. */
  private static JobTransactionTable __entityCursorConverter(@NonNull final Cursor _cursor) {
    final JobTransactionTable _entity = new JobTransactionTable();
    final int _cursorIndexOfJobId = CursorUtil.getColumnIndex(_cursor, "jobId");
    final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndex(_cursor, "jobStatusId");
    final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndex(_cursor, "jobInfo");
    final int _cursorIndexOfUpdateInputs = CursorUtil.getColumnIndex(_cursor, "updateInputs");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
    if (_cursorIndexOfJobId != -1) {
      _entity.setJobId(_cursor.isNull(_cursorIndexOfJobId) ? null : _cursor.getLong(_cursorIndexOfJobId));
    }
    if (_cursorIndexOfJobStatusId != -1) {
      _entity.setJobStatusId(_cursor.isNull(_cursorIndexOfJobStatusId) ? null : _cursor.getLong(_cursorIndexOfJobStatusId));
    }
    if (_cursorIndexOfJobInfo != -1) {
      _entity.setJobInfo(_cursor.isNull(_cursorIndexOfJobInfo) ? null : _cursor.getString(_cursorIndexOfJobInfo));
    }
    if (_cursorIndexOfUpdateInputs != -1) {
      _entity.setUpdateInputs(_cursor.isNull(_cursorIndexOfUpdateInputs) ? null : _cursor.getString(_cursorIndexOfUpdateInputs));
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.setUpdatedAt(DateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt)));
    }
    return _entity;
  }

  @Override
  public long insert(final JobTransactionTable object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfJobTransactionTable.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<JobTransactionTable> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfJobTransactionTable.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final JobTransactionTable object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfJobTransactionTable.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final JobTransactionTable object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfJobTransactionTable.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteJobTransactionByDate(final String date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJobTransactionByDate.acquire();
    bindNullableString(_stmt, 1, date);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteJobTransactionByDate.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  private List<JobTransactionTable> queryList(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<JobTransactionTable> _result = new ArrayList<JobTransactionTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private JobTransactionTable querySingle(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<JobTransactionTable> getJobTransactions() {
    final String _sql = "SELECT * FROM TBL_JOB_TRANSACTIONS ORDER BY rowid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    try {
      return queryList(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<List<JobTransactionTable>> getLiveJobTransactions() {
    final String _sql = "SELECT * FROM TBL_JOB_TRANSACTIONS ORDER BY rowid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"TBL_JOB_TRANSACTIONS"}, false, new Callable<List<JobTransactionTable>>() {
      @Override
      public List<JobTransactionTable> call() throws Exception {
        return queryList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public JobTransactionTable getJobTransactionByDate(final String date) {
    final String _sql = "SELECT * FROM TBL_JOB_TRANSACTIONS WHERE updatedAt =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    return querySingle(_statement);
  }

  @Override
  public JobTransactionTable getJobTransactionByJobIdAndJobState(final Long jobId, final Long jobStateId) {
    final String _sql = "SELECT * FROM TBL_JOB_TRANSACTIONS WHERE jobId= ? AND jobStatusId =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (jobId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, jobId);
    }
    if (jobStateId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, jobStateId);
    }
    return querySingle(_statement);
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_JOB_TRANSACTIONS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
