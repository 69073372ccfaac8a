/*
 * Stores, changes and reads survey-form rows of the SQLite table TBL_SURVEY_FORM through Room, as
 * the implementation of ISurveyFormDao. The constructor prepares one insert adapter, one update
 * adapter, one delete adapter and five reusable DELETE statements, and every write method runs its
 * statement inside a transaction that commits only if the statement finishes without throwing.
 * Blocking readers bind their arguments into a pooled RoomSQLiteQuery, walk the cursor and copy
 * all 19 columns into new SurveyFormTable objects, with status and createdAt passing through
 * SurveyStatusConverter and DateConverter in both directions. The LiveData readers keep their
 * bound query for as long as the returned LiveData lives and re-run it whenever Room reports a
 * write to TBL_SURVEY_FORM. Entity-level delete and update find their row by the converted
 * createdAt text, while the other filters work on id, tempId, templateId, moduleId, jobStatusId
 * and the status text.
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

import dataRepository.database.converters.DateConverter;
import dataRepository.database.converters.SurveyStatusConverter;
import dataRepository.database.models.SurveyFormTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ISurveyFormDao_Impl implements ISurveyFormDao {
  /**
   * The Room database that owns TBL_SURVEY_FORM; every method uses it for transactions and for
   * running queries through DBUtil, and the LiveData readers also use its invalidation tracker.
   * All adapters and shared statements below are bound to this same instance, so they only work
   * against this database.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole SurveyFormTable as one row; both insert overloads share it, so its column list
   * and the order of its bind calls must stay in step with each other.
   */
  private final EntityInsertionAdapter<SurveyFormTable> __insertionAdapterOfSurveyFormTable;

  /**
   * Backs delete(SurveyFormTable); it identifies the target row only by the entity's converted
   * createdAt value, so the other 18 fields of the passed object play no part in choosing what is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<SurveyFormTable> __deletionAdapterOfSurveyFormTable;

  /**
   * Backs update(SurveyFormTable); it overwrites all 19 columns of the row whose createdAt equals
   * the entity's own converted createdAt.
   */
  private final EntityDeletionOrUpdateAdapter<SurveyFormTable> __updateAdapterOfSurveyFormTable;

  /**
   * Reusable DELETE filtered on the status text; acquired at the start of each deleteByStatus call
   * and released at its end, so one compiled statement serves every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStatus;

  /**
   * Reusable DELETE filtered on the numeric id column, used only by deleteSurveyFormById.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSurveyFormById;

  /**
   * Reusable DELETE filtered on createdAt, compared against the caller's raw string rather than a
   * value converted by DateConverter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSurveyFormByCreateAt;

  /**
   * Reusable DELETE filtered on the tempId column; deleteSurveyFormByJobId is its only user.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSurveyFormByJobId;

  /**
   * Reusable DELETE with no WHERE clause, used by clear() to empty the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds every adapter and shared statement up front against the given database. Each anonymous
   * subclass only supplies SQL text and, for the adapters, the binding rules; no SQL runs during
   * construction. The object holds no other state, so all later calls share these eight objects.
   */
  public ISurveyFormDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyFormTable = new EntityInsertionAdapter<SurveyFormTable>(__db) {
      @Override
      public String createQuery() {
        // Column list and placeholder list both have 19 entries, and the n-th column receives the
        // value bound at position n in bind below. OR REPLACE makes SQLite delete an existing row
        // that clashes on a unique or primary key constraint and write the new one, instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `TBL_SURVEY_FORM` (`id`,`surveyTitle`,`entityName`,`moduleId`,`templateId`,`parentEntityName`,`tempId`,`jobStatusId`,`formData`,`eventConfig`,`jobStatus`,`jobStatusInputs`,`locationFilteringInfo`,`location`,`status`,`createdAt`,`isRelatedEntityData`,`referenceEntityId`,`referenceEntityName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies the entity's fields into positions 1 to 19 in the same order as the column list;
      // each nullable field is tested first so that a missing value is stored as SQL NULL.
      @Override
      public void bind(final SupportSQLiteStatement statement, final SurveyFormTable entity) {
        // Passing a null Long to bindLong would throw a NullPointerException while unboxing, which
        // is why each boxed numeric field is checked before binding.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // Text fields follow the same pattern: a null title becomes NULL in the column, while any
        // other string, including an empty one, is stored exactly as given.
        if (entity.getSurveyTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSurveyTitle());
        }
        if (entity.getEntityName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEntityName());
        }
        if (entity.getModuleId() == null) {
          statement.bindNull(4);
        } else {
          // moduleId and templateId go to positions 4 and 5; the readers that filter by module or
          // template later compare against exactly these stored numbers.
          statement.bindLong(4, entity.getModuleId());
        }
        if (entity.getTemplateId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTemplateId());
        }
        if (entity.getParentEntityName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getParentEntityName());
        }
        // tempId at position 7 is the column that the job-id delete and the tempId queries filter
        // on; when it is null the row gets NULL there, and no filter of the form tempId = ? ever
        // matches NULL.
        if (entity.getTempId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTempId());
        }
        // jobStatusId at position 8 is the numeric column the tempId-and-jobStatusId lookups
        // compare against, kept separate from the jobStatus text at position 11.
        if (entity.getJobStatusId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getJobStatusId());
        }
        // formData, eventConfig and the text fields after them are stored verbatim; no conversion
        // is applied, so any structure inside these strings is left entirely to the code that
        // reads them.
        if (entity.getFormData() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFormData());
        }
        if (entity.getEventConfig() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getEventConfig());
        }
        if (entity.getJobStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getJobStatus());
        }
        if (entity.getJobStatusInputs() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getJobStatusInputs());
        }
        if (entity.getLocationFilteringInfo() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLocationFilteringInfo());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLocation());
        }
        // The enum status is stored as whatever text SurveyStatusConverter produces for it; if the
        // converter yields null, NULL is written at position 15. Every method here that takes a
        // status String compares against this same text, so callers must pass that form.
        final String _tmp = SurveyStatusConverter.INSTANCE.convertEnumToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp);
        }
        // createdAt is turned into text by DateConverter and bound as a string at position 16; the
        // delete and update adapters and the createdAt lookups compare against this same text, so
        // it acts as the row's match key.
        final String _tmp_1 = DateConverter.INSTANCE.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        // The primitive boolean cannot be null, so it is bound unconditionally, 1 for true and 0
        // for false.
        final int _tmp_2 = entity.isRelatedEntityData() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        // referenceEntityId and referenceEntityName fill the last two positions, 18 and 19,
        // matching the last two names in the column list.
        if (entity.getReferenceEntityId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getReferenceEntityId());
        }
        if (entity.getReferenceEntityName() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getReferenceEntityName());
        }
      }
    };
    // Adapter used by delete(SurveyFormTable); its key is createdAt alone.
    this.__deletionAdapterOfSurveyFormTable = new EntityDeletionOrUpdateAdapter<SurveyFormTable>(__db) {
      @Override
      public String createQuery() {
        // Every row whose createdAt text equals the bound value is removed, so two rows carrying
        // the same createdAt would both go in a single call, and the returned count would be 2.
        return "DELETE FROM `TBL_SURVEY_FORM` WHERE `createdAt` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SurveyFormTable entity) {
        // The entity's createdAt passes through DateConverter exactly as in the insert, so the
        // bound text is the same as what was stored. If it converts to null, NULL is bound,
        // createdAt = NULL is never true in SQL, and nothing is deleted, giving a count of 0.
        final String _tmp = DateConverter.INSTANCE.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    // Adapter used by update(SurveyFormTable).
    this.__updateAdapterOfSurveyFormTable = new EntityDeletionOrUpdateAdapter<SurveyFormTable>(__db) {
      @Override
      public String createQuery() {
        // Twenty placeholders: 1 to 19 set every column in the insert order and the 20th feeds the
        // WHERE clause. OR ABORT makes a constraint violation stop this statement and raise an
        // exception instead of silently skipping or replacing the row.
        return "UPDATE OR ABORT `TBL_SURVEY_FORM` SET `id` = ?,`surveyTitle` = ?,`entityName` = ?,`moduleId` = ?,`templateId` = ?,`parentEntityName` = ?,`tempId` = ?,`jobStatusId` = ?,`formData` = ?,`eventConfig` = ?,`jobStatus` = ?,`jobStatusInputs` = ?,`locationFilteringInfo` = ?,`location` = ?,`status` = ?,`createdAt` = ?,`isRelatedEntityData` = ?,`referenceEntityId` = ?,`referenceEntityName` = ? WHERE `createdAt` = ?";
      }

      // Positions 1 to 19 are bound exactly as in the insertion adapter; a change to how one
      // column is written has to be made in both bind methods to keep reads consistent.
      @Override
      public void bind(final SupportSQLiteStatement statement, final SurveyFormTable entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getSurveyTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSurveyTitle());
        }
        if (entity.getEntityName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEntityName());
        }
        if (entity.getModuleId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getModuleId());
        }
        if (entity.getTemplateId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTemplateId());
        }
        if (entity.getParentEntityName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getParentEntityName());
        }
        if (entity.getTempId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTempId());
        }
        if (entity.getJobStatusId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getJobStatusId());
        }
        if (entity.getFormData() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFormData());
        }
        if (entity.getEventConfig() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getEventConfig());
        }
        if (entity.getJobStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getJobStatus());
        }
        if (entity.getJobStatusInputs() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getJobStatusInputs());
        }
        if (entity.getLocationFilteringInfo() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLocationFilteringInfo());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLocation());
        }
        // Status text from the converter goes to position 15, the same slot the insert uses.
        final String _tmp = SurveyStatusConverter.INSTANCE.convertEnumToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp);
        }
        final String _tmp_1 = DateConverter.INSTANCE.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        // The boolean is again stored as 1 or 0, at position 17.
        final int _tmp_2 = entity.isRelatedEntityData() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        if (entity.getReferenceEntityId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getReferenceEntityId());
        }
        if (entity.getReferenceEntityName() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getReferenceEntityName());
        }
        // Position 20 repeats the createdAt conversion for the WHERE clause. Because position 16
        // writes the same text, the matched row keeps its createdAt: an entity whose date converts
        // to text T runs SET createdAt = T WHERE createdAt = T. Giving an entity a new createdAt
        // and calling update therefore searches under the new value, not the old one.
        final String _tmp_3 = DateConverter.INSTANCE.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_3);
        }
      }
    };
    // SQL for deleteByStatus; status is compared as stored text, that is, in the form
    // SurveyStatusConverter writes.
    this.__preparedStmtOfDeleteByStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SURVEY_FORM WHERE status = ?";
        return _query;
      }
    };
    // SQL for deleteSurveyFormById, matching on the numeric id column.
    this.__preparedStmtOfDeleteSurveyFormById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SURVEY_FORM WHERE id = ?";
        return _query;
      }
    };
    // SQL for deleteSurveyFormByCreateAt; unlike the delete adapter it takes the createdAt text
    // straight from the caller instead of converting a date.
    this.__preparedStmtOfDeleteSurveyFormByCreateAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SURVEY_FORM WHERE createdAt = ?";
        return _query;
      }
    };
    // SQL for deleteSurveyFormByJobId; the filter column is tempId.
    this.__preparedStmtOfDeleteSurveyFormByJobId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SURVEY_FORM WHERE tempId = ?";
        return _query;
      }
    };
    // SQL for clear(); without a WHERE clause it removes every row of the table.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TBL_SURVEY_FORM";
        return _query;
      }
    };
  }

  /**
   * Inserts one form inside its own transaction and returns the SQLite row id of the row written.
   * If the caller already holds a transaction on this database, this one nests inside it and the
   * outer transaction decides whether the row is finally committed.
   */
  @Override
  public long insert(final SurveyFormTable surveyForms) {
    // Room's guard against this blocking call being made from inside a suspending (coroutine)
    // transaction; in that case it throws before any SQL runs.
    __db.assertNotSuspendingTransaction();
    // The begin, mark-successful, end sequence is what commits: if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the insert
    // back.
    __db.beginTransaction();
    try {
      // Binds the entity through the insertion adapter and executes it; with OR REPLACE a clashing
      // row is replaced, and the id returned is that of the newly written row.
      final long _result = __insertionAdapterOfSurveyFormTable.insertAndReturnId(surveyForms);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
    
  }

  /**
   * Inserts a whole list in one transaction, so either every element is written or, if one insert
   * throws, none are. The returned array has one row id per list element, in list order; an empty
   * list produces an empty array and an empty commit.
   */
  @Override
  public long[] insert(final List<SurveyFormTable> surveyForms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement once for the batch and rebinds it for each
      // entity, so a long list does not recompile the INSERT per element.
      final long[] _result = __insertionAdapterOfSurveyFormTable.insertAndReturnIdsArray(surveyForms);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
    
  }

  /**
   * Deletes the rows whose createdAt equals the entity's and returns how many were removed; 0
   * means no stored row carried that createdAt text.
   */
  @Override
  public int delete(final SurveyFormTable surveyForms) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and receives the adapter's affected-row count; update below uses the same
    // accumulate-then-return shape.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the single createdAt argument and runs the DELETE, returning its affected-row
      // count.
      _total += __deletionAdapterOfSurveyFormTable.handle(surveyForms);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
    
  }

  /**
   * Rewrites the row whose createdAt equals the entity's and returns the number of rows changed, 0
   * if none matched. All 19 columns are overwritten, so any field left null on the passed object
   * becomes NULL in the stored row.
   */
  @Override
  public int update(final SurveyFormTable surveyForms) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds positions 1 to 20 and executes the UPDATE; an OR ABORT failure surfaces as an
      // exception here, and the transaction is then rolled back because setTransactionSuccessful
      // is never reached.
      _total += __updateAdapterOfSurveyFormTable.handle(surveyForms);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
    
  }

  /**
   * Deletes every row whose status column equals the given text and returns the number removed.
   * The comparison is made on the stored string, so the caller has to pass the same text that
   * SurveyStatusConverter writes for the wanted status.
   */
  @Override
  public int deleteByStatus(final String status) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding; the finally block releases it after
    // endTransaction, so it becomes reusable even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStatus.acquire();
    // A null status binds NULL; status = NULL is never true, so nothing is deleted and 0 is
    // returned.
    if (status == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, status);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows the DELETE removed; the value is held while the
      // transaction is marked successful and returned after endTransaction has committed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing hands the compiled statement back to its SharedSQLiteStatement so the next
      // deleteByStatus call can reuse it instead of compiling again.
      __preparedStmtOfDeleteByStatus.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose id equals the argument and returns how many went.
   */
  @Override
  public int deleteSurveyFormById(final Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSurveyFormById.acquire();
    // A null id binds NULL, which matches no row, so the call removes nothing and returns 0.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    __db.beginTransaction();
    try {
      // The count is read inside the transaction opened just above; the deletion becomes permanent
      // only when endTransaction commits it in the finally block.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSurveyFormById.release(_stmt);
    }
  }

  /**
   * Deletes by a createdAt string supplied by the caller. The string is bound as given, without
   * DateConverter, so it must equal the stored text exactly; values returned by
   * getSurveyFormCreatedAtDatesByStatus are already in that form.
   */
  @Override
  public int deleteSurveyFormByCreateAt(final String createdAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSurveyFormByCreateAt.acquire();
    // A null createdAt binds NULL and cannot match, so the method returns 0 without removing
    // anything.
    if (createdAt == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, createdAt);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSurveyFormByCreateAt.release(_stmt);
    }
  }

  /**
   * Deletes every row whose tempId equals the argument and returns the count removed.
   */
  @Override
  public int deleteSurveyFormByJobId(final Long tempId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSurveyFormByJobId.acquire();
    // Null tempId binds NULL, so no row matches and 0 is returned, even for rows whose tempId
    // column is itself NULL.
    if (tempId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, tempId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSurveyFormByJobId.release(_stmt);
    }
  }

  /**
   * Empties TBL_SURVEY_FORM in one transaction. The affected-row count from executeUpdateDelete is
   * discarded, so callers cannot learn from this method how many rows were removed.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Runs the unconditional DELETE; on an empty table it succeeds and changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, mirroring the other shared-statement
      // deletes.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Reads every row into a list of SurveyFormTable. The query has no ORDER BY, so the list follows
   * whatever order SQLite returns, and an empty table yields an empty list rather than null.
   */
  @Override
  public List<SurveyFormTable> getAllSurveyForms() {
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM";
    // A pooled RoomSQLiteQuery with room for 0 arguments; it must be handed back with release
    // after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The suspending-transaction guard runs before the query touches the database, so a misplaced
    // call fails without reading anything.
    __db.assertNotSuspendingTransaction();
    // The false flag tells DBUtil not to copy the cursor, and null means no cancellation signal is
    // supplied, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is absent from the result, so a table lacking one of these 19 columns fails
      // here rather than inside the loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      // Sized to the cursor's row count so the list does not have to grow while it is filled.
      final List<SurveyFormTable> _result = new ArrayList<SurveyFormTable>(_cursor.getCount());
      // The cursor starts before the first row; moveToNext steps through each row and returns
      // false once past the last, so an empty result skips the loop entirely.
      while (_cursor.moveToNext()) {
        final SurveyFormTable _item;
        // A fresh SurveyFormTable per row, filled through its setters rather than a constructor.
        _item = new SurveyFormTable();
        final Long _tmpId;
        // What getLong returns for a NULL cell is not a null Long, so isNull is checked first to
        // keep a missing id as null on the object.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _item.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _item.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _item.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _item.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _item.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _item.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _item.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _item.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _item.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _item.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _item.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // The stored status text is handed to SurveyStatusConverter to rebuild the enum; a NULL
        // column reaches the converter as null, and whatever it returns for that is set on the
        // object.
        _item.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // createdAt is read as text and given to DateConverter.fromTimestamp, the counterpart of
        // the dateToTimestamp call used when writing, to restore the entity's date value.
        _item.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        // Any non-zero integer reads as true, so a stored 1 gives true and 0 gives false; no
        // isNull check is made for this column.
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _item.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _item.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _item.setReferenceEntityName(_tmpReferenceEntityName);
        // Each completed object is appended, so the list order is the cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query sit in finally, so both happen even when
      // a column lookup or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a single form by id. If no row matches, null is returned; if several rows share the
   * id, only the first one the cursor yields is built and the rest are ignored.
   */
  @Override
  public SurveyFormTable getSurveyFormById(final Long id) {
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE id = ?";
    // The pooled query is sized for the one id argument it will carry.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; since id = NULL never holds, the cursor comes back empty and the
    // method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The guard runs after binding but before the query is executed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Even for a single-row result all 19 column positions are resolved, because the whole row
      // is copied into the returned object.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      final SurveyFormTable _result;
      // moveToFirst is false for an empty result, which sends control to the else branch and a
      // null return.
      if (_cursor.moveToFirst()) {
        _result = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _result.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _result.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _result.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _result.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _result.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _result.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _result.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _result.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _result.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _result.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // The object's createdAt holds DateConverter's reading of the stored text, not the text
        // itself.
        _result.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _result.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _result.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _result.setReferenceEntityName(_tmpReferenceEntityName);
      } else {
        // No matching row: the caller gets null, not an empty object, and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including the null
      // return.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a form by its createdAt text. The argument is compared exactly as passed, so it must be
   * the stored DateConverter text, not some other rendering of the same date.
   */
  @Override
  public SurveyFormTable getSurveyFormByCreatedAt(final String createdAt) {
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE createdAt = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null createdAt binds NULL and matches nothing, producing a null result.
    if (createdAt == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createdAt);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      final SurveyFormTable _result;
      // Only the first row is read; the query has no LIMIT, so any further rows with the same
      // createdAt are left unread.
      if (_cursor.moveToFirst()) {
        _result = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _result.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _result.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _result.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _result.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _result.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _result.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _result.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _result.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _result.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _result.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // The returned object carries a converted date while the argument was text, so comparing
        // the two directly requires going through DateConverter again.
        _result.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _result.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _result.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _result.setReferenceEntityName(_tmpReferenceEntityName);
      } else {
        // Null again signals that no stored row had this exact createdAt text.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData holding the whole table as a list, refreshed whenever Room sees a write to
   * TBL_SURVEY_FORM. The SELECT does not run here; it runs each time the LiveData computes a
   * value.
   */
  @Override
  public LiveData<List<SurveyFormTable>> getAllData() {
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM";
    // The query object is acquired once and kept by the callable below for the LiveData's whole
    // life, instead of being released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData watches the single table name given; the false flag means the computation is
    // not wrapped in a transaction. The callable is the code that produces each new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_SURVEY_FORM"}, false, new Callable<List<SurveyFormTable>>() {
      @Override
      public List<SurveyFormTable> call() throws Exception {
        // Runs on Room's query executor whenever the LiveData is active and the table has been
        // invalidated; unlike the blocking readers it makes no suspending-transaction check.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved again on every run, since each run opens a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
          final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
          final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
          final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
          final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
          final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
          // A new list is built per run, so earlier values already handed to observers are never
          // modified.
          final List<SurveyFormTable> _result = new ArrayList<SurveyFormTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SurveyFormTable _item;
            _item = new SurveyFormTable();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpSurveyTitle;
            if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
              _tmpSurveyTitle = null;
            } else {
              _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
            }
            _item.setSurveyTitle(_tmpSurveyTitle);
            final String _tmpEntityName;
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            _item.setEntityName(_tmpEntityName);
            final Long _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            }
            _item.setModuleId(_tmpModuleId);
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            _item.setTemplateId(_tmpTemplateId);
            final String _tmpParentEntityName;
            if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
              _tmpParentEntityName = null;
            } else {
              _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
            }
            _item.setParentEntityName(_tmpParentEntityName);
            final Long _tmpTempId;
            if (_cursor.isNull(_cursorIndexOfTempId)) {
              _tmpTempId = null;
            } else {
              _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
            }
            _item.setTempId(_tmpTempId);
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item.setJobStatusId(_tmpJobStatusId);
            final String _tmpFormData;
            if (_cursor.isNull(_cursorIndexOfFormData)) {
              _tmpFormData = null;
            } else {
              _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
            }
            _item.setFormData(_tmpFormData);
            final String _tmpEventConfig;
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmpEventConfig = null;
            } else {
              _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
            }
            _item.setEventConfig(_tmpEventConfig);
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            _item.setJobStatus(_tmpJobStatus);
            final String _tmpJobStatusInputs;
            if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
              _tmpJobStatusInputs = null;
            } else {
              _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
            }
            _item.setJobStatusInputs(_tmpJobStatusInputs);
            final String _tmpLocationFilteringInfo;
            if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
              _tmpLocationFilteringInfo = null;
            } else {
              _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
            }
            _item.setLocationFilteringInfo(_tmpLocationFilteringInfo);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(_tmpLocation);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
            final boolean _tmpIsRelatedEntityData;
            _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
            _item.setRelatedEntityData(_tmpIsRelatedEntityData);
            final Long _tmpReferenceEntityId;
            if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
              _tmpReferenceEntityId = null;
            } else {
              _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
            }
            _item.setReferenceEntityId(_tmpReferenceEntityId);
            final String _tmpReferenceEntityName;
            if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
              _tmpReferenceEntityName = null;
            } else {
              _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
            }
            _item.setReferenceEntityName(_tmpReferenceEntityName);
            _result.add(_item);
          }
          // Each run returns a brand-new list that observers receive as the LiveData's next value.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay acquired because the next
          // invalidation re-runs the same bound query.
          _cursor.close();
        }
      }

      // finalize is the only place this pooled statement is released, so it goes back to the pool
      // only after the callable becomes unreachable and the garbage collector finalizes it, at a
      // time the JVM chooses.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of the forms whose tempId equals jobId, re-queried on every write to TBL_SURVEY_FORM.
   */
  @Override
  public LiveData<List<SurveyFormTable>> getSurveyFormByJobId(final Long jobId) {
    // GROUP BY id folds rows that share an id into one result row, and ORDER BY createdAt ASC then
    // sorts by the stored createdAt value, smallest first. For each group SQLite takes the other
    // columns from one of the group's rows.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE tempId = ? GROUP BY id ORDER BY createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // jobId is bound once, at call time; the LiveData keeps filtering on this value for its whole
    // life, so a different job needs a new call and a new LiveData.
    if (jobId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, jobId);
    }
    // Invalidation is table-wide: a write to any row, even one with another tempId, triggers a
    // fresh query and a new list for observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_SURVEY_FORM"}, false, new Callable<List<SurveyFormTable>>() {
      @Override
      public List<SurveyFormTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column is resolved by name, so the GROUP BY result is mapped exactly like a
          // plain SELECT *.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
          final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
          final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
          final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
          final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
          final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
          final List<SurveyFormTable> _result = new ArrayList<SurveyFormTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SurveyFormTable _item;
            _item = new SurveyFormTable();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpSurveyTitle;
            if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
              _tmpSurveyTitle = null;
            } else {
              _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
            }
            _item.setSurveyTitle(_tmpSurveyTitle);
            final String _tmpEntityName;
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            _item.setEntityName(_tmpEntityName);
            final Long _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            }
            _item.setModuleId(_tmpModuleId);
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            _item.setTemplateId(_tmpTemplateId);
            final String _tmpParentEntityName;
            if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
              _tmpParentEntityName = null;
            } else {
              _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
            }
            _item.setParentEntityName(_tmpParentEntityName);
            final Long _tmpTempId;
            if (_cursor.isNull(_cursorIndexOfTempId)) {
              _tmpTempId = null;
            } else {
              _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
            }
            _item.setTempId(_tmpTempId);
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item.setJobStatusId(_tmpJobStatusId);
            final String _tmpFormData;
            if (_cursor.isNull(_cursorIndexOfFormData)) {
              _tmpFormData = null;
            } else {
              _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
            }
            _item.setFormData(_tmpFormData);
            final String _tmpEventConfig;
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmpEventConfig = null;
            } else {
              _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
            }
            _item.setEventConfig(_tmpEventConfig);
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            _item.setJobStatus(_tmpJobStatus);
            final String _tmpJobStatusInputs;
            if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
              _tmpJobStatusInputs = null;
            } else {
              _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
            }
            _item.setJobStatusInputs(_tmpJobStatusInputs);
            final String _tmpLocationFilteringInfo;
            if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
              _tmpLocationFilteringInfo = null;
            } else {
              _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
            }
            _item.setLocationFilteringInfo(_tmpLocationFilteringInfo);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(_tmpLocation);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
            final boolean _tmpIsRelatedEntityData;
            _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
            _item.setRelatedEntityData(_tmpIsRelatedEntityData);
            final Long _tmpReferenceEntityId;
            if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
              _tmpReferenceEntityId = null;
            } else {
              _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
            }
            _item.setReferenceEntityId(_tmpReferenceEntityId);
            final String _tmpReferenceEntityName;
            if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
              _tmpReferenceEntityName = null;
            } else {
              _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
            }
            _item.setReferenceEntityName(_tmpReferenceEntityName);
            _result.add(_item);
          }
          // The list arrives already ordered by createdAt from the query, so no sorting is done in
          // Java.
          return _result;
        } finally {
          // The bound statement stays acquired for the next invalidation, as in getAllData.
          _cursor.close();
        }
      }

      // Releases the statement holding the bound jobId only on finalization of the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of the forms for one templateId, ordered by the stored createdAt value from greatest
   * to smallest.
   */
  @Override
  public LiveData<List<SurveyFormTable>> getLiveSurveyFormsByTemplateId(final Long templateId) {
    // DESC puts the greatest createdAt first; since createdAt is written through DateConverter,
    // the order follows how SQLite compares those stored values.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE templateId = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null templateId binds NULL, so the LiveData always emits an empty list.
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, templateId);
    }
    // Observers get a new, re-sorted list after each write to the table, including writes to other
    // templates.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_SURVEY_FORM"}, false, new Callable<List<SurveyFormTable>>() {
      @Override
      public List<SurveyFormTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
          final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
          final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
          final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
          final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
          final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
          final List<SurveyFormTable> _result = new ArrayList<SurveyFormTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SurveyFormTable _item;
            _item = new SurveyFormTable();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpSurveyTitle;
            if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
              _tmpSurveyTitle = null;
            } else {
              _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
            }
            _item.setSurveyTitle(_tmpSurveyTitle);
            final String _tmpEntityName;
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            _item.setEntityName(_tmpEntityName);
            final Long _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            }
            _item.setModuleId(_tmpModuleId);
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            _item.setTemplateId(_tmpTemplateId);
            final String _tmpParentEntityName;
            if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
              _tmpParentEntityName = null;
            } else {
              _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
            }
            _item.setParentEntityName(_tmpParentEntityName);
            final Long _tmpTempId;
            if (_cursor.isNull(_cursorIndexOfTempId)) {
              _tmpTempId = null;
            } else {
              _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
            }
            _item.setTempId(_tmpTempId);
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item.setJobStatusId(_tmpJobStatusId);
            final String _tmpFormData;
            if (_cursor.isNull(_cursorIndexOfFormData)) {
              _tmpFormData = null;
            } else {
              _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
            }
            _item.setFormData(_tmpFormData);
            final String _tmpEventConfig;
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmpEventConfig = null;
            } else {
              _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
            }
            _item.setEventConfig(_tmpEventConfig);
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            _item.setJobStatus(_tmpJobStatus);
            final String _tmpJobStatusInputs;
            if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
              _tmpJobStatusInputs = null;
            } else {
              _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
            }
            _item.setJobStatusInputs(_tmpJobStatusInputs);
            final String _tmpLocationFilteringInfo;
            if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
              _tmpLocationFilteringInfo = null;
            } else {
              _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
            }
            _item.setLocationFilteringInfo(_tmpLocationFilteringInfo);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(_tmpLocation);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
            final boolean _tmpIsRelatedEntityData;
            _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
            _item.setRelatedEntityData(_tmpIsRelatedEntityData);
            final Long _tmpReferenceEntityId;
            if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
              _tmpReferenceEntityId = null;
            } else {
              _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
            }
            _item.setReferenceEntityId(_tmpReferenceEntityId);
            final String _tmpReferenceEntityName;
            if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
              _tmpReferenceEntityName = null;
            } else {
              _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
            }
            _item.setReferenceEntityName(_tmpReferenceEntityName);
            _result.add(_item);
          }
          // List order comes from the ORDER BY clause in the SQL.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement once the callable is finalized, ending its tie to this
      // templateId.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of forms whose status text equals the argument; there is no ordering clause, so list
   * order follows SQLite's scan.
   */
  @Override
  public LiveData<List<SurveyFormTable>> getLiveDataSurveyFormsByStatus(final String status) {
    // Status is compared as the stored converter text, so callers pass that string rather than the
    // enum.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE status =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds NULL and yields an ever-empty list.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Same table-wide invalidation as the other LiveData readers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_SURVEY_FORM"}, false, new Callable<List<SurveyFormTable>>() {
      @Override
      public List<SurveyFormTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
          final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
          final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
          final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
          final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
          final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
          final List<SurveyFormTable> _result = new ArrayList<SurveyFormTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SurveyFormTable _item;
            _item = new SurveyFormTable();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpSurveyTitle;
            if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
              _tmpSurveyTitle = null;
            } else {
              _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
            }
            _item.setSurveyTitle(_tmpSurveyTitle);
            final String _tmpEntityName;
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            _item.setEntityName(_tmpEntityName);
            final Long _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            }
            _item.setModuleId(_tmpModuleId);
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            _item.setTemplateId(_tmpTemplateId);
            final String _tmpParentEntityName;
            if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
              _tmpParentEntityName = null;
            } else {
              _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
            }
            _item.setParentEntityName(_tmpParentEntityName);
            final Long _tmpTempId;
            if (_cursor.isNull(_cursorIndexOfTempId)) {
              _tmpTempId = null;
            } else {
              _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
            }
            _item.setTempId(_tmpTempId);
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item.setJobStatusId(_tmpJobStatusId);
            final String _tmpFormData;
            if (_cursor.isNull(_cursorIndexOfFormData)) {
              _tmpFormData = null;
            } else {
              _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
            }
            _item.setFormData(_tmpFormData);
            final String _tmpEventConfig;
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmpEventConfig = null;
            } else {
              _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
            }
            _item.setEventConfig(_tmpEventConfig);
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            _item.setJobStatus(_tmpJobStatus);
            final String _tmpJobStatusInputs;
            if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
              _tmpJobStatusInputs = null;
            } else {
              _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
            }
            _item.setJobStatusInputs(_tmpJobStatusInputs);
            final String _tmpLocationFilteringInfo;
            if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
              _tmpLocationFilteringInfo = null;
            } else {
              _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
            }
            _item.setLocationFilteringInfo(_tmpLocationFilteringInfo);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(_tmpLocation);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
            final boolean _tmpIsRelatedEntityData;
            _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
            _item.setRelatedEntityData(_tmpIsRelatedEntityData);
            final Long _tmpReferenceEntityId;
            if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
              _tmpReferenceEntityId = null;
            } else {
              _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
            }
            _item.setReferenceEntityId(_tmpReferenceEntityId);
            final String _tmpReferenceEntityName;
            if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
              _tmpReferenceEntityName = null;
            } else {
              _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
            }
            _item.setReferenceEntityName(_tmpReferenceEntityName);
            _result.add(_item);
          }
          // Each run builds a fresh list of every form currently in that status.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound status stays attached to the statement until this finalize runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts rows whose status is any of the given strings, building the IN list to match the array
   * length on each call.
   */
  @Override
  public int getCountByStatus(final String[] status) {
    // StringUtil supplies the builder; the SQL is assembled fresh per call because the number of
    // placeholders depends on the input.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_SURVEY_FORM WHERE status IN(");
    // status.length is read directly, so a null array throws NullPointerException before any query
    // is built.
    final int _inputSize = status.length;
    // appendPlaceholders writes one question mark per element, comma-separated: for a 3-element
    // array the SQL ends in IN(?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There are no fixed arguments besides the IN list, hence 0 plus the array length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in array order at positions 1, 2, 3 and so on; a null element binds NULL,
    // which matches no row and adds nothing to the count. A value listed twice is still counted
    // once per row.
    for (String _item : status) {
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
      final int _result;
      // COUNT(*) without GROUP BY yields exactly one row, so the else branch returning 0 only
      // guards an empty cursor.
      if (_cursor.moveToFirst()) {
        // Read by position 0, the single TOTAL_RECORDS column, rather than by name.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Cleanup mirrors the other blocking readers: cursor closed, pooled query released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one form with the given status text, or null when none has it. LIMIT 1 without ORDER
   * BY means the query does not fix which row is picked among several matches.
   */
  @Override
  public SurveyFormTable getSurveyFormByStatus(final String status) {
    // LIMIT 1 stops SQLite after the first qualifying row.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE status =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null status binds NULL, guaranteeing a null result.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      final SurveyFormTable _result;
      // Exactly zero or one row can be present here, because of the LIMIT.
      if (_cursor.moveToFirst()) {
        _result = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _result.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _result.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _result.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _result.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _result.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _result.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _result.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _result.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _result.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _result.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _result.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _result.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _result.setReferenceEntityName(_tmpReferenceEntityName);
      } else {
        // No form currently has this status, so null is returned.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one form matching four conditions at once: templateId, tempId (compared with the
   * entityId argument), jobStatus text and status text; null if no row meets all four.
   */
  @Override
  public SurveyFormTable getSurveyTableByTemplateIdEntityIdAndJobStatusAndFormStatus(
      final Long templateId, final Long entityId, final String jobStatus, final String formStatus) {
    // All four conditions are joined with AND and LIMIT 1 stops at the first hit; jobStatus is the
    // free-text column written at position 11 on insert, separate from the numeric jobStatusId.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE templateId = ? AND tempId = ? AND jobStatus = ? AND status = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Arguments are bound at fixed positions 1 to 4 in placeholder order; _argIndex is set
    // explicitly before each bind, so each value lands on its own placeholder.
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, templateId);
    }
    _argIndex = 2;
    // entityId goes to position 2, the tempId placeholder.
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, entityId);
    }
    _argIndex = 3;
    // jobStatus and formStatus are both strings; a null in either binds NULL and makes the whole
    // match fail, so the method returns null.
    if (jobStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobStatus);
    }
    _argIndex = 4;
    if (formStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formStatus);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      final SurveyFormTable _result;
      // A row here satisfied all four conditions.
      if (_cursor.moveToFirst()) {
        _result = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _result.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _result.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _result.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _result.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _result.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _result.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _result.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _result.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _result.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _result.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _result.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _result.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _result.setReferenceEntityName(_tmpReferenceEntityName);
      } else {
        // Any one of the four values not matching is enough to reach this null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one form by templateId and status text, null if none; despite the method name, the
   * result is a full SurveyFormTable row.
   */
  @Override
  public SurveyFormTable getTemplateByTemplateIdAndFormStatus(final Long templateId,
      final String formStatus) {
    // Two ANDed conditions with LIMIT 1; among several matches the row picked is not fixed by an
    // ORDER BY.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE templateId = ? AND status = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, templateId);
    }
    // formStatus takes position 2, after the templateId bound at position 1.
    _argIndex = 2;
    if (formStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formStatus);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      final SurveyFormTable _result;
      // The first qualifying row becomes the result.
      if (_cursor.moveToFirst()) {
        _result = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _result.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _result.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _result.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _result.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _result.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _result.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _result.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _result.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _result.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _result.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _result.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _result.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _result.setReferenceEntityName(_tmpReferenceEntityName);
      } else {
        // Null when no row has both this templateId and this status.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row found for a templateId, or null. getSurveyFormByTemplateId runs the same
   * SQL but returns every match as a list; this method builds only the first row and ignores any
   * others.
   */
  @Override
  public SurveyFormTable getByTemplateFromTemplateId(final Long templateId) {
    // No LIMIT here, so every matching row is selected even though only one is used.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE templateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null templateId binds NULL and produces a null result.
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      final SurveyFormTable _result;
      // Only this first row is turned into an object.
      if (_cursor.moveToFirst()) {
        _result = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _result.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _result.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _result.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _result.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _result.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _result.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _result.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _result.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _result.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _result.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _result.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _result.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _result.setReferenceEntityName(_tmpReferenceEntityName);
      } else {
        // Null when the template has no stored form.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a form by templateId and tempId together, null if none; with several matches only the
   * first the cursor yields is returned.
   */
  @Override
  public SurveyFormTable getByTemplateIdAndTempId(final Long templateId, final Long tempId) {
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE templateId = ? AND tempId = ?";
    // Two numeric arguments, bound at positions 1 and 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, templateId);
    }
    // tempId fills the second placeholder; a null here binds NULL and no row matches.
    _argIndex = 2;
    if (tempId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tempId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      final SurveyFormTable _result;
      // The first row satisfying both ids becomes the result.
      if (_cursor.moveToFirst()) {
        _result = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _result.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _result.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _result.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _result.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _result.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _result.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _result.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _result.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _result.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _result.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _result.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _result.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _result.setReferenceEntityName(_tmpReferenceEntityName);
      } else {
        // Null when no row has this exact pair of values.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a form by tempId, supplied as jobId, and jobStatusId, both numeric; null if none, and
   * the first match if several.
   */
  @Override
  public SurveyFormTable getSurveyFormByTempIdAndJobStatusId(final Long jobId,
      final Long jobStatusId) {
    // tempId and jobStatusId must both equal the bound values.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE tempId = ? AND jobStatusId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // jobId binds to the tempId placeholder at position 1.
    if (jobId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, jobId);
    }
    _argIndex = 2;
    // jobStatusId at position 2; a null makes the lookup return null.
    if (jobStatusId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, jobStatusId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      final SurveyFormTable _result;
      // Only the first matching row is mapped.
      if (_cursor.moveToFirst()) {
        _result = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _result.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _result.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _result.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _result.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _result.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _result.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _result.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _result.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _result.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _result.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _result.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _result.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _result.setReferenceEntityName(_tmpReferenceEntityName);
      } else {
        // No row with this tempId and jobStatusId pair.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as the two-key method above with the status text added as a third condition at
   * position 3.
   */
  @Override
  public SurveyFormTable getSurveyFormByTempIdAndJobStatusIdAndSurveyStatus(final Long jobId,
      final Long jobStatusId, final String status) {
    // Three ANDed conditions and no LIMIT; only the first matching row is used.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE tempId = ? AND jobStatusId=? AND status =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (jobId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, jobId);
    }
    _argIndex = 2;
    if (jobStatusId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, jobStatusId);
    }
    // status binds as text at position 3 and must be the converter's stored form.
    _argIndex = 3;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      final SurveyFormTable _result;
      // A row here matches tempId, jobStatusId and status together.
      if (_cursor.moveToFirst()) {
        _result = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _result.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _result.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _result.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _result.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _result.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _result.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _result.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _result.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _result.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _result.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _result.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _result.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _result.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _result.setReferenceEntityName(_tmpReferenceEntityName);
      } else {
        // Null when no row meets all three conditions.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All forms for a templateId as a list; an unknown or null templateId gives an empty list, never
   * null.
   */
  @Override
  public List<SurveyFormTable> getSurveyFormByTemplateId(final Long templateId) {
    // Same SQL as getByTemplateFromTemplateId, but every row is mapped instead of just the first.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE templateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      // Presized to the number of rows for this template.
      final List<SurveyFormTable> _result = new ArrayList<SurveyFormTable>(_cursor.getCount());
      // Each row for the template becomes one list element, in cursor order.
      while (_cursor.moveToNext()) {
        final SurveyFormTable _item;
        _item = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _item.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _item.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _item.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _item.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _item.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _item.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _item.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _item.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _item.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _item.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _item.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _item.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _item.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _item.setReferenceEntityName(_tmpReferenceEntityName);
        _result.add(_item);
      }
      // The list may be empty but is never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Forms matching both moduleId and templateId, in the order SQLite returns them.
   */
  @Override
  public List<SurveyFormTable> getSurveyFormByModuleIdAndTemplateId(final Long moduleId,
      final Long templateId) {
    // Both conditions must hold; a row with the right module but another template is left out.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE moduleId = ? AND templateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, moduleId);
    }
    // templateId binds at position 2 after moduleId at position 1; either being null empties the
    // result.
    _argIndex = 2;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      // Sized to the rows that matched both ids.
      final List<SurveyFormTable> _result = new ArrayList<SurveyFormTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SurveyFormTable _item;
        _item = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _item.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _item.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _item.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _item.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _item.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _item.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _item.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _item.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _item.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _item.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _item.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _item.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _item.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _item.setReferenceEntityName(_tmpReferenceEntityName);
        _result.add(_item);
      }
      // Empty list when the pair has no forms.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All forms for one moduleId, as a list.
   */
  @Override
  public List<SurveyFormTable> getSurveyFormsByModuleId(final Long moduleId) {
    // A single numeric filter with no ordering.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE moduleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, moduleId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      // Presized to the module's row count.
      final List<SurveyFormTable> _result = new ArrayList<SurveyFormTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SurveyFormTable _item;
        _item = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _item.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _item.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _item.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _item.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _item.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _item.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _item.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _item.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _item.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _item.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _item.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _item.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _item.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _item.setReferenceEntityName(_tmpReferenceEntityName);
        _result.add(_item);
      }
      // Empty list for a module with no forms or a null moduleId.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking counterpart of getLiveDataSurveyFormsByStatus: same SQL, but one immediate list
   * instead of LiveData.
   */
  @Override
  public List<SurveyFormTable> getSurveyFormsByStatus(final String status) {
    // Status compared as stored text, without ordering.
    final String _sql = "SELECT * FROM TBL_SURVEY_FORM WHERE status =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
      final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
      final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
      final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
      final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
      final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
      final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
      // One element per form in that status.
      final List<SurveyFormTable> _result = new ArrayList<SurveyFormTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SurveyFormTable _item;
        _item = new SurveyFormTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpSurveyTitle;
        if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
          _tmpSurveyTitle = null;
        } else {
          _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
        }
        _item.setSurveyTitle(_tmpSurveyTitle);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _item.setEntityName(_tmpEntityName);
        final Long _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
        }
        _item.setModuleId(_tmpModuleId);
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpParentEntityName;
        if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
          _tmpParentEntityName = null;
        } else {
          _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
        }
        _item.setParentEntityName(_tmpParentEntityName);
        final Long _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
        }
        _item.setTempId(_tmpTempId);
        final Long _tmpJobStatusId;
        if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
          _tmpJobStatusId = null;
        } else {
          _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
        }
        _item.setJobStatusId(_tmpJobStatusId);
        final String _tmpFormData;
        if (_cursor.isNull(_cursorIndexOfFormData)) {
          _tmpFormData = null;
        } else {
          _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
        }
        _item.setFormData(_tmpFormData);
        final String _tmpEventConfig;
        if (_cursor.isNull(_cursorIndexOfEventConfig)) {
          _tmpEventConfig = null;
        } else {
          _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
        }
        _item.setEventConfig(_tmpEventConfig);
        final String _tmpJobStatus;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJobStatus = null;
        } else {
          _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _item.setJobStatus(_tmpJobStatus);
        final String _tmpJobStatusInputs;
        if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
          _tmpJobStatusInputs = null;
        } else {
          _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
        }
        _item.setJobStatusInputs(_tmpJobStatusInputs);
        final String _tmpLocationFilteringInfo;
        if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
          _tmpLocationFilteringInfo = null;
        } else {
          _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
        }
        _item.setLocationFilteringInfo(_tmpLocationFilteringInfo);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
        final boolean _tmpIsRelatedEntityData;
        _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
        _item.setRelatedEntityData(_tmpIsRelatedEntityData);
        final Long _tmpReferenceEntityId;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
          _tmpReferenceEntityId = null;
        } else {
          _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
        }
        _item.setReferenceEntityId(_tmpReferenceEntityId);
        final String _tmpReferenceEntityName;
        if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
          _tmpReferenceEntityName = null;
        } else {
          _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
        }
        _item.setReferenceEntityName(_tmpReferenceEntityName);
        _result.add(_item);
      }
      // A snapshot list; later writes to the table do not update it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only the createdAt column of forms with a given status, as raw stored text.
   */
  @Override
  public List<String> getSurveyFormCreatedAtDatesByStatus(final String status) {
    // Selecting a single column keeps the cursor narrow; the value stays text and is not passed
    // through DateConverter.
    final String _sql = "SELECT createdAt FROM TBL_SURVEY_FORM WHERE status =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // One entry per matching row.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is createdAt; a NULL cell becomes a null list entry rather than being skipped,
        // so the list size equals the number of matching rows.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      // These strings are in the stored form, so they can be passed straight to
      // deleteSurveyFormByCreateAt or getSurveyFormByCreatedAt.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Ids of forms with a given status, as a list of nullable Longs.
   */
  @Override
  public List<Long> getSurveyFormIdsByStatus(final String status) {
    // Only the id column is read, so no row objects are built.
    final String _sql = "SELECT id FROM TBL_SURVEY_FORM WHERE status =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // NULL ids become null entries instead of being skipped or read as a number.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      // List order follows the cursor; an unknown status yields an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Ids of forms whose status is any of the given strings; as in getCountByStatus, the IN list is
   * sized to the array on each call.
   */
  @Override
  public List<Long> getSurveyFormIdsByStatuses(final String[] status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM TBL_SURVEY_FORM WHERE status IN(");
    // A null array throws when its length is read.
    final int _inputSize = status.length;
    // For two statuses the SQL ends in IN(?,?), with the first element bound at position 1 and the
    // second at 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each element binds in turn; null elements bind NULL and match nothing.
    for (String _item : status) {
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
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item_1;
        // A NULL id cell is kept as a null entry.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      // Each matching row contributes one id, in cursor order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of all forms whose status is in the given array. The array is read and bound once at
   * call time; binding stores each element's current string, so replacing array elements
   * afterwards does not change what the LiveData queries.
   */
  @Override
  public LiveData<List<SurveyFormTable>> getSurveyFormsByStatuses(final String[] status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TBL_SURVEY_FORM WHERE status IN(");
    // A null array throws here, before any LiveData is created.
    final int _inputSize = status.length;
    // The placeholder count is fixed by the array length at call time and stays fixed for this
    // LiveData.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bound once, outside the callable, so every re-run uses the same set of statuses.
    for (String _item : status) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Invalidation on TBL_SURVEY_FORM re-runs the IN query and emits a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TBL_SURVEY_FORM"}, false, new Callable<List<SurveyFormTable>>() {
      @Override
      public List<SurveyFormTable> call() throws Exception {
        // The same dynamically built statement is executed again on each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyTitle");
          final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfParentEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEntityName");
          final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
          final int _cursorIndexOfJobStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusId");
          final int _cursorIndexOfFormData = CursorUtil.getColumnIndexOrThrow(_cursor, "formData");
          final int _cursorIndexOfEventConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConfig");
          final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatus");
          final int _cursorIndexOfJobStatusInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "jobStatusInputs");
          final int _cursorIndexOfLocationFilteringInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilteringInfo");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsRelatedEntityData = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelatedEntityData");
          final int _cursorIndexOfReferenceEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityId");
          final int _cursorIndexOfReferenceEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceEntityName");
          final List<SurveyFormTable> _result = new ArrayList<SurveyFormTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SurveyFormTable _item_1;
            _item_1 = new SurveyFormTable();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpSurveyTitle;
            if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
              _tmpSurveyTitle = null;
            } else {
              _tmpSurveyTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
            }
            _item_1.setSurveyTitle(_tmpSurveyTitle);
            final String _tmpEntityName;
            if (_cursor.isNull(_cursorIndexOfEntityName)) {
              _tmpEntityName = null;
            } else {
              _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
            }
            _item_1.setEntityName(_tmpEntityName);
            final Long _tmpModuleId;
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null;
            } else {
              _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            }
            _item_1.setModuleId(_tmpModuleId);
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            _item_1.setTemplateId(_tmpTemplateId);
            final String _tmpParentEntityName;
            if (_cursor.isNull(_cursorIndexOfParentEntityName)) {
              _tmpParentEntityName = null;
            } else {
              _tmpParentEntityName = _cursor.getString(_cursorIndexOfParentEntityName);
            }
            _item_1.setParentEntityName(_tmpParentEntityName);
            final Long _tmpTempId;
            if (_cursor.isNull(_cursorIndexOfTempId)) {
              _tmpTempId = null;
            } else {
              _tmpTempId = _cursor.getLong(_cursorIndexOfTempId);
            }
            _item_1.setTempId(_tmpTempId);
            final Long _tmpJobStatusId;
            if (_cursor.isNull(_cursorIndexOfJobStatusId)) {
              _tmpJobStatusId = null;
            } else {
              _tmpJobStatusId = _cursor.getLong(_cursorIndexOfJobStatusId);
            }
            _item_1.setJobStatusId(_tmpJobStatusId);
            final String _tmpFormData;
            if (_cursor.isNull(_cursorIndexOfFormData)) {
              _tmpFormData = null;
            } else {
              _tmpFormData = _cursor.getString(_cursorIndexOfFormData);
            }
            _item_1.setFormData(_tmpFormData);
            final String _tmpEventConfig;
            if (_cursor.isNull(_cursorIndexOfEventConfig)) {
              _tmpEventConfig = null;
            } else {
              _tmpEventConfig = _cursor.getString(_cursorIndexOfEventConfig);
            }
            _item_1.setEventConfig(_tmpEventConfig);
            final String _tmpJobStatus;
            if (_cursor.isNull(_cursorIndexOfJobStatus)) {
              _tmpJobStatus = null;
            } else {
              _tmpJobStatus = _cursor.getString(_cursorIndexOfJobStatus);
            }
            _item_1.setJobStatus(_tmpJobStatus);
            final String _tmpJobStatusInputs;
            if (_cursor.isNull(_cursorIndexOfJobStatusInputs)) {
              _tmpJobStatusInputs = null;
            } else {
              _tmpJobStatusInputs = _cursor.getString(_cursorIndexOfJobStatusInputs);
            }
            _item_1.setJobStatusInputs(_tmpJobStatusInputs);
            final String _tmpLocationFilteringInfo;
            if (_cursor.isNull(_cursorIndexOfLocationFilteringInfo)) {
              _tmpLocationFilteringInfo = null;
            } else {
              _tmpLocationFilteringInfo = _cursor.getString(_cursorIndexOfLocationFilteringInfo);
            }
            _item_1.setLocationFilteringInfo(_tmpLocationFilteringInfo);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _item_1.setLocation(_tmpLocation);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _item_1.setStatus(SurveyStatusConverter.INSTANCE.convertStringToEnum(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item_1.setCreatedAt(DateConverter.INSTANCE.fromTimestamp(_tmp_1));
            final boolean _tmpIsRelatedEntityData;
            _tmpIsRelatedEntityData = _cursor.getInt(_cursorIndexOfIsRelatedEntityData) != 0;
            _item_1.setRelatedEntityData(_tmpIsRelatedEntityData);
            final Long _tmpReferenceEntityId;
            if (_cursor.isNull(_cursorIndexOfReferenceEntityId)) {
              _tmpReferenceEntityId = null;
            } else {
              _tmpReferenceEntityId = _cursor.getLong(_cursorIndexOfReferenceEntityId);
            }
            _item_1.setReferenceEntityId(_tmpReferenceEntityId);
            final String _tmpReferenceEntityName;
            if (_cursor.isNull(_cursorIndexOfReferenceEntityName)) {
              _tmpReferenceEntityName = null;
            } else {
              _tmpReferenceEntityName = _cursor.getString(_cursorIndexOfReferenceEntityName);
            }
            _item_1.setReferenceEntityName(_tmpReferenceEntityName);
            _result.add(_item_1);
          }
          // The emitted list holds every form whose status is currently one of the given values.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the dynamically sized statement only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Tells Room that this DAO needs no converter instances supplied when the database is built;
   * SurveyStatusConverter and DateConverter are reached through their INSTANCE fields directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
