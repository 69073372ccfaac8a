/*
 * Implements the employee DAO with Room against the TBL_EMPLOYEE table. The constructor builds
 * insert, delete and update adapters and a shared clear statement, each holding its SQL and the
 * way an EmployeeTable binds to its placeholders. Every write method reuses one of these inside
 * its own transaction, which commits only when setTransactionSuccessful is reached. The two
 * readers bind the same LIKE query and map each cursor row into a new EmployeeTable. One runs at
 * once on the calling thread; the other hands the query to the invalidation tracker, which reruns
 * it whenever TBL_EMPLOYEE changes.
 */
package dataRepository.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dataRepository.database.models.EmployeeTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IEmployeeDao_Impl implements IEmployeeDao {
  // Database that every statement runs against; its transactions bracket each write below.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EmployeeTable> __insertionAdapterOfEmployeeTable;

  private final EntityDeletionOrUpdateAdapter<EmployeeTable> __deletionAdapterOfEmployeeTable;

  private final EntityDeletionOrUpdateAdapter<EmployeeTable> __updateAdapterOfEmployeeTable;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public IEmployeeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmployeeTable = new EntityInsertionAdapter<EmployeeTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key or unique constraint is deleted
        // and replaced instead of the insert aborting.
        return "INSERT OR REPLACE INTO `TBL_EMPLOYEE` (`id`,`DisplayName`,`EmpCode`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EmployeeTable value) {
        // Placeholders are 1-based and follow the column order of the query: id, DisplayName
        // (taken from getName), then EmpCode. A null must go through bindNull, because unboxing a
        // null getId into bindLong would throw.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getEmpCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEmpCode());
        }
      }
    };
    this.__deletionAdapterOfEmployeeTable = new EntityDeletionOrUpdateAdapter<EmployeeTable>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so the name and code of the passed object play no part in
        // which row goes.
        return "DELETE FROM `TBL_EMPLOYEE` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EmployeeTable value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such a delete removes
        // nothing and returns 0.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfEmployeeTable = new EntityDeletionOrUpdateAdapter<EmployeeTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw and undo this statement. The id is written back
        // as itself and also used in the WHERE, so an update never moves a row to another id.
        return "UPDATE OR ABORT `TBL_EMPLOYEE` SET `id` = ?,`DisplayName` = ?,`EmpCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EmployeeTable value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getEmpCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEmpCode());
        }
        // The fourth placeholder is the WHERE key, bound from the same getId as the SET id so that
        // the two agree.
        if (value.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getId());
        }
      }
    };
    // Compiled once and handed out through acquire and release, so every user must release what it
    // acquires.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TBL_EMPLOYEE";
        return _query;
      }
    };
  }

  @Override
  public long insert(EmployeeTable object) {
    // Room's check that this blocking call is not made inside one of its suspending transactions.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives the rowid SQLite reports for the inserted or replacing row.
      long _result = __insertionAdapterOfEmployeeTable.insertAndReturnId(object);
      // Without this mark, endTransaction rolls back; an exception from the insert skips it, so a
      // failed insert leaves nothing behind.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(EmployeeTable object) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted: 1 when a row has this id, 0 otherwise.
      _total +=__deletionAdapterOfEmployeeTable.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(EmployeeTable object) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, 0 when no row has this id.
      _total +=__updateAdapterOfEmployeeTable.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when the delete throws.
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
  public List<EmployeeTable> getEmployees(String name) {
    // The argument is the whole LIKE pattern, passed unchanged, so wildcards are up to the caller:
    // "Ann%" matches Anna and Annika, while "Ann" matches only Ann. A null name binds NULL, for
    // which LIKE matches no row.
    final String _sql = "SELECT * FROM TBL_EMPLOYEE WHERE DisplayName LIKE ?";
    // Pooled query object sized for one argument; it goes back to the pool through release in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayName");
      final int _cursorIndexOfEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "EmpCode");
      // Presized from the row count; no matches give an empty list, not null.
      final List<EmployeeTable> _result = new ArrayList<EmployeeTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EmployeeTable _item;
        _item = new EmployeeTable();
        final Integer _tmpId;
        // The null check keeps a NULL id as a null Integer, since getInt on a NULL column would
        // read back as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpEmpCode;
        if (_cursor.isNull(_cursorIndexOfEmpCode)) {
          _tmpEmpCode = null;
        } else {
          _tmpEmpCode = _cursor.getString(_cursorIndexOfEmpCode);
        }
        _item.setEmpCode(_tmpEmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, closing the cursor and then returning the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<EmployeeTable>> getLiveEmployees(String name) {
    // Bound once here and kept by the Callable, so each rerun queries the same pattern.
    final String _sql = "SELECT * FROM TBL_EMPLOYEE WHERE DisplayName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The tracker watches TBL_EMPLOYEE and calls call again whenever that table is invalidated
    // while the LiveData is active; false runs each query without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_EMPLOYEE"}, false, new Callable<List<EmployeeTable>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<EmployeeTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayName");
          final int _cursorIndexOfEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "EmpCode");
          final List<EmployeeTable> _result = new ArrayList<EmployeeTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EmployeeTable _item;
            _item = new EmployeeTable();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpEmpCode;
            if (_cursor.isNull(_cursorIndexOfEmpCode)) {
              _tmpEmpCode = null;
            } else {
              _tmpEmpCode = _cursor.getString(_cursorIndexOfEmpCode);
            }
            _item.setEmpCode(_tmpEmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Unlike getEmployees, only the cursor is closed here, since the statement must survive
          // for later reruns.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public long[] insert(List<EmployeeTable> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per entity in list order. The whole batch shares this transaction, so a
      // failure on any entity rolls back all of them.
      long[] _result = __insertionAdapterOfEmployeeTable.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, because every column maps to an Integer or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
