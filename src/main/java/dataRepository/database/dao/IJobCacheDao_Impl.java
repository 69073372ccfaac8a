/*
 * Implements the IJobCacheDao contract on a Room database, keeping JobTable rows in the TBL_JOB
 * table and returning them as single objects, lists, counts or LiveData streams. Writes go through
 * three entity adapters and two shared statements built once in the constructor. Each write runs
 * in its own transaction, which commits only if setTransactionSuccessful runs before
 * endTransaction in the finally block. Reads acquire a pooled RoomSQLiteQuery and bind arguments
 * starting at index 1. They copy each cursor row into a new JobTable one column at a time, then
 * close the cursor and release the query. expectedTime is converted to and from a string by
 * DateConverter, and each LiveData query runs again whenever Room reports that TBL_JOB has
 * changed.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.database.converters.DateConverter;
import dataRepository.database.models.JobTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One instance serves one RoomDatabase. The adapters and shared statements are created in the
 * constructor and reused by every call, so the instance caches compiled SQL rather than job data.
 * Any method that writes TBL_JOB causes the invalidation tracker to re-run the active LiveData
 * queries further down.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IJobCacheDao_Impl implements IJobCacheDao {
  // The database behind every method. Transactions, compiled statements, pooled queries and the
  // invalidation tracker used by the LiveData methods all come from this one object, so all
  // methods share its connection and transaction state.
  private final RoomDatabase __db;

  // Used by both insert overloads. For each entity it gets a compiled INSERT statement, binds the
  // ten columns through bind, and executes it. Creating it once here means the SQL text is
  // compiled at most once per cached statement rather than on every insert.
  private final EntityInsertionAdapter<JobTable> __insertionAdapterOfJobTable;

  // Backs delete(JobTable). Only the jobId of the passed object reaches the SQL, so two JobTable
  // objects with the same jobId and different other fields delete the same row.
  private final EntityDeletionOrUpdateAdapter<JobTable> __deletionAdapterOfJobTable;

  // Backs update(JobTable). It rewrites all ten columns of the row whose jobId matches the
  // object's own jobId.
  private final EntityDeletionOrUpdateAdapter<JobTable> __updateAdapterOfJobTable;

  // Cached parameterless DELETE used by clear. acquire hands out a compiled statement and release
  // gives it back, so each acquire must be paired with a release, even on failure, or later calls
  // have to compile a new one.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Cached one-placeholder DELETE used by deleteByJobId. Like the statement above, it is borrowed
  // with acquire and must be returned with release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  public IJobCacheDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that collides with an existing row's key or unique constraint
    // first deletes that row and then writes the new one. Inserting a job that is already cached
    // therefore overwrites it instead of failing, and both insert overloads depend on this.
    this.__insertionAdapterOfJobTable = new EntityInsertionAdapter<JobTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TBL_JOB` (`jobId`,`jobSequence`,`jobType`,`customerJobType`,`jobState`,`jobStatus`,`jobStatusId`,`jobInfo`,`jobDetails`,`expectedTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the ten values in the same order as the column list in createQuery: 1 jobId, 2
      // jobSequence, 3 jobType, 4 customerJobType, 5 jobState, 6 jobStatus, 7 jobStatusId, 8
      // jobInfo, 9 jobDetails, 10 expectedTime. If one list is reordered without the other, values
      // land in the wrong columns with no error for text columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, JobTable value) {
        // The boxed getters may return null. Unboxing null for bindLong would throw
        // NullPointerException, so each numeric field is tested first and bound as SQL NULL when
        // absent.
        if (value.getJobId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getJobId());
        }
        if (value.getJobSequence() == null) {
          stmt.bindNull(2);
        } else {
          // jobSequence is an Integer and is widened to long for bindLong. On the way back the
          // read methods use getInt, so a stored value above the int range would not survive the
          // round trip.
          stmt.bindLong(2, value.getJobSequence());
        }
        if (value.getJobType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJobType());
        }
        if (value.getCustomerJobType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomerJobType());
        }
        if (value.getJobState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJobState());
        }
        if (value.getJobStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobStatus());
        }
        if (value.getJobStatusId() == null) {
          stmt.bindNull(7);
        } else {
          // jobStatusId is a Long like jobId. It is bound as an integer, and the read methods
          // return it with getLong, so its full range survives the round trip.
          stmt.bindLong(7, value.getJobStatusId());
        }
        if (value.getJobInfo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJobInfo());
        }
        if (value.getJobDetails() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJobDetails());
        }
        final String _tmp;
        // expectedTime is not stored as a native date. DateConverter turns it into a String, bound
        // with bindString, so the column holds whatever text the converter produces. Every query
        // below that sorts by expectedTime therefore orders by SQLite's comparison of these stored
        // values.
        _tmp = DateConverter.INSTANCE.dateToTimestamp(value.getExpectedTime());
        // A null from the converter is stored as SQL NULL. In the ascending expectedTime queries
        // below, such a row sorts before every dated row.
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
      }
    };
    // Room's delete adapter matches rows on the entity key, which here is jobId. handle reports
    // the number of rows removed.
    this.__deletionAdapterOfJobTable = new EntityDeletionOrUpdateAdapter<JobTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TBL_JOB` WHERE `jobId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JobTable value) {
        // With a null jobId the statement becomes jobId = NULL. That comparison is never true in
        // SQL, so deleting such an object removes nothing and delete returns 0 rather than
        // throwing.
        if (value.getJobId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getJobId());
        }
      }
    };
    // With UPDATE OR ABORT, a constraint violation aborts the statement and handle throws. The
    // exception passes out of update before setTransactionSuccessful, so the enclosing transaction
    // is rolled back.
    this.__updateAdapterOfJobTable = new EntityDeletionOrUpdateAdapter<JobTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TBL_JOB` SET `jobId` = ?,`jobSequence` = ?,`jobType` = ?,`customerJobType` = ?,`jobState` = ?,`jobStatus` = ?,`jobStatusId` = ?,`jobInfo` = ?,`jobDetails` = ?,`expectedTime` = ? WHERE `jobId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JobTable value) {
        // Slots 1 to 10 hold the new column values and slot 11 holds the WHERE key. Both jobId
        // slots read the same getJobId, so an update writes the key back unchanged. It cannot move
        // a row to another jobId; changing a key takes delete followed by insert.
        if (value.getJobId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getJobId());
        }
        if (value.getJobSequence() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getJobSequence());
        }
        if (value.getJobType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJobType());
        }
        if (value.getCustomerJobType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomerJobType());
        }
        if (value.getJobState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJobState());
        }
        if (value.getJobStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobStatus());
        }
        if (value.getJobStatusId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getJobStatusId());
        }
        if (value.getJobInfo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJobInfo());
        }
        if (value.getJobDetails() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJobDetails());
        }
        // The converter is called here just as in the insert adapter, so an updated expectedTime
        // is stored in the same string form and sorts consistently with inserted rows.
        final String _tmp;
        _tmp = DateConverter.INSTANCE.dateToTimestamp(value.getExpectedTime());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // Slot 11 needs its own null check. A null jobId makes the WHERE clause match nothing, so
        // update returns 0 and leaves the table untouched.
        if (value.getJobId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getJobId());
        }
      }
    };
    // A DELETE without a WHERE clause removes every cached job in one statement.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TBL_JOB";
        return _query;
      }
    };
    // Takes a bare id, so callers of deleteByJobId do not need to build a JobTable the way
    // delete(JobTable) requires.
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TBL_JOB WHERE jobId =?";
        return _query;
      }
    };
  }

  // Inserts or replaces one row in its own transaction and returns the row id SQLite reports for
  // it. endTransaction in finally commits only if setTransactionSuccessful has run. If the insert
  // throws, that call is skipped and the write is rolled back.
  @Override
  public long insert(final JobTable jobTable) {
    // Throws if the calling thread is already inside one of Room's suspending (coroutine)
    // transactions, which this blocking write must not run within. Every method here that calls it
    // does so before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfJobTable.insertAndReturnId(jobTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in a single transaction, so a failure on any element rolls back the
  // elements already written. The returned array has one row id per list element in list order;
  // for a list of 3 jobs, index 2 holds the id of the third. An empty list returns a zero-length
  // array.
  @Override
  public long[] insert(final List<JobTable> jobTables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfJobTable.insertAndReturnIdsArray(jobTables);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed. _total starts at 0 and adds the count returned by handle,
  // so a jobId with no matching row returns 0. The delete commits inside its own transaction.
  @Override
  public int delete(final JobTable jobTable) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfJobTable.handle(jobTable);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed. A JobTable whose jobId is not in the table gives 0 and,
  // unlike insert, creates no row, so callers that need create-or-overwrite should call insert.
  @Override
  public int update(final JobTable jobTable) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfJobTable.handle(jobTable);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Empties TBL_JOB and returns nothing. The shared statement is acquired before the transaction
  // begins and released in finally after endTransaction, so it goes back to the cache even when
  // the delete throws. Committing notifies the invalidation tracker, so active LiveData queries
  // then report empty results.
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

  // Runs the interface's default deleteAndInsert body inside one outer transaction and returns the
  // ids that body produces. The DAO methods it calls begin and end transactions of their own, and
  // these nest inside this one. On Android, a nested transaction that ends without success marks
  // the outer one as failed, so the body's writes all commit together or are all rolled back.
  @Override
  public long[] deleteAndInsert(final String[] jobState, final String[] customerJobType,
      final List<JobInfo> jobs) {
    __db.beginTransaction();
    try {
      // DefaultImpls holds the Kotlin interface's default method body. Passing this makes that
      // body call back into the insert and delete methods of this class, so their transactions
      // nest inside the one begun above.
      long[] _result = IJobCacheDao.DefaultImpls.deleteAndInsert(this, jobState, customerJobType, jobs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by bare id and returns the number of rows removed. The id is bound before the
  // transaction begins. A null id binds NULL, which matches no row, so the result is 0. The
  // statement goes back to the cache in finally, after endTransaction.
  @Override
  public int deleteByJobId(final Long jobId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJobId.acquire();
    int _argIndex = 1;
    if (jobId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, jobId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByJobId.release(_stmt);
    }
  }

  // Deletes every row whose jobState is in the first array and whose customerJobType is in the
  // second; a row must match both. The SQL is rebuilt on every call because the number of
  // placeholders depends on the array lengths. For jobState {"A","B"} and customerJobType {"C"} it
  // becomes DELETE FROM TBL_JOB WHERE jobState IN(?,?) AND customerJobType IN(?). The number of
  // affected rows is not returned.
  @Override
  public void deleteByJobStatusAndCustomerType(final String[] jobState,
      final String[] customerJobType) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM TBL_JOB WHERE jobState IN(");
    // Reading length on a null array throws NullPointerException here, before any SQL is built or
    // run, and the same applies to customerJobType below.
    final int _inputSize = jobState.length;
    // appendPlaceholders writes n question marks separated by commas, so 3 gives ?,?,?. An empty
    // array leaves IN(), which SQLite accepts and treats as matching nothing, so that call deletes
    // no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND customerJobType IN(");
    final int _inputSize_1 = customerJobType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled directly from the database rather than taken from a
    // SharedSQLiteStatement, because its text differs with each combination of array lengths.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : jobState) {
      // A null element binds NULL. x IN (..., NULL) is never true for a NULL entry, so a null in
      // the array does not select rows whose jobState is null.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The second array's slots begin right after the first array's. With jobState of length 2,
    // customerJobType binds from slot 3, and a second entry would go to slot 4. The loop above
    // already leaves _argIndex at that value, so this line only restates the offset.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : customerJobType) {
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // Compiling and binding happen outside the transaction. Only the execution and commit happen
    // inside it, so a failure while binding leaves no transaction open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows in TBL_JOB. Without GROUP BY, COUNT(*) yields exactly one row, even
  // for an empty table, so moveToFirst succeeds and the count is read. The 0 branch only covers a
  // cursor with no rows at all.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_JOB";
    // The pooled query is acquired with an argument count of 0 because the SQL has no
    // placeholders. release in finally returns it to Room's pool for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With maybeCopy set to false, the live cursor is returned instead of an in-memory copy, so it
    // holds database resources until close runs in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Counts rows whose jobState is in the first array and whose customerJobType is in the second.
  // This overload has the same SQL shape as getCountBySequenceAndCustomerJobType below. ORDER BY
  // does not change a single COUNT row.
  @Override
  public int getCountBySequenceAndCustomerJobStatusAndCustomerJobType(
      final String[] jobState, final String[] customerJobType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_JOB WHERE jobState IN(");
    // As in the other IN-list methods, a null array throws NullPointerException at this length
    // read and an empty array produces IN(), so the count is 0.
    final int _inputSize = jobState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  AND customerJobType IN(");
    final int _inputSize_1 = customerJobType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY jobSequence");
    final String _sql = _stringBuilder.toString();
    // The pooled query must be acquired with exactly as many arguments as placeholders written
    // above. For 2 states and 3 types that is 5, bound to slots 1 to 5 by the two loops that
    // follow.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : jobState) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // With 2 jobState values in slots 1 and 2, customerJobType binds from slot 1 + 2 = 3. The
    // placeholders above come in the same order, jobState first.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : customerJobType) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // Binding happens before this check, and the check still runs before any database access, so a
    // call from inside a suspending transaction throws without running the count.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Returns how many rows have a jobState in the first array and a customerJobType in the second.
  // Like getCount, it reads the single COUNT row and falls back to 0 when the cursor is empty.
  // Rows whose jobState or customerJobType is NULL are never counted.
  @Override
  public int getCountBySequenceAndCustomerJobType(final String[] jobState,
      final String[] customerJobType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_JOB WHERE jobState IN(");
    final int _inputSize = jobState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND customerJobType IN(");
    final int _inputSize_1 = customerJobType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY jobSequence");
    final String _sql = _stringBuilder.toString();
    // _argCount equals _inputSize plus _inputSize_1. With 1 state and 4 types, the query holds 5
    // arguments: the state in slot 1 and the types in slots 2 to 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : jobState) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The second loop starts at 1 + _inputSize. For jobState {"X"} that is slot 2, which is where
    // the first customerJobType placeholder appears in the SQL.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : customerJobType) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Counts rows that match all three IN lists at once. The placeholders, and the bind loops, come
  // in the order jobState, jobStatus, customerJobType, which is the parameter order here. The
  // three-array LiveData methods below put customerJobType before jobStatus, so arguments cannot
  // be moved between the two families by position alone.
  @Override
  public int getCountBySequenceAndCustomerJobStatusAndCustomerJobType(
      final String[] jobState, final String[] jobStatus, final String[] customerJobType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_JOB WHERE jobState IN(");
    final int _inputSize = jobState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND jobStatus IN(");
    final int _inputSize_1 = jobStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND customerJobType IN(");
    final int _inputSize_2 = customerJobType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") ORDER BY jobSequence");
    final String _sql = _stringBuilder.toString();
    // The total number of arguments adds up all three array lengths. With jobState of length 1,
    // jobStatus of length 2 and customerJobType of length 2, the query is acquired with 5.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : jobState) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // jobStatus values start after the jobState block. With one state, the two statuses go to
    // slots 2 and 3.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : jobStatus) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // customerJobType starts after both earlier blocks: 1 + 1 + 2 = 4 in the example above, so the
    // two types occupy slots 4 and 5, matching the last IN list in the SQL.
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : customerJobType) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Returns the row with the smallest jobSequence, or null when TBL_JOB is empty. In ascending
  // order SQLite sorts NULL before every value, so a row with a null jobSequence is picked ahead
  // of all numbered rows. Ties between equal sequences come back in whatever order SQLite
  // produces.
  @Override
  public JobTable getCurrentJob() {
    final String _sql = "SELECT * FROM TBL_JOB ORDER BY jobSequence ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException for a missing name, so a TBL_JOB without one of these ten
      // columns fails here instead of returning a partly filled object.
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
      final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
      final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
      final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
      final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
      final JobTable _result;
      if (_cursor.moveToFirst()) {
        // JobTable is built with its no-argument constructor and filled through setters, so every
        // field the row provides is set explicitly, including nulls.
        _result = new JobTable();
        final Long _tmpJobId;
        // isNull is checked first because getLong on a NULL column does not return null. The value
        // it returns is implementation-defined, and a NULL jobId must stay null in the object.
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _result.setJobId(_tmpJobId);
        final Integer _tmpJobSequence;
        if (_cursor.isNull(_cursorIndexOfJobSequence)) {
          _tmpJobSequence = null;
        } else {
          // jobSequence is read with getInt and boxed into the Integer its setter takes, mirroring
          // the bindLong widening used on write.
          _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
        }
        _result.setJobSequence(_tmpJobSequence);
        if (_cursor.isNull(_cursorIndexOfJobType)) {
          _result.setJobType(null);
        } else {
          _result.setJobType(_cursor.getString(_cursorIndexOfJobType));
        }
        if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
          _result.setCustomerJobType(null);
        } else {
          _result.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
        }
        if (_cursor.isNull(_cursorIndexOfJobState)) {
          _result.setJobState(null);
        } else {
          _result.setJobState(_cursor.getString(_cursorIndexOfJobState));
        }
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _result.setJobStatus(null);
        } else {
          _result.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
        }
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          // jobStatusId is read with getLong after its own null check, so a NULL column stays null
          // in the object instead of turning into a number.
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        if (_cursor.isNull(_cursorIndexOfJobInfo)) {
          _result.setJobInfo(null);
        } else {
          _result.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
        }
        if (_cursor.isNull(_cursorIndexOfJobDetails)) {
          // The cast passes null to setJobDetails as a String, selecting the String-typed
          // parameter for the null argument.
          _result.setJobDetails((String) null);
        } else {
          _result.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
          _tmp = null;
        } else {
          // expectedTime is read as text because it was written as text by the insert and update
          // adapters.
          _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
        }
        // The text goes back through DateConverter.fromTimestamp. For a NULL column the converter
        // is called with null rather than skipped, so whatever it returns for null becomes the
        // object's expectedTime.
        _result.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
      } else {
        // An empty result gives null, not an empty JobTable, so callers must check for null before
        // using the current job.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the result exactly as getCurrentJob does, but picks the row with the smallest stored
  // expectedTime. Because the column holds DateConverter's text, the smallest value is by SQLite's
  // comparison of those stored values. That matches time order only when the stored form sorts
  // chronologically, and a NULL time sorts first.
  @Override
  public JobTable getCurrentJobByExpectedTime() {
    final String _sql = "SELECT * FROM TBL_JOB ORDER BY expectedTime ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
      final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
      final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
      final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
      final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
      // _result is final and assigned on both branches, so an empty table returns null and a
      // non-empty one returns the first row of the sorted result.
      final JobTable _result;
      if (_cursor.moveToFirst()) {
        _result = new JobTable();
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _result.setJobId(_tmpJobId);
        final Integer _tmpJobSequence;
        if (_cursor.isNull(_cursorIndexOfJobSequence)) {
          _tmpJobSequence = null;
        } else {
          _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
        }
        _result.setJobSequence(_tmpJobSequence);
        if (_cursor.isNull(_cursorIndexOfJobType)) {
          _result.setJobType(null);
        } else {
          _result.setJobType(_cursor.getString(_cursorIndexOfJobType));
        }
        if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
          _result.setCustomerJobType(null);
        } else {
          _result.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
        }
        if (_cursor.isNull(_cursorIndexOfJobState)) {
          _result.setJobState(null);
        } else {
          _result.setJobState(_cursor.getString(_cursorIndexOfJobState));
        }
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _result.setJobStatus(null);
        } else {
          _result.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
        }
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        if (_cursor.isNull(_cursorIndexOfJobInfo)) {
          _result.setJobInfo(null);
        } else {
          _result.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
        }
        if (_cursor.isNull(_cursorIndexOfJobDetails)) {
          _result.setJobDetails((String) null);
        } else {
          _result.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
        }
        // The earliest row's time is converted back through the same converter used for sorting,
        // so the returned date corresponds to the stored text that won the ordering.
        _result.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches jobInfo with LIKE, so % and _ in the argument act as wildcards. An argument without
  // wildcards must match the whole jobInfo text, and SQLite's LIKE ignores case for ASCII letters.
  // All matches are returned in no defined order, or an empty list when none match.
  @Override
  public List<JobTable> getJobByAssignedToId(final String jobInfo) {
    final String _sql = "SELECT * FROM TBL_JOB WHERE jobInfo LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL, and LIKE NULL is never true, so the result is an empty list
    // rather than rows whose jobInfo is null.
    if (jobInfo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobInfo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
      final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
      final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
      final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
      final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
      // The list is sized from the cursor's row count, and the cursor starts before the first row.
      // Each moveToNext pass therefore maps exactly one row, and an empty result leaves an empty
      // list, never null.
      final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobTable _item;
        _item = new JobTable();
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _item.setJobId(_tmpJobId);
        final Integer _tmpJobSequence;
        if (_cursor.isNull(_cursorIndexOfJobSequence)) {
          _tmpJobSequence = null;
        } else {
          _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
        }
        _item.setJobSequence(_tmpJobSequence);
        if (_cursor.isNull(_cursorIndexOfJobType)) {
          _item.setJobType(null);
        } else {
          _item.setJobType(_cursor.getString(_cursorIndexOfJobType));
        }
        if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
          _item.setCustomerJobType(null);
        } else {
          _item.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
        }
        if (_cursor.isNull(_cursorIndexOfJobState)) {
          _item.setJobState(null);
        } else {
          _item.setJobState(_cursor.getString(_cursorIndexOfJobState));
        }
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _item.setJobStatus(null);
        } else {
          _item.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
        }
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _item.setJobStatusId(_tmpJobStatusId);
        if (_cursor.isNull(_cursorIndexOfJobInfo)) {
          _item.setJobInfo(null);
        } else {
          _item.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
        }
        if (_cursor.isNull(_cursorIndexOfJobDetails)) {
          _item.setJobDetails((String) null);
        } else {
          _item.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
        }
        // Each list element gets its own JobTable, and the expectedTime converted from its own
        // row's text, so later changes to one element do not affect the others.
        _item.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by jobId and returns it, or null when no row matches. LIMIT 1 keeps at most
  // one. A null jobId binds NULL, which matches nothing, so it also returns null.
  @Override
  public JobTable getJobByJobId(final Long jobId) {
    final String _sql = "SELECT * FROM TBL_JOB WHERE jobId =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (jobId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Long is unboxed only in this branch, which avoids the NullPointerException bindLong
      // would hit on a null id.
      _statement.bindLong(_argIndex, jobId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
      final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
      final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
      final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
      final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
      final JobTable _result;
      if (_cursor.moveToFirst()) {
        _result = new JobTable();
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _result.setJobId(_tmpJobId);
        final Integer _tmpJobSequence;
        if (_cursor.isNull(_cursorIndexOfJobSequence)) {
          _tmpJobSequence = null;
        } else {
          _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
        }
        _result.setJobSequence(_tmpJobSequence);
        if (_cursor.isNull(_cursorIndexOfJobType)) {
          _result.setJobType(null);
        } else {
          _result.setJobType(_cursor.getString(_cursorIndexOfJobType));
        }
        if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
          _result.setCustomerJobType(null);
        } else {
          _result.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
        }
        if (_cursor.isNull(_cursorIndexOfJobState)) {
          _result.setJobState(null);
        } else {
          _result.setJobState(_cursor.getString(_cursorIndexOfJobState));
        }
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _result.setJobStatus(null);
        } else {
          _result.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
        }
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        if (_cursor.isNull(_cursorIndexOfJobInfo)) {
          _result.setJobInfo(null);
        } else {
          _result.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
        }
        if (_cursor.isNull(_cursorIndexOfJobDetails)) {
          _result.setJobDetails((String) null);
        } else {
          _result.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
        }
        // The mapping here is field for field the same as getCurrentJob, so a row fetched by id
        // and the same row fetched as the current job produce equal field values.
        _result.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row whose jobState equals the argument, or null. = uses SQLite's default binary
  // comparison, so it is case-sensitive, unlike the LIKE in getJobByAssignedToId. There is no
  // ORDER BY, so when several rows share the state, which one comes back is not defined.
  @Override
  public JobTable getJobByJobState(final String jobState) {
    final String _sql = "SELECT * FROM TBL_JOB WHERE jobState =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null state binds NULL, and jobState = NULL is never true, so the method returns null even
    // if rows with a null jobState exist.
    if (jobState == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobState);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
      final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
      final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
      final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
      final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
      final JobTable _result;
      if (_cursor.moveToFirst()) {
        _result = new JobTable();
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _result.setJobId(_tmpJobId);
        final Integer _tmpJobSequence;
        if (_cursor.isNull(_cursorIndexOfJobSequence)) {
          _tmpJobSequence = null;
        } else {
          _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
        }
        _result.setJobSequence(_tmpJobSequence);
        if (_cursor.isNull(_cursorIndexOfJobType)) {
          _result.setJobType(null);
        } else {
          _result.setJobType(_cursor.getString(_cursorIndexOfJobType));
        }
        if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
          _result.setCustomerJobType(null);
        } else {
          _result.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
        }
        if (_cursor.isNull(_cursorIndexOfJobState)) {
          _result.setJobState(null);
        } else {
          _result.setJobState(_cursor.getString(_cursorIndexOfJobState));
        }
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _result.setJobStatus(null);
        } else {
          _result.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
        }
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        if (_cursor.isNull(_cursorIndexOfJobInfo)) {
          _result.setJobInfo(null);
        } else {
          _result.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
        }
        if (_cursor.isNull(_cursorIndexOfJobDetails)) {
          _result.setJobDetails((String) null);
        } else {
          _result.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
        }
        _result.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row as a new list in no guaranteed order. An empty table gives an empty list
  // rather than null, and no arguments are bound.
  @Override
  public List<JobTable> getJobs() {
    final String _sql = "SELECT * FROM TBL_JOB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
      final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
      final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
      final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
      final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
      // The read runs outside any explicit transaction, so a write committed by another thread can
      // land between this query and a later call; the list is a snapshot taken at query time.
      final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobTable _item;
        _item = new JobTable();
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _item.setJobId(_tmpJobId);
        final Integer _tmpJobSequence;
        if (_cursor.isNull(_cursorIndexOfJobSequence)) {
          _tmpJobSequence = null;
        } else {
          _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
        }
        _item.setJobSequence(_tmpJobSequence);
        if (_cursor.isNull(_cursorIndexOfJobType)) {
          _item.setJobType(null);
        } else {
          _item.setJobType(_cursor.getString(_cursorIndexOfJobType));
        }
        if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
          _item.setCustomerJobType(null);
        } else {
          _item.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
        }
        if (_cursor.isNull(_cursorIndexOfJobState)) {
          _item.setJobState(null);
        } else {
          _item.setJobState(_cursor.getString(_cursorIndexOfJobState));
        }
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _item.setJobStatus(null);
        } else {
          _item.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
        }
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _item.setJobStatusId(_tmpJobStatusId);
        if (_cursor.isNull(_cursorIndexOfJobInfo)) {
          _item.setJobInfo(null);
        } else {
          _item.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
        }
        if (_cursor.isNull(_cursorIndexOfJobDetails)) {
          _item.setJobDetails((String) null);
        } else {
          _item.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
        }
        _item.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose jobState appears in the array, unordered. For {"A","B","C"} the SQL
  // ends with jobState IN(?,?,?) and the query is acquired with 3 arguments. An empty array
  // matches nothing, and a null array throws at the length read.
  @Override
  public List<JobTable> getJobsByJobStates(final String[] jobState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TBL_JOB WHERE jobState IN(");
    final int _inputSize = jobState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Slots run from 1 upward with one slot per element, so a duplicate state just repeats a
    // placeholder and does not return a row twice.
    for (String _item : jobState) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
      final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
      final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
      final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
      final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
      final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobTable _item_1;
        _item_1 = new JobTable();
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _item_1.setJobId(_tmpJobId);
        final Integer _tmpJobSequence;
        if (_cursor.isNull(_cursorIndexOfJobSequence)) {
          _tmpJobSequence = null;
        } else {
          _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
        }
        _item_1.setJobSequence(_tmpJobSequence);
        if (_cursor.isNull(_cursorIndexOfJobType)) {
          _item_1.setJobType(null);
        } else {
          _item_1.setJobType(_cursor.getString(_cursorIndexOfJobType));
        }
        if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
          _item_1.setCustomerJobType(null);
        } else {
          _item_1.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
        }
        if (_cursor.isNull(_cursorIndexOfJobState)) {
          _item_1.setJobState(null);
        } else {
          _item_1.setJobState(_cursor.getString(_cursorIndexOfJobState));
        }
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _item_1.setJobStatus(null);
        } else {
          _item_1.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
        }
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _item_1.setJobStatusId(_tmpJobStatusId);
        if (_cursor.isNull(_cursorIndexOfJobInfo)) {
          _item_1.setJobInfo(null);
        } else {
          _item_1.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
        }
        if (_cursor.isNull(_cursorIndexOfJobDetails)) {
          _item_1.setJobDetails((String) null);
        } else {
          _item_1.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
        }
        _item_1.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Applies four equality filters joined by AND and sorts the result by jobSequence ascending. Any
  // null argument binds NULL, which makes that comparison never true, so the result is empty
  // instead of selecting rows where that column is NULL.
  @Override
  public List<JobTable> getJobsByParams(final String jobType, final String customerJobType,
      final String jobState, final String jobStatus) {
    final String _sql = "SELECT * FROM TBL_JOB WHERE jobType =? AND customerJobType =? AND jobState=? AND jobStatus=? ORDER BY jobSequence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (jobType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobType);
    }
    // Slots are set explicitly from 1 to 4 in the order the placeholders appear in the SQL:
    // jobType, customerJobType, jobState, jobStatus. Swapping two string parameters at the call
    // site compiles and silently filters the wrong columns.
    _argIndex = 2;
    if (customerJobType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerJobType);
    }
    _argIndex = 3;
    if (jobState == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobState);
    }
    _argIndex = 4;
    if (jobStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobStatus);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
      final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
      final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
      final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
      final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
      // With ORDER BY jobSequence, the list keeps ascending sequence order, and rows with a null
      // sequence come first.
      final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobTable _item;
        _item = new JobTable();
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _item.setJobId(_tmpJobId);
        final Integer _tmpJobSequence;
        if (_cursor.isNull(_cursorIndexOfJobSequence)) {
          _tmpJobSequence = null;
        } else {
          _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
        }
        _item.setJobSequence(_tmpJobSequence);
        if (_cursor.isNull(_cursorIndexOfJobType)) {
          _item.setJobType(null);
        } else {
          _item.setJobType(_cursor.getString(_cursorIndexOfJobType));
        }
        if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
          _item.setCustomerJobType(null);
        } else {
          _item.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
        }
        if (_cursor.isNull(_cursorIndexOfJobState)) {
          _item.setJobState(null);
        } else {
          _item.setJobState(_cursor.getString(_cursorIndexOfJobState));
        }
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _item.setJobStatus(null);
        } else {
          _item.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
        }
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _item.setJobStatusId(_tmpJobStatusId);
        if (_cursor.isNull(_cursorIndexOfJobInfo)) {
          _item.setJobInfo(null);
        } else {
          _item.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
        }
        if (_cursor.isNull(_cursorIndexOfJobDetails)) {
          _item.setJobDetails((String) null);
        } else {
          _item.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
        }
        _item.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose jobState is in the first array and whose customerJobType is in the second,
  // sorted by jobSequence ascending. With jobState {"A"} and customerJobType {"B","C"}, the query
  // takes 3 arguments: "A" in slot 1, then "B" and "C" in slots 2 and 3.
  @Override
  public List<JobTable> getJobsBySequenceAndCustomerJobType(final String[] jobState,
      final String[] customerJobType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TBL_JOB WHERE jobState IN(");
    final int _inputSize = jobState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND customerJobType IN(");
    final int _inputSize_1 = customerJobType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY jobSequence");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : jobState) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // After the loop above, _argIndex already equals 1 + _inputSize. This reset repeats that
    // offset so the customerJobType block starts right after the jobState block.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : customerJobType) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
      final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
      final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
      final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
      final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
      // Like the other list readers, this returns an empty, non-null list when nothing matches or
      // when either array is empty.
      final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobTable _item_2;
        _item_2 = new JobTable();
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _item_2.setJobId(_tmpJobId);
        final Integer _tmpJobSequence;
        if (_cursor.isNull(_cursorIndexOfJobSequence)) {
          _tmpJobSequence = null;
        } else {
          _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
        }
        _item_2.setJobSequence(_tmpJobSequence);
        if (_cursor.isNull(_cursorIndexOfJobType)) {
          _item_2.setJobType(null);
        } else {
          _item_2.setJobType(_cursor.getString(_cursorIndexOfJobType));
        }
        if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
          _item_2.setCustomerJobType(null);
        } else {
          _item_2.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
        }
        if (_cursor.isNull(_cursorIndexOfJobState)) {
          _item_2.setJobState(null);
        } else {
          _item_2.setJobState(_cursor.getString(_cursorIndexOfJobState));
        }
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _item_2.setJobStatus(null);
        } else {
          _item_2.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
        }
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _item_2.setJobStatusId(_tmpJobStatusId);
        if (_cursor.isNull(_cursorIndexOfJobInfo)) {
          _item_2.setJobInfo(null);
        } else {
          _item_2.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
        }
        if (_cursor.isNull(_cursorIndexOfJobDetails)) {
          _item_2.setJobDetails((String) null);
        } else {
          _item_2.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
        }
        _item_2.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose jobState is in the array, sorted by the stored expectedTime ascending,
  // with NULL times first. For states {"A","B"} the query takes 2 arguments. A list result has no
  // LIMIT, so every matching row is included.
  @Override
  public List<JobTable> getJobsSortedByExpectedTime(final String[] jobState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TBL_JOB WHERE jobState IN(");
    final int _inputSize = jobState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY expectedTime");
    final String _sql = _stringBuilder.toString();
    // Only one IN list exists here, so the argument count equals the array length and no second
    // offset is needed.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : jobState) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
      final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
      final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
      final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
      final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
      final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobTable _item_1;
        _item_1 = new JobTable();
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _item_1.setJobId(_tmpJobId);
        final Integer _tmpJobSequence;
        if (_cursor.isNull(_cursorIndexOfJobSequence)) {
          _tmpJobSequence = null;
        } else {
          _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
        }
        _item_1.setJobSequence(_tmpJobSequence);
        if (_cursor.isNull(_cursorIndexOfJobType)) {
          _item_1.setJobType(null);
        } else {
          _item_1.setJobType(_cursor.getString(_cursorIndexOfJobType));
        }
        if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
          _item_1.setCustomerJobType(null);
        } else {
          _item_1.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
        }
        if (_cursor.isNull(_cursorIndexOfJobState)) {
          _item_1.setJobState(null);
        } else {
          _item_1.setJobState(_cursor.getString(_cursorIndexOfJobState));
        }
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _item_1.setJobStatus(null);
        } else {
          _item_1.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
        }
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _item_1.setJobStatusId(_tmpJobStatusId);
        if (_cursor.isNull(_cursorIndexOfJobInfo)) {
          _item_1.setJobInfo(null);
        } else {
          _item_1.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
        }
        if (_cursor.isNull(_cursorIndexOfJobDetails)) {
          _item_1.setJobDetails((String) null);
        } else {
          _item_1.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
        }
        // The sort already happened in SQL on the stored text, and converting back here does not
        // re-sort the list, so its order is the text order of expectedTime.
        _item_1.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row sorted by jobSequence ascending, NULL sequences first. Its first element is
  // the row getCurrentJob returns, unless ties on jobSequence resolve differently between the two
  // queries.
  @Override
  public List<JobTable> getJobsSortedByJobSequence() {
    final String _sql = "SELECT * FROM TBL_JOB ORDER BY jobSequence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
      final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
      final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
      final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
      final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
      final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobTable _item;
        _item = new JobTable();
        final Long _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        }
        _item.setJobId(_tmpJobId);
        final Integer _tmpJobSequence;
        if (_cursor.isNull(_cursorIndexOfJobSequence)) {
          _tmpJobSequence = null;
        } else {
          _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
        }
        _item.setJobSequence(_tmpJobSequence);
        if (_cursor.isNull(_cursorIndexOfJobType)) {
          _item.setJobType(null);
        } else {
          _item.setJobType(_cursor.getString(_cursorIndexOfJobType));
        }
        if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
          _item.setCustomerJobType(null);
        } else {
          _item.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
        }
        if (_cursor.isNull(_cursorIndexOfJobState)) {
          _item.setJobState(null);
        } else {
          _item.setJobState(_cursor.getString(_cursorIndexOfJobState));
        }
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _item.setJobStatus(null);
        } else {
          _item.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
        }
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _item.setJobStatusId(_tmpJobStatusId);
        if (_cursor.isNull(_cursorIndexOfJobInfo)) {
          _item.setJobInfo(null);
        } else {
          _item.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
        }
        if (_cursor.isNull(_cursorIndexOfJobDetails)) {
          _item.setJobDetails((String) null);
        } else {
          _item.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
        }
        _item.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
        _result.add(_item);
      }
      // The returned list is built fresh on every call and not shared with any other caller or
      // with the database.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData instead of querying right away. The callable runs on Room's background
  // executor when the LiveData gains an active observer and again after each write to TBL_JOB. The
  // LIKE pattern is bound once here, so every later emission uses the same pattern, and a null
  // pattern gives empty lists.
  @Override
  public LiveData<List<JobTable>> getLiveJobByAssignedToId(final String jobInfo) {
    final String _sql = "SELECT * FROM TBL_JOB WHERE jobInfo LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (jobInfo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobInfo);
    }
    // The table array tells the invalidation tracker to re-run the query whenever TBL_JOB changes.
    // false means each re-run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_JOB"}, false, new Callable<List<JobTable>>() {
      @Override
      public List<JobTable> call() throws Exception {
        // The same bound query object is reused on every re-run, so only the cursor is closed
        // after each run. Releasing the query here would break the next emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
          final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
          final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
          final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
          final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
          // Each emission builds a new list, so an observer holding an earlier list does not see
          // it change when the table changes.
          final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobTable _item;
            _item = new JobTable();
            final Long _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
            }
            _item.setJobId(_tmpJobId);
            final Integer _tmpJobSequence;
            if (_cursor.isNull(_cursorIndexOfJobSequence)) {
              _tmpJobSequence = null;
            } else {
              _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
            }
            _item.setJobSequence(_tmpJobSequence);
            if (_cursor.isNull(_cursorIndexOfJobType)) {
              _item.setJobType(null);
            } else {
              _item.setJobType(_cursor.getString(_cursorIndexOfJobType));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
              _item.setCustomerJobType(null);
            } else {
              _item.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
            }
            if (_cursor.isNull(_cursorIndexOfJobState)) {
              _item.setJobState(null);
            } else {
              _item.setJobState(_cursor.getString(_cursorIndexOfJobState));
            }
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _item.setJobStatus(null);
            } else {
              _item.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
            }
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item.setJobStatusId(_tmpJobStatusId);
            if (_cursor.isNull(_cursorIndexOfJobInfo)) {
              _item.setJobInfo(null);
            } else {
              _item.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
            }
            if (_cursor.isNull(_cursorIndexOfJobDetails)) {
              _item.setJobDetails((String) null);
            } else {
              _item.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
            }
            _item.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize releases the pooled query when the callable is garbage-collected. The query has
      // to outlive every emission, so it cannot be released in call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the row with this jobId, or null while no such row exists. A later insert of that id
  // emits the row, a delete emits null, and any other write to TBL_JOB also triggers a re-run that
  // emits a new object for the same row.
  @Override
  public LiveData<JobTable> getLiveJobById(final Long jobId) {
    final String _sql = "SELECT * FROM TBL_JOB WHERE jobId =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (jobId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The id is bound once, outside the callable, so the LiveData keeps following this id for
      // its whole life. A different id needs a new call.
      _statement.bindLong(_argIndex, jobId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_JOB"}, false, new Callable<JobTable>() {
      @Override
      public JobTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
          final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
          final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
          final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
          final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
          final JobTable _result;
          // This branch runs again on every emission. An empty result yields null rather than an
          // error, so observers must handle null values.
          if (_cursor.moveToFirst()) {
            _result = new JobTable();
            final Long _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
            }
            _result.setJobId(_tmpJobId);
            final Integer _tmpJobSequence;
            if (_cursor.isNull(_cursorIndexOfJobSequence)) {
              _tmpJobSequence = null;
            } else {
              _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
            }
            _result.setJobSequence(_tmpJobSequence);
            if (_cursor.isNull(_cursorIndexOfJobType)) {
              _result.setJobType(null);
            } else {
              _result.setJobType(_cursor.getString(_cursorIndexOfJobType));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
              _result.setCustomerJobType(null);
            } else {
              _result.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
            }
            if (_cursor.isNull(_cursorIndexOfJobState)) {
              _result.setJobState(null);
            } else {
              _result.setJobState(_cursor.getString(_cursorIndexOfJobState));
            }
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _result.setJobStatus(null);
            } else {
              _result.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
            }
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _result.setJobStatusId(_tmpJobStatusId);
            if (_cursor.isNull(_cursorIndexOfJobInfo)) {
              _result.setJobInfo(null);
            } else {
              _result.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
            }
            if (_cursor.isNull(_cursorIndexOfJobDetails)) {
              _result.setJobDetails((String) null);
            } else {
              _result.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
            }
            _result.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is held until this callable is collected, which keeps the bound id available to
      // every re-run described above.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every row sorted by the stored expectedTime descending. With DESC, SQLite puts NULL
  // times last, the opposite of the ascending queries. No arguments are bound.
  @Override
  public LiveData<List<JobTable>> getLiveJobs() {
    final String _sql = "SELECT * FROM TBL_JOB ORDER BY expectedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_JOB"}, false, new Callable<List<JobTable>>() {
      @Override
      public List<JobTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
          final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
          final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
          final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
          final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
          // The list is sized from the cursor count and rebuilt on each table change. For a table
          // of 5 jobs, each emission is a new list of 5.
          final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobTable _item;
            _item = new JobTable();
            final Long _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
            }
            _item.setJobId(_tmpJobId);
            final Integer _tmpJobSequence;
            if (_cursor.isNull(_cursorIndexOfJobSequence)) {
              _tmpJobSequence = null;
            } else {
              _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
            }
            _item.setJobSequence(_tmpJobSequence);
            if (_cursor.isNull(_cursorIndexOfJobType)) {
              _item.setJobType(null);
            } else {
              _item.setJobType(_cursor.getString(_cursorIndexOfJobType));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
              _item.setCustomerJobType(null);
            } else {
              _item.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
            }
            if (_cursor.isNull(_cursorIndexOfJobState)) {
              _item.setJobState(null);
            } else {
              _item.setJobState(_cursor.getString(_cursorIndexOfJobState));
            }
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _item.setJobStatus(null);
            } else {
              _item.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
            }
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item.setJobStatusId(_tmpJobStatusId);
            if (_cursor.isNull(_cursorIndexOfJobInfo)) {
              _item.setJobInfo(null);
            } else {
              _item.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
            }
            if (_cursor.isNull(_cursorIndexOfJobDetails)) {
              _item.setJobDetails((String) null);
            } else {
              _item.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
            }
            _item.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // With no bound arguments the query still sits in Room's pool until this finalize runs, so a
      // LiveData that is no longer referenced releases it only after collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A live version of getJobsBySequenceAndCustomerJobType. It emits rows whose jobState and
  // customerJobType fall in the given arrays, sorted by jobSequence ascending, and re-emits on
  // every write to TBL_JOB. Both arrays are read and bound once, so later changes to the caller's
  // arrays do not change the query.
  @Override
  public LiveData<List<JobTable>> getLiveJobsBySequenceAndCustomerJobType(
      final String[] jobState, final String[] customerJobType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TBL_JOB WHERE jobState IN(");
    final int _inputSize = jobState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND customerJobType IN(");
    final int _inputSize_1 = customerJobType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY jobSequence");
    final String _sql = _stringBuilder.toString();
    // With jobState of length 2 and customerJobType of length 2, the query holds 4 arguments:
    // states in slots 1 and 2, types in slots 3 and 4.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : jobState) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The type block begins at 1 + _inputSize, the first slot after the states, matching the order
    // of the two IN lists in the SQL.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : customerJobType) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_JOB"}, false, new Callable<List<JobTable>>() {
      @Override
      public List<JobTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
          final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
          final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
          final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
          final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
          // An empty array on either side produces IN(), so the LiveData keeps emitting empty
          // lists no matter what is written.
          final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobTable _item_2;
            _item_2 = new JobTable();
            final Long _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
            }
            _item_2.setJobId(_tmpJobId);
            final Integer _tmpJobSequence;
            if (_cursor.isNull(_cursorIndexOfJobSequence)) {
              _tmpJobSequence = null;
            } else {
              _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
            }
            _item_2.setJobSequence(_tmpJobSequence);
            if (_cursor.isNull(_cursorIndexOfJobType)) {
              _item_2.setJobType(null);
            } else {
              _item_2.setJobType(_cursor.getString(_cursorIndexOfJobType));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
              _item_2.setCustomerJobType(null);
            } else {
              _item_2.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
            }
            if (_cursor.isNull(_cursorIndexOfJobState)) {
              _item_2.setJobState(null);
            } else {
              _item_2.setJobState(_cursor.getString(_cursorIndexOfJobState));
            }
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _item_2.setJobStatus(null);
            } else {
              _item_2.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
            }
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item_2.setJobStatusId(_tmpJobStatusId);
            if (_cursor.isNull(_cursorIndexOfJobInfo)) {
              _item_2.setJobInfo(null);
            } else {
              _item_2.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
            }
            if (_cursor.isNull(_cursorIndexOfJobDetails)) {
              _item_2.setJobDetails((String) null);
            } else {
              _item_2.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
            }
            _item_2.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the other live queries, release waits for collection because the pre-bound arguments
      // must stay in place for every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Adds a jobStatus filter to the two-array overload. The placeholders, and the bind loops, run
  // jobState, customerJobType, jobStatus. That matches this method's parameter order but not the
  // three-array count method, which puts jobStatus second.
  @Override
  public LiveData<List<JobTable>> getLiveJobsBySequenceAndCustomerJobType(
      final String[] jobState, final String[] customerJobType, final String[] jobStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TBL_JOB WHERE jobState IN(");
    final int _inputSize = jobState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND customerJobType IN(");
    final int _inputSize_1 = customerJobType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND jobStatus IN(");
    final int _inputSize_2 = jobStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(")  ORDER BY jobSequence");
    final String _sql = _stringBuilder.toString();
    // With jobState of length 2, customerJobType of length 1 and jobStatus of length 3, the query
    // holds 6 arguments.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : jobState) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // customerJobType starts at 1 + _inputSize. In the example above that is slot 3, and since
    // there is only one type, slot 3 is its only slot.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : customerJobType) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // jobStatus starts after both earlier blocks: 1 + 2 + 1 = 4, so the three statuses fill slots
    // 4 to 6 and match the last IN list.
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : jobStatus) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_JOB"}, false, new Callable<List<JobTable>>() {
      @Override
      public List<JobTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
          final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
          final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
          final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
          final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
          // Results are sorted by jobSequence, so observers receive rows in ascending sequence
          // order with NULL sequences first.
          final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobTable _item_3;
            _item_3 = new JobTable();
            final Long _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
            }
            _item_3.setJobId(_tmpJobId);
            final Integer _tmpJobSequence;
            if (_cursor.isNull(_cursorIndexOfJobSequence)) {
              _tmpJobSequence = null;
            } else {
              _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
            }
            _item_3.setJobSequence(_tmpJobSequence);
            if (_cursor.isNull(_cursorIndexOfJobType)) {
              _item_3.setJobType(null);
            } else {
              _item_3.setJobType(_cursor.getString(_cursorIndexOfJobType));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
              _item_3.setCustomerJobType(null);
            } else {
              _item_3.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
            }
            if (_cursor.isNull(_cursorIndexOfJobState)) {
              _item_3.setJobState(null);
            } else {
              _item_3.setJobState(_cursor.getString(_cursorIndexOfJobState));
            }
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _item_3.setJobStatus(null);
            } else {
              _item_3.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
            }
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item_3.setJobStatusId(_tmpJobStatusId);
            if (_cursor.isNull(_cursorIndexOfJobInfo)) {
              _item_3.setJobInfo(null);
            } else {
              _item_3.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
            }
            if (_cursor.isNull(_cursorIndexOfJobDetails)) {
              _item_3.setJobDetails((String) null);
            } else {
              _item_3.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
            }
            _item_3.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
            _result.add(_item_3);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the query only on collection keeps all three bound argument blocks in place for
      // every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits a single JobTable: the row with the smallest stored expectedTime, NULL times first, or
  // null when the table is empty. A write to any row of TBL_JOB triggers a new emission, even when
  // that first row has not changed.
  @Override
  public LiveData<JobTable> getLiveJobsSortedByExpectedTime() {
    final String _sql = "SELECT * FROM TBL_JOB ORDER BY expectedTime LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_JOB"}, false, new Callable<JobTable>() {
      @Override
      public JobTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
          final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
          final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
          final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
          final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
          final JobTable _result;
          // With LIMIT 1, at most one row reaches this branch, so the cursor is read once per
          // emission.
          if (_cursor.moveToFirst()) {
            _result = new JobTable();
            final Long _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
            }
            _result.setJobId(_tmpJobId);
            final Integer _tmpJobSequence;
            if (_cursor.isNull(_cursorIndexOfJobSequence)) {
              _tmpJobSequence = null;
            } else {
              _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
            }
            _result.setJobSequence(_tmpJobSequence);
            if (_cursor.isNull(_cursorIndexOfJobType)) {
              _result.setJobType(null);
            } else {
              _result.setJobType(_cursor.getString(_cursorIndexOfJobType));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
              _result.setCustomerJobType(null);
            } else {
              _result.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
            }
            if (_cursor.isNull(_cursorIndexOfJobState)) {
              _result.setJobState(null);
            } else {
              _result.setJobState(_cursor.getString(_cursorIndexOfJobState));
            }
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _result.setJobStatus(null);
            } else {
              _result.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
            }
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _result.setJobStatusId(_tmpJobStatusId);
            if (_cursor.isNull(_cursorIndexOfJobInfo)) {
              _result.setJobInfo(null);
            } else {
              _result.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
            }
            if (_cursor.isNull(_cursorIndexOfJobDetails)) {
              _result.setJobDetails((String) null);
            } else {
              _result.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
            }
            _result.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // No arguments are bound, and the pooled query is still held until this callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits rows whose jobState and customerJobType fall in the two arrays, sorted by stored
  // expectedTime ascending, NULL times first. With states {"A"} and types {"B"}, the query takes 2
  // arguments, "A" in slot 1 and "B" in slot 2.
  @Override
  public LiveData<List<JobTable>> getLiveJobsSortedByExpectedTime(final String[] jobState,
      final String[] customerJobType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TBL_JOB WHERE jobState IN(");
    final int _inputSize = jobState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND customerJobType IN(");
    final int _inputSize_1 = customerJobType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY expectedTime");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : jobState) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The type block follows the state block, so with one state the first type binds to slot 2.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : customerJobType) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_JOB"}, false, new Callable<List<JobTable>>() {
      @Override
      public List<JobTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
          final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
          final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
          final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
          final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
          // Each emission holds every matching row, earliest stored time first, so an observer
          // needing the next due job reads element 0 after checking that the list is not empty.
          final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobTable _item_2;
            _item_2 = new JobTable();
            final Long _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
            }
            _item_2.setJobId(_tmpJobId);
            final Integer _tmpJobSequence;
            if (_cursor.isNull(_cursorIndexOfJobSequence)) {
              _tmpJobSequence = null;
            } else {
              _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
            }
            _item_2.setJobSequence(_tmpJobSequence);
            if (_cursor.isNull(_cursorIndexOfJobType)) {
              _item_2.setJobType(null);
            } else {
              _item_2.setJobType(_cursor.getString(_cursorIndexOfJobType));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
              _item_2.setCustomerJobType(null);
            } else {
              _item_2.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
            }
            if (_cursor.isNull(_cursorIndexOfJobState)) {
              _item_2.setJobState(null);
            } else {
              _item_2.setJobState(_cursor.getString(_cursorIndexOfJobState));
            }
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _item_2.setJobStatus(null);
            } else {
              _item_2.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
            }
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item_2.setJobStatusId(_tmpJobStatusId);
            if (_cursor.isNull(_cursorIndexOfJobInfo)) {
              _item_2.setJobInfo(null);
            } else {
              _item_2.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
            }
            if (_cursor.isNull(_cursorIndexOfJobDetails)) {
              _item_2.setJobDetails((String) null);
            } else {
              _item_2.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
            }
            _item_2.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This finalize keeps the pattern of the other live queries: release on collection, not
      // after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The three-array ascending variant. Placeholders run jobState, customerJobType, jobStatus, and
  // results are sorted by stored expectedTime ascending with NULL times first. For array lengths
  // 1, 1 and 2, the query takes 4 arguments, with the statuses in slots 3 and 4.
  @Override
  public LiveData<List<JobTable>> getLiveJobsSortedByExpectedTime(final String[] jobState,
      final String[] customerJobType, final String[] jobStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TBL_JOB WHERE jobState IN(");
    final int _inputSize = jobState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND customerJobType IN(");
    final int _inputSize_1 = customerJobType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND jobStatus IN(");
    final int _inputSize_2 = jobStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") ORDER BY expectedTime");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : jobState) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // customerJobType starts at slot 1 + _inputSize, right after the states.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : customerJobType) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // jobStatus starts after states and types combined. With one of each, that is slot 3.
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : jobStatus) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_JOB"}, false, new Callable<List<JobTable>>() {
      @Override
      public List<JobTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
          final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
          final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
          final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
          final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
          // When any of the three arrays is empty, its IN() matches nothing and every emission is
          // an empty list.
          final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobTable _item_3;
            _item_3 = new JobTable();
            final Long _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
            }
            _item_3.setJobId(_tmpJobId);
            final Integer _tmpJobSequence;
            if (_cursor.isNull(_cursorIndexOfJobSequence)) {
              _tmpJobSequence = null;
            } else {
              _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
            }
            _item_3.setJobSequence(_tmpJobSequence);
            if (_cursor.isNull(_cursorIndexOfJobType)) {
              _item_3.setJobType(null);
            } else {
              _item_3.setJobType(_cursor.getString(_cursorIndexOfJobType));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
              _item_3.setCustomerJobType(null);
            } else {
              _item_3.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
            }
            if (_cursor.isNull(_cursorIndexOfJobState)) {
              _item_3.setJobState(null);
            } else {
              _item_3.setJobState(_cursor.getString(_cursorIndexOfJobState));
            }
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _item_3.setJobStatus(null);
            } else {
              _item_3.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
            }
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item_3.setJobStatusId(_tmpJobStatusId);
            if (_cursor.isNull(_cursorIndexOfJobInfo)) {
              _item_3.setJobInfo(null);
            } else {
              _item_3.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
            }
            if (_cursor.isNull(_cursorIndexOfJobDetails)) {
              _item_3.setJobDetails((String) null);
            } else {
              _item_3.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
            }
            _item_3.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
            _result.add(_item_3);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // All three argument blocks are bound before the LiveData exists, so the query must stay
      // alive, and unreleased, until the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like the two-array ascending method, but sorted by stored expectedTime descending. Latest
  // times come first and NULL times go to the end, the reverse of the ascending variants.
  @Override
  public LiveData<List<JobTable>> getLiveJobsSortedByExpectedTimeDESC(final String[] jobState,
      final String[] customerJobType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TBL_JOB WHERE jobState IN(");
    final int _inputSize = jobState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND customerJobType IN(");
    final int _inputSize_1 = customerJobType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY expectedTime DESC");
    final String _sql = _stringBuilder.toString();
    // With 3 states and 1 type, the query holds 4 arguments, and the single type binds to slot 4.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : jobState) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The reset to 1 + _inputSize places the first customerJobType right after the last jobState,
    // slot 4 in the example above.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : customerJobType) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_JOB"}, false, new Callable<List<JobTable>>() {
      @Override
      public List<JobTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
          final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
          final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
          final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
          final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
          // Every emission is a new list with the most recent stored time first, and it is empty
          // when nothing matches.
          final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobTable _item_2;
            _item_2 = new JobTable();
            final Long _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
            }
            _item_2.setJobId(_tmpJobId);
            final Integer _tmpJobSequence;
            if (_cursor.isNull(_cursorIndexOfJobSequence)) {
              _tmpJobSequence = null;
            } else {
              _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
            }
            _item_2.setJobSequence(_tmpJobSequence);
            if (_cursor.isNull(_cursorIndexOfJobType)) {
              _item_2.setJobType(null);
            } else {
              _item_2.setJobType(_cursor.getString(_cursorIndexOfJobType));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
              _item_2.setCustomerJobType(null);
            } else {
              _item_2.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
            }
            if (_cursor.isNull(_cursorIndexOfJobState)) {
              _item_2.setJobState(null);
            } else {
              _item_2.setJobState(_cursor.getString(_cursorIndexOfJobState));
            }
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _item_2.setJobStatus(null);
            } else {
              _item_2.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
            }
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item_2.setJobStatusId(_tmpJobStatusId);
            if (_cursor.isNull(_cursorIndexOfJobInfo)) {
              _item_2.setJobInfo(null);
            } else {
              _item_2.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
            }
            if (_cursor.isNull(_cursorIndexOfJobDetails)) {
              _item_2.setJobDetails((String) null);
            } else {
              _item_2.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
            }
            _item_2.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is collected, because every re-run
      // reuses its bindings.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The three-array descending variant. Placeholders run jobState, customerJobType, jobStatus, as
  // in the other live three-array methods, and results are sorted by stored expectedTime
  // descending with NULL times last.
  @Override
  public LiveData<List<JobTable>> getLiveJobsSortedByExpectedTimeDESC(final String[] jobState,
      final String[] customerJobType, final String[] jobStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TBL_JOB WHERE jobState IN(");
    final int _inputSize = jobState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND customerJobType IN(");
    final int _inputSize_1 = customerJobType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND jobStatus IN(");
    final int _inputSize_2 = jobStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") ORDER BY expectedTime DESC");
    final String _sql = _stringBuilder.toString();
    // With array lengths 2, 2 and 1, the query holds 5 arguments.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : jobState) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // customerJobType binds from slot 1 + 2 = 3 in that example, directly after the two states.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : customerJobType) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // jobStatus binds from slot 1 + 2 + 2 = 5, the single slot of the last IN list in the example.
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : jobStatus) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_JOB"}, false, new Callable<List<JobTable>>() {
      @Override
      public List<JobTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfJobSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "jobSequence");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
          final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
          final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfJobInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobInfo");
          final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDetails");
          final int _cursorIndexOfExpectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedTime");
          // The list is rebuilt on every write to TBL_JOB. Observers comparing successive
          // emissions need to compare field values, because each emission contains new JobTable
          // objects.
          final List<JobTable> _result = new ArrayList<JobTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobTable _item_3;
            _item_3 = new JobTable();
            final Long _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
            }
            _item_3.setJobId(_tmpJobId);
            final Integer _tmpJobSequence;
            if (_cursor.isNull(_cursorIndexOfJobSequence)) {
              _tmpJobSequence = null;
            } else {
              _tmpJobSequence = _cursor.getInt(_cursorIndexOfJobSequence);
            }
            _item_3.setJobSequence(_tmpJobSequence);
            if (_cursor.isNull(_cursorIndexOfJobType)) {
              _item_3.setJobType(null);
            } else {
              _item_3.setJobType(_cursor.getString(_cursorIndexOfJobType));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
              _item_3.setCustomerJobType(null);
            } else {
              _item_3.setCustomerJobType(_cursor.getString(_cursorIndexOfCustomerJobType));
            }
            if (_cursor.isNull(_cursorIndexOfJobState)) {
              _item_3.setJobState(null);
            } else {
              _item_3.setJobState(_cursor.getString(_cursorIndexOfJobState));
            }
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _item_3.setJobStatus(null);
            } else {
              _item_3.setJobStatus(_cursor.getString(_cursorIndexOfJobStatus));
            }
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item_3.setJobStatusId(_tmpJobStatusId);
            if (_cursor.isNull(_cursorIndexOfJobInfo)) {
              _item_3.setJobInfo(null);
            } else {
              _item_3.setJobInfo(_cursor.getString(_cursorIndexOfJobInfo));
            }
            if (_cursor.isNull(_cursorIndexOfJobDetails)) {
              _item_3.setJobDetails((String) null);
            } else {
              _item_3.setJobDetails(_cursor.getString(_cursorIndexOfJobDetails));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpectedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpectedTime);
            }
            _item_3.setExpectedTime(DateConverter.INSTANCE.fromTimestamp(_tmp));
            _result.add(_item_3);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release waits for collection here too, keeping the three bound argument blocks available
      // to every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Room asks a DAO for the type converters the database must supply to it. The empty list means
  // none are needed. DateConverter is reached directly through its INSTANCE singleton, so the
  // database does not pass in any converter objects.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
