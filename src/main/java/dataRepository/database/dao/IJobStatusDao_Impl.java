/*
 * Stores and reads job-status rows in the TBL_JOB_STATUS table through a Room database, backing
 * every IJobStatusDao operation. Writes go through adapters and shared statements built once in
 * the constructor and reused on each call. Each write runs in its own transaction that commits
 * only if the statement finishes. Each read builds a query, binds the arguments and walks the
 * cursor, turning the columns id, customerJobType, jobState, jobStatus and jobStatusInfo into
 * JobStatusTable objects. SQL NULL columns become null fields.
 */
package dataRepository.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dataRepository.database.models.JobStatusTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IJobStatusDao_Impl implements IJobStatusDao {
    // Database handle shared by every method here; all adapters and statements below are bound to
    // it.
    private final RoomDatabase __db;

    // Binds the five JobStatusTable fields to an INSERT OR REPLACE, so a row that hits a
    // uniqueness conflict is replaced instead of making the insert fail.
    private final EntityInsertionAdapter<JobStatusTable> __insertionAdapterOfJobStatusTable;

    // Deletes by matching the entity's id alone; the other fields of the passed object play no
    // part.
    private final EntityDeletionOrUpdateAdapter<JobStatusTable> __deletionAdapterOfJobStatusTable;

    // Rewrites all five columns of the row whose id equals the entity's id.
    private final EntityDeletionOrUpdateAdapter<JobStatusTable> __updateAdapterOfJobStatusTable;

    // Compiled once and reused by deleteById; callers must acquire and release it around each use.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    // Reused statement that empties the whole table for clear().
    private final SharedSQLiteStatement __preparedStmtOfClear;

    // The constructor only builds the adapters and statements; no SQL runs until a DAO method is
    // called.
    public IJobStatusDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfJobStatusTable = new EntityInsertionAdapter<JobStatusTable>(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is id, customerJobType, jobState, jobStatus, jobStatusInfo,
                // and bind() below must fill indexes 1 to 5 in that same order.
                return "INSERT OR REPLACE INTO `TBL_JOB_STATUS` (`id`,`customerJobType`,`jobState`,`jobStatus`,`jobStatusInfo`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JobStatusTable value) {
                // Each nullable field is bound as SQL NULL rather than skipped, so every
                // placeholder always gets a value.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getCustomerJobType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCustomerJobType());
                }
                if (value.getJobState() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJobState());
                }
                if (value.getJobStatus() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getJobStatus());
                }
                if (value.getJobStatusInfo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getJobStatusInfo());
                }
            }
        };
        this.__deletionAdapterOfJobStatusTable = new EntityDeletionOrUpdateAdapter<JobStatusTable>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TBL_JOB_STATUS` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JobStatusTable value) {
                // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an
                // entity without an id removes nothing and handle() reports 0.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfJobStatusTable = new EntityDeletionOrUpdateAdapter<JobStatusTable>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement instead of silently
                // resolving it; the new id is written back into the id column too.
                return "UPDATE OR ABORT `TBL_JOB_STATUS` SET `id` = ?,`customerJobType` = ?,`jobState` = ?,`jobStatus` = ?,`jobStatusInfo` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JobStatusTable value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getCustomerJobType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCustomerJobType());
                }
                if (value.getJobState() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJobState());
                }
                if (value.getJobStatus() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getJobStatus());
                }
                if (value.getJobStatusInfo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getJobStatusInfo());
                }
                // Index 6 is the WHERE id = ? placeholder and takes the same id as index 1, so a
                // row is updated in place under its own key; a null id matches no row.
                if (value.getId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same effect as the deletion adapter, but it takes a bare id instead of a whole
                // entity.
                final String _query = "DELETE FROM TBL_JOB_STATUS WHERE id =?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TBL_JOB_STATUS";
                return _query;
            }
        };
    }

    // The table holds only Long and String columns, so no type converters are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        // Guards against running this blocking call from inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and handed back in the finally
        // block, so it is reusable even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction so the statement is returned only once the
            // transaction is closed.
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public int delete(JobStatusTable item) {
        // The count starts at 0 and gets the adapter's affected-row count, so the return is 1 when
        // a row with this id was deleted and 0 otherwise.
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _total += __deletionAdapterOfJobStatusTable.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the number of rows removed: 0 for an unknown id, and also 0 for a null id, since `id
    // = NULL` matches nothing.
    @Override
    public int deleteById(Long statusId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // The argument is bound before the transaction opens, so the transaction covers only the
        // execution step.
        if (statusId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, statusId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    // Builds an IN list with one placeholder per id; a null list fails on ids.size() before any
    // SQL runs.
    @Override
    public List<JobStatusTable> getByIds(List<Long> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM TBL_JOB_STATUS WHERE id IN(");
        final int _inputSize = ids.size();
        // Adds one comma-separated ? per element, e.g. three ids give "... WHERE id IN(?,?,?)",
        // and the argument count below is 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the number of placeholders, or binding the last ids would
        // go past the statement's slots.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding starts at index 1 and steps once per element, so the i-th id fills the i-th
        // placeholder; a null element binds NULL and matches no row.
        for (Long _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        // No ORDER BY is given, so rows come back in whatever order SQLite returns them, not in
        // the order of ids; a duplicated id still yields its row only once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and an exception is
            // thrown if the result lacks one of the five expected columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
            final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
            final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
            final int _cursorIndexOfJobStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInfo");
            // The list is presized to the cursor's row count, so it holds exactly one entity per
            // matching row.
            final List<JobStatusTable> _result = new ArrayList<JobStatusTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final JobStatusTable _item_1;
                _item_1 = new JobStatusTable();
                final Long _tmpId;
                // Checking isNull first keeps a NULL column as a null Long instead of the 0 that
                // getLong would give.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item_1.setId(_tmpId);
                final String _tmpCustomerJobType;
                if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
                    _tmpCustomerJobType = null;
                } else {
                    _tmpCustomerJobType = _cursor.getString(_cursorIndexOfCustomerJobType);
                }
                _item_1.setCustomerJobType(_tmpCustomerJobType);
                final String _tmpJobState;
                if (_cursor.isNull(_cursorIndexOfJobState)) {
                    _tmpJobState = null;
                } else {
                    _tmpJobState = _cursor.getString(_cursorIndexOfJobState);
                }
                _item_1.setJobState(_tmpJobState);
                final String _tmpJobStatus;
                if (_cursor.isNull(_cursorIndexOfJobStatus)) {
                    _tmpJobStatus = null;
                } else {
                    _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
                }
                _item_1.setJobStatus(_tmpJobStatus);
                final String _tmpJobStatusInfo;
                if (_cursor.isNull(_cursorIndexOfJobStatusInfo)) {
                    _tmpJobStatusInfo = null;
                } else {
                    _tmpJobStatusInfo = _cursor.getString(_cursorIndexOfJobStatusInfo);
                }
                _item_1.setJobStatusInfo(_tmpJobStatusInfo);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query run even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // COUNT(*) always yields one row, and column 0 holds the total; the 0 fallback covers a cursor
    // with no row at all.
    @Override
    public int getCount() {
        final String _sql = "SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_JOB_STATUS";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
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

    // Returns every row of the table as a new list, which is empty when the table is empty.
    @Override
    public List<JobStatusTable> getJobStatus() {
        final String _sql = "SELECT * FROM TBL_JOB_STATUS";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
            final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
            final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
            final int _cursorIndexOfJobStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInfo");
            final List<JobStatusTable> _result = new ArrayList<JobStatusTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final JobStatusTable _item;
                _item = new JobStatusTable();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpCustomerJobType;
                if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
                    _tmpCustomerJobType = null;
                } else {
                    _tmpCustomerJobType = _cursor.getString(_cursorIndexOfCustomerJobType);
                }
                _item.setCustomerJobType(_tmpCustomerJobType);
                final String _tmpJobState;
                if (_cursor.isNull(_cursorIndexOfJobState)) {
                    _tmpJobState = null;
                } else {
                    _tmpJobState = _cursor.getString(_cursorIndexOfJobState);
                }
                _item.setJobState(_tmpJobState);
                final String _tmpJobStatus;
                if (_cursor.isNull(_cursorIndexOfJobStatus)) {
                    _tmpJobStatus = null;
                } else {
                    _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
                }
                _item.setJobStatus(_tmpJobStatus);
                final String _tmpJobStatusInfo;
                if (_cursor.isNull(_cursorIndexOfJobStatusInfo)) {
                    _tmpJobStatusInfo = null;
                } else {
                    _tmpJobStatusInfo = _cursor.getString(_cursorIndexOfJobStatusInfo);
                }
                _item.setJobStatusInfo(_tmpJobStatusInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns only the first row whose jobState matches, or null if none does; a null jobState
    // binds NULL and so always returns null.
    @Override
    public JobStatusTable getJobStatusByState(String jobState) {
        final String _sql = "SELECT * FROM TBL_JOB_STATUS WHERE jobState =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (jobState == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, jobState);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
            final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
            final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
            final int _cursorIndexOfJobStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInfo");
            final JobStatusTable _result;
            // moveToFirst decides between a mapped entity and null; any further matching rows are
            // ignored.
            if(_cursor.moveToFirst()) {
                _result = new JobStatusTable();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpCustomerJobType;
                if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
                    _tmpCustomerJobType = null;
                } else {
                    _tmpCustomerJobType = _cursor.getString(_cursorIndexOfCustomerJobType);
                }
                _result.setCustomerJobType(_tmpCustomerJobType);
                final String _tmpJobState;
                if (_cursor.isNull(_cursorIndexOfJobState)) {
                    _tmpJobState = null;
                } else {
                    _tmpJobState = _cursor.getString(_cursorIndexOfJobState);
                }
                _result.setJobState(_tmpJobState);
                final String _tmpJobStatus;
                if (_cursor.isNull(_cursorIndexOfJobStatus)) {
                    _tmpJobStatus = null;
                } else {
                    _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
                }
                _result.setJobStatus(_tmpJobStatus);
                final String _tmpJobStatusInfo;
                if (_cursor.isNull(_cursorIndexOfJobStatusInfo)) {
                    _tmpJobStatusInfo = null;
                } else {
                    _tmpJobStatusInfo = _cursor.getString(_cursorIndexOfJobStatusInfo);
                }
                _result.setJobStatusInfo(_tmpJobStatusInfo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // jobStatusInfo is passed through as a LIKE pattern, so a caller's % and _ act as wildcards,
    // e.g. "%done%" matches any text containing "done".
    @Override
    public JobStatusTable getJobStatusByStateAndName(String jobState, String jobStatusInfo) {
        // Both conditions must hold; without wildcards, LIKE acts as an equality test that SQLite
        // by default makes case-insensitive for ASCII letters.
        final String _sql = "SELECT * FROM TBL_JOB_STATUS WHERE jobState =? AND jobStatusInfo LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (jobState == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, jobState);
        }
        if (jobStatusInfo == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, jobStatusInfo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
            final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
            final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
            final int _cursorIndexOfJobStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInfo");
            final JobStatusTable _result;
            if(_cursor.moveToFirst()) {
                _result = new JobStatusTable();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpCustomerJobType;
                if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
                    _tmpCustomerJobType = null;
                } else {
                    _tmpCustomerJobType = _cursor.getString(_cursorIndexOfCustomerJobType);
                }
                _result.setCustomerJobType(_tmpCustomerJobType);
                final String _tmpJobState;
                if (_cursor.isNull(_cursorIndexOfJobState)) {
                    _tmpJobState = null;
                } else {
                    _tmpJobState = _cursor.getString(_cursorIndexOfJobState);
                }
                _result.setJobState(_tmpJobState);
                final String _tmpJobStatus;
                if (_cursor.isNull(_cursorIndexOfJobStatus)) {
                    _tmpJobStatus = null;
                } else {
                    _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
                }
                _result.setJobStatus(_tmpJobStatus);
                final String _tmpJobStatusInfo;
                if (_cursor.isNull(_cursorIndexOfJobStatusInfo)) {
                    _tmpJobStatusInfo = null;
                } else {
                    _tmpJobStatusInfo = _cursor.getString(_cursorIndexOfJobStatusInfo);
                }
                _result.setJobStatusInfo(_tmpJobStatusInfo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a row by its id and returns null when no row has that id or when statusId is null.
    @Override
    public JobStatusTable getJobsStatusByStateId(Long statusId) {
        final String _sql = "SELECT * FROM TBL_JOB_STATUS WHERE id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (statusId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, statusId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
            final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
            final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
            final int _cursorIndexOfJobStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInfo");
            final JobStatusTable _result;
            if(_cursor.moveToFirst()) {
                _result = new JobStatusTable();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpCustomerJobType;
                if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
                    _tmpCustomerJobType = null;
                } else {
                    _tmpCustomerJobType = _cursor.getString(_cursorIndexOfCustomerJobType);
                }
                _result.setCustomerJobType(_tmpCustomerJobType);
                final String _tmpJobState;
                if (_cursor.isNull(_cursorIndexOfJobState)) {
                    _tmpJobState = null;
                } else {
                    _tmpJobState = _cursor.getString(_cursorIndexOfJobState);
                }
                _result.setJobState(_tmpJobState);
                final String _tmpJobStatus;
                if (_cursor.isNull(_cursorIndexOfJobStatus)) {
                    _tmpJobStatus = null;
                } else {
                    _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
                }
                _result.setJobStatus(_tmpJobStatus);
                final String _tmpJobStatusInfo;
                if (_cursor.isNull(_cursorIndexOfJobStatusInfo)) {
                    _tmpJobStatusInfo = null;
                } else {
                    _tmpJobStatusInfo = _cursor.getString(_cursorIndexOfJobStatusInfo);
                }
                _result.setJobStatusInfo(_tmpJobStatusInfo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the id of the first row with customerJobType 'DEFAULT' and the given jobState.
    @Override
    public long getStatusIdByState(String jobState) {
        // The 'DEFAULT' filter is fixed in the SQL, so rows of any other customerJobType are never
        // returned here.
        final String _sql = "SELECT id FROM TBL_JOB_STATUS WHERE customerJobType = 'DEFAULT' AND jobState =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (jobState == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, jobState);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // With no matching row the result is 0, so a caller cannot tell "not found" apart from
            // a row whose id is 0.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Matches on customerJobType and jobState together and returns the first such row or null; a
    // null in either argument binds NULL, which matches nothing.
    @Override
    public JobStatusTable getStatusTableByState(String customerJobType, String jobState) {
        final String _sql = "SELECT * FROM TBL_JOB_STATUS WHERE customerJobType =? AND jobState =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (customerJobType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, customerJobType);
        }
        if (jobState == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, jobState);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
            final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
            final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
            final int _cursorIndexOfJobStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInfo");
            final JobStatusTable _result;
            if(_cursor.moveToFirst()) {
                _result = new JobStatusTable();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpCustomerJobType;
                if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
                    _tmpCustomerJobType = null;
                } else {
                    _tmpCustomerJobType = _cursor.getString(_cursorIndexOfCustomerJobType);
                }
                _result.setCustomerJobType(_tmpCustomerJobType);
                final String _tmpJobState;
                if (_cursor.isNull(_cursorIndexOfJobState)) {
                    _tmpJobState = null;
                } else {
                    _tmpJobState = _cursor.getString(_cursorIndexOfJobState);
                }
                _result.setJobState(_tmpJobState);
                final String _tmpJobStatus;
                if (_cursor.isNull(_cursorIndexOfJobStatus)) {
                    _tmpJobStatus = null;
                } else {
                    _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
                }
                _result.setJobStatus(_tmpJobStatus);
                final String _tmpJobStatusInfo;
                if (_cursor.isNull(_cursorIndexOfJobStatusInfo)) {
                    _tmpJobStatusInfo = null;
                } else {
                    _tmpJobStatusInfo = _cursor.getString(_cursorIndexOfJobStatusInfo);
                }
                _result.setJobStatusInfo(_tmpJobStatusInfo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Overload that narrows the lookup by jobStatus as well; all three values must match exactly.
    @Override
    public JobStatusTable getStatusTableByState(String customerJobType, String jobState,
            String jobStatus) {
        final String _sql = "SELECT * FROM TBL_JOB_STATUS WHERE customerJobType =? AND jobState =? AND jobStatus =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (customerJobType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, customerJobType);
        }
        if (jobState == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, jobState);
        }
        if (jobStatus == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, jobStatus);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCustomerJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJobType");
            final int _cursorIndexOfJobState = CursorUtil.getColumnIndexOrThrow(_cursor, "jobState");
            final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
            final int _cursorIndexOfJobStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInfo");
            final JobStatusTable _result;
            if(_cursor.moveToFirst()) {
                _result = new JobStatusTable();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpCustomerJobType;
                if (_cursor.isNull(_cursorIndexOfCustomerJobType)) {
                    _tmpCustomerJobType = null;
                } else {
                    _tmpCustomerJobType = _cursor.getString(_cursorIndexOfCustomerJobType);
                }
                _result.setCustomerJobType(_tmpCustomerJobType);
                final String _tmpJobState;
                if (_cursor.isNull(_cursorIndexOfJobState)) {
                    _tmpJobState = null;
                } else {
                    _tmpJobState = _cursor.getString(_cursorIndexOfJobState);
                }
                _result.setJobState(_tmpJobState);
                final String _tmpJobStatus;
                if (_cursor.isNull(_cursorIndexOfJobStatus)) {
                    _tmpJobStatus = null;
                } else {
                    _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
                }
                _result.setJobStatus(_tmpJobStatus);
                final String _tmpJobStatusInfo;
                if (_cursor.isNull(_cursorIndexOfJobStatusInfo)) {
                    _tmpJobStatusInfo = null;
                } else {
                    _tmpJobStatusInfo = _cursor.getString(_cursorIndexOfJobStatusInfo);
                }
                _result.setJobStatusInfo(_tmpJobStatusInfo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the row id that SQLite assigns to the inserted row; with OR REPLACE, a conflicting
    // existing row is removed and the new one is written in its place.
    @Override
    public long insert(JobStatusTable item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfJobStatusTable.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // All rows go in within one transaction, so an exception on any element rolls back the whole
    // batch; the returned array holds one row id per element, in list order.
    @Override
    public long[] insert(List<JobStatusTable> item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __insertionAdapterOfJobStatusTable.insertAndReturnIdsArray(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the number of rows changed, which is 0 when no stored row has the item's id.
    @Override
    public int update(JobStatusTable item) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfJobStatusTable.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }
}
