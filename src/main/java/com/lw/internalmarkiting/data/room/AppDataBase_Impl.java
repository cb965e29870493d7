/*
 * Implements AppDataBase for a single HotApp table at schema version 1. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates that table and forwards lifecycle
 * events to registered callbacks, then asks the configured factory for the SQLite helper.
 * createInvalidationTracker watches HotApp so observers learn of writes. hotAppDao lazily builds
 * one HotAppDao_Impl per database instance and reuses it.
 */
package com.lw.internalmarkiting.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Volatile so a DAO stored inside the synchronized block in hotAppDao is visible to threads that
   * read it without the lock.
   */
  private volatile HotAppDao _hotAppDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; a file with another version goes through migration, which AppDataBase
    // makes destructive, so dropAllTables then createAllTables run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column order, types and nullability must match onValidateSchema, or opening fails
        // validation; packageName is the only key, so two rows cannot share a package name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HotApp` (`packageName` TEXT NOT NULL, `appName` TEXT, `imageUrl` TEXT, `isRandom` INTEGER NOT NULL, `adId` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same identity string is passed to RoomOpenHelper below, which compares it with this
        // stored row on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc203db65139c8875959a564cfa74dcf')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `HotApp`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle and invalidation tracker are set before user callbacks run, so a callback
        // that queries or observes tables finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHotApp = new HashMap<String, TableInfo.Column>(5);
        _columnsHotApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotApp.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotApp.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotApp.put("isRandom", new TableInfo.Column("isRandom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotApp.put("adId", new TableInfo.Column("adId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHotApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotApp = new TableInfo("HotApp", _columnsHotApp, _foreignKeysHotApp, _indicesHotApp);
        final TableInfo _existingHotApp = TableInfo.read(_db, "HotApp");
        // TableInfo equality covers columns, foreign keys and indices; any difference, such as
        // appName turning NOT NULL, gives a failed result whose message prints both layouts.
        if (! _infoHotApp.equals(_existingHotApp)) {
          return new RoomOpenHelper.ValidationResult(false, "HotApp(com.lw.internalmarkiting.data.model.HotApp).\n"
                  + " Expected:\n" + _infoHotApp + "\n"
                  + " Found:\n" + _existingHotApp);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fc203db65139c8875959a564cfa74dcf", "5ffe5e10b58cafc49a005dd53aa7fbcd");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HotApp");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, since the delete, checkpoint and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HotApp`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Sits in finally so a failed delete still ends the transaction; the full WAL checkpoint
      // moves committed pages into the main file before VACUUM rewrites it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HotAppDao hotAppDao() {
    // Double-checked locking: the unlocked path returns an existing DAO, and the second null check
    // under the lock stops two racing threads from each creating one.
    if (_hotAppDao != null) {
      return _hotAppDao;
    } else {
      synchronized(this) {
        if(_hotAppDao == null) {
          _hotAppDao = new HotAppDao_Impl(this);
        }
        return _hotAppDao;
      }
    }
  }
}
