/*
 * Concrete Room database: Room calls `createOpenHelper` while initialising, and the helper it
 * returns drives the whole open sequence. On first creation the delegate creates `counters` and
 * the master table and writes the identity hash. On later opens Room checks that hash, runs any
 * migrations, and then compares the live `counters` schema with the expected one in
 * `onValidateSchema`. On open the delegate stores the database, starts the invalidation tracker
 * and runs user callbacks. DAO access goes through one lazily created `CounterDaoImpl` per
 * database object.
 */
package com.belbera.apps.countereasy.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belbera.apps.countereasy.db.dao.CounterDao;
import com.belbera.apps.countereasy.db.dao.CounterDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache for the single DAO instance; volatile so the unlocked read in `getCounterDao` sees a
   * fully constructed object.
   */
  private volatile CounterDao counterDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 here must match the target version of `MIGRATION_1_2`, or an upgraded file would
    // not be accepted.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every name is backtick-quoted, which is needed at least for `limit` because LIMIT is an
        // SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `counters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `limit` INTEGER NOT NULL, `timer` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isCurrent` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this row back on later opens and compares it with the identity hash given to
        // `RoomOpenHelper`, to detect a file whose schema does not match this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fd9d4802f3ecb86e1b26dc70917796b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After dropping the table, each registered callback is told that a destructive migration
        // happened.
        _db.execSQL("DROP TABLE IF EXISTS `counters`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored before the invalidation tracker is started, because the
        // tracker works against this connection.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migrations run. This table set has
        // none, so it only clears leftovers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 8 matches the eight columns of `counters`.
        final HashMap<String, TableInfo.Column> _columnsCounters = new HashMap<String, TableInfo.Column>(8);
        // The arguments are name, SQL type, not-null flag, primary-key position, default value and
        // the source of that default. `id` has position 1, and every other column has 0 because it
        // is not part of the key.
        _columnsCounters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCounters.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCounters.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsCounters.put("limit", new TableInfo.Column("limit", "INTEGER", true, 0, null, 1));
        _columnsCounters.put("timer", new TableInfo.Column("timer", "INTEGER", true, 0, null, 1));
        _columnsCounters.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsCounters.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsCounters.put("isCurrent", new TableInfo.Column("isCurrent", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCounters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCounters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCounters = new TableInfo("counters", _columnsCounters, _foreignKeysCounters, _indicesCounters);
        // Reads the schema actually present in the file, so a file changed by a migration is
        // checked against the same expectation as a freshly created one.
        final TableInfo _existingCounters = TableInfo.read(_db, "counters");
        if (!_infoCounters.equals(_existingCounters)) {
          // Returning false makes Room refuse to open the database, and the message shows expected
          // and found schemas side by side.
          return new RoomOpenHelper.ValidationResult(false, "counters(com.belbera.apps.countereasy.db.entity.Counter).\n"
                  + " Expected:\n" + _infoCounters + "\n"
                  + " Found:\n" + _existingCounters);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5fd9d4802f3ecb86e1b26dc70917796b", "1e7fbc04404bdeec0e670d831b05f7d2");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // `RoomOpenHelper` is the callback, so create, upgrade and open events from SQLite all reach
    // the delegate above.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when building
    // the database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, and `endTransaction` in `finally` rolls it back if
      // anything throws before `setTransactionSuccessful`.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `counters`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `counters` is tracked, with no shadow or view tables, so observers are notified of
    // changes to that one table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "counters");
  }

  @Override
  public CounterDao getCounterDao() {
    // Double-checked creation on `this`: the first caller builds `CounterDaoImpl`, and every later
    // caller gets that same object.
    if (counterDao != null) {
      return counterDao;
    } else {
      synchronized(this) {
        if(counterDao == null) {
          counterDao = new CounterDaoImpl(this);
        }
        return counterDao;
      }
    }
  }
}
