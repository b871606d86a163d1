/*
 * Provides the concrete Room database behind three tables: watch lists, instrument lists and price
 * feeds. createOpenHelper wires a RoomOpenHelper delegate that creates the tables on first open
 * and drops them on a destructive migration. On every open the delegate stores the handle and
 * starts invalidation tracking before it notifies the registered callbacks. onValidateSchema
 * compares each live table with its expected columns and reports the first mismatch. The three DAO
 * getters build their instance once, all locking on this object, and clearAllTables empties every
 * table in one transaction.
 */
package com.brilaria.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brilaria.room.dao.InstrumentsListDao;
import com.brilaria.room.dao.InstrumentsListDao_Impl;
import com.brilaria.room.dao.PriceFeedDao;
import com.brilaria.room.dao.PriceFeedDao_Impl;
import com.brilaria.room.dao.WatchListDao;
import com.brilaria.room.dao.WatchListDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Cached DAO, assigned at most once under the instance lock; volatile so a thread that reads it
  // as non-null on the unlocked fast path also sees the fully built object.
  private volatile WatchListDao _watchListDao;

  // Cached instruments DAO, set once by getInstrumentsListEntity under the same lock and
  // visibility rule as the watch list DAO.
  private volatile InstrumentsListDao _instrumentsListDao;

  // Cached price feed DAO, set once by getPriceFeedEntity under the same lock and visibility rule.
  private volatile PriceFeedDao _priceFeedDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries schema version 1, and the two hash strings passed after it are the
    // identity and legacy hashes that RoomOpenHelper compares with the value stored in
    // room_master_table to detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Watch lists are keyed by a non-null text id; name and subscriptionList may hold null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WatchListEntity` (`id` TEXT NOT NULL, `name` TEXT, `subscriptionList` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so a new row always
        // gets a higher id than any earlier one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InstrumentsListEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
        // Symbol is the primary key, so a second row with the same symbol violates the key unless
        // the insert replaces it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PriceFeedEntity` (`symbol` TEXT NOT NULL, `socketResponse` TEXT NOT NULL, PRIMARY KEY(`symbol`))");
        // room_master_table keeps the schema hash that later opens check; INSERT OR REPLACE on the
        // fixed id keeps it to a single row even if creation runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd403ff61106be619c6298cf49752a31c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `WatchListEntity`");
        db.execSQL("DROP TABLE IF EXISTS `InstrumentsListEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PriceFeedEntity`");
        // Runs during a destructive migration; callbacks are told only after all three tables are
        // gone, and a null list means no callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored and invalidation tracking started before the callbacks run, so a
        // callback that queries or observes tables finds the database ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers before any migration alters tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (1 is
        // the first key column, 0 is not a key) and default value; for example id is TEXT, not
        // null and key position 1.
        final HashMap<String, TableInfo.Column> _columnsWatchListEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsWatchListEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchListEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchListEntity.put("subscriptionList", new TableInfo.Column("subscriptionList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchListEntity = new TableInfo("WatchListEntity", _columnsWatchListEntity, _foreignKeysWatchListEntity, _indicesWatchListEntity);
        // TableInfo.read reads the table as it exists on disk, and equals compares its columns,
        // foreign keys and indices with the expected layout.
        final TableInfo _existingWatchListEntity = TableInfo.read(db, "WatchListEntity");
        // Validation stops at the first table that differs, so later tables are not checked;
        // RoomOpenHelper rejects the open with this expected-versus-found message.
        if (!_infoWatchListEntity.equals(_existingWatchListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WatchListEntity(com.brilaria.room.entities.WatchListEntity).\n"
                  + " Expected:\n" + _infoWatchListEntity + "\n"
                  + " Found:\n" + _existingWatchListEntity);
        }
        // Same check for InstrumentsListEntity: id is INTEGER, not null, key position 1, and data
        // is TEXT and not null.
        final HashMap<String, TableInfo.Column> _columnsInstrumentsListEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsInstrumentsListEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstrumentsListEntity.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstrumentsListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstrumentsListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstrumentsListEntity = new TableInfo("InstrumentsListEntity", _columnsInstrumentsListEntity, _foreignKeysInstrumentsListEntity, _indicesInstrumentsListEntity);
        final TableInfo _existingInstrumentsListEntity = TableInfo.read(db, "InstrumentsListEntity");
        if (!_infoInstrumentsListEntity.equals(_existingInstrumentsListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InstrumentsListEntity(com.brilaria.room.entities.InstrumentsListEntity).\n"
                  + " Expected:\n" + _infoInstrumentsListEntity + "\n"
                  + " Found:\n" + _existingInstrumentsListEntity);
        }
        // Same check for PriceFeedEntity; both columns are not null and symbol is the sole key
        // column.
        final HashMap<String, TableInfo.Column> _columnsPriceFeedEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsPriceFeedEntity.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceFeedEntity.put("socketResponse", new TableInfo.Column("socketResponse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceFeedEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceFeedEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriceFeedEntity = new TableInfo("PriceFeedEntity", _columnsPriceFeedEntity, _foreignKeysPriceFeedEntity, _indicesPriceFeedEntity);
        final TableInfo _existingPriceFeedEntity = TableInfo.read(db, "PriceFeedEntity");
        if (!_infoPriceFeedEntity.equals(_existingPriceFeedEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PriceFeedEntity(com.brilaria.room.entities.PriceFeedEntity).\n"
                  + " Expected:\n" + _infoPriceFeedEntity + "\n"
                  + " Found:\n" + _existingPriceFeedEntity);
        }
        // The schema is valid only once all three tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d403ff61106be619c6298cf49752a31c", "8145ffc9e8b9c2ecc31ddcd52d2f7c0f");
    // The database file takes config.name, and the RoomOpenHelper above becomes the callback that
    // drives creation, migration and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory in the configuration chooses the SQLite implementation that actually opens the
    // file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps are empty; only the three
    // named tables can be observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WatchListEntity","InstrumentsListEntity","PriceFeedEntity");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so a failure partway rolls back and leaves every
      // table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WatchListEntity`");
      _db.execSQL("DELETE FROM `InstrumentsListEntity`");
      _db.execSQL("DELETE FROM `PriceFeedEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed, whether it is
      // committed or rolled back.
      super.endTransaction();
      // A full WAL checkpoint folds the log into the main file before VACUUM compacts it; VACUUM
      // cannot run inside a transaction, so it is skipped when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation needs, so Room can
    // check them against the converters the builder supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WatchListDao.class, WatchListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InstrumentsListDao.class, InstrumentsListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PriceFeedDao.class, PriceFeedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set: this schema declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so no automatic migrations are registered for this database.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public WatchListDao getDao() {
    if (_watchListDao != null) {
      return _watchListDao;
    } else {
      synchronized(this) {
        if(_watchListDao == null) {
          _watchListDao = new WatchListDao_Impl(this);
        }
        return _watchListDao;
      }
    }
  }

  @Override
  public InstrumentsListDao getInstrumentsListEntity() {
    // Same once-only pattern; all three getters lock on this object, so building one DAO briefly
    // blocks the others' first build.
    if (_instrumentsListDao != null) {
      return _instrumentsListDao;
    } else {
      synchronized(this) {
        if(_instrumentsListDao == null) {
          _instrumentsListDao = new InstrumentsListDao_Impl(this);
        }
        return _instrumentsListDao;
      }
    }
  }

  @Override
  public PriceFeedDao getPriceFeedEntity() {
    // Same once-only pattern for the price feed DAO.
    if (_priceFeedDao != null) {
      return _priceFeedDao;
    } else {
      synchronized(this) {
        if(_priceFeedDao == null) {
          _priceFeedDao = new PriceFeedDao_Impl(this);
        }
        return _priceFeedDao;
      }
    }
  }
}
