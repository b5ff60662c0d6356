package com.belbera.apps.countereasy.db;

import androidx.room.g;
import androidx.room.l;
import androidx.room.t.e;

import com.belbera.apps.countereasy.db.dao.CounterDao;
import com.belbera.apps.countereasy.db.dao.CounterDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile CounterDao counterDao;

  @Override
  protected a.n.a.c_2 a(androidx.room.a_2 configuration) {
    // 2 is the schema version. It must equal the target of the registered migration (MIGRATION_1_2
    // ends at 2).
    final l openHelper = new l(configuration, new l.a_2(2) {
      @Override
      public void a(a.n.a.b_2 _db) {
        // Schema for a fresh install. It must declare the same columns, types and NOT NULL flags
        // that the check below expects.
        _db.a("CREATE TABLE IF NOT EXISTS `counters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `limit` INTEGER NOT NULL, `timer` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isCurrent` INTEGER NOT NULL)");
        _db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. It is the same string passed as the first hash argument
        // to the constructor below, so the two must change together.
        _db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fd9d4802f3ecb86e1b26dc70917796b')");
      }

      @Override
      public void b(a.n.a.b_2 _db) {
        // Destructive path: the counters table and all its rows are dropped before the callbacks
        // run.
        _db.a("DROP TABLE IF EXISTS `counters`");
        if (AppDatabase_Impl.this.h != null) {
          int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(a.n.a.b_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(a.n.a.b_2 _db) {
        // The opened database is stored before the callbacks run, so they see it already set.
        AppDatabase_Impl.this.a_5 = _db;
        AppDatabase_Impl.this.a(_db);
        if (AppDatabase_Impl.this.h != null) {
          int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(a.n.a.b_2 _db) {
      }

      @Override
      public void f(a.n.a.b_2 _db) {
        androidx.room.t.c_2.a(_db);
      }

      @Override
      protected l.b_2 g(a.n.a.b_2 _db) {
        // Expected shape of "counters", compared with the table found in the file. Every column is
        // NOT NULL, and id is the only primary-key column (position 1). On any mismatch, a failure
        // is returned that carries both the Expected and Found descriptions.
        final HashMap<String, e.a_2> _columnsCounters = new HashMap<String, e.a_2>(8);
        _columnsCounters.put("id", new e.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCounters.put("name", new e.a_2("name", "TEXT", true, 0, null, 1));
        _columnsCounters.put("count", new e.a_2("count", "INTEGER", true, 0, null, 1));
        _columnsCounters.put("limit", new e.a_2("limit", "INTEGER", true, 0, null, 1));
        _columnsCounters.put("timer", new e.a_2("timer", "INTEGER", true, 0, null, 1));
        _columnsCounters.put("createdAt", new e.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsCounters.put("updatedAt", new e.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsCounters.put("isCurrent", new e.a_2("isCurrent", "INTEGER", true, 0, null, 1));
        final HashSet<e.b_2> _foreignKeysCounters = new HashSet<e.b_2>(0);
        final HashSet<e.d_2> _indicesCounters = new HashSet<e.d_2>(0);
        final e _infoCounters = new e("counters", _columnsCounters, _foreignKeysCounters, _indicesCounters);
        final e _existingCounters = e.a(_db, "counters");
        if (!_infoCounters.equals(_existingCounters)) {
          return new l.b_2(false, "counters(com.belbera.apps.countereasy.db.entity.Counter).\n"
                  + " Expected:\n" + _infoCounters + "\n"
                  + " Found:\n" + _existingCounters);
        }
        return new l.b_2(true, null);
      }
    }, "5fd9d4802f3ecb86e1b26dc70917796b", "1e7fbc04404bdeec0e670d831b05f7d2");
    final a.n.a.c_2.b_2.a_2 _sqliteConfigBuilder = a.n.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(openHelper);
    final a.n.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  protected g d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g(this, _shadowTablesMap, _viewTables, "counters");
  }

  @Override
  public CounterDao getCounterDao() {
    // Lazy DAO creation with double-checked locking on a volatile field gives one CounterDaoImpl
    // per database object.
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
