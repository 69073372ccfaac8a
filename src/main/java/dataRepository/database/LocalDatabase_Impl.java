/*
 * Implements the app's Room database: it creates the fourteen tables of schema version 20, checks
 * an existing file's tables against the shape it expects, empties them on request, and hands out
 * one DAO object per DAO type. createOpenHelper wires a RoomOpenHelper delegate into the SQLite
 * open-helper factory from the builder's configuration. Room then calls createAllTables and
 * onCreate for a new file and onOpen on every open. Around migrations it calls onPreMigrate,
 * onValidateSchema and onPostMigrate, or it calls dropAllTables and then createAllTables when it
 * recreates the schema destructively. Table names are matched as plain strings in the DDL,
 * validation, invalidation tracker, clearAllTables and dropAllTables, so a rename has to be made
 * in all of them. The DAO getters lock on the database instance and build each DAO lazily on first
 * use.
 */
package dataRepository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dataRepository.database.dao.IEmployeeDao;
import dataRepository.database.dao.IEmployeeDao_Impl;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao.IJobCacheDao_Impl;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.dao.IJobStatusDao_Impl;
import dataRepository.database.dao.IJobTransactionDao;
import dataRepository.database.dao.IJobTransactionDao_Impl;
import dataRepository.database.dao.ILocationDao;
import dataRepository.database.dao.ILocationDao_Impl;
import dataRepository.database.dao.ILogDao;
import dataRepository.database.dao.ILogDao_Impl;
import dataRepository.database.dao.IReportDao;
import dataRepository.database.dao.IReportDao_Impl;
import dataRepository.database.dao.IRideDao;
import dataRepository.database.dao.IRideDao_Impl;
import dataRepository.database.dao.ISurveyFormDao;
import dataRepository.database.dao.ISurveyFormDao_Impl;
import dataRepository.database.dao.ITaskStatusDao;
import dataRepository.database.dao.ITaskStatusDao_Impl;
import dataRepository.database.dao.ITemplateDao;
import dataRepository.database.dao.ITemplateDao_Impl;
import dataRepository.database.dao.ITemplateDetailDao;
import dataRepository.database.dao.ITemplateDetailDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class that fills in the abstract DAO getters and Room hooks of LocalDatabase.
 * The twelve volatile fields cache the DAO objects that the getters at the end of the class create
 * on first use.
 */
public final class LocalDatabase_Impl extends LocalDatabase {
  /**
   * Null until getLocationDao first runs. It is volatile so that a thread reading it outside the
   * synchronized block sees a fully constructed object, not a half-published one.
   */
  private volatile ILocationDao _iLocationDao;

  /**
   * Written once by getJobStatusDao while holding the database's lock, and read without the lock
   * on every later call.
   */
  private volatile IJobStatusDao _iJobStatusDao;

  private volatile ITaskStatusDao _iTaskStatusDao;

  private volatile IJobCacheDao _iJobCacheDao;

  private volatile IJobTransactionDao _iJobTransactionDao;

  private volatile ISurveyFormDao _iSurveyFormDao;

  private volatile ITemplateDao _iTemplateDao;

  private volatile ITemplateDetailDao _iTemplateDetailDao;

  private volatile ILogDao _iLogDao;

  private volatile IEmployeeDao _iEmployeeDao;

  private volatile IRideDao _iRideDao;

  /**
   * The last of the twelve cached DAOs, written only by getReportQuestionDao. None of these fields
   * is ever reset to null, so each DAO lives as long as this database object.
   */
  private volatile IReportDao _iReportDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 20 passed to the delegate is the schema version. Room compares it with the version
    // stored in the file to choose between create, plain open and upgrade. The two strings after
    // the delegate are the identity hash and the legacy hash that are checked against
    // room_master_table on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      // Runs on a brand-new file and again after a destructive recreate. Every statement uses IF
      // NOT EXISTS, so running it over tables that already exist leaves those tables and their
      // rows as they are.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Location rows are keyed by the fromDate text, not by id. Two fixes with the same
        // fromDate string therefore compete for one row, and what happens then depends on the
        // DAO's conflict strategy. id is nullable and is only indexed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_LOCATION` (`id` INTEGER, `clientId` INTEGER, `fromDate` TEXT NOT NULL, `toDate` TEXT, `accuracyLevel` REAL, `weight` INTEGER, `batteryLevel` TEXT, `speed` TEXT, `device` TEXT, `latitude` REAL, `longitude` REAL, `provider` TEXT, PRIMARY KEY(`fromDate`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_LOCATION_id` ON `TBL_LOCATION` (`id`)");
        // AUTOINCREMENT keeps a per-table counter in sqlite_sequence, so an id is never handed out
        // twice, even after its row has been deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_LOG` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `logType` TEXT, `logMessage` TEXT, `logDate` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_LOG_id` ON `TBL_LOG` (`id`)");
        // jobId is an INTEGER PRIMARY KEY without NOT NULL. SQLite treats it as an alias of the
        // rowid, so inserting a null jobId makes SQLite assign the next free integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_JOB` (`jobId` INTEGER, `jobSequence` INTEGER, `jobType` TEXT, `customerJobType` TEXT, `jobState` TEXT, `jobStatus` TEXT, `jobStatusId` INTEGER, `jobInfo` TEXT, `jobDetails` TEXT, `expectedTime` TEXT, PRIMARY KEY(`jobId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_JOB_jobId` ON `TBL_JOB` (`jobId`)");
        // Transactions are keyed by the updatedAt text, so every row needs a distinct timestamp
        // string. jobId is a plain nullable column here and has no index of its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_JOB_TRANSACTIONS` (`jobId` INTEGER, `jobStatusId` INTEGER, `jobInfo` TEXT, `updateInputs` TEXT, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`updatedAt`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_JOB_TRANSACTIONS_updatedAt` ON `TBL_JOB_TRANSACTIONS` (`updatedAt`)");
        // The job status id is an INTEGER primary key without AUTOINCREMENT, so ids come from the
        // inserted data, and a null id lets SQLite pick one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_JOB_STATUS` (`id` INTEGER, `customerJobType` TEXT, `jobState` TEXT, `jobStatus` TEXT, `jobStatusInfo` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_JOB_STATUS_id` ON `TBL_JOB_STATUS` (`id`)");
        // `index` is an SQL keyword, which is one reason every identifier is quoted in backticks.
        // This is the only table created without a secondary index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_TASK_STATUS` (`index` INTEGER PRIMARY KEY AUTOINCREMENT, `taskId` TEXT, `taskType` TEXT, `entityName` TEXT, `createdAt` TEXT, `possibleStates` TEXT)");
        // Survey forms are keyed by the createdAt text. Apart from that key, isRelatedEntityData
        // is the only NOT NULL column, so every insert must supply an integer for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_SURVEY_FORM` (`id` INTEGER, `surveyTitle` TEXT, `entityName` TEXT, `moduleId` INTEGER, `templateId` INTEGER, `parentEntityName` TEXT, `tempId` INTEGER, `jobStatusId` INTEGER, `formData` TEXT, `eventConfig` TEXT, `jobStatus` TEXT, `jobStatusInputs` TEXT, `locationFilteringInfo` TEXT, `location` TEXT, `status` TEXT, `createdAt` TEXT NOT NULL, `isRelatedEntityData` INTEGER NOT NULL, `referenceEntityId` INTEGER, `referenceEntityName` TEXT, PRIMARY KEY(`createdAt`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_SURVEY_FORM_id` ON `TBL_SURVEY_FORM` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_TEMPLATE` (`templateId` INTEGER, `clientId` INTEGER, `moduleId` INTEGER, `entityName` TEXT, `templateName` TEXT, `templateDescription` TEXT, `templateInfo` TEXT, `createAt` TEXT, PRIMARY KEY(`templateId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_TEMPLATE_templateId` ON `TBL_TEMPLATE` (`templateId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_TEMPLATE_DETAIL` (`templateId` INTEGER, `moduleId` INTEGER, `clientId` INTEGER, `sectionList` TEXT, `templateConfigs` TEXT, PRIMARY KEY(`templateId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_TEMPLATE_DETAIL_templateId` ON `TBL_TEMPLATE_DETAIL` (`templateId`)");
        // Employee ids come from AUTOINCREMENT, so the DisplayName and EmpCode columns are the
        // only values a caller normally supplies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_EMPLOYEE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `DisplayName` TEXT, `EmpCode` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_EMPLOYEE_id` ON `TBL_EMPLOYEE` (`id`)");
        // VR_ID is declared NOT NULL as well as primary key, unlike the other single-column
        // integer keys, and onValidateSchema mirrors that with notNull set to true.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_RIDE` (`VR_ID` INTEGER NOT NULL, `VR_ID_OnPage` TEXT, `VR_Start_Address` TEXT, `VR_End_Address` TEXT, `VR_Reason` TEXT, `VR_PickupTime` TEXT, `VR_ReleaseTime` TEXT, `VR_RequestStatus` TEXT, `VR_CreatedBy` TEXT, `VR_CreatedByName` TEXT, `VR_CreatedDate` TEXT, `VR_LastUpdated` TEXT, `VR_OTP` TEXT, `VR_VehicleNumber` TEXT, `VR_DriverName` TEXT, `VR_DriverContactNumber` TEXT, `List1` TEXT, `List2` TEXT, `PickupPointList` TEXT, PRIMARY KEY(`VR_ID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_RIDE_VR_ID` ON `TBL_RIDE` (`VR_ID`)");
        // Three columns are NOT NULL. The index covers dashboardRef, dashboardId and
        // additionalIdentifiers in that order, so SQLite can use it for lookups that filter on
        // dashboardRef alone or on a leading run of these columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_REPORT_DASHBOARD` (`dashboardRef` INTEGER NOT NULL, `appDashboardConfig` TEXT, `dashboardId` TEXT NOT NULL, `questionIds` TEXT, `referenceName` TEXT, `additionalIdentifiers` TEXT NOT NULL, `createdAt` TEXT, PRIMARY KEY(`dashboardRef`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_REPORT_DASHBOARD_dashboardRef_dashboardId_additionalIdentifiers` ON `TBL_REPORT_DASHBOARD` (`dashboardRef`, `dashboardId`, `additionalIdentifiers`)");
        // Composite primary key: a row is identified by the pair of filterRef and questionId. The
        // same questionId may therefore appear once under each different filterRef, for example
        // under filterRef 1 and filterRef 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_REPORT_QUESTION` (`filterRef` INTEGER NOT NULL, `questionId` TEXT NOT NULL, `rowsData` TEXT, `columnsData` TEXT, `question` TEXT, `position` INTEGER NOT NULL, `createdAt` TEXT, PRIMARY KEY(`filterRef`, `questionId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_REPORT_QUESTION_filterRef_questionId` ON `TBL_REPORT_QUESTION` (`filterRef`, `questionId`)");
        // Composite key of filterRef and dashboardRef, with filterData required. The column order
        // of the key and of the index matches, and validation checks that order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_REPORT_FILTER` (`filterRef` INTEGER NOT NULL, `dashboardRef` INTEGER NOT NULL, `filterData` TEXT NOT NULL, `createdAt` TEXT, PRIMARY KEY(`filterRef`, `dashboardRef`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TBL_REPORT_FILTER_filterRef_dashboardRef` ON `TBL_REPORT_FILTER` (`filterRef`, `dashboardRef`)");
        // Room's bookkeeping table. It holds the schema identity hash that RoomOpenHelper reads
        // back on every open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row, so recreating the schema
        // overwrites the stored hash instead of adding a second row. This string must equal the
        // identity hash passed to RoomOpenHelper below, or the identity check fails when the file
        // is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '666b1ad142e64997f181dd5e33e836eb')");
      }

      // Used when Room recreates the schema instead of migrating it. It drops the fourteen app
      // tables but leaves room_master_table in place, and createAllTables then replaces that
      // table's single row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TBL_LOCATION`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_LOG`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_JOB`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_JOB_TRANSACTIONS`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_JOB_STATUS`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_TASK_STATUS`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_SURVEY_FORM`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_TEMPLATE`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_TEMPLATE_DETAIL`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_EMPLOYEE`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_RIDE`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_REPORT_DASHBOARD`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_REPORT_QUESTION`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_REPORT_FILTER`");
        // mCallbacks may be null when no callbacks were registered on the builder, hence the
        // guard. The callbacks are told only after the tables are gone, so each one sees the
        // emptied schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, when the file is first created and createAllTables has already built the
      // tables, so a registered callback can seed rows into them here.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after RoomOpenHelper has checked the stored identity hash.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase has to be set before the callbacks run, so that a query issued from a callback
        // goes through this connection.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before any callback can write.
        // Writes made before this step would not reach observers of the tracked tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before Room applies the app's migrations and removes any full-text-search sync
      // triggers so that migrations can alter tables. This schema declares no FTS tables of its
      // own.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because there are no FTS tables whose sync triggers would need to be rebuilt
      // after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Proves that the file matches the expected shape, for example after migrations have run.
      // For each table it builds the expected TableInfo, reads the real one with TableInfo.read,
      // and compares the two. The first mismatch returns false with a message that names the
      // table, its entity class and both shapes, and Room reports that as an error instead of
      // opening the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the declared type, notNull, and the 1-based position in the
        // primary key, with 0 for columns outside the key. The map's initial capacity of 12 equals
        // the number of columns put into it.
        final HashMap<String, TableInfo.Column> _columnsTBLLOCATION = new HashMap<String, TableInfo.Column>(12);
        _columnsTBLLOCATION.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOCATION.put("clientId", new TableInfo.Column("clientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // fromDate is both NOT NULL and the only key column, so it is expected with notNull true
        // and position 1, matching PRIMARY KEY(`fromDate`) above.
        _columnsTBLLOCATION.put("fromDate", new TableInfo.Column("fromDate", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOCATION.put("toDate", new TableInfo.Column("toDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOCATION.put("accuracyLevel", new TableInfo.Column("accuracyLevel", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOCATION.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOCATION.put("batteryLevel", new TableInfo.Column("batteryLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOCATION.put("speed", new TableInfo.Column("speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOCATION.put("device", new TableInfo.Column("device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOCATION.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOCATION.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOCATION.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table in this schema has foreign keys, so each expected set is empty, and a live
        // table carrying a foreign key would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLLOCATION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLLOCATION = new HashSet<TableInfo.Index>(1);
        // An index is described by its name, a uniqueness flag (false here), its column list and
        // one sort order per column. The index name must equal the one in the CREATE INDEX
        // statement.
        _indicesTBLLOCATION.add(new TableInfo.Index("index_TBL_LOCATION_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTBLLOCATION = new TableInfo("TBL_LOCATION", _columnsTBLLOCATION, _foreignKeysTBLLOCATION, _indicesTBLLOCATION);
        // Reads the live table's columns, foreign keys and indices from SQLite. A table that does
        // not exist reads back with no columns and so cannot equal the expected shape.
        final TableInfo _existingTBLLOCATION = TableInfo.read(_db, "TBL_LOCATION");
        // Returning at the first difference means the tables after this one are not checked, and
        // the message describes this table only.
        if (! _infoTBLLOCATION.equals(_existingTBLLOCATION)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_LOCATION(dataRepository.database.models.LocationInfoTable).\n"
                  + " Expected:\n" + _infoTBLLOCATION + "\n"
                  + " Found:\n" + _existingTBLLOCATION);
        }
        final HashMap<String, TableInfo.Column> _columnsTBLLOG = new HashMap<String, TableInfo.Column>(4);
        // This id can never hold null in practice, because it is an autoincrement rowid alias. It
        // is still expected with notNull false, since the DDL never writes NOT NULL and SQLite
        // reports only the declared constraint.
        _columnsTBLLOG.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOG.put("logType", new TableInfo.Column("logType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOG.put("logMessage", new TableInfo.Column("logMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLLOG.put("logDate", new TableInfo.Column("logDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLLOG = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLLOG = new HashSet<TableInfo.Index>(1);
        _indicesTBLLOG.add(new TableInfo.Index("index_TBL_LOG_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTBLLOG = new TableInfo("TBL_LOG", _columnsTBLLOG, _foreignKeysTBLLOG, _indicesTBLLOG);
        final TableInfo _existingTBLLOG = TableInfo.read(_db, "TBL_LOG");
        if (! _infoTBLLOG.equals(_existingTBLLOG)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_LOG(dataRepository.database.models.LoggerTable).\n"
                  + " Expected:\n" + _infoTBLLOG + "\n"
                  + " Found:\n" + _existingTBLLOG);
        }
        // Ten columns, all nullable, with jobId alone as the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsTBLJOB = new HashMap<String, TableInfo.Column>(10);
        // Key position 1 with notNull false matches `jobId` INTEGER declared with no NOT NULL in
        // the DDL.
        _columnsTBLJOB.put("jobId", new TableInfo.Column("jobId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOB.put("jobSequence", new TableInfo.Column("jobSequence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOB.put("jobType", new TableInfo.Column("jobType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOB.put("customerJobType", new TableInfo.Column("customerJobType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOB.put("jobState", new TableInfo.Column("jobState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOB.put("jobStatus", new TableInfo.Column("jobStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOB.put("jobStatusId", new TableInfo.Column("jobStatusId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOB.put("jobInfo", new TableInfo.Column("jobInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOB.put("jobDetails", new TableInfo.Column("jobDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOB.put("expectedTime", new TableInfo.Column("expectedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLJOB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLJOB = new HashSet<TableInfo.Index>(1);
        _indicesTBLJOB.add(new TableInfo.Index("index_TBL_JOB_jobId", false, Arrays.asList("jobId"), Arrays.asList("ASC")));
        final TableInfo _infoTBLJOB = new TableInfo("TBL_JOB", _columnsTBLJOB, _foreignKeysTBLJOB, _indicesTBLJOB);
        final TableInfo _existingTBLJOB = TableInfo.read(_db, "TBL_JOB");
        if (! _infoTBLJOB.equals(_existingTBLJOB)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_JOB(dataRepository.database.models.JobTable).\n"
                  + " Expected:\n" + _infoTBLJOB + "\n"
                  + " Found:\n" + _existingTBLJOB);
        }
        // Five columns. The key is updatedAt, not jobId, so jobId below has position 0.
        final HashMap<String, TableInfo.Column> _columnsTBLJOBTRANSACTIONS = new HashMap<String, TableInfo.Column>(5);
        _columnsTBLJOBTRANSACTIONS.put("jobId", new TableInfo.Column("jobId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOBTRANSACTIONS.put("jobStatusId", new TableInfo.Column("jobStatusId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOBTRANSACTIONS.put("jobInfo", new TableInfo.Column("jobInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOBTRANSACTIONS.put("updateInputs", new TableInfo.Column("updateInputs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // updatedAt is the only NOT NULL column of this table and its sole key column, hence true
        // and 1.
        _columnsTBLJOBTRANSACTIONS.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLJOBTRANSACTIONS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLJOBTRANSACTIONS = new HashSet<TableInfo.Index>(1);
        // The only index on this table covers the key column updatedAt, so jobId has no index.
        _indicesTBLJOBTRANSACTIONS.add(new TableInfo.Index("index_TBL_JOB_TRANSACTIONS_updatedAt", false, Arrays.asList("updatedAt"), Arrays.asList("ASC")));
        final TableInfo _infoTBLJOBTRANSACTIONS = new TableInfo("TBL_JOB_TRANSACTIONS", _columnsTBLJOBTRANSACTIONS, _foreignKeysTBLJOBTRANSACTIONS, _indicesTBLJOBTRANSACTIONS);
        final TableInfo _existingTBLJOBTRANSACTIONS = TableInfo.read(_db, "TBL_JOB_TRANSACTIONS");
        if (! _infoTBLJOBTRANSACTIONS.equals(_existingTBLJOBTRANSACTIONS)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_JOB_TRANSACTIONS(dataRepository.database.models.JobTransactionTable).\n"
                  + " Expected:\n" + _infoTBLJOBTRANSACTIONS + "\n"
                  + " Found:\n" + _existingTBLJOBTRANSACTIONS);
        }
        // Job status expects the same pattern as the job table: a nullable integer key at position
        // 1 and a single-column index on it.
        final HashMap<String, TableInfo.Column> _columnsTBLJOBSTATUS = new HashMap<String, TableInfo.Column>(5);
        _columnsTBLJOBSTATUS.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOBSTATUS.put("customerJobType", new TableInfo.Column("customerJobType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOBSTATUS.put("jobState", new TableInfo.Column("jobState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOBSTATUS.put("jobStatus", new TableInfo.Column("jobStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLJOBSTATUS.put("jobStatusInfo", new TableInfo.Column("jobStatusInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLJOBSTATUS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLJOBSTATUS = new HashSet<TableInfo.Index>(1);
        _indicesTBLJOBSTATUS.add(new TableInfo.Index("index_TBL_JOB_STATUS_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTBLJOBSTATUS = new TableInfo("TBL_JOB_STATUS", _columnsTBLJOBSTATUS, _foreignKeysTBLJOBSTATUS, _indicesTBLJOBSTATUS);
        final TableInfo _existingTBLJOBSTATUS = TableInfo.read(_db, "TBL_JOB_STATUS");
        if (! _infoTBLJOBSTATUS.equals(_existingTBLJOBSTATUS)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_JOB_STATUS(dataRepository.database.models.JobStatusTable).\n"
                  + " Expected:\n" + _infoTBLJOBSTATUS + "\n"
                  + " Found:\n" + _existingTBLJOBSTATUS);
        }
        final HashMap<String, TableInfo.Column> _columnsTBLTASKSTATUS = new HashMap<String, TableInfo.Column>(6);
        // The quoted `index` column is the sole key column. Its name is stored as plain text in
        // the map, without backticks.
        _columnsTBLTASKSTATUS.put("index", new TableInfo.Column("index", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTASKSTATUS.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTASKSTATUS.put("taskType", new TableInfo.Column("taskType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTASKSTATUS.put("entityName", new TableInfo.Column("entityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTASKSTATUS.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTASKSTATUS.put("possibleStates", new TableInfo.Column("possibleStates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLTASKSTATUS = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 0 and nothing added, because TBL_TASK_STATUS is created without an index. An
        // index added to this table by any other means would make validation fail.
        final HashSet<TableInfo.Index> _indicesTBLTASKSTATUS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTBLTASKSTATUS = new TableInfo("TBL_TASK_STATUS", _columnsTBLTASKSTATUS, _foreignKeysTBLTASKSTATUS, _indicesTBLTASKSTATUS);
        final TableInfo _existingTBLTASKSTATUS = TableInfo.read(_db, "TBL_TASK_STATUS");
        if (! _infoTBLTASKSTATUS.equals(_existingTBLTASKSTATUS)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_TASK_STATUS(dataRepository.database.models.TaskStatusTable).\n"
                  + " Expected:\n" + _infoTBLTASKSTATUS + "\n"
                  + " Found:\n" + _existingTBLTASKSTATUS);
        }
        // Nineteen columns. The only column with a non-zero key position is createdAt.
        final HashMap<String, TableInfo.Column> _columnsTBLSURVEYFORM = new HashMap<String, TableInfo.Column>(19);
        _columnsTBLSURVEYFORM.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("surveyTitle", new TableInfo.Column("surveyTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("entityName", new TableInfo.Column("entityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("templateId", new TableInfo.Column("templateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("parentEntityName", new TableInfo.Column("parentEntityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("tempId", new TableInfo.Column("tempId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("jobStatusId", new TableInfo.Column("jobStatusId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("formData", new TableInfo.Column("formData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("eventConfig", new TableInfo.Column("eventConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("jobStatus", new TableInfo.Column("jobStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("jobStatusInputs", new TableInfo.Column("jobStatusInputs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("locationFilteringInfo", new TableInfo.Column("locationFilteringInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // createdAt is NOT NULL and key position 1, matching PRIMARY KEY(`createdAt`).
        _columnsTBLSURVEYFORM.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // NOT NULL without being part of the key, so notNull is true and the position stays 0.
        _columnsTBLSURVEYFORM.put("isRelatedEntityData", new TableInfo.Column("isRelatedEntityData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("referenceEntityId", new TableInfo.Column("referenceEntityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLSURVEYFORM.put("referenceEntityName", new TableInfo.Column("referenceEntityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLSURVEYFORM = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLSURVEYFORM = new HashSet<TableInfo.Index>(1);
        // The index is on id even though the key is createdAt, matching the CREATE INDEX statement
        // above.
        _indicesTBLSURVEYFORM.add(new TableInfo.Index("index_TBL_SURVEY_FORM_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTBLSURVEYFORM = new TableInfo("TBL_SURVEY_FORM", _columnsTBLSURVEYFORM, _foreignKeysTBLSURVEYFORM, _indicesTBLSURVEYFORM);
        final TableInfo _existingTBLSURVEYFORM = TableInfo.read(_db, "TBL_SURVEY_FORM");
        if (! _infoTBLSURVEYFORM.equals(_existingTBLSURVEYFORM)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_SURVEY_FORM(dataRepository.database.models.SurveyFormTable).\n"
                  + " Expected:\n" + _infoTBLSURVEYFORM + "\n"
                  + " Found:\n" + _existingTBLSURVEYFORM);
        }
        // Template expects eight columns, with templateId as the nullable integer key at position
        // 1.
        final HashMap<String, TableInfo.Column> _columnsTBLTEMPLATE = new HashMap<String, TableInfo.Column>(8);
        _columnsTBLTEMPLATE.put("templateId", new TableInfo.Column("templateId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTEMPLATE.put("clientId", new TableInfo.Column("clientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTEMPLATE.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTEMPLATE.put("entityName", new TableInfo.Column("entityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTEMPLATE.put("templateName", new TableInfo.Column("templateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTEMPLATE.put("templateDescription", new TableInfo.Column("templateDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTEMPLATE.put("templateInfo", new TableInfo.Column("templateInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTEMPLATE.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLTEMPLATE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLTEMPLATE = new HashSet<TableInfo.Index>(1);
        _indicesTBLTEMPLATE.add(new TableInfo.Index("index_TBL_TEMPLATE_templateId", false, Arrays.asList("templateId"), Arrays.asList("ASC")));
        final TableInfo _infoTBLTEMPLATE = new TableInfo("TBL_TEMPLATE", _columnsTBLTEMPLATE, _foreignKeysTBLTEMPLATE, _indicesTBLTEMPLATE);
        final TableInfo _existingTBLTEMPLATE = TableInfo.read(_db, "TBL_TEMPLATE");
        if (! _infoTBLTEMPLATE.equals(_existingTBLTEMPLATE)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_TEMPLATE(dataRepository.database.models.TemplateTable).\n"
                  + " Expected:\n" + _infoTBLTEMPLATE + "\n"
                  + " Found:\n" + _existingTBLTEMPLATE);
        }
        // Template detail uses the same key column name, templateId, as TBL_TEMPLATE but is
        // validated separately, and the two tables have no foreign key between them.
        final HashMap<String, TableInfo.Column> _columnsTBLTEMPLATEDETAIL = new HashMap<String, TableInfo.Column>(5);
        _columnsTBLTEMPLATEDETAIL.put("templateId", new TableInfo.Column("templateId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTEMPLATEDETAIL.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTEMPLATEDETAIL.put("clientId", new TableInfo.Column("clientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTEMPLATEDETAIL.put("sectionList", new TableInfo.Column("sectionList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLTEMPLATEDETAIL.put("templateConfigs", new TableInfo.Column("templateConfigs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLTEMPLATEDETAIL = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLTEMPLATEDETAIL = new HashSet<TableInfo.Index>(1);
        _indicesTBLTEMPLATEDETAIL.add(new TableInfo.Index("index_TBL_TEMPLATE_DETAIL_templateId", false, Arrays.asList("templateId"), Arrays.asList("ASC")));
        final TableInfo _infoTBLTEMPLATEDETAIL = new TableInfo("TBL_TEMPLATE_DETAIL", _columnsTBLTEMPLATEDETAIL, _foreignKeysTBLTEMPLATEDETAIL, _indicesTBLTEMPLATEDETAIL);
        final TableInfo _existingTBLTEMPLATEDETAIL = TableInfo.read(_db, "TBL_TEMPLATE_DETAIL");
        if (! _infoTBLTEMPLATEDETAIL.equals(_existingTBLTEMPLATEDETAIL)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_TEMPLATE_DETAIL(dataRepository.database.models.TemplateDetailTable).\n"
                  + " Expected:\n" + _infoTBLTEMPLATEDETAIL + "\n"
                  + " Found:\n" + _existingTBLTEMPLATEDETAIL);
        }
        // Three columns. The capitalised names DisplayName and EmpCode must be matched exactly as
        // written in the DDL.
        final HashMap<String, TableInfo.Column> _columnsTBLEMPLOYEE = new HashMap<String, TableInfo.Column>(3);
        _columnsTBLEMPLOYEE.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLEMPLOYEE.put("DisplayName", new TableInfo.Column("DisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLEMPLOYEE.put("EmpCode", new TableInfo.Column("EmpCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLEMPLOYEE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLEMPLOYEE = new HashSet<TableInfo.Index>(1);
        _indicesTBLEMPLOYEE.add(new TableInfo.Index("index_TBL_EMPLOYEE_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTBLEMPLOYEE = new TableInfo("TBL_EMPLOYEE", _columnsTBLEMPLOYEE, _foreignKeysTBLEMPLOYEE, _indicesTBLEMPLOYEE);
        final TableInfo _existingTBLEMPLOYEE = TableInfo.read(_db, "TBL_EMPLOYEE");
        if (! _infoTBLEMPLOYEE.equals(_existingTBLEMPLOYEE)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_EMPLOYEE(dataRepository.database.models.EmployeeTable).\n"
                  + " Expected:\n" + _infoTBLEMPLOYEE + "\n"
                  + " Found:\n" + _existingTBLEMPLOYEE);
        }
        final HashMap<String, TableInfo.Column> _columnsTBLRIDE = new HashMap<String, TableInfo.Column>(19);
        // Here notNull is true because the DDL declares `VR_ID` INTEGER NOT NULL explicitly,
        // unlike the autoincrement ids.
        _columnsTBLRIDE.put("VR_ID", new TableInfo.Column("VR_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_ID_OnPage", new TableInfo.Column("VR_ID_OnPage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_Start_Address", new TableInfo.Column("VR_Start_Address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_End_Address", new TableInfo.Column("VR_End_Address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_Reason", new TableInfo.Column("VR_Reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_PickupTime", new TableInfo.Column("VR_PickupTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_ReleaseTime", new TableInfo.Column("VR_ReleaseTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_RequestStatus", new TableInfo.Column("VR_RequestStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_CreatedBy", new TableInfo.Column("VR_CreatedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_CreatedByName", new TableInfo.Column("VR_CreatedByName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_CreatedDate", new TableInfo.Column("VR_CreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_LastUpdated", new TableInfo.Column("VR_LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_OTP", new TableInfo.Column("VR_OTP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_VehicleNumber", new TableInfo.Column("VR_VehicleNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_DriverName", new TableInfo.Column("VR_DriverName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("VR_DriverContactNumber", new TableInfo.Column("VR_DriverContactNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The List1, List2 and PickupPointList columns are stored as plain TEXT, so any structure
        // in them has to be handled outside SQLite.
        _columnsTBLRIDE.put("List1", new TableInfo.Column("List1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("List2", new TableInfo.Column("List2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLRIDE.put("PickupPointList", new TableInfo.Column("PickupPointList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLRIDE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLRIDE = new HashSet<TableInfo.Index>(1);
        _indicesTBLRIDE.add(new TableInfo.Index("index_TBL_RIDE_VR_ID", false, Arrays.asList("VR_ID"), Arrays.asList("ASC")));
        final TableInfo _infoTBLRIDE = new TableInfo("TBL_RIDE", _columnsTBLRIDE, _foreignKeysTBLRIDE, _indicesTBLRIDE);
        final TableInfo _existingTBLRIDE = TableInfo.read(_db, "TBL_RIDE");
        if (! _infoTBLRIDE.equals(_existingTBLRIDE)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_RIDE(dataRepository.database.models.RideTable).\n"
                  + " Expected:\n" + _infoTBLRIDE + "\n"
                  + " Found:\n" + _existingTBLRIDE);
        }
        // Seven columns. dashboardRef is the key, while dashboardId and additionalIdentifiers are
        // required but not part of the key.
        final HashMap<String, TableInfo.Column> _columnsTBLREPORTDASHBOARD = new HashMap<String, TableInfo.Column>(7);
        _columnsTBLREPORTDASHBOARD.put("dashboardRef", new TableInfo.Column("dashboardRef", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLREPORTDASHBOARD.put("appDashboardConfig", new TableInfo.Column("appDashboardConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLREPORTDASHBOARD.put("dashboardId", new TableInfo.Column("dashboardId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLREPORTDASHBOARD.put("questionIds", new TableInfo.Column("questionIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLREPORTDASHBOARD.put("referenceName", new TableInfo.Column("referenceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is true with position 0: the column is required and also appears in the
        // composite index, but it is not a key column.
        _columnsTBLREPORTDASHBOARD.put("additionalIdentifiers", new TableInfo.Column("additionalIdentifiers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLREPORTDASHBOARD.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLREPORTDASHBOARD = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLREPORTDASHBOARD = new HashSet<TableInfo.Index>(1);
        // Three ASC entries, one for each indexed column. The column list must keep the CREATE
        // INDEX order of dashboardRef, dashboardId, additionalIdentifiers.
        _indicesTBLREPORTDASHBOARD.add(new TableInfo.Index("index_TBL_REPORT_DASHBOARD_dashboardRef_dashboardId_additionalIdentifiers", false, Arrays.asList("dashboardRef", "dashboardId", "additionalIdentifiers"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoTBLREPORTDASHBOARD = new TableInfo("TBL_REPORT_DASHBOARD", _columnsTBLREPORTDASHBOARD, _foreignKeysTBLREPORTDASHBOARD, _indicesTBLREPORTDASHBOARD);
        final TableInfo _existingTBLREPORTDASHBOARD = TableInfo.read(_db, "TBL_REPORT_DASHBOARD");
        if (! _infoTBLREPORTDASHBOARD.equals(_existingTBLREPORTDASHBOARD)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_REPORT_DASHBOARD(dataRepository.database.models.ReportDashboardTable).\n"
                  + " Expected:\n" + _infoTBLREPORTDASHBOARD + "\n"
                  + " Found:\n" + _existingTBLREPORTDASHBOARD);
        }
        final HashMap<String, TableInfo.Column> _columnsTBLREPORTQUESTION = new HashMap<String, TableInfo.Column>(7);
        // filterRef at position 1 and questionId at position 2 reproduce PRIMARY KEY(`filterRef`,
        // `questionId`). Swapping the two numbers would describe a different key.
        _columnsTBLREPORTQUESTION.put("filterRef", new TableInfo.Column("filterRef", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLREPORTQUESTION.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLREPORTQUESTION.put("rowsData", new TableInfo.Column("rowsData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLREPORTQUESTION.put("columnsData", new TableInfo.Column("columnsData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLREPORTQUESTION.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // position is a required integer and has no role in the key or the index.
        _columnsTBLREPORTQUESTION.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLREPORTQUESTION.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLREPORTQUESTION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLREPORTQUESTION = new HashSet<TableInfo.Index>(1);
        _indicesTBLREPORTQUESTION.add(new TableInfo.Index("index_TBL_REPORT_QUESTION_filterRef_questionId", false, Arrays.asList("filterRef", "questionId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTBLREPORTQUESTION = new TableInfo("TBL_REPORT_QUESTION", _columnsTBLREPORTQUESTION, _foreignKeysTBLREPORTQUESTION, _indicesTBLREPORTQUESTION);
        final TableInfo _existingTBLREPORTQUESTION = TableInfo.read(_db, "TBL_REPORT_QUESTION");
        if (! _infoTBLREPORTQUESTION.equals(_existingTBLREPORTQUESTION)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_REPORT_QUESTION(dataRepository.database.models.ReportQuestionTable).\n"
                  + " Expected:\n" + _infoTBLREPORTQUESTION + "\n"
                  + " Found:\n" + _existingTBLREPORTQUESTION);
        }
        final HashMap<String, TableInfo.Column> _columnsTBLREPORTFILTER = new HashMap<String, TableInfo.Column>(4);
        // Position 1 here and position 2 on dashboardRef follow the order in PRIMARY
        // KEY(`filterRef`, `dashboardRef`).
        _columnsTBLREPORTFILTER.put("filterRef", new TableInfo.Column("filterRef", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLREPORTFILTER.put("dashboardRef", new TableInfo.Column("dashboardRef", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // filterData is the only required column outside the key, mirroring TEXT NOT NULL in the
        // DDL.
        _columnsTBLREPORTFILTER.put("filterData", new TableInfo.Column("filterData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTBLREPORTFILTER.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBLREPORTFILTER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBLREPORTFILTER = new HashSet<TableInfo.Index>(1);
        _indicesTBLREPORTFILTER.add(new TableInfo.Index("index_TBL_REPORT_FILTER_filterRef_dashboardRef", false, Arrays.asList("filterRef", "dashboardRef"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTBLREPORTFILTER = new TableInfo("TBL_REPORT_FILTER", _columnsTBLREPORTFILTER, _foreignKeysTBLREPORTFILTER, _indicesTBLREPORTFILTER);
        final TableInfo _existingTBLREPORTFILTER = TableInfo.read(_db, "TBL_REPORT_FILTER");
        if (! _infoTBLREPORTFILTER.equals(_existingTBLREPORTFILTER)) {
          return new RoomOpenHelper.ValidationResult(false, "TBL_REPORT_FILTER(dataRepository.database.models.ReportFilterTable).\n"
                  + " Expected:\n" + _infoTBLREPORTFILTER + "\n"
                  + " Found:\n" + _existingTBLREPORTFILTER);
        }
        // Reached only when all fourteen tables matched. The null message goes with a successful
        // result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "666b1ad142e64997f181dd5e33e836eb", "904773f3131e8b5b22bda393f363e264");
    // The helper configuration carries the app context, the file name from the builder and the
    // RoomOpenHelper callback. Through that callback, the SQLite layer's create, upgrade and open
    // events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the SQLite implementation that is
    // actually used is chosen outside this class. The database is opened later, when a readable or
    // writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // This schema has no FTS tables and no database views, so both maps passed to the tracker are
    // empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every table whose writes should notify observers. A table left out of this list would
    // never trigger a refresh of the observed queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TBL_LOCATION","TBL_LOG","TBL_JOB","TBL_JOB_TRANSACTIONS","TBL_JOB_STATUS","TBL_TASK_STATUS","TBL_SURVEY_FORM","TBL_TEMPLATE","TBL_TEMPLATE_DETAIL","TBL_EMPLOYEE","TBL_RIDE","TBL_REPORT_DASHBOARD","TBL_REPORT_QUESTION","TBL_REPORT_FILTER");
  }

  /**
   * Deletes every row of the fourteen app tables within one transaction. If any statement throws,
   * none of the deletes is committed, and the table definitions and room_master_table remain in
   * place.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes, the checkpoint and VACUUM can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the database object rather than on _db directly, so the
      // invalidation tracker can sync before the writes and notify observers afterwards.
      super.beginTransaction();
      // DELETE rather than DROP keeps the tables and their indices. The AUTOINCREMENT counters in
      // sqlite_sequence are not reset, so after a log table had reached id 50, the next new log
      // row still gets id 51.
      _db.execSQL("DELETE FROM `TBL_LOCATION`");
      _db.execSQL("DELETE FROM `TBL_LOG`");
      _db.execSQL("DELETE FROM `TBL_JOB`");
      _db.execSQL("DELETE FROM `TBL_JOB_TRANSACTIONS`");
      _db.execSQL("DELETE FROM `TBL_JOB_STATUS`");
      _db.execSQL("DELETE FROM `TBL_TASK_STATUS`");
      _db.execSQL("DELETE FROM `TBL_SURVEY_FORM`");
      _db.execSQL("DELETE FROM `TBL_TEMPLATE`");
      _db.execSQL("DELETE FROM `TBL_TEMPLATE_DETAIL`");
      _db.execSQL("DELETE FROM `TBL_EMPLOYEE`");
      _db.execSQL("DELETE FROM `TBL_RIDE`");
      _db.execSQL("DELETE FROM `TBL_REPORT_DASHBOARD`");
      _db.execSQL("DELETE FROM `TBL_REPORT_QUESTION`");
      _db.execSQL("DELETE FROM `TBL_REPORT_FILTER`");
      // Marks the deletes for commit. If any DELETE throws before this line, endTransaction rolls
      // back all of them.
      super.setTransactionSuccessful();
    } finally {
      // Called in finally so that the transaction is always closed, even when a statement failed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called within an outer
      // transaction, the rows are still deleted once that transaction commits, but the file is not
      // compacted.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so that the space freed by the deleted rows is released.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so moving between schema versions relies on migrations
    // supplied to the builder or on destructive recreation.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returned empty because there are no auto-migrations that could need spec classes.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing. Room
    // compares these with the converter instances given to the builder when the database is
    // initialised.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ILocationDao.class, ILocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IJobStatusDao.class, IJobStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ITaskStatusDao.class, ITaskStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IJobCacheDao.class, IJobCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IJobTransactionDao.class, IJobTransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ISurveyFormDao.class, ISurveyFormDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ITemplateDao.class, ITemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ITemplateDetailDao.class, ITemplateDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ILogDao.class, ILogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IEmployeeDao.class, IEmployeeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IRideDao.class, IRideDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IReportDao.class, IReportDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking. The read without the lock returns the cached DAO on the fast path, and
   * the second null check inside the lock stops two threads that both saw null from building two
   * instances. Because the lock is this object, all twelve getters share one monitor.
   */
  @Override
  public ILocationDao getLocationDao() {
    if (_iLocationDao != null) {
      return _iLocationDao;
    } else {
      synchronized(this) {
        if(_iLocationDao == null) {
          _iLocationDao = new ILocationDao_Impl(this);
        }
        return _iLocationDao;
      }
    }
  }

  /**
   * Same lazy pattern: builds one IJobStatusDao_Impl, passing this database as its only argument,
   * and returns that same object on every later call.
   */
  @Override
  public IJobStatusDao getJobStatusDao() {
    if (_iJobStatusDao != null) {
      return _iJobStatusDao;
    } else {
      synchronized(this) {
        if(_iJobStatusDao == null) {
          _iJobStatusDao = new IJobStatusDao_Impl(this);
        }
        return _iJobStatusDao;
      }
    }
  }

  /**
   * Builds a single ITaskStatusDao_Impl on the first call. Concurrent first calls block on the
   * database monitor until one thread has assigned the field.
   */
  @Override
  public ITaskStatusDao getTaskStatusDao() {
    if (_iTaskStatusDao != null) {
      return _iTaskStatusDao;
    } else {
      synchronized(this) {
        if(_iTaskStatusDao == null) {
          _iTaskStatusDao = new ITaskStatusDao_Impl(this);
        }
        return _iTaskStatusDao;
      }
    }
  }

  /**
   * Returns the cached IJobCacheDao. The field is read outside the lock only when it is already
   * non-null.
   */
  @Override
  public IJobCacheDao getJobCacheDao() {
    if (_iJobCacheDao != null) {
      return _iJobCacheDao;
    } else {
      synchronized(this) {
        if(_iJobCacheDao == null) {
          _iJobCacheDao = new IJobCacheDao_Impl(this);
        }
        return _iJobCacheDao;
      }
    }
  }

  /**
   * Backed by the _iJobTransactionDao field, so every caller of getJobTransactionCacheDao receives
   * the same IJobTransactionDao_Impl.
   */
  @Override
  public IJobTransactionDao getJobTransactionCacheDao() {
    if (_iJobTransactionDao != null) {
      return _iJobTransactionDao;
    } else {
      synchronized(this) {
        if(_iJobTransactionDao == null) {
          _iJobTransactionDao = new IJobTransactionDao_Impl(this);
        }
        return _iJobTransactionDao;
      }
    }
  }

  /**
   * Lazily creates the survey form DAO. Once assigned, the field never changes back to null.
   */
  @Override
  public ISurveyFormDao getSurveyFormDao() {
    if (_iSurveyFormDao != null) {
      return _iSurveyFormDao;
    } else {
      synchronized(this) {
        if(_iSurveyFormDao == null) {
          _iSurveyFormDao = new ISurveyFormDao_Impl(this);
        }
        return _iSurveyFormDao;
      }
    }
  }

  /**
   * One ITemplateDao_Impl per database instance, created inside the lock only if no other thread
   * has assigned it first.
   */
  @Override
  public ITemplateDao getTemplateDao() {
    if (_iTemplateDao != null) {
      return _iTemplateDao;
    } else {
      synchronized(this) {
        if(_iTemplateDao == null) {
          _iTemplateDao = new ITemplateDao_Impl(this);
        }
        return _iTemplateDao;
      }
    }
  }

  /**
   * Same pattern for the template detail DAO, which is built from this database on first request.
   */
  @Override
  public ITemplateDetailDao getTemplateDetailDao() {
    if (_iTemplateDetailDao != null) {
      return _iTemplateDetailDao;
    } else {
      synchronized(this) {
        if(_iTemplateDetailDao == null) {
          _iTemplateDetailDao = new ITemplateDetailDao_Impl(this);
        }
        return _iTemplateDetailDao;
      }
    }
  }

  /**
   * Returns the log DAO, creating it under the database's monitor the first time it is requested.
   */
  @Override
  public ILogDao getLogDao() {
    if (_iLogDao != null) {
      return _iLogDao;
    } else {
      synchronized(this) {
        if(_iLogDao == null) {
          _iLogDao = new ILogDao_Impl(this);
        }
        return _iLogDao;
      }
    }
  }

  /**
   * Lazily builds the employee DAO. The second null check guards against a racing thread that
   * assigned the field in the meantime.
   */
  @Override
  public IEmployeeDao getEmployeeDao() {
    if (_iEmployeeDao != null) {
      return _iEmployeeDao;
    } else {
      synchronized(this) {
        if(_iEmployeeDao == null) {
          _iEmployeeDao = new IEmployeeDao_Impl(this);
        }
        return _iEmployeeDao;
      }
    }
  }

  /**
   * Returns the single IRideDao_Impl, created on first use and then reused for the life of this
   * database.
   */
  @Override
  public IRideDao getRideDao() {
    if (_iRideDao != null) {
      return _iRideDao;
    } else {
      synchronized(this) {
        if(_iRideDao == null) {
          _iRideDao = new IRideDao_Impl(this);
        }
        return _iRideDao;
      }
    }
  }

  /**
   * getReportQuestionDao returns the IReportDao cached in _iReportDao, which is built with this
   * database on the first call and shared afterwards.
   */
  @Override
  public IReportDao getReportQuestionDao() {
    if (_iReportDao != null) {
      return _iReportDao;
    } else {
      synchronized(this) {
        if(_iReportDao == null) {
          _iReportDao = new IReportDao_Impl(this);
        }
        return _iReportDao;
      }
    }
  }
}
