package dataRepository.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dataRepository.database.models.TaskStatusTable;

import java.util.Collections;
import java.util.List;

/**
 * Room data access for TaskStatusTable. Entity writes go to TBL_TASK_STATUS keyed by the
 * autoincrement `index`; the queries run the SQL declared on ITaskStatusDao against the table the
 * schema creates (TBL_TASK_STATUS: taskId for id, taskType for type, possibleStates for status).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ITaskStatusDao_Impl implements ITaskStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaskStatusTable> __insertionAdapterOfTaskStatusTable;

  private final EntityDeletionOrUpdateAdapter<TaskStatusTable> __deletionAdapterOfTaskStatusTable;

  private final EntityDeletionOrUpdateAdapter<TaskStatusTable> __updateAdapterOfTaskStatusTable;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ITaskStatusDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskStatusTable = new EntityInsertionAdapter<TaskStatusTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TBL_TASK_STATUS` (`index`,`taskId`,`taskType`,`entityName`,`createdAt`,`possibleStates`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TaskStatusTable entity) {
        bindEntity(stmt, entity);
      }
    };
    this.__deletionAdapterOfTaskStatusTable = new EntityDeletionOrUpdateAdapter<TaskStatusTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `TBL_TASK_STATUS` WHERE `index` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TaskStatusTable entity) {
        bindNullableInt(stmt, 1, entity.getIndex());
      }
    };
    this.__updateAdapterOfTaskStatusTable = new EntityDeletionOrUpdateAdapter<TaskStatusTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `TBL_TASK_STATUS` SET `index` = ?,`taskId` = ?,`taskType` = ?,`entityName` = ?,`createdAt` = ?,`possibleStates` = ? WHERE `index` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TaskStatusTable entity) {
        bindEntity(stmt, entity);
        bindNullableInt(stmt, 7, entity.getIndex());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_TASK_STATUS";
        return _query;
      }
    };
  }

  private static void bindNullableInt(final SupportSQLiteStatement stmt, final int index, final Integer value) {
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

  private static void bindEntity(final SupportSQLiteStatement stmt, final TaskStatusTable entity) {
    bindNullableInt(stmt, 1, entity.getIndex());
    bindNullableString(stmt, 2, entity.getTaskId());
    bindNullableString(stmt, 3, entity.getTaskType());
    bindNullableString(stmt, 4, entity.getEntityName());
    bindNullableString(stmt, 5, entity.getCreatedAt());
    bindNullableString(stmt, 6, entity.getPossibleStates());
  }

  @Override
  public long insert(final TaskStatusTable object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTaskStatusTable.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<TaskStatusTable> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfTaskStatusTable.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final TaskStatusTable object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfTaskStatusTable.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final TaskStatusTable object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfTaskStatusTable.handle(object);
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

  /**
   * entityName is not bound, as in the declared query; null when no row matches.
   */
  @Override
  public String getTaskByIdAndCustomerJobType(final String id, final String type, @NonNull final String entityName) {
    final String _sql = "SELECT possibleStates FROM TBL_TASK_STATUS WHERE taskId = ? AND taskType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getString(0);
      }
      return null;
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
