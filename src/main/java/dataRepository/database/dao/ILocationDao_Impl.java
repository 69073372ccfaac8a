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
import dataRepository.database.models.LocationInfoTable;
import dataRepository.backend.assetAPI.models.Coordinate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for TBL_LOCATION, keyed by fromDate. Every write runs in its own transaction;
 * the dates are stored as text through DateConverter and the location is embedded as the
 * latitude, longitude and provider columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ILocationDao_Impl implements ILocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationInfoTable> __insertionAdapterOfLocationInfoTable;

  private final EntityDeletionOrUpdateAdapter<LocationInfoTable> __deletionAdapterOfLocationInfoTable;

  private final EntityDeletionOrUpdateAdapter<LocationInfoTable> __updateAdapterOfLocationInfoTable;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ILocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationInfoTable = new EntityInsertionAdapter<LocationInfoTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TBL_LOCATION` (`id`,`clientId`,`fromDate`,`toDate`,`accuracyLevel`,`weight`,`batteryLevel`,`speed`,`device`,`latitude`,`longitude`,`provider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final LocationInfoTable entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getClientId());
        }
        final String _tmp3 = DateConverter.dateToTimestamp(entity.getFromDate());
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        final String _tmp4 = DateConverter.dateToTimestamp(entity.getToDate());
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
        if (entity.getAccuracyLevel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, entity.getAccuracyLevel());
        }
        if (entity.getWeight() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getWeight());
        }
        if (entity.getBatteryLevel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getBatteryLevel());
        }
        if (entity.getSpeed() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getSpeed());
        }
        if (entity.getDevice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDevice());
        }
        if (entity.getLocation() == null || entity.getLocation().getLatitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, entity.getLocation().getLatitude());
        }
        if (entity.getLocation() == null || entity.getLocation().getLongitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, entity.getLocation().getLongitude());
        }
        if (entity.getLocation() == null || entity.getLocation().getProvider() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getLocation().getProvider());
        }
      }
    };
    this.__deletionAdapterOfLocationInfoTable = new EntityDeletionOrUpdateAdapter<LocationInfoTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `TBL_LOCATION` WHERE `fromDate` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final LocationInfoTable entity) {
        final String _tmp1 = DateConverter.dateToTimestamp(entity.getFromDate());
        if (_tmp1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp1);
        }
      }
    };
    this.__updateAdapterOfLocationInfoTable = new EntityDeletionOrUpdateAdapter<LocationInfoTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `TBL_LOCATION` SET `id` = ?,`clientId` = ?,`fromDate` = ?,`toDate` = ?,`accuracyLevel` = ?,`weight` = ?,`batteryLevel` = ?,`speed` = ?,`device` = ?,`latitude` = ?,`longitude` = ?,`provider` = ? WHERE `fromDate` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final LocationInfoTable entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getClientId());
        }
        final String _tmp3 = DateConverter.dateToTimestamp(entity.getFromDate());
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        final String _tmp4 = DateConverter.dateToTimestamp(entity.getToDate());
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
        if (entity.getAccuracyLevel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, entity.getAccuracyLevel());
        }
        if (entity.getWeight() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getWeight());
        }
        if (entity.getBatteryLevel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getBatteryLevel());
        }
        if (entity.getSpeed() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getSpeed());
        }
        if (entity.getDevice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getDevice());
        }
        if (entity.getLocation() == null || entity.getLocation().getLatitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, entity.getLocation().getLatitude());
        }
        if (entity.getLocation() == null || entity.getLocation().getLongitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, entity.getLocation().getLongitude());
        }
        if (entity.getLocation() == null || entity.getLocation().getProvider() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getLocation().getProvider());
        }
        final String _tmp13 = DateConverter.dateToTimestamp(entity.getFromDate());
        if (_tmp13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp13);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_LOCATION";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LocationInfoTable object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLocationInfoTable.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<LocationInfoTable> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfLocationInfoTable.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final LocationInfoTable object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfLocationInfoTable.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LocationInfoTable object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfLocationInfoTable.handle(object);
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
  public LocationInfoTable getLastLocationInfo() {
    final String _sql = "SELECT * FROM TBL_LOCATION ORDER BY fromDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
      final int _cursorIndexOfAccuracyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracyLevel");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final LocationInfoTable _result;
      if (_cursor.moveToFirst()) {
        _result = new LocationInfoTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        }
        _result.setClientId(_tmpClientId);
        final Date _tmpFromDate;
        final String _tmpStrFromDate;
        if (_cursor.isNull(_cursorIndexOfFromDate)) {
          _tmpStrFromDate = null;
        } else {
          _tmpStrFromDate = _cursor.getString(_cursorIndexOfFromDate);
        }
        _tmpFromDate = DateConverter.fromTimestamp(_tmpStrFromDate);
        _result.setFromDate(_tmpFromDate);
        final Date _tmpToDate;
        final String _tmpStrToDate;
        if (_cursor.isNull(_cursorIndexOfToDate)) {
          _tmpStrToDate = null;
        } else {
          _tmpStrToDate = _cursor.getString(_cursorIndexOfToDate);
        }
        _tmpToDate = DateConverter.fromTimestamp(_tmpStrToDate);
        _result.setToDate(_tmpToDate);
        final Float _tmpAccuracyLevel;
        if (_cursor.isNull(_cursorIndexOfAccuracyLevel)) {
          _tmpAccuracyLevel = null;
        } else {
          _tmpAccuracyLevel = _cursor.getFloat(_cursorIndexOfAccuracyLevel);
        }
        _result.setAccuracyLevel(_tmpAccuracyLevel);
        final Long _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
        }
        _result.setWeight(_tmpWeight);
        final String _tmpBatteryLevel;
        if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
          _tmpBatteryLevel = null;
        } else {
          _tmpBatteryLevel = _cursor.getString(_cursorIndexOfBatteryLevel);
        }
        _result.setBatteryLevel(_tmpBatteryLevel);
        final String _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
        }
        _result.setSpeed(_tmpSpeed);
        final String _tmpDevice;
        if (_cursor.isNull(_cursorIndexOfDevice)) {
          _tmpDevice = null;
        } else {
          _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
        }
        _result.setDevice(_tmpDevice);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        if (_tmpLatitude != null || _tmpLongitude != null || _tmpProvider != null) {
          final Coordinate _tmpLocation = new Coordinate();
          _tmpLocation.setLatitude(_tmpLatitude);
          _tmpLocation.setLongitude(_tmpLongitude);
          _tmpLocation.setProvider(_tmpProvider == null ? "" : _tmpProvider);
          _result.setLocation(_tmpLocation);
        } else {
          _result.setLocation(null);
        }
      } else {
        _result = null;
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
