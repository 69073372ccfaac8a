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
import dataRepository.database.models.TemplateTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for TBL_TEMPLATE, keyed by templateId. Every write runs in its own transaction;
 * createAt is stored as text through DateConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ITemplateDao_Impl implements ITemplateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TemplateTable> __insertionAdapterOfTemplateTable;

  private final EntityDeletionOrUpdateAdapter<TemplateTable> __deletionAdapterOfTemplateTable;

  private final EntityDeletionOrUpdateAdapter<TemplateTable> __updateAdapterOfTemplateTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTemplateId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ITemplateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplateTable = new EntityInsertionAdapter<TemplateTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TBL_TEMPLATE` (`templateId`,`clientId`,`moduleId`,`entityName`,`templateName`,`templateDescription`,`templateInfo`,`createAt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TemplateTable entity) {
        if (entity.getTemplateId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getTemplateId());
        }
        if (entity.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getClientId());
        }
        if (entity.getModuleId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getModuleId());
        }
        if (entity.getEntityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getEntityName());
        }
        if (entity.getTemplateName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTemplateName());
        }
        if (entity.getTemplateDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getTemplateDescription());
        }
        if (entity.getTemplateInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTemplateInfo());
        }
        final String _tmp8 = DateConverter.dateToTimestamp(entity.getCreateAt());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
      }
    };
    this.__deletionAdapterOfTemplateTable = new EntityDeletionOrUpdateAdapter<TemplateTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `TBL_TEMPLATE` WHERE `templateId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TemplateTable entity) {
        if (entity.getTemplateId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getTemplateId());
        }
      }
    };
    this.__updateAdapterOfTemplateTable = new EntityDeletionOrUpdateAdapter<TemplateTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `TBL_TEMPLATE` SET `templateId` = ?,`clientId` = ?,`moduleId` = ?,`entityName` = ?,`templateName` = ?,`templateDescription` = ?,`templateInfo` = ?,`createAt` = ? WHERE `templateId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TemplateTable entity) {
        if (entity.getTemplateId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getTemplateId());
        }
        if (entity.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getClientId());
        }
        if (entity.getModuleId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getModuleId());
        }
        if (entity.getEntityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getEntityName());
        }
        if (entity.getTemplateName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTemplateName());
        }
        if (entity.getTemplateDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getTemplateDescription());
        }
        if (entity.getTemplateInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTemplateInfo());
        }
        final String _tmp8 = DateConverter.dateToTimestamp(entity.getCreateAt());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        if (entity.getTemplateId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getTemplateId());
        }
      }
    };
    this.__preparedStmtOfDeleteByTemplateId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_TEMPLATE WHERE templateId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM TBL_TEMPLATE";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TemplateTable object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTemplateTable.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<TemplateTable> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfTemplateTable.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final TemplateTable object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfTemplateTable.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final TemplateTable object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfTemplateTable.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TemplateTable getDataTemplateId(final Long templateId) {
    final String _sql = "SELECT * FROM TBL_TEMPLATE WHERE templateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (templateId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfTemplateDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "templateDescription");
      final int _cursorIndexOfTemplateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "templateInfo");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final TemplateTable _result;
      if (_cursor.moveToFirst()) {
        _result = new TemplateTable();
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final Long _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        }
        _result.setClientId(_tmpClientId);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _result.setModuleId(_tmpModuleId);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _result.setEntityName(_tmpEntityName);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _result.setTemplateName(_tmpTemplateName);
        final String _tmpTemplateDescription;
        if (_cursor.isNull(_cursorIndexOfTemplateDescription)) {
          _tmpTemplateDescription = null;
        } else {
          _tmpTemplateDescription = _cursor.getString(_cursorIndexOfTemplateDescription);
        }
        _result.setTemplateDescription(_tmpTemplateDescription);
        final String _tmpTemplateInfo;
        if (_cursor.isNull(_cursorIndexOfTemplateInfo)) {
          _tmpTemplateInfo = null;
        } else {
          _tmpTemplateInfo = _cursor.getString(_cursorIndexOfTemplateInfo);
        }
        _result.setTemplateInfo(_tmpTemplateInfo);
        final Date _tmpCreateAt;
        final String _tmpStrCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpStrCreateAt = null;
        } else {
          _tmpStrCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _tmpCreateAt = DateConverter.fromTimestamp(_tmpStrCreateAt);
        _result.setCreateAt(_tmpCreateAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<TemplateTable> getLiveTemplateById(final Long templateId) {
    final String _sql = "SELECT * FROM TBL_TEMPLATE WHERE templateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (templateId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, templateId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"TBL_TEMPLATE"}, false, new Callable<TemplateTable>() {
      @Override
      public TemplateTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfTemplateDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "templateDescription");
          final int _cursorIndexOfTemplateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "templateInfo");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final TemplateTable _result;
          if (_cursor.moveToFirst()) {
            _result = new TemplateTable();
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            _result.setTemplateId(_tmpTemplateId);
            final Long _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final Long _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            }
            _result.setModuleId(_tmpModuleId);
            final String _tmpEntityName;
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            _result.setEntityName(_tmpEntityName);
            final String _tmpTemplateName;
            if (_cursor.isNull(_cursorIndexOfTemplateName)) {
              _tmpTemplateName = null;
            } else {
              _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            }
            _result.setTemplateName(_tmpTemplateName);
            final String _tmpTemplateDescription;
            if (_cursor.isNull(_cursorIndexOfTemplateDescription)) {
              _tmpTemplateDescription = null;
            } else {
              _tmpTemplateDescription = _cursor.getString(_cursorIndexOfTemplateDescription);
            }
            _result.setTemplateDescription(_tmpTemplateDescription);
            final String _tmpTemplateInfo;
            if (_cursor.isNull(_cursorIndexOfTemplateInfo)) {
              _tmpTemplateInfo = null;
            } else {
              _tmpTemplateInfo = _cursor.getString(_cursorIndexOfTemplateInfo);
            }
            _result.setTemplateInfo(_tmpTemplateInfo);
            final Date _tmpCreateAt;
            final String _tmpStrCreateAt;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
              _tmpStrCreateAt = null;
            } else {
              _tmpStrCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
            }
            _tmpCreateAt = DateConverter.fromTimestamp(_tmpStrCreateAt);
            _result.setCreateAt(_tmpCreateAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<TemplateTable> getAllData() {
    final String _sql = "SELECT * FROM TBL_TEMPLATE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfTemplateDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "templateDescription");
      final int _cursorIndexOfTemplateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "templateInfo");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final List<TemplateTable> _result = new ArrayList<TemplateTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemplateTable _item;
        _item = new TemplateTable();
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final Long _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        }
        _item.setClientId(_tmpClientId);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _item.setModuleId(_tmpModuleId);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _item.setEntityName(_tmpEntityName);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _item.setTemplateName(_tmpTemplateName);
        final String _tmpTemplateDescription;
        if (_cursor.isNull(_cursorIndexOfTemplateDescription)) {
          _tmpTemplateDescription = null;
        } else {
          _tmpTemplateDescription = _cursor.getString(_cursorIndexOfTemplateDescription);
        }
        _item.setTemplateDescription(_tmpTemplateDescription);
        final String _tmpTemplateInfo;
        if (_cursor.isNull(_cursorIndexOfTemplateInfo)) {
          _tmpTemplateInfo = null;
        } else {
          _tmpTemplateInfo = _cursor.getString(_cursorIndexOfTemplateInfo);
        }
        _item.setTemplateInfo(_tmpTemplateInfo);
        final Date _tmpCreateAt;
        final String _tmpStrCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpStrCreateAt = null;
        } else {
          _tmpStrCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _tmpCreateAt = DateConverter.fromTimestamp(_tmpStrCreateAt);
        _item.setCreateAt(_tmpCreateAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TemplateTable>> getAllLiveData() {
    final String _sql = "SELECT * FROM TBL_TEMPLATE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"TBL_TEMPLATE"}, false, new Callable<List<TemplateTable>>() {
      @Override
      public List<TemplateTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfTemplateDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "templateDescription");
          final int _cursorIndexOfTemplateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "templateInfo");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final List<TemplateTable> _result = new ArrayList<TemplateTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TemplateTable _item;
            _item = new TemplateTable();
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            _item.setTemplateId(_tmpTemplateId);
            final Long _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            }
            _item.setClientId(_tmpClientId);
            final Long _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            }
            _item.setModuleId(_tmpModuleId);
            final String _tmpEntityName;
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            _item.setEntityName(_tmpEntityName);
            final String _tmpTemplateName;
            if (_cursor.isNull(_cursorIndexOfTemplateName)) {
              _tmpTemplateName = null;
            } else {
              _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            }
            _item.setTemplateName(_tmpTemplateName);
            final String _tmpTemplateDescription;
            if (_cursor.isNull(_cursorIndexOfTemplateDescription)) {
              _tmpTemplateDescription = null;
            } else {
              _tmpTemplateDescription = _cursor.getString(_cursorIndexOfTemplateDescription);
            }
            _item.setTemplateDescription(_tmpTemplateDescription);
            final String _tmpTemplateInfo;
            if (_cursor.isNull(_cursorIndexOfTemplateInfo)) {
              _tmpTemplateInfo = null;
            } else {
              _tmpTemplateInfo = _cursor.getString(_cursorIndexOfTemplateInfo);
            }
            _item.setTemplateInfo(_tmpTemplateInfo);
            final Date _tmpCreateAt;
            final String _tmpStrCreateAt;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
              _tmpStrCreateAt = null;
            } else {
              _tmpStrCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
            }
            _tmpCreateAt = DateConverter.fromTimestamp(_tmpStrCreateAt);
            _item.setCreateAt(_tmpCreateAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_TEMPLATE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  @Override
  public int deleteByTemplateId(final Long templateId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTemplateId.acquire();
    if (templateId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, templateId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTemplateId.release(_stmt);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
