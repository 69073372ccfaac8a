/*
 * Stores and reads report dashboards, their filters and per-question result data in three SQLite
 * tables through Room. Each table has an insertion adapter that writes a whole row with INSERT OR
 * REPLACE, turning lists, maps, question objects and dates into strings through ReportConverters
 * and DateConverter; every read path reverses those conversions column by column. Inserts and
 * one-shot reads are suspend calls run through CoroutinesRoom.execute, the blocking updates and
 * deletes reuse shared prepared statements inside their own transaction, and the observe methods
 * return LiveData that re-runs its query whenever its table is invalidated. clearAll,
 * resetDataValidity and clearReportTables wrap interface default methods in one transaction so
 * their steps commit or roll back together.
 */
package dataRepository.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import dataRepository.backend.reportingAPI.models.Field;
import dataRepository.backend.reportingAPI.models.Questions;
import dataRepository.database.converters.DateConverter;
import dataRepository.database.converters.ReportConverters;
import dataRepository.database.models.ReportDashboardTable;
import dataRepository.database.models.ReportFilterTable;
import dataRepository.database.models.ReportQuestionTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IReportDao_Impl implements IReportDao {
  // Database that every transaction, query and invalidation-tracker call goes through; the nested
  // adapters and statements are bound to the same instance.
  private final RoomDatabase __db;

  // Writes one dashboard row; with INSERT OR REPLACE a row that collides on a unique or primary
  // key is deleted and replaced instead of raising a conflict error.
  private final EntityInsertionAdapter<ReportDashboardTable> __insertionAdapterOfReportDashboardTable;

  private final EntityInsertionAdapter<ReportFilterTable> __insertionAdapterOfReportFilterTable;

  private final EntityInsertionAdapter<ReportQuestionTable> __insertionAdapterOfReportQuestionTable;

  // Each SharedSQLiteStatement field compiles its SQL once and hands out one reusable statement
  // through acquire; the caller must release it afterwards, which every method below does in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDashboardCreatedAt;

  private final SharedSQLiteStatement __preparedStmtOfClearDashboardTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateQuestionCreatedAt;

  private final SharedSQLiteStatement __preparedStmtOfClearQuestionTable;

  private final SharedSQLiteStatement __preparedStmtOfRemoveQuestion;

  private final SharedSQLiteStatement __preparedStmtOfClearFilterTable;

  // Only stores the database and builds the adapters and statement holders; no SQL runs here,
  // since each holder compiles its query when first used.
  public IReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportDashboardTable = new EntityInsertionAdapter<ReportDashboardTable>(__db) {
      @Override
      public String createQuery() {
        // Column order in this list fixes the bind indexes 1 to 7 used in bind below, so adding or
        // moving a column means changing both together.
        return "INSERT OR REPLACE INTO `TBL_REPORT_DASHBOARD` (`dashboardRef`,`appDashboardConfig`,`dashboardId`,`questionIds`,`referenceName`,`additionalIdentifiers`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportDashboardTable value) {
        // dashboardRef is a primitive int widened to long, so it is never bound as NULL, unlike
        // the nullable string columns that follow.
        stmt.bindLong(1, value.getDashboardRef());
        if (value.getAppDashboardConfig() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2,value.getAppDashboardConfig());
        }
        if (value.getDashboardId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3,value.getDashboardId());
        }
        // The question id list is stored as one JSON string; if the converter returns null the
        // column gets SQL NULL, and getDashboard passes that null back to jsonToList on read.
        final String _tmp = ReportConverters.INSTANCE.listToJson(value.getQuestionIds());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4,_tmp);
        }
        if (value.getReferenceName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5,value.getReferenceName());
        }
        // The additionalIdentifiers map is stored as a JSON string and restored with jsonToHashMap
        // on every read path.
        final String _tmp_1 = ReportConverters.INSTANCE.hashMapToJson(value.getAdditionalIdentifiers());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6,_tmp_1);
        }
        // createdAt is stored as the string from dateToTimestamp, and every read turns it back
        // with fromTimestamp, so the two conversions must stay each other's inverse for stored
        // dates to survive a round trip.
        final String _tmp_2 = DateConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7,_tmp_2);
        }
      }
    };
    this.__insertionAdapterOfReportFilterTable = new EntityInsertionAdapter<ReportFilterTable>(__db) {
      @Override
      public String createQuery() {
        // Filter rows carry dashboardRef, which getFilter and observerFilter use to find the
        // filter for one dashboard.
        return "INSERT OR REPLACE INTO `TBL_REPORT_FILTER` (`filterRef`,`dashboardRef`,`filterData`,`createdAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportFilterTable value) {
        // filterRef and dashboardRef are both primitive ints and bound directly without a null
        // check.
        stmt.bindLong(1, value.getFilterRef());
        stmt.bindLong(2, value.getDashboardRef());
        // Filter values are kept as a JSON map string; a null result from the converter stores SQL
        // NULL.
        final String _tmp = ReportConverters.INSTANCE.hashMapToJson(value.getFilterData());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3,_tmp);
        }
        // Same date-to-string conversion as the dashboard table, so createdAt values in both
        // tables share one format.
        final String _tmp_1 = DateConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4,_tmp_1);
        }
      }
    };
    this.__insertionAdapterOfReportQuestionTable = new EntityInsertionAdapter<ReportQuestionTable>(__db) {
      @Override
      public String createQuery() {
        // Question rows are looked up by the pair filterRef and questionId in getQuestion and
        // getQuestionCreatedAt, and ordered by position in observeQuestions.
        return "INSERT OR REPLACE INTO `TBL_REPORT_QUESTION` (`filterRef`,`questionId`,`rowsData`,`columnsData`,`question`,`position`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportQuestionTable value) {
        stmt.bindLong(1, value.getFilterRef());
        if (value.getQuestionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2,value.getQuestionId());
        }
        // Row values, a list of rows of arbitrary objects, go into one JSON string via
        // rowsDataToJson; the read side uses jsonToRowsData.
        final String _tmp = ReportConverters.INSTANCE.rowsDataToJson(value.getRowsData());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3,_tmp);
        }
        // columnsData is serialised here with rowDataToJson, while the read paths rebuild it with
        // jsonToColumnsData into a list of Field.
        final String _tmp_1 = ReportConverters.INSTANCE.rowDataToJson(value.getColumnsData());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4,_tmp_1);
        }
        // The whole Questions object is stored as a JSON string in the question column.
        final String _tmp_2 = ReportConverters.INSTANCE.questionsToJson(value.getQuestion());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5,_tmp_2);
        }
        // position is a plain int; observeQuestions sorts its result by this column.
        stmt.bindLong(6, value.getPosition());
        final String _tmp_3 = DateConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7,_tmp_3);
        }
      }
    };
    this.__preparedStmtOfUpdateDashboardCreatedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new timestamp string and parameter 2 the dashboardRef;
        // updateDashboardCreatedAt binds them in that order.
        final String _query = "UPDATE TBL_REPORT_DASHBOARD SET createdAt =? WHERE dashboardRef=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearDashboardTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every dashboard row is removed.
        final String _query = "DELETE FROM TBL_REPORT_DASHBOARD";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQuestionCreatedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates every question row under the given filterRef at once, not a single question.
        final String _query = "UPDATE TBL_REPORT_QUESTION SET createdAt =? WHERE filterRef =?";
        return _query;
      }
    };
    this.__preparedStmtOfClearQuestionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every question row regardless of filter.
        final String _query = "DELETE FROM TBL_REPORT_QUESTION";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveQuestion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With questionId bound as NULL, "questionId = NULL" is never true in SQL, so a null id
        // deletes nothing.
        final String _query = "DELETE FROM TBL_REPORT_QUESTION WHERE questionId =?";
        return _query;
      }
    };
    this.__preparedStmtOfClearFilterTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every filter row for all dashboards.
        final String _query = "DELETE FROM TBL_REPORT_FILTER";
        return _query;
      }
    };
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    // Runs the interface default clearAll inside withTransaction, so every step it performs shares
    // one transaction and a failure part-way rolls them all back; the lambda receives the
    // transaction's own continuation.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> IReportDao.DefaultImpls.clearAll(IReportDao_Impl.this, __cont), continuation);
  }

  @Override
  public Object insertDashboard(final ReportDashboardTable dashboardTable,
      final Continuation<? super Long> continuation) {
    // The true flag asks CoroutinesRoom to run the callable in a transaction context off the
    // caller's thread; the continuation resumes with the inserted row id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the SQLite rowid of the written row; when REPLACE removes an
          // older row, the id is that of the new one.
          final long _result = __insertionAdapterOfReportDashboardTable.insertAndReturnId(dashboardTable);
          // Marked successful only after the insert returns; if insertAndReturnId throws,
          // endTransaction in the finally block rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertFilter(final ReportFilterTable filterTable,
      final Continuation<? super Long> continuation) {
    // Same insert-in-transaction pattern as insertDashboard, for the filter table.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // A filter whose key already exists is replaced, so re-inserting a filter overwrites its
          // filterData and createdAt.
          final long _result = __insertionAdapterOfReportFilterTable.insertAndReturnId(filterTable);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertQuestionInfo(final ReportQuestionTable questionTable,
      final Continuation<? super Long> continuation) {
    // Same pattern for question rows; the continuation resumes with the rowid of the inserted
    // question.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Replacing a question rewrites all seven columns, so every field of questionTable must
          // be filled, not only the changed ones.
          final long _result = __insertionAdapterOfReportQuestionTable.insertAndReturnId(questionTable);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void updateDashboardCreatedAt(final int dashboardRef, final Date date) {
    // Throws if a suspending withTransaction transaction is open but this thread is not part of
    // it, so this blocking write cannot run outside that transaction unnoticed.
    __db.assertNotSuspendingTransaction();
    // The acquired statement is the shared one; it must be released in the finally block below or
    // the holder will compile a fresh statement for later callers.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDashboardCreatedAt.acquire();
    int _argIndex = 1;
    // A null date binds NULL, so createdAt becomes NULL and later reads pass null to
    // fromTimestamp.
    final String _tmp = DateConverter.INSTANCE.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // Bound second to match the WHERE placeholder; dashboardRef 5 and a date give "SET createdAt =
    // <timestamp string> WHERE dashboardRef = 5".
    _stmt.bindLong(_argIndex, dashboardRef);
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so a dashboardRef with no row is a silent no-op rather
      // than an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, and also when executeUpdateDelete throws, so the shared
      // statement always returns to its holder.
      __preparedStmtOfUpdateDashboardCreatedAt.release(_stmt);
    }
  }

  @Override
  public void clearDashboardTable() {
    // Same guard as the other blocking writes: a call from outside an open suspending transaction
    // fails fast.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDashboardTable.acquire();
    __db.beginTransaction();
    try {
      // Deletes all dashboard rows in one statement; observerDashboard and the other dashboard
      // LiveData then see the table change and emit null.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDashboardTable.release(_stmt);
    }
  }

  @Override
  public void updateQuestionCreatedAt(final int filterRef, final Date date) {
    // Blocking; must not be called on the main thread, since Room by default rejects main-thread
    // database access.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuestionCreatedAt.acquire();
    int _argIndex = 1;
    // Date conversion matches the insert adapters, so createdAt written here compares consistently
    // with values written on insert.
    final String _tmp = DateConverter.INSTANCE.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // Every question row with this filterRef gets the same createdAt; with filterRef 3 and three
    // stored questions, all three rows change.
    _stmt.bindLong(_argIndex, filterRef);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQuestionCreatedAt.release(_stmt);
    }
  }

  @Override
  public void clearQuestionTable() {
    // Blocking delete of every question row under its own transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearQuestionTable.acquire();
    __db.beginTransaction();
    try {
      // Observers of TBL_REPORT_QUESTION, such as observeQuestions, re-query after this and get an
      // empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearQuestionTable.release(_stmt);
    }
  }

  @Override
  public void removeQuestion(final String questionId) {
    // Deletes by questionId alone, so rows with that id under every filterRef are removed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveQuestion.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL and, as noted at the statement, matches no rows.
    if (questionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionId);
    }
    __db.beginTransaction();
    try {
      // Zero matching rows is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveQuestion.release(_stmt);
    }
  }

  @Override
  public void clearFilterTable() {
    // Blocking delete of every filter row; dashboards and questions are left untouched.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFilterTable.acquire();
    __db.beginTransaction();
    try {
      // After this, getFilter and observerFilter return null for every dashboardRef.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearFilterTable.release(_stmt);
    }
  }

  @Override
  public Object resetDataValidity(final int dashboardRef, final int filterRef,
      final Continuation<? super Unit> continuation) {
    // Runs the interface default resetDataValidity with both refs inside one suspending
    // transaction, so its steps apply together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> IReportDao.DefaultImpls.resetDataValidity(IReportDao_Impl.this, dashboardRef, filterRef, __cont), continuation);
  }

  @Override
  public void clearReportTables() {
    // Plain blocking transaction rather than withTransaction: this method is not suspend, and the
    // default implementation runs on the calling thread.
    __db.beginTransaction();
    try {
      // Database work done by the default implementation on this thread joins this transaction and
      // is rolled back if it throws before setTransactionSuccessful.
      IReportDao.DefaultImpls.clearReportTables(IReportDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getDashboard(final int dashboardRef,
      final Continuation<? super ReportDashboardTable> continuation) {
    // Reads at most one dashboard; a missing row makes the suspend call return null instead of
    // throwing.
    final String _sql = "SELECT * FROM TBL_REPORT_DASHBOARD WHERE dashboardRef =?";
    // Pooled query object with one argument slot; it is released in the finally block after this
    // single use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dashboardRef);
    // The cancellation signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReportDashboardTable>() {
      @Override
      public ReportDashboardTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per query; getColumnIndexOrThrow throws if
          // the table lacks a column the mapping expects.
          final int _cursorIndexOfDashboardRef = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardRef");
          final int _cursorIndexOfAppDashboardConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "appDashboardConfig");
          final int _cursorIndexOfDashboardId = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardId");
          final int _cursorIndexOfQuestionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "questionIds");
          final int _cursorIndexOfReferenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceName");
          final int _cursorIndexOfAdditionalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalIdentifiers");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final ReportDashboardTable _result;
          // Only the first row is read; because the lookup is by dashboardRef, further rows are
          // not expected.
          if (_cursor.moveToFirst()) {
            final int _tmpDashboardRef;
            _tmpDashboardRef = _cursor.getInt(_cursorIndexOfDashboardRef);
            final String _tmpAppDashboardConfig;
            if (_cursor.isNull(_cursorIndexOfAppDashboardConfig)) {
              _tmpAppDashboardConfig = null;
            } else {
              _tmpAppDashboardConfig = _cursor.getString(_cursorIndexOfAppDashboardConfig);
            }
            final String _tmpDashboardId;
            if (_cursor.isNull(_cursorIndexOfDashboardId)) {
              _tmpDashboardId = null;
            } else {
              _tmpDashboardId = _cursor.getString(_cursorIndexOfDashboardId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfQuestionIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfQuestionIds);
            }
            // questionIds comes back from JSON as a list, with null passed through when the column
            // is NULL.
            final List<String> _tmpQuestionIds = ReportConverters.INSTANCE.jsonToList(_tmp);
            final String _tmpReferenceName;
            if (_cursor.isNull(_cursorIndexOfReferenceName)) {
              _tmpReferenceName = null;
            } else {
              _tmpReferenceName = _cursor.getString(_cursorIndexOfReferenceName);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalIdentifiers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalIdentifiers);
            }
            final HashMap<String, Object> _tmpAdditionalIdentifiers = ReportConverters.INSTANCE.jsonToHashMap(_tmp_1);
            final Date _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The stored string goes back to a Date through the same converter used on insert.
            _tmpCreatedAt = DateConverter.INSTANCE.fromTimestamp(_tmp_2);
            // Constructor argument order mirrors the column order of the insert adapter.
            _result = new ReportDashboardTable(_tmpDashboardRef,_tmpAppDashboardConfig,_tmpDashboardId,_tmpQuestionIds,_tmpReferenceName,_tmpAdditionalIdentifiers,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor closed and query released on every path, including a thrown converter error.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getDashboardCreatedAt(final int dashboardRef,
      final Continuation<? super Date> continuation) {
    // Only createdAt is selected, so the single column sits at index 0 and no name lookup is
    // needed.
    final String _sql = "SELECT createdAt FROM TBL_REPORT_DASHBOARD WHERE dashboardRef =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dashboardRef);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Date>() {
      @Override
      public Date call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Date _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            // A NULL column gives a null string, which is handed to fromTimestamp as is.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = DateConverter.INSTANCE.fromTimestamp(_tmp);
          } else {
            // No row for this dashboardRef resumes the caller with null, the same as a row whose
            // createdAt cannot be converted to a date.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getFilter(final int dashboardRef,
      final Continuation<? super ReportFilterTable> continuation) {
    // Several filters may share a dashboardRef; DESC ordering plus reading only the first row
    // returns the one with the greatest createdAt value.
    final String _sql = "SELECT * FROM TBL_REPORT_FILTER WHERE dashboardRef =? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dashboardRef);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReportFilterTable>() {
      @Override
      public ReportFilterTable call() throws Exception {
        // Runs on the Room query executor; the cursor is closed in the finally block even when
        // mapping fails.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFilterRef = CursorUtil.getColumnIndexOrThrow(_cursor, "filterRef");
          final int _cursorIndexOfDashboardRef = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardRef");
          final int _cursorIndexOfFilterData = CursorUtil.getColumnIndexOrThrow(_cursor, "filterData");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final ReportFilterTable _result;
          if (_cursor.moveToFirst()) {
            final int _tmpFilterRef;
            _tmpFilterRef = _cursor.getInt(_cursorIndexOfFilterRef);
            final int _tmpDashboardRef;
            _tmpDashboardRef = _cursor.getInt(_cursorIndexOfDashboardRef);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFilterData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFilterData);
            }
            // Filter values are restored as a map of String to Object from the stored JSON.
            final HashMap<String, Object> _tmpFilterData = ReportConverters.INSTANCE.jsonToHashMap(_tmp);
            final Date _tmpCreatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.INSTANCE.fromTimestamp(_tmp_1);
            _result = new ReportFilterTable(_tmpFilterRef,_tmpDashboardRef,_tmpFilterData,_tmpCreatedAt);
          } else {
            // No filter for the dashboard yields null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getQuestion(final int filterRef, final String questionId,
      final Continuation<? super ReportQuestionTable> continuation) {
    // Lookup by both keys; the same questionId under another filterRef is a separate row.
    final String _sql = "SELECT * FROM TBL_REPORT_QUESTION WHERE filterRef =? AND questionId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, filterRef);
    _argIndex = 2;
    // A null questionId binds NULL, and "questionId = NULL" matches nothing, so the result is
    // null.
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReportQuestionTable>() {
      @Override
      public ReportQuestionTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFilterRef = CursorUtil.getColumnIndexOrThrow(_cursor, "filterRef");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfRowsData = CursorUtil.getColumnIndexOrThrow(_cursor, "rowsData");
          final int _cursorIndexOfColumnsData = CursorUtil.getColumnIndexOrThrow(_cursor, "columnsData");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final ReportQuestionTable _result;
          if (_cursor.moveToFirst()) {
            final int _tmpFilterRef;
            _tmpFilterRef = _cursor.getInt(_cursorIndexOfFilterRef);
            final String _tmpQuestionId;
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpQuestionId = null;
            } else {
              _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRowsData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRowsData);
            }
            // Rows come back as nested lists of Object from the rowsData JSON.
            final List<List<Object>> _tmpRowsData = ReportConverters.INSTANCE.jsonToRowsData(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfColumnsData)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfColumnsData);
            }
            // columnsData is rebuilt as a list of Field with jsonToColumnsData.
            final List<Field> _tmpColumnsData = ReportConverters.INSTANCE.jsonToColumnsData(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQuestion);
            }
            // The question column is turned back into a single Questions object.
            final Questions _tmpQuestion = ReportConverters.INSTANCE.jsonToQuestions(_tmp_2);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final Date _tmpCreatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.INSTANCE.fromTimestamp(_tmp_3);
            _result = new ReportQuestionTable(_tmpFilterRef,_tmpQuestionId,_tmpRowsData,_tmpColumnsData,_tmpQuestion,_tmpPosition,_tmpCreatedAt);
          } else {
            // No matching question row resumes the caller with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getQuestionCreatedAt(final int filterRef, final String questionId,
      final Continuation<? super Date> continuation) {
    // Same key pair as getQuestion, but only createdAt is fetched, at column index 0.
    final String _sql = "SELECT createdAt FROM TBL_REPORT_QUESTION WHERE filterRef =? AND questionId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, filterRef);
    _argIndex = 2;
    // A null questionId binds NULL and so never matches any row.
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Date>() {
      @Override
      public Date call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Date _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = DateConverter.INSTANCE.fromTimestamp(_tmp);
          } else {
            // No matching row returns null, just like a stored NULL createdAt that fromTimestamp
            // maps to null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<ReportQuestionTable>> observeQuestions(final int filterRef,
      final List<String> questionIds) {
    // The SQL is built at call time because the IN list needs one placeholder per id.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TBL_REPORT_QUESTION WHERE filterRef =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND questionId IN(");
    // questionIds must not be null: size() on null throws NullPointerException before any query is
    // built.
    final int _inputSize = questionIds.size();
    // For three ids this appends "?,?,?", giving "... filterRef =? AND questionId IN(?,?,?) ORDER
    // BY position"; an empty list gives "IN()", which SQLite treats as matching no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY position");
    final String _sql = _stringBuilder.toString();
    // One slot for filterRef plus one per id: three ids give 4 arguments, filterRef at index 1 and
    // the ids at 2, 3 and 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, filterRef);
    _argIndex = 2;
    // Ids are bound in list order; a null entry binds NULL and, inside IN, matches no row.
    for (String _item : questionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The LiveData re-runs the callable whenever TBL_REPORT_QUESTION is invalidated; writes to the
    // dashboard or filter tables do not trigger it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_REPORT_QUESTION"}, false, new Callable<List<ReportQuestionTable>>() {
      @Override
      public List<ReportQuestionTable> call() throws Exception {
        // The statement and its bound arguments are reused on every re-query, so the filterRef and
        // ids fixed at call time apply for the LiveData's whole life.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFilterRef = CursorUtil.getColumnIndexOrThrow(_cursor, "filterRef");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfRowsData = CursorUtil.getColumnIndexOrThrow(_cursor, "rowsData");
          final int _cursorIndexOfColumnsData = CursorUtil.getColumnIndexOrThrow(_cursor, "columnsData");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // Sized from the cursor count so the list does not grow while rows are added.
          final List<ReportQuestionTable> _result = new ArrayList<ReportQuestionTable>(_cursor.getCount());
          // moveToNext from before the first row visits every result in position order; zero rows
          // yields an empty list, never null.
          while(_cursor.moveToNext()) {
            final ReportQuestionTable _item_1;
            final int _tmpFilterRef;
            _tmpFilterRef = _cursor.getInt(_cursorIndexOfFilterRef);
            final String _tmpQuestionId;
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpQuestionId = null;
            } else {
              _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRowsData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRowsData);
            }
            final List<List<Object>> _tmpRowsData = ReportConverters.INSTANCE.jsonToRowsData(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfColumnsData)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfColumnsData);
            }
            final List<Field> _tmpColumnsData = ReportConverters.INSTANCE.jsonToColumnsData(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQuestion);
            }
            final Questions _tmpQuestion = ReportConverters.INSTANCE.jsonToQuestions(_tmp_2);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final Date _tmpCreatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.INSTANCE.fromTimestamp(_tmp_3);
            // Each row is mapped the same way as in getQuestion, keeping the two read paths
            // consistent.
            _item_1 = new ReportQuestionTable(_tmpFilterRef,_tmpQuestionId,_tmpRowsData,_tmpColumnsData,_tmpQuestion,_tmpPosition,_tmpCreatedAt);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay alive for later re-queries and
          // is released in finalize instead.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the callable is garbage-collected, that is, once
        // nothing holds this LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ReportDashboardTable> observerDashboard(final int dashboardRef) {
    // Same query as getDashboard, but observed: the LiveData emits again after each change to
    // TBL_REPORT_DASHBOARD.
    final String _sql = "SELECT * FROM TBL_REPORT_DASHBOARD WHERE dashboardRef =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dashboardRef);
    // Observes only the dashboard table; filter or question changes do not re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_REPORT_DASHBOARD"}, false, new Callable<ReportDashboardTable>() {
      @Override
      public ReportDashboardTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDashboardRef = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardRef");
          final int _cursorIndexOfAppDashboardConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "appDashboardConfig");
          final int _cursorIndexOfDashboardId = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardId");
          final int _cursorIndexOfQuestionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "questionIds");
          final int _cursorIndexOfReferenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceName");
          final int _cursorIndexOfAdditionalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalIdentifiers");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final ReportDashboardTable _result;
          // A missing row emits null, as happens after clearDashboardTable or before the dashboard
          // is first inserted.
          if (_cursor.moveToFirst()) {
            final int _tmpDashboardRef;
            _tmpDashboardRef = _cursor.getInt(_cursorIndexOfDashboardRef);
            final String _tmpAppDashboardConfig;
            if (_cursor.isNull(_cursorIndexOfAppDashboardConfig)) {
              _tmpAppDashboardConfig = null;
            } else {
              _tmpAppDashboardConfig = _cursor.getString(_cursorIndexOfAppDashboardConfig);
            }
            final String _tmpDashboardId;
            if (_cursor.isNull(_cursorIndexOfDashboardId)) {
              _tmpDashboardId = null;
            } else {
              _tmpDashboardId = _cursor.getString(_cursorIndexOfDashboardId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfQuestionIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfQuestionIds);
            }
            final List<String> _tmpQuestionIds = ReportConverters.INSTANCE.jsonToList(_tmp);
            final String _tmpReferenceName;
            if (_cursor.isNull(_cursorIndexOfReferenceName)) {
              _tmpReferenceName = null;
            } else {
              _tmpReferenceName = _cursor.getString(_cursorIndexOfReferenceName);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalIdentifiers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalIdentifiers);
            }
            final HashMap<String, Object> _tmpAdditionalIdentifiers = ReportConverters.INSTANCE.jsonToHashMap(_tmp_1);
            final Date _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.INSTANCE.fromTimestamp(_tmp_2);
            _result = new ReportDashboardTable(_tmpDashboardRef,_tmpAppDashboardConfig,_tmpDashboardId,_tmpQuestionIds,_tmpReferenceName,_tmpAdditionalIdentifiers,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed per run while the statement remains bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the LiveData and its callable are collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Date> observerDashboardCreatedAt(final int dashboardRef) {
    // ORDER BY createdAt with only the first row read: if several rows matched, the one with the
    // smallest createdAt value would be emitted.
    final String _sql = "SELECT createdAt FROM TBL_REPORT_DASHBOARD WHERE dashboardRef =? ORDER BY createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dashboardRef);
    // Re-emits after any write to the dashboard table, including updateDashboardCreatedAt.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_REPORT_DASHBOARD"}, false, new Callable<Date>() {
      @Override
      public Date call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Date _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            // Single selected column, so index 0; NULL becomes null before conversion.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = DateConverter.INSTANCE.fromTimestamp(_tmp);
          } else {
            // No matching dashboard emits null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Statement release is tied to garbage collection of the callable, as in the other
        // observers.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ReportDashboardTable> observerDashboardFilter(final int dashboardRef) {
    // Same columns and mapping as observerDashboard, plus ORDER BY createdAt; only the first row
    // of the ordered result is emitted.
    final String _sql = "SELECT * FROM TBL_REPORT_DASHBOARD WHERE dashboardRef =? ORDER BY createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dashboardRef);
    // Watches TBL_REPORT_DASHBOARD only, so filter-table writes do not cause a new emission
    // despite the method name.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_REPORT_DASHBOARD"}, false, new Callable<ReportDashboardTable>() {
      @Override
      public ReportDashboardTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDashboardRef = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardRef");
          final int _cursorIndexOfAppDashboardConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "appDashboardConfig");
          final int _cursorIndexOfDashboardId = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardId");
          final int _cursorIndexOfQuestionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "questionIds");
          final int _cursorIndexOfReferenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceName");
          final int _cursorIndexOfAdditionalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalIdentifiers");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final ReportDashboardTable _result;
          // Reads just the first row; with several matches, the one with the lowest createdAt
          // value wins.
          if (_cursor.moveToFirst()) {
            final int _tmpDashboardRef;
            _tmpDashboardRef = _cursor.getInt(_cursorIndexOfDashboardRef);
            final String _tmpAppDashboardConfig;
            if (_cursor.isNull(_cursorIndexOfAppDashboardConfig)) {
              _tmpAppDashboardConfig = null;
            } else {
              _tmpAppDashboardConfig = _cursor.getString(_cursorIndexOfAppDashboardConfig);
            }
            final String _tmpDashboardId;
            if (_cursor.isNull(_cursorIndexOfDashboardId)) {
              _tmpDashboardId = null;
            } else {
              _tmpDashboardId = _cursor.getString(_cursorIndexOfDashboardId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfQuestionIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfQuestionIds);
            }
            final List<String> _tmpQuestionIds = ReportConverters.INSTANCE.jsonToList(_tmp);
            final String _tmpReferenceName;
            if (_cursor.isNull(_cursorIndexOfReferenceName)) {
              _tmpReferenceName = null;
            } else {
              _tmpReferenceName = _cursor.getString(_cursorIndexOfReferenceName);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalIdentifiers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalIdentifiers);
            }
            final HashMap<String, Object> _tmpAdditionalIdentifiers = ReportConverters.INSTANCE.jsonToHashMap(_tmp_1);
            final Date _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.INSTANCE.fromTimestamp(_tmp_2);
            _result = new ReportDashboardTable(_tmpDashboardRef,_tmpAppDashboardConfig,_tmpDashboardId,_tmpQuestionIds,_tmpReferenceName,_tmpAdditionalIdentifiers,_tmpCreatedAt);
          } else {
            // An empty result emits null rather than keeping the previous value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement when this observer is collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ReportFilterTable> observerFilter(final int dashboardRef) {
    // Live counterpart of getFilter: same query and DESC order, so it emits the filter with the
    // greatest createdAt value for the dashboard.
    final String _sql = "SELECT * FROM TBL_REPORT_FILTER WHERE dashboardRef =? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dashboardRef);
    // Re-queries on every change to TBL_REPORT_FILTER, such as insertFilter or clearFilterTable.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_REPORT_FILTER"}, false, new Callable<ReportFilterTable>() {
      @Override
      public ReportFilterTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFilterRef = CursorUtil.getColumnIndexOrThrow(_cursor, "filterRef");
          final int _cursorIndexOfDashboardRef = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardRef");
          final int _cursorIndexOfFilterData = CursorUtil.getColumnIndexOrThrow(_cursor, "filterData");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final ReportFilterTable _result;
          // Only the first, newest-ordered row is mapped; older filters for the dashboard are
          // ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpFilterRef;
            _tmpFilterRef = _cursor.getInt(_cursorIndexOfFilterRef);
            final int _tmpDashboardRef;
            _tmpDashboardRef = _cursor.getInt(_cursorIndexOfDashboardRef);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFilterData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFilterData);
            }
            final HashMap<String, Object> _tmpFilterData = ReportConverters.INSTANCE.jsonToHashMap(_tmp);
            final Date _tmpCreatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.INSTANCE.fromTimestamp(_tmp_1);
            _result = new ReportFilterTable(_tmpFilterRef,_tmpDashboardRef,_tmpFilterData,_tmpCreatedAt);
          } else {
            // Emits null when the dashboard has no filter, for example right after
            // clearFilterTable.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Pooled statement returned on collection, matching the other observe methods.
        _statement.release();
      }
    });
  }

  // Reports no converter classes that must be handed to the database builder; ReportConverters and
  // DateConverter are reached directly through their INSTANCE singletons.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
