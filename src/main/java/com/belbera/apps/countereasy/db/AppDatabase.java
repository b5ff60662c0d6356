/*
 * Gives the app one shared Room database for the `counters` table, built lazily on first use and
 * kept for the life of the process. `getInstance` builds it once through double-checked locking
 * and registers the migration from schema 1 to 2. The other instance methods are thin wrappers
 * around `CounterDao`: they run the DAO call on the caller's thread and hand any result to an
 * optional listener. `getAllSorted` builds a raw ordered query and returns the DAO's `LiveData`
 * for it.
 */
package com.belbera.apps.countereasy.db;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.belbera.apps.countereasy.callback.CounterListener;
import com.belbera.apps.countereasy.callback.IdListener;
import com.belbera.apps.countereasy.db.dao.CounterDao;
import com.belbera.apps.countereasy.db.entity.Counter;

import java.util.List;
import java.util.Locale;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check in `getInstance` also
     * sees the fully built database.
     */
    private static volatile AppDatabase instance;

    public abstract CounterDao getCounterDao();

    private static AppDatabase buildDatabase(Context context) {
        // Room instantiates the generated `AppDatabase_Impl` subclass, and "database-name" is the
        // database file's name on disk.
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "database-name");
        // Without this migration, opening a file left at schema version 1 makes Room fail instead
        // of adding the three new columns.
        builder.addMigrations(Migrations.INSTANCE.getMIGRATION_1_2());
        return builder.build();
    }

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized(AppDatabase.class) {
                if (instance == null) {
                    // The second null check under the lock stops two racing threads from each
                    // building a database. The application context is used so the singleton never
                    // holds an Activity or other short-lived context.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public void update(Counter counter) {
        instance.getCounterDao().update(counter);
    }

    public void insert(Counter counter, IdListener listener) {
        // The DAO returns the row id SQLite assigned to the new row, and it goes to the listener
        // only when one was given.
        long id = instance.getCounterDao().insert(counter);
        if (listener != null) {
            listener.onIdCreated(id);
        }

    }

    public void delete(Counter counter) {
        instance.getCounterDao().delete(counter);
    }

    public void deleteAll() {
        // Delegates to `deleteNotCurrent`, so the work done is whatever that DAO query does, not a
        // plain delete of every row.
        instance.getCounterDao().deleteNotCurrent();
    }

    public void clearCurrentExcept(int id) {
        instance.getCounterDao().clearCurrentExcept(id);
    }

    public void getById(int id, CounterListener listener) {
        // Runs synchronously and then passes whatever the DAO returned straight to the listener.
        Counter counter = instance.getCounterDao().getById(id);
        if (listener != null) {
            listener.onCounterLoaded(counter);
        }

    }

    public LiveData<List<Counter>> getAllSorted(String order) {
        // the sort expression is placed into the query as given
        String sql = String.format(Locale.getDefault(), "SELECT * FROM counters ORDER BY %s", order);
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, null);
        return this.getCounterDao().observeAll(query);
    }
}
