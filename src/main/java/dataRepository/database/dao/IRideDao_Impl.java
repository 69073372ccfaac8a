/*
 * Stores and loads RideTable objects as rows of TBL_RIDE through Room, mapping each object to and
 * from the table's nineteen columns. Writes go through three entity adapters (insert-or-replace,
 * delete by VR_ID, update by VR_ID) and three shared delete statements, and each write runs in its
 * own transaction that the calling method opens and closes. Reads either run a query once and map
 * the cursor straight into objects, or give a query callable to the invalidation tracker, so that
 * the returned LiveData runs the query again whenever TBL_RIDE changes. The pickup point list is
 * the only field that passes through PickupPointListConverter: it is stored in one string column
 * and rebuilt on read. Every other field is copied as an int or a nullable string.
 */
package dataRepository.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import dataRepository.database.converters.PickupPointListConverter;
import dataRepository.database.models.RideTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds one database handle and six write helpers. All of them are built in the constructor and
 * reused for the life of this object. Read queries are acquired fresh on each call instead,
 * because a one-shot read releases its query at once, while a LiveData read keeps its query for as
 * long as the LiveData exists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IRideDao_Impl implements IRideDao {
  // Every statement, cursor and transaction in this class goes through this one database. It is
  // final, so the helpers built in the constructor stay tied to the same instance.
  private final RoomDatabase __db;

  // Writes a whole RideTable as one row, binding all nineteen columns in the order given in its
  // SQL text. Both insert methods share this adapter.
  private final EntityInsertionAdapter<RideTable> __insertionAdapterOfRideTable;

  // Removes the row whose VR_ID equals the entity's VR_ID. No other field of the entity is read.
  private final EntityDeletionOrUpdateAdapter<RideTable> __deletionAdapterOfRideTable;

  // Overwrites all columns of the row matched by VR_ID. It changes nothing when no row has that
  // id.
  private final EntityDeletionOrUpdateAdapter<RideTable> __updateAdapterOfRideTable;

  // Shared statement for emptying the table. Callers must acquire it and hand it back with
  // release, as clear does.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Shared statement with one placeholder for VR_ID, bound again on each use by deleteByRideId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRideId;

  // Shared statement with one placeholder for VR_RequestStatus, bound again on each use by
  // deleteByRideRequestStatus.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRideRequestStatus;

  // Only stores the database and builds the helper objects. No SQL is compiled or run until a
  // method below first uses a helper.
  public IRideDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRideTable = new EntityInsertionAdapter<RideTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means that a row hitting a uniqueness conflict, such as an existing VR_ID, is
        // deleted and the new row is written in its place, so an insert never fails on a duplicate
        // key. The nineteen placeholders match the column list one for one, so any new column must
        // be added at the same position here and in bind.
        return "INSERT OR REPLACE INTO `TBL_RIDE` (`VR_ID`,`VR_ID_OnPage`,`VR_Start_Address`,`VR_End_Address`,`VR_Reason`,`VR_PickupTime`,`VR_ReleaseTime`,`VR_RequestStatus`,`VR_CreatedBy`,`VR_CreatedByName`,`VR_CreatedDate`,`VR_LastUpdated`,`VR_OTP`,`VR_VehicleNumber`,`VR_DriverName`,`VR_DriverContactNumber`,`List1`,`List2`,`PickupPointList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final RideTable entity) {
        // Positions 1 to 19 follow the column list in createQuery. VR_ID is always bound as a
        // number. Each String field is bound as SQL NULL when it is null, because bindString is
        // not given a null value anywhere here.
        statement.bindLong(1, entity.getVR_ID());
        if (entity.getVR_ID_OnPage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVR_ID_OnPage());
        }
        if (entity.getVR_Start_Address() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVR_Start_Address());
        }
        if (entity.getVR_End_Address() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVR_End_Address());
        }
        if (entity.getVR_Reason() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getVR_Reason());
        }
        if (entity.getVR_PickupTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVR_PickupTime());
        }
        if (entity.getVR_ReleaseTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVR_ReleaseTime());
        }
        if (entity.getVR_RequestStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getVR_RequestStatus());
        }
        if (entity.getVR_CreatedBy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getVR_CreatedBy());
        }
        if (entity.getVR_CreatedByName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getVR_CreatedByName());
        }
        if (entity.getVR_CreatedDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getVR_CreatedDate());
        }
        if (entity.getVR_LastUpdated() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getVR_LastUpdated());
        }
        if (entity.getVR_OTP() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getVR_OTP());
        }
        if (entity.getVR_VehicleNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getVR_VehicleNumber());
        }
        if (entity.getVR_DriverName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getVR_DriverName());
        }
        if (entity.getVR_DriverContactNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getVR_DriverContactNumber());
        }
        if (entity.getList1() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getList1());
        }
        if (entity.getList2() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getList2());
        }
        // The list is turned into a single string before binding. If the converter returns null,
        // the column gets NULL rather than text.
        final String _tmp;
        _tmp = PickupPointListConverter.convertPickupPointListToString(entity.getPickupPointList());
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp);
        }
      }
    };
    this.__deletionAdapterOfRideTable = new EntityDeletionOrUpdateAdapter<RideTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletion matches on VR_ID only, so the other fields of the entity passed in can hold any
        // values.
        return "DELETE FROM `TBL_RIDE` WHERE `VR_ID` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final RideTable entity) {
        // The one placeholder is the key. For a ride with VR_ID 7 this runs DELETE ... WHERE VR_ID
        // = 7.
        statement.bindLong(1, entity.getVR_ID());
      }
    };
    this.__updateAdapterOfRideTable = new EntityDeletionOrUpdateAdapter<RideTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement and raise an error, instead
        // of replacing rows as the insert does. VR_ID appears twice: once in SET and once in
        // WHERE.
        return "UPDATE OR ABORT `TBL_RIDE` SET `VR_ID` = ?,`VR_ID_OnPage` = ?,`VR_Start_Address` = ?,`VR_End_Address` = ?,`VR_Reason` = ?,`VR_PickupTime` = ?,`VR_ReleaseTime` = ?,`VR_RequestStatus` = ?,`VR_CreatedBy` = ?,`VR_CreatedByName` = ?,`VR_CreatedDate` = ?,`VR_LastUpdated` = ?,`VR_OTP` = ?,`VR_VehicleNumber` = ?,`VR_DriverName` = ?,`VR_DriverContactNumber` = ?,`List1` = ?,`List2` = ?,`PickupPointList` = ? WHERE `VR_ID` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final RideTable entity) {
        // Positions 1 to 19 repeat the insert binding exactly, so the two bind methods must be
        // changed together.
        statement.bindLong(1, entity.getVR_ID());
        if (entity.getVR_ID_OnPage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVR_ID_OnPage());
        }
        if (entity.getVR_Start_Address() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVR_Start_Address());
        }
        if (entity.getVR_End_Address() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVR_End_Address());
        }
        if (entity.getVR_Reason() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getVR_Reason());
        }
        if (entity.getVR_PickupTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVR_PickupTime());
        }
        if (entity.getVR_ReleaseTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVR_ReleaseTime());
        }
        if (entity.getVR_RequestStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getVR_RequestStatus());
        }
        if (entity.getVR_CreatedBy() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getVR_CreatedBy());
        }
        if (entity.getVR_CreatedByName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getVR_CreatedByName());
        }
        if (entity.getVR_CreatedDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getVR_CreatedDate());
        }
        if (entity.getVR_LastUpdated() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getVR_LastUpdated());
        }
        if (entity.getVR_OTP() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getVR_OTP());
        }
        if (entity.getVR_VehicleNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getVR_VehicleNumber());
        }
        if (entity.getVR_DriverName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getVR_DriverName());
        }
        if (entity.getVR_DriverContactNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getVR_DriverContactNumber());
        }
        if (entity.getList1() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getList1());
        }
        if (entity.getList2() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getList2());
        }
        // Same conversion as in the insertion adapter, so an updated row stores its pickup points
        // in the same string form as an inserted one.
        final String _tmp;
        _tmp = PickupPointListConverter.convertPickupPointListToString(entity.getPickupPointList());
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp);
        }
        // Position 20 is the WHERE key and gets the same VR_ID as position 1. For VR_ID 7 the
        // statement runs SET VR_ID = 7, ... WHERE VR_ID = 7, so the key itself never changes. If
        // no row has id 7, no row is updated and nothing is inserted.
        statement.bindLong(20, entity.getVR_ID());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row of TBL_RIDE is removed.
        final String _query = "DELETE FROM TBL_RIDE";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRideId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is bound with the ride id in deleteByRideId before each run.
        final String _query = "DELETE FROM TBL_RIDE WHERE VR_ID =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRideRequestStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An equality match, so at most the rows with exactly this status text are removed.
        // Passing null binds NULL, and a comparison with NULL is never true, so no row matches.
        final String _query = "DELETE FROM TBL_RIDE WHERE VR_RequestStatus =?";
        return _query;
      }
    };
  }

  // Returns an empty list because PickupPointListConverter is only called through its static
  // methods here. The database therefore does not have to provide a converter instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or replaces one ride and returns the row id that the insertion adapter reports.
  @Override
  public long insert(final RideTable ride) {
    // Room rejects blocking calls made from inside a suspending (coroutine) transaction. This
    // check fails fast before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, the next line is skipped, so endTransaction in the finally block rolls the
      // write back instead of committing it.
      final long _result = __insertionAdapterOfRideTable.insertAndReturnId(ride);
      // Marks the transaction as committed before returning. The commit itself happens in
      // endTransaction, which runs even after the return statement.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All rides are written in one transaction, so either every row lands or none does. Conflicting
  // ids replace existing rows rather than failing. An empty list runs no insert and returns an
  // empty array.
  @Override
  public long[] insert(final List<RideTable> rides) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids come back in the same order as the input list, one per ride.
      final long[] _result = __insertionAdapterOfRideTable.insertAndReturnIdsArray(rides);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were deleted: 1 when a row with the ride's VR_ID existed, 0 when none
  // did.
  @Override
  public int delete(final RideTable ride) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the key and runs the delete, returning the affected row count, which is added
      // to a total starting at 0.
      _total +=__deletionAdapterOfRideTable.handle(ride);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 0 if no row has this VR_ID, otherwise 1 for a key match.
  @Override
  public int update(final RideTable ride) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // A constraint error from OR ABORT is thrown out of handle. setTransactionSuccessful is then
      // skipped and the transaction rolls back.
      _total +=__updateAdapterOfRideTable.handle(ride);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table and returns nothing. The count of removed rows is discarded.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released only after it
    // ends, so it is never handed back while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE and returns the affected count, which this method ignores.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must come after endTransaction and inside finally, so that the shared statement is
      // handed back even when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Deletes by id and returns the number of rows removed: 0 when the id is absent.
  @Override
  public int deleteByRideId(final int rideId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRideId.acquire();
    int _argIndex = 1;
    // The shared statement has one placeholder, so the argument index is always 1. The value is
    // re-bound on every call, which overwrites whatever the last caller bound.
    _stmt.bindLong(_argIndex, rideId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRideId.release(_stmt);
    }
  }

  // Returns the number of rows whose VR_RequestStatus equals the given text.
  @Override
  public int deleteByRideRequestStatus(final String rideRequestStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRideRequestStatus.acquire();
    int _argIndex = 1;
    // A null status is bound as NULL. With "=" this matches no row, so the method then returns 0.
    if (rideRequestStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rideRequestStatus);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRideRequestStatus.release(_stmt);
    }
  }

  // The SQL text depends on the array length, so it is built and compiled on each call instead of
  // using a shared statement. Each element of status becomes its own placeholder.
  @Override
  public void deleteByRideStatus(final String[] status) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM TBL_RIDE WHERE VR_RequestStatus IN(");
    // A null array throws NullPointerException here, before any SQL runs. An empty array gives
    // IN(), which SQLite treats as false, so nothing is deleted.
    final int _inputSize = status.length;
    // Adds one "?" per element, separated by commas. For two statuses the text becomes DELETE FROM
    // TBL_RIDE WHERE VR_RequestStatus IN(?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on the database, not taken from a shared slot, because no other call uses
    // this exact text.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds the elements left to right, starting at index 1. For the array {"S1","S2"}, "S1" goes
    // to index 1 and "S2" to index 2. A null element is bound as NULL and matches nothing.
    for (String _item : status) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned. Callers only learn whether the call threw.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the single row with the given VR_ID, or null when there is none. The query runs on the
  // calling thread.
  @Override
  public RideTable getRideByRideId(final int rideId) {
    final String _sql = "SELECT * FROM TBL_RIDE WHERE VR_ID =? LIMIT 1";
    // Takes a query object with one argument slot from Room's pool. It is handed back in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rideId);
    __db.assertNotSuspendingTransaction();
    // The cursor holds at most one row because of LIMIT 1.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is found by name, so reads do not depend on the column order in the
      // table, unlike the positional binding used for writes. A missing column throws here, before
      // any row is read.
      final int _cursorIndexOfVRID = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ID");
      final int _cursorIndexOfVRIDOnPage = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ID_OnPage");
      final int _cursorIndexOfVRStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_Start_Address");
      final int _cursorIndexOfVREndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_End_Address");
      final int _cursorIndexOfVRReason = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_Reason");
      final int _cursorIndexOfVRPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_PickupTime");
      final int _cursorIndexOfVRReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ReleaseTime");
      final int _cursorIndexOfVRRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_RequestStatus");
      final int _cursorIndexOfVRCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedBy");
      final int _cursorIndexOfVRCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedByName");
      final int _cursorIndexOfVRCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedDate");
      final int _cursorIndexOfVRLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_LastUpdated");
      final int _cursorIndexOfVROTP = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_OTP");
      final int _cursorIndexOfVRVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_VehicleNumber");
      final int _cursorIndexOfVRDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_DriverName");
      final int _cursorIndexOfVRDriverContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_DriverContactNumber");
      final int _cursorIndexOfList1 = CursorUtil.getColumnIndexOrThrow(_cursor, "List1");
      final int _cursorIndexOfList2 = CursorUtil.getColumnIndexOrThrow(_cursor, "List2");
      final int _cursorIndexOfPickupPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupPointList");
      final RideTable _result;
      // moveToFirst is false only when no row matched. That leads to the null result below instead
      // of an exception.
      if (_cursor.moveToFirst()) {
        _result = new RideTable();
        _result.setVR_ID(_cursor.getInt(_cursorIndexOfVRID));
        if (_cursor.isNull(_cursorIndexOfVRIDOnPage)) {
          _result.setVR_ID_OnPage(null);
        } else {
          _result.setVR_ID_OnPage(_cursor.getString(_cursorIndexOfVRIDOnPage));
        }
        if (_cursor.isNull(_cursorIndexOfVRStartAddress)) {
          _result.setVR_Start_Address(null);
        } else {
          _result.setVR_Start_Address(_cursor.getString(_cursorIndexOfVRStartAddress));
        }
        if (_cursor.isNull(_cursorIndexOfVREndAddress)) {
          _result.setVR_End_Address(null);
        } else {
          _result.setVR_End_Address(_cursor.getString(_cursorIndexOfVREndAddress));
        }
        if (_cursor.isNull(_cursorIndexOfVRReason)) {
          _result.setVR_Reason(null);
        } else {
          _result.setVR_Reason(_cursor.getString(_cursorIndexOfVRReason));
        }
        if (_cursor.isNull(_cursorIndexOfVRPickupTime)) {
          _result.setVR_PickupTime(null);
        } else {
          _result.setVR_PickupTime(_cursor.getString(_cursorIndexOfVRPickupTime));
        }
        if (_cursor.isNull(_cursorIndexOfVRReleaseTime)) {
          _result.setVR_ReleaseTime(null);
        } else {
          _result.setVR_ReleaseTime(_cursor.getString(_cursorIndexOfVRReleaseTime));
        }
        if (_cursor.isNull(_cursorIndexOfVRRequestStatus)) {
          _result.setVR_RequestStatus(null);
        } else {
          _result.setVR_RequestStatus(_cursor.getString(_cursorIndexOfVRRequestStatus));
        }
        if (_cursor.isNull(_cursorIndexOfVRCreatedBy)) {
          _result.setVR_CreatedBy(null);
        } else {
          _result.setVR_CreatedBy(_cursor.getString(_cursorIndexOfVRCreatedBy));
        }
        if (_cursor.isNull(_cursorIndexOfVRCreatedByName)) {
          _result.setVR_CreatedByName(null);
        } else {
          _result.setVR_CreatedByName(_cursor.getString(_cursorIndexOfVRCreatedByName));
        }
        if (_cursor.isNull(_cursorIndexOfVRCreatedDate)) {
          _result.setVR_CreatedDate(null);
        } else {
          _result.setVR_CreatedDate(_cursor.getString(_cursorIndexOfVRCreatedDate));
        }
        if (_cursor.isNull(_cursorIndexOfVRLastUpdated)) {
          _result.setVR_LastUpdated(null);
        } else {
          _result.setVR_LastUpdated(_cursor.getString(_cursorIndexOfVRLastUpdated));
        }
        if (_cursor.isNull(_cursorIndexOfVROTP)) {
          _result.setVR_OTP(null);
        } else {
          _result.setVR_OTP(_cursor.getString(_cursorIndexOfVROTP));
        }
        if (_cursor.isNull(_cursorIndexOfVRVehicleNumber)) {
          _result.setVR_VehicleNumber(null);
        } else {
          _result.setVR_VehicleNumber(_cursor.getString(_cursorIndexOfVRVehicleNumber));
        }
        if (_cursor.isNull(_cursorIndexOfVRDriverName)) {
          _result.setVR_DriverName(null);
        } else {
          _result.setVR_DriverName(_cursor.getString(_cursorIndexOfVRDriverName));
        }
        if (_cursor.isNull(_cursorIndexOfVRDriverContactNumber)) {
          _result.setVR_DriverContactNumber(null);
        } else {
          _result.setVR_DriverContactNumber(_cursor.getString(_cursorIndexOfVRDriverContactNumber));
        }
        if (_cursor.isNull(_cursorIndexOfList1)) {
          _result.setList1(null);
        } else {
          _result.setList1(_cursor.getString(_cursorIndexOfList1));
        }
        if (_cursor.isNull(_cursorIndexOfList2)) {
          _result.setList2(null);
        } else {
          _result.setList2(_cursor.getString(_cursorIndexOfList2));
        }
        // The pickup point column is read as raw text, or null when the column is NULL. The
        // converter then rebuilds the list from that value.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPickupPointList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPickupPointList);
        }
        // The rebuilt list is set on the entity last, after all the plain string columns.
        _result.setPickupPointList(PickupPointListConverter.convertStringToPickupPointList(_tmp));
      } else {
        // No matching row gives null, which callers must handle.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released whether the mapping succeeds or throws,
      // so neither is left open or held.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData that holds the ride with this id, or null, and refreshes itself whenever
  // TBL_RIDE changes.
  @Override
  public LiveData<RideTable> getLiveRideById(final String id) {
    final String _sql = "SELECT * FROM  TBL_RIDE  WHERE VR_ID =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, here, and never again. Every later re-run of the LiveData query uses
    // this same value. A null id is bound as NULL and matches no row.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // TBL_RIDE is the only table watched, so a change to any row in it, even another ride, re-runs
    // the query. false means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"TBL_RIDE"}, false, new Callable<RideTable>() {
      @Override
      @Nullable
      public RideTable call() throws Exception {
        // call runs on Room's query executor each time the LiveData refreshes. It reuses the one
        // query object bound above instead of acquiring a new one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVRID = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ID");
          final int _cursorIndexOfVRIDOnPage = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ID_OnPage");
          final int _cursorIndexOfVRStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_Start_Address");
          final int _cursorIndexOfVREndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_End_Address");
          final int _cursorIndexOfVRReason = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_Reason");
          final int _cursorIndexOfVRPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_PickupTime");
          final int _cursorIndexOfVRReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ReleaseTime");
          final int _cursorIndexOfVRRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_RequestStatus");
          final int _cursorIndexOfVRCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedBy");
          final int _cursorIndexOfVRCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedByName");
          final int _cursorIndexOfVRCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedDate");
          final int _cursorIndexOfVRLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_LastUpdated");
          final int _cursorIndexOfVROTP = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_OTP");
          final int _cursorIndexOfVRVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_VehicleNumber");
          final int _cursorIndexOfVRDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_DriverName");
          final int _cursorIndexOfVRDriverContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_DriverContactNumber");
          final int _cursorIndexOfList1 = CursorUtil.getColumnIndexOrThrow(_cursor, "List1");
          final int _cursorIndexOfList2 = CursorUtil.getColumnIndexOrThrow(_cursor, "List2");
          final int _cursorIndexOfPickupPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupPointList");
          final RideTable _result;
          // Same single-row mapping as getRideByRideId. An empty result sets the LiveData value to
          // null, not an error.
          if (_cursor.moveToFirst()) {
            _result = new RideTable();
            _result.setVR_ID(_cursor.getInt(_cursorIndexOfVRID));
            if (_cursor.isNull(_cursorIndexOfVRIDOnPage)) {
              _result.setVR_ID_OnPage(null);
            } else {
              _result.setVR_ID_OnPage(_cursor.getString(_cursorIndexOfVRIDOnPage));
            }
            if (_cursor.isNull(_cursorIndexOfVRStartAddress)) {
              _result.setVR_Start_Address(null);
            } else {
              _result.setVR_Start_Address(_cursor.getString(_cursorIndexOfVRStartAddress));
            }
            if (_cursor.isNull(_cursorIndexOfVREndAddress)) {
              _result.setVR_End_Address(null);
            } else {
              _result.setVR_End_Address(_cursor.getString(_cursorIndexOfVREndAddress));
            }
            if (_cursor.isNull(_cursorIndexOfVRReason)) {
              _result.setVR_Reason(null);
            } else {
              _result.setVR_Reason(_cursor.getString(_cursorIndexOfVRReason));
            }
            if (_cursor.isNull(_cursorIndexOfVRPickupTime)) {
              _result.setVR_PickupTime(null);
            } else {
              _result.setVR_PickupTime(_cursor.getString(_cursorIndexOfVRPickupTime));
            }
            if (_cursor.isNull(_cursorIndexOfVRReleaseTime)) {
              _result.setVR_ReleaseTime(null);
            } else {
              _result.setVR_ReleaseTime(_cursor.getString(_cursorIndexOfVRReleaseTime));
            }
            if (_cursor.isNull(_cursorIndexOfVRRequestStatus)) {
              _result.setVR_RequestStatus(null);
            } else {
              _result.setVR_RequestStatus(_cursor.getString(_cursorIndexOfVRRequestStatus));
            }
            if (_cursor.isNull(_cursorIndexOfVRCreatedBy)) {
              _result.setVR_CreatedBy(null);
            } else {
              _result.setVR_CreatedBy(_cursor.getString(_cursorIndexOfVRCreatedBy));
            }
            if (_cursor.isNull(_cursorIndexOfVRCreatedByName)) {
              _result.setVR_CreatedByName(null);
            } else {
              _result.setVR_CreatedByName(_cursor.getString(_cursorIndexOfVRCreatedByName));
            }
            if (_cursor.isNull(_cursorIndexOfVRCreatedDate)) {
              _result.setVR_CreatedDate(null);
            } else {
              _result.setVR_CreatedDate(_cursor.getString(_cursorIndexOfVRCreatedDate));
            }
            if (_cursor.isNull(_cursorIndexOfVRLastUpdated)) {
              _result.setVR_LastUpdated(null);
            } else {
              _result.setVR_LastUpdated(_cursor.getString(_cursorIndexOfVRLastUpdated));
            }
            if (_cursor.isNull(_cursorIndexOfVROTP)) {
              _result.setVR_OTP(null);
            } else {
              _result.setVR_OTP(_cursor.getString(_cursorIndexOfVROTP));
            }
            if (_cursor.isNull(_cursorIndexOfVRVehicleNumber)) {
              _result.setVR_VehicleNumber(null);
            } else {
              _result.setVR_VehicleNumber(_cursor.getString(_cursorIndexOfVRVehicleNumber));
            }
            if (_cursor.isNull(_cursorIndexOfVRDriverName)) {
              _result.setVR_DriverName(null);
            } else {
              _result.setVR_DriverName(_cursor.getString(_cursorIndexOfVRDriverName));
            }
            if (_cursor.isNull(_cursorIndexOfVRDriverContactNumber)) {
              _result.setVR_DriverContactNumber(null);
            } else {
              _result.setVR_DriverContactNumber(_cursor.getString(_cursorIndexOfVRDriverContactNumber));
            }
            if (_cursor.isNull(_cursorIndexOfList1)) {
              _result.setList1(null);
            } else {
              _result.setList1(_cursor.getString(_cursorIndexOfList1));
            }
            if (_cursor.isNull(_cursorIndexOfList2)) {
              _result.setList2(null);
            } else {
              _result.setList2(_cursor.getString(_cursorIndexOfList2));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPickupPointList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPickupPointList);
            }
            _result.setPickupPointList(PickupPointListConverter.convertStringToPickupPointList(_tmp));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is finalized, since the LiveData may
      // re-run the query at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a LiveData list of every ride, refreshed whenever TBL_RIDE changes.
  @Override
  public LiveData<List<RideTable>> getLiveRides() {
    final String _sql = "SELECT * FROM TBL_RIDE";
    // Zero argument slots, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each refresh builds a new list, so observers receive a fresh list object on every change to
    // the table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"TBL_RIDE"}, false, new Callable<List<RideTable>>() {
      @Override
      @Nullable
      public List<RideTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVRID = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ID");
          final int _cursorIndexOfVRIDOnPage = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ID_OnPage");
          final int _cursorIndexOfVRStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_Start_Address");
          final int _cursorIndexOfVREndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_End_Address");
          final int _cursorIndexOfVRReason = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_Reason");
          final int _cursorIndexOfVRPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_PickupTime");
          final int _cursorIndexOfVRReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ReleaseTime");
          final int _cursorIndexOfVRRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_RequestStatus");
          final int _cursorIndexOfVRCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedBy");
          final int _cursorIndexOfVRCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedByName");
          final int _cursorIndexOfVRCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedDate");
          final int _cursorIndexOfVRLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_LastUpdated");
          final int _cursorIndexOfVROTP = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_OTP");
          final int _cursorIndexOfVRVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_VehicleNumber");
          final int _cursorIndexOfVRDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_DriverName");
          final int _cursorIndexOfVRDriverContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_DriverContactNumber");
          final int _cursorIndexOfList1 = CursorUtil.getColumnIndexOrThrow(_cursor, "List1");
          final int _cursorIndexOfList2 = CursorUtil.getColumnIndexOrThrow(_cursor, "List2");
          final int _cursorIndexOfPickupPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupPointList");
          // The list is sized to the row count. An empty table gives an empty list, never null.
          final List<RideTable> _result = new ArrayList<RideTable>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited once, in the order the
          // cursor returns them. No ORDER BY is given, so callers should not rely on any
          // particular order.
          while (_cursor.moveToNext()) {
            final RideTable _item;
            _item = new RideTable();
            _item.setVR_ID(_cursor.getInt(_cursorIndexOfVRID));
            if (_cursor.isNull(_cursorIndexOfVRIDOnPage)) {
              _item.setVR_ID_OnPage(null);
            } else {
              _item.setVR_ID_OnPage(_cursor.getString(_cursorIndexOfVRIDOnPage));
            }
            if (_cursor.isNull(_cursorIndexOfVRStartAddress)) {
              _item.setVR_Start_Address(null);
            } else {
              _item.setVR_Start_Address(_cursor.getString(_cursorIndexOfVRStartAddress));
            }
            if (_cursor.isNull(_cursorIndexOfVREndAddress)) {
              _item.setVR_End_Address(null);
            } else {
              _item.setVR_End_Address(_cursor.getString(_cursorIndexOfVREndAddress));
            }
            if (_cursor.isNull(_cursorIndexOfVRReason)) {
              _item.setVR_Reason(null);
            } else {
              _item.setVR_Reason(_cursor.getString(_cursorIndexOfVRReason));
            }
            if (_cursor.isNull(_cursorIndexOfVRPickupTime)) {
              _item.setVR_PickupTime(null);
            } else {
              _item.setVR_PickupTime(_cursor.getString(_cursorIndexOfVRPickupTime));
            }
            if (_cursor.isNull(_cursorIndexOfVRReleaseTime)) {
              _item.setVR_ReleaseTime(null);
            } else {
              _item.setVR_ReleaseTime(_cursor.getString(_cursorIndexOfVRReleaseTime));
            }
            if (_cursor.isNull(_cursorIndexOfVRRequestStatus)) {
              _item.setVR_RequestStatus(null);
            } else {
              _item.setVR_RequestStatus(_cursor.getString(_cursorIndexOfVRRequestStatus));
            }
            if (_cursor.isNull(_cursorIndexOfVRCreatedBy)) {
              _item.setVR_CreatedBy(null);
            } else {
              _item.setVR_CreatedBy(_cursor.getString(_cursorIndexOfVRCreatedBy));
            }
            if (_cursor.isNull(_cursorIndexOfVRCreatedByName)) {
              _item.setVR_CreatedByName(null);
            } else {
              _item.setVR_CreatedByName(_cursor.getString(_cursorIndexOfVRCreatedByName));
            }
            if (_cursor.isNull(_cursorIndexOfVRCreatedDate)) {
              _item.setVR_CreatedDate(null);
            } else {
              _item.setVR_CreatedDate(_cursor.getString(_cursorIndexOfVRCreatedDate));
            }
            if (_cursor.isNull(_cursorIndexOfVRLastUpdated)) {
              _item.setVR_LastUpdated(null);
            } else {
              _item.setVR_LastUpdated(_cursor.getString(_cursorIndexOfVRLastUpdated));
            }
            if (_cursor.isNull(_cursorIndexOfVROTP)) {
              _item.setVR_OTP(null);
            } else {
              _item.setVR_OTP(_cursor.getString(_cursorIndexOfVROTP));
            }
            if (_cursor.isNull(_cursorIndexOfVRVehicleNumber)) {
              _item.setVR_VehicleNumber(null);
            } else {
              _item.setVR_VehicleNumber(_cursor.getString(_cursorIndexOfVRVehicleNumber));
            }
            if (_cursor.isNull(_cursorIndexOfVRDriverName)) {
              _item.setVR_DriverName(null);
            } else {
              _item.setVR_DriverName(_cursor.getString(_cursorIndexOfVRDriverName));
            }
            if (_cursor.isNull(_cursorIndexOfVRDriverContactNumber)) {
              _item.setVR_DriverContactNumber(null);
            } else {
              _item.setVR_DriverContactNumber(_cursor.getString(_cursorIndexOfVRDriverContactNumber));
            }
            if (_cursor.isNull(_cursorIndexOfList1)) {
              _item.setList1(null);
            } else {
              _item.setList1(_cursor.getString(_cursorIndexOfList1));
            }
            if (_cursor.isNull(_cursorIndexOfList2)) {
              _item.setList2(null);
            } else {
              _item.setList2(_cursor.getString(_cursorIndexOfList2));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPickupPointList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPickupPointList);
            }
            _item.setPickupPointList(PickupPointListConverter.convertStringToPickupPointList(_tmp));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getLiveRideById, the query object is kept for every refresh and handed back only
      // when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every ride once on the calling thread and returns them as a list, which is empty when
  // the table is empty.
  @Override
  public List<RideTable> getRides() {
    final String _sql = "SELECT * FROM TBL_RIDE";
    // Taken from Room's pool and handed back in the finally block, because this query runs only
    // once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVRID = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ID");
      final int _cursorIndexOfVRIDOnPage = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ID_OnPage");
      final int _cursorIndexOfVRStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_Start_Address");
      final int _cursorIndexOfVREndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_End_Address");
      final int _cursorIndexOfVRReason = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_Reason");
      final int _cursorIndexOfVRPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_PickupTime");
      final int _cursorIndexOfVRReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ReleaseTime");
      final int _cursorIndexOfVRRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_RequestStatus");
      final int _cursorIndexOfVRCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedBy");
      final int _cursorIndexOfVRCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedByName");
      final int _cursorIndexOfVRCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedDate");
      final int _cursorIndexOfVRLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_LastUpdated");
      final int _cursorIndexOfVROTP = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_OTP");
      final int _cursorIndexOfVRVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_VehicleNumber");
      final int _cursorIndexOfVRDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_DriverName");
      final int _cursorIndexOfVRDriverContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_DriverContactNumber");
      final int _cursorIndexOfList1 = CursorUtil.getColumnIndexOrThrow(_cursor, "List1");
      final int _cursorIndexOfList2 = CursorUtil.getColumnIndexOrThrow(_cursor, "List2");
      final int _cursorIndexOfPickupPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupPointList");
      // Pre-sizing to getCount avoids growing the list while rows are added.
      final List<RideTable> _result = new ArrayList<RideTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RideTable _item;
        _item = new RideTable();
        _item.setVR_ID(_cursor.getInt(_cursorIndexOfVRID));
        if (_cursor.isNull(_cursorIndexOfVRIDOnPage)) {
          _item.setVR_ID_OnPage(null);
        } else {
          _item.setVR_ID_OnPage(_cursor.getString(_cursorIndexOfVRIDOnPage));
        }
        if (_cursor.isNull(_cursorIndexOfVRStartAddress)) {
          _item.setVR_Start_Address(null);
        } else {
          _item.setVR_Start_Address(_cursor.getString(_cursorIndexOfVRStartAddress));
        }
        if (_cursor.isNull(_cursorIndexOfVREndAddress)) {
          _item.setVR_End_Address(null);
        } else {
          _item.setVR_End_Address(_cursor.getString(_cursorIndexOfVREndAddress));
        }
        if (_cursor.isNull(_cursorIndexOfVRReason)) {
          _item.setVR_Reason(null);
        } else {
          _item.setVR_Reason(_cursor.getString(_cursorIndexOfVRReason));
        }
        if (_cursor.isNull(_cursorIndexOfVRPickupTime)) {
          _item.setVR_PickupTime(null);
        } else {
          _item.setVR_PickupTime(_cursor.getString(_cursorIndexOfVRPickupTime));
        }
        if (_cursor.isNull(_cursorIndexOfVRReleaseTime)) {
          _item.setVR_ReleaseTime(null);
        } else {
          _item.setVR_ReleaseTime(_cursor.getString(_cursorIndexOfVRReleaseTime));
        }
        if (_cursor.isNull(_cursorIndexOfVRRequestStatus)) {
          _item.setVR_RequestStatus(null);
        } else {
          _item.setVR_RequestStatus(_cursor.getString(_cursorIndexOfVRRequestStatus));
        }
        if (_cursor.isNull(_cursorIndexOfVRCreatedBy)) {
          _item.setVR_CreatedBy(null);
        } else {
          _item.setVR_CreatedBy(_cursor.getString(_cursorIndexOfVRCreatedBy));
        }
        if (_cursor.isNull(_cursorIndexOfVRCreatedByName)) {
          _item.setVR_CreatedByName(null);
        } else {
          _item.setVR_CreatedByName(_cursor.getString(_cursorIndexOfVRCreatedByName));
        }
        if (_cursor.isNull(_cursorIndexOfVRCreatedDate)) {
          _item.setVR_CreatedDate(null);
        } else {
          _item.setVR_CreatedDate(_cursor.getString(_cursorIndexOfVRCreatedDate));
        }
        if (_cursor.isNull(_cursorIndexOfVRLastUpdated)) {
          _item.setVR_LastUpdated(null);
        } else {
          _item.setVR_LastUpdated(_cursor.getString(_cursorIndexOfVRLastUpdated));
        }
        if (_cursor.isNull(_cursorIndexOfVROTP)) {
          _item.setVR_OTP(null);
        } else {
          _item.setVR_OTP(_cursor.getString(_cursorIndexOfVROTP));
        }
        if (_cursor.isNull(_cursorIndexOfVRVehicleNumber)) {
          _item.setVR_VehicleNumber(null);
        } else {
          _item.setVR_VehicleNumber(_cursor.getString(_cursorIndexOfVRVehicleNumber));
        }
        if (_cursor.isNull(_cursorIndexOfVRDriverName)) {
          _item.setVR_DriverName(null);
        } else {
          _item.setVR_DriverName(_cursor.getString(_cursorIndexOfVRDriverName));
        }
        if (_cursor.isNull(_cursorIndexOfVRDriverContactNumber)) {
          _item.setVR_DriverContactNumber(null);
        } else {
          _item.setVR_DriverContactNumber(_cursor.getString(_cursorIndexOfVRDriverContactNumber));
        }
        if (_cursor.isNull(_cursorIndexOfList1)) {
          _item.setList1(null);
        } else {
          _item.setList1(_cursor.getString(_cursorIndexOfList1));
        }
        if (_cursor.isNull(_cursorIndexOfList2)) {
          _item.setList2(null);
        } else {
          _item.setList2(_cursor.getString(_cursorIndexOfList2));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPickupPointList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPickupPointList);
        }
        // Each item gets a list rebuilt from its own row's text, so no two rides share a pickup
        // point list object built here.
        _item.setPickupPointList(PickupPointListConverter.convertStringToPickupPointList(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use, unlike the LiveData queries, which keep their query objects.
      _statement.release();
    }
  }

  // Returns a LiveData list of rides whose VR_RequestStatus is one of the given values. The status
  // set is fixed when this method is called.
  @Override
  public LiveData<List<RideTable>> getLiveRideByStatus(final String[] status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM  TBL_RIDE  WHERE VR_RequestStatus IN(");
    // A null array throws here. An empty array produces IN(), which matches no row, so the
    // LiveData then holds an empty list.
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The slot count equals the number of placeholders. For three statuses the SQL ends with
    // IN(?,?,?) and three slots are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Binding happens once, here. Changing the caller's array later does not change what the
    // LiveData queries. Null elements are bound as NULL and match nothing.
    for (String _item : status) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Watches the whole table, so a change to a ride whose status is not in the set still re-runs
    // the filtered query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"TBL_RIDE"}, false, new Callable<List<RideTable>>() {
      @Override
      @Nullable
      public List<RideTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVRID = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ID");
          final int _cursorIndexOfVRIDOnPage = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ID_OnPage");
          final int _cursorIndexOfVRStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_Start_Address");
          final int _cursorIndexOfVREndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_End_Address");
          final int _cursorIndexOfVRReason = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_Reason");
          final int _cursorIndexOfVRPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_PickupTime");
          final int _cursorIndexOfVRReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_ReleaseTime");
          final int _cursorIndexOfVRRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_RequestStatus");
          final int _cursorIndexOfVRCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedBy");
          final int _cursorIndexOfVRCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedByName");
          final int _cursorIndexOfVRCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_CreatedDate");
          final int _cursorIndexOfVRLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_LastUpdated");
          final int _cursorIndexOfVROTP = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_OTP");
          final int _cursorIndexOfVRVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_VehicleNumber");
          final int _cursorIndexOfVRDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_DriverName");
          final int _cursorIndexOfVRDriverContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "VR_DriverContactNumber");
          final int _cursorIndexOfList1 = CursorUtil.getColumnIndexOrThrow(_cursor, "List1");
          final int _cursorIndexOfList2 = CursorUtil.getColumnIndexOrThrow(_cursor, "List2");
          final int _cursorIndexOfPickupPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupPointList");
          // An empty match produces an empty list, not null.
          final List<RideTable> _result = new ArrayList<RideTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RideTable _item_1;
            _item_1 = new RideTable();
            _item_1.setVR_ID(_cursor.getInt(_cursorIndexOfVRID));
            if (_cursor.isNull(_cursorIndexOfVRIDOnPage)) {
              _item_1.setVR_ID_OnPage(null);
            } else {
              _item_1.setVR_ID_OnPage(_cursor.getString(_cursorIndexOfVRIDOnPage));
            }
            if (_cursor.isNull(_cursorIndexOfVRStartAddress)) {
              _item_1.setVR_Start_Address(null);
            } else {
              _item_1.setVR_Start_Address(_cursor.getString(_cursorIndexOfVRStartAddress));
            }
            if (_cursor.isNull(_cursorIndexOfVREndAddress)) {
              _item_1.setVR_End_Address(null);
            } else {
              _item_1.setVR_End_Address(_cursor.getString(_cursorIndexOfVREndAddress));
            }
            if (_cursor.isNull(_cursorIndexOfVRReason)) {
              _item_1.setVR_Reason(null);
            } else {
              _item_1.setVR_Reason(_cursor.getString(_cursorIndexOfVRReason));
            }
            if (_cursor.isNull(_cursorIndexOfVRPickupTime)) {
              _item_1.setVR_PickupTime(null);
            } else {
              _item_1.setVR_PickupTime(_cursor.getString(_cursorIndexOfVRPickupTime));
            }
            if (_cursor.isNull(_cursorIndexOfVRReleaseTime)) {
              _item_1.setVR_ReleaseTime(null);
            } else {
              _item_1.setVR_ReleaseTime(_cursor.getString(_cursorIndexOfVRReleaseTime));
            }
            if (_cursor.isNull(_cursorIndexOfVRRequestStatus)) {
              _item_1.setVR_RequestStatus(null);
            } else {
              _item_1.setVR_RequestStatus(_cursor.getString(_cursorIndexOfVRRequestStatus));
            }
            if (_cursor.isNull(_cursorIndexOfVRCreatedBy)) {
              _item_1.setVR_CreatedBy(null);
            } else {
              _item_1.setVR_CreatedBy(_cursor.getString(_cursorIndexOfVRCreatedBy));
            }
            if (_cursor.isNull(_cursorIndexOfVRCreatedByName)) {
              _item_1.setVR_CreatedByName(null);
            } else {
              _item_1.setVR_CreatedByName(_cursor.getString(_cursorIndexOfVRCreatedByName));
            }
            if (_cursor.isNull(_cursorIndexOfVRCreatedDate)) {
              _item_1.setVR_CreatedDate(null);
            } else {
              _item_1.setVR_CreatedDate(_cursor.getString(_cursorIndexOfVRCreatedDate));
            }
            if (_cursor.isNull(_cursorIndexOfVRLastUpdated)) {
              _item_1.setVR_LastUpdated(null);
            } else {
              _item_1.setVR_LastUpdated(_cursor.getString(_cursorIndexOfVRLastUpdated));
            }
            if (_cursor.isNull(_cursorIndexOfVROTP)) {
              _item_1.setVR_OTP(null);
            } else {
              _item_1.setVR_OTP(_cursor.getString(_cursorIndexOfVROTP));
            }
            if (_cursor.isNull(_cursorIndexOfVRVehicleNumber)) {
              _item_1.setVR_VehicleNumber(null);
            } else {
              _item_1.setVR_VehicleNumber(_cursor.getString(_cursorIndexOfVRVehicleNumber));
            }
            if (_cursor.isNull(_cursorIndexOfVRDriverName)) {
              _item_1.setVR_DriverName(null);
            } else {
              _item_1.setVR_DriverName(_cursor.getString(_cursorIndexOfVRDriverName));
            }
            if (_cursor.isNull(_cursorIndexOfVRDriverContactNumber)) {
              _item_1.setVR_DriverContactNumber(null);
            } else {
              _item_1.setVR_DriverContactNumber(_cursor.getString(_cursorIndexOfVRDriverContactNumber));
            }
            if (_cursor.isNull(_cursorIndexOfList1)) {
              _item_1.setList1(null);
            } else {
              _item_1.setList1(_cursor.getString(_cursorIndexOfList1));
            }
            if (_cursor.isNull(_cursorIndexOfList2)) {
              _item_1.setList2(null);
            } else {
              _item_1.setList2(_cursor.getString(_cursorIndexOfList2));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPickupPointList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPickupPointList);
            }
            // The pickup point text is converted per row, exactly as in the other readers, so
            // every read path returns the same list form.
            _item_1.setPickupPointList(PickupPointListConverter.convertStringToPickupPointList(_tmp));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object with its bound statuses once this callable is finalized. Until
      // then it stays bound for every refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
