/*
 * Maps TemplateDetailTable objects to and from rows of the TBL_TEMPLATE_DETAIL table through Room,
 * with templateId as the key that delete, update and lookup match on. Entity-shaped writes go
 * through the three adapters built in the constructor, and fixed bulk deletes reuse two shared
 * compiled statements. One-shot reads bind a pooled query, walk the cursor into new entities and
 * release the query. Each write runs inside its own transaction, so a failure part way leaves the
 * table as it was. All methods share the single RoomDatabase passed in, and every synchronous call
 * refuses to run inside a suspending transaction.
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

import dataRepository.database.models.TemplateDetailTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ITemplateDetailDao_Impl implements ITemplateDetailDao {
  /**
   * Database whose transactions, query helpers and invalidation tracker every method below goes
   * through.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT OR REPLACE statement, so inserting a templateId that already exists
   * overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<TemplateDetailTable> __insertionAdapterOfTemplateDetailTable;

  /**
   * Deletes by templateId only; the other fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<TemplateDetailTable> __deletionAdapterOfTemplateDetailTable;

  /**
   * Rewrites all five columns of the row whose templateId matches the entity's own templateId.
   */
  private final EntityDeletionOrUpdateAdapter<TemplateDetailTable> __updateAdapterOfTemplateDetailTable;

  /**
   * Compiled once and reused across calls; callers must acquire before binding and release
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTemplateId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds the adapters and shared statements up front; none of them touches the database until a
   * DAO method runs.
   */
  public ITemplateDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplateDetailTable = new EntityInsertionAdapter<TemplateDetailTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TBL_TEMPLATE_DETAIL` (`templateId`,`moduleId`,`clientId`,`sectionList`,`templateConfigs`) VALUES (?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column order in the INSERT text; each nullable
      // field binds SQL NULL instead of being unboxed, so a null getter never throws here.
      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateDetailTable value) {
        if (value.getTemplateId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTemplateId());
        }
        if (value.getModuleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getModuleId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getClientId());
        }
        if (value.getSectionList() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSectionList());
        }
        if (value.getTemplateConfigs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTemplateConfigs());
        }
      }
    };
    this.__deletionAdapterOfTemplateDetailTable = new EntityDeletionOrUpdateAdapter<TemplateDetailTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TBL_TEMPLATE_DETAIL` WHERE `templateId` = ?";
      }

      // A null templateId binds NULL, and since NULL = NULL is never true in SQL, no row is
      // deleted and the count is 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateDetailTable value) {
        if (value.getTemplateId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTemplateId());
        }
      }
    };
    this.__updateAdapterOfTemplateDetailTable = new EntityDeletionOrUpdateAdapter<TemplateDetailTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TBL_TEMPLATE_DETAIL` SET `templateId` = ?,`moduleId` = ?,`clientId` = ?,`sectionList` = ?,`templateConfigs` = ? WHERE `templateId` = ?";
      }

      // Binds the five SET values, then the key again for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateDetailTable value) {
        if (value.getTemplateId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTemplateId());
        }
        if (value.getModuleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getModuleId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getClientId());
        }
        if (value.getSectionList() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSectionList());
        }
        if (value.getTemplateConfigs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTemplateConfigs());
        }
        // Placeholder 6 is the WHERE key, taken from the same getter as placeholder 1, so the
        // update can never move a row to a different templateId.
        if (value.getTemplateId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTemplateId());
        }
      }
    };
    this.__preparedStmtOfDeleteByTemplateId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TBL_TEMPLATE_DETAIL WHERE templateId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TBL_TEMPLATE_DETAIL";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column is a Long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the row id of the written row; with REPLACE semantics an existing row with the same
   * templateId is removed first.
   */
  @Override
  public long insert(TemplateDetailTable template) {
    // Throws if called from within a suspending transaction, where this blocking call would not
    // join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTemplateDetailTable.insertAndReturnId(template);
      // Marking success before endTransaction commits; if the insert throws, this is skipped and
      // endTransaction in the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, 0 or 1 since templateId is matched exactly.
   */
  @Override
  public int delete(TemplateDetailTable template) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfTemplateDetailTable.handle(template);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed; 0 when no row has that templateId, so this never creates a
   * row. OR ABORT makes a constraint failure roll back the statement.
   */
  @Override
  public int update(TemplateDetailTable template) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfTemplateDetailTable.handle(template);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row with this templateId, or null when none matches or the argument is null.
   */
  @Override
  public TemplateDetailTable getDataTemplateId(Long templateId) {
    final String _sql = "SELECT * FROM TBL_TEMPLATE_DETAIL WHERE templateId = ?";
    // Takes a pooled query object sized for one argument; it must be released in the finally
    // block, or the pool slot is not returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside a transaction and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up column positions by name so SELECT * works regardless of column order; a missing
      // column throws instead of reading the wrong data.
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfSectionList = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionList");
      final int _cursorIndexOfTemplateConfigs = CursorUtil.getColumnIndexOrThrow(_cursor, "templateConfigs");
      final TemplateDetailTable _result;
      // Only the first row is read; any further rows are left unread.
      if(_cursor.moveToFirst()) {
        _result = new TemplateDetailTable();
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _result.setModuleId(_tmpModuleId);
        final Long _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        }
        _result.setClientId(_tmpClientId);
        final String _tmpSectionList;
        if (_cursor.isNull(_cursorIndexOfSectionList)) {
          _tmpSectionList = null;
        } else {
          _tmpSectionList = _cursor.getString(_cursorIndexOfSectionList);
        }
        _result.setSectionList(_tmpSectionList);
        final String _tmpTemplateConfigs;
        if (_cursor.isNull(_cursorIndexOfTemplateConfigs)) {
          _tmpTemplateConfigs = null;
        } else {
          _tmpTemplateConfigs = _cursor.getString(_cursorIndexOfTemplateConfigs);
        }
        _result.setTemplateConfigs(_tmpTemplateConfigs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row as a new entity list, empty rather than null when the table has no rows.
   */
  @Override
  public List<TemplateDetailTable> getAllData() {
    final String _sql = "SELECT * FROM TBL_TEMPLATE_DETAIL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfSectionList = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionList");
      final int _cursorIndexOfTemplateConfigs = CursorUtil.getColumnIndexOrThrow(_cursor, "templateConfigs");
      // Pre-sizes the list to the cursor's row count, so no resizing happens while rows are added.
      final List<TemplateDetailTable> _result = new ArrayList<TemplateDetailTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemplateDetailTable _item;
        _item = new TemplateDetailTable();
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _item.setModuleId(_tmpModuleId);
        final Long _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        }
        _item.setClientId(_tmpClientId);
        final String _tmpSectionList;
        if (_cursor.isNull(_cursorIndexOfSectionList)) {
          _tmpSectionList = null;
        } else {
          _tmpSectionList = _cursor.getString(_cursorIndexOfSectionList);
        }
        _item.setSectionList(_tmpSectionList);
        final String _tmpTemplateConfigs;
        if (_cursor.isNull(_cursorIndexOfTemplateConfigs)) {
          _tmpTemplateConfigs = null;
        } else {
          _tmpTemplateConfigs = _cursor.getString(_cursorIndexOfTemplateConfigs);
        }
        _item.setTemplateConfigs(_tmpTemplateConfigs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData that re-runs the query whenever TBL_TEMPLATE_DETAIL is written, so observers
   * see each change without polling.
   */
  @Override
  public LiveData<List<TemplateDetailTable>> getAllLiveData() {
    final String _sql = "SELECT * FROM TBL_TEMPLATE_DETAIL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what ties invalidation to this table; the false flag runs each
    // refresh outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_TEMPLATE_DETAIL"}, false, new Callable<List<TemplateDetailTable>>() {
      @Override
      public List<TemplateDetailTable> call() throws Exception {
        // Runs on each refresh, so the same bound statement is queried many times and only the
        // cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfSectionList = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionList");
          final int _cursorIndexOfTemplateConfigs = CursorUtil.getColumnIndexOrThrow(_cursor, "templateConfigs");
          final List<TemplateDetailTable> _result = new ArrayList<TemplateDetailTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TemplateDetailTable _item;
            _item = new TemplateDetailTable();
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            _item.setTemplateId(_tmpTemplateId);
            final Long _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            }
            _item.setModuleId(_tmpModuleId);
            final Long _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            }
            _item.setClientId(_tmpClientId);
            final String _tmpSectionList;
            if (_cursor.isNull(_cursorIndexOfSectionList)) {
              _tmpSectionList = null;
            } else {
              _tmpSectionList = _cursor.getString(_cursorIndexOfSectionList);
            }
            _item.setSectionList(_tmpSectionList);
            final String _tmpTemplateConfigs;
            if (_cursor.isNull(_cursorIndexOfTemplateConfigs)) {
              _tmpTemplateConfigs = null;
            } else {
              _tmpTemplateConfigs = _cursor.getString(_cursorIndexOfTemplateConfigs);
            }
            _item.setTemplateConfigs(_tmpTemplateConfigs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives every refresh, so it goes back to the pool only when this callable
      // is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns how many rows were deleted; a null templateId binds NULL, which matches nothing.
   */
  @Override
  public int deleteByTemplateId(Long templateId) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts, on the one shared compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTemplateId.acquire();
    int _argIndex = 1;
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, templateId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for reuse; skipping this would leave
      // the shared statement held.
      __preparedStmtOfDeleteByTemplateId.release(_stmt);
    }
  }

  /**
   * Deletes every row in one transaction and discards the count.
   */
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
   * Returns the row count, with 0 used if the cursor somehow has no row.
   */
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_TEMPLATE_DETAIL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so index 0 is the TOTAL_RECORDS value.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes the whole list in one transaction, so any failure rolls back rows already written in
   * this call.
   */
  @Override
  public long[] insert(List<TemplateDetailTable> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in list order; a later entry with a repeated templateId
      // replaces an earlier one.
      long[] _result = __insertionAdapterOfTemplateDetailTable.insertAndReturnIdsArray(datas);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
