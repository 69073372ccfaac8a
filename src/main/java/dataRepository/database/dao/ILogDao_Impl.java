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
import dataRepository.database.models.LoggerTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for TBL_LOG. Every write runs in its own transaction; logDate is stored as text
 * through DateConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ILogDao_Impl implements ILogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoggerTable> __insertionAdapterOfLoggerTable;

  private final EntityDeletionOrUpdateAdapter<LoggerTable> __deletionAdapterOfLoggerTable;

  private final EntityDeletionOrUpdateAdapter<LoggerTable> __updateAdapterOfLoggerTable;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ILogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoggerTable = new EntityInsertionAdapter<LoggerTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TBL_LOG` (`id`,`logType`,`logMessage`,`logDate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final LoggerTable entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getLogType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getLogType());
        }
        if (entity.getLogMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getLogMessage());
        }
        final String _tmp4 = DateConverter.dateToTimestamp(entity.getLogDate());
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
      }
    };
    this.__deletionAdapterOfLoggerTable = new EntityDeletionOrUpdateAdapter<LoggerTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `TBL_LOG` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final LoggerTable entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfLoggerTable = new EntityDeletionOrUpdateAdapter<LoggerTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `TBL_LOG` SET `id` = ?,`logType` = ?,`logMessage` = ?,`logDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final LoggerTable entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getLogType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getLogType());
        }
        if (entity.getLogMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getLogMessage());
        }
        final String _tmp4 = DateConverter.dateToTimestamp(entity.getLogDate());
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
        if (entity.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_LOG";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LoggerTable object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLoggerTable.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<LoggerTable> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfLoggerTable.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final LoggerTable object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfLoggerTable.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LoggerTable object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfLoggerTable.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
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

  @Override
  public List<LoggerTable> getLogs() {
    final String _sql = "SELECT * FROM TBL_LOG ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "logType");
      final int _cursorIndexOfLogMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "logMessage");
      final int _cursorIndexOfLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "logDate");
      final List<LoggerTable> _result = new ArrayList<LoggerTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoggerTable _item;
        _item = new LoggerTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpLogType;
        if (_cursor.isNull(_cursorIndexOfLogType)) {
          _tmpLogType = null;
        } else {
          _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        }
        _item.setLogType(_tmpLogType);
        final String _tmpLogMessage;
        if (_cursor.isNull(_cursorIndexOfLogMessage)) {
          _tmpLogMessage = null;
        } else {
          _tmpLogMessage = _cursor.getString(_cursorIndexOfLogMessage);
        }
        _item.setLogMessage(_tmpLogMessage);
        final Date _tmpLogDate;
        final String _tmpStrLogDate;
        if (_cursor.isNull(_cursorIndexOfLogDate)) {
          _tmpStrLogDate = null;
        } else {
          _tmpStrLogDate = _cursor.getString(_cursorIndexOfLogDate);
        }
        _tmpLogDate = DateConverter.fromTimestamp(_tmpStrLogDate);
        _item.setLogDate(_tmpLogDate);
        _result.add(_item);
      }
      return _result;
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
