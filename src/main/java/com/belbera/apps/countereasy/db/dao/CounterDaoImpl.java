/*
 * Implements CounterDao on a Room database, mapping Counter objects to rows of the counters table
 * and back. Writes go through adapters and shared statements built once in the constructor. Each
 * write runs in its own transaction, which commits only if the statement returns without throwing.
 * On the read side, observeAll wraps a caller-supplied query in LiveData that Room re-runs when
 * the counters table changes, and getById runs a fixed single-row query. Calling
 * clearCurrentExcept and then deleteNotCurrent prunes the table down to rows still flagged
 * current.
 */
package com.belbera.apps.countereasy.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belbera.apps.countereasy.db.entity.Counter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CounterDaoImpl implements CounterDao {
    /**
     * Every query and transaction in this class runs against this database, and the adapters and
     * statements below are bound to it too.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Counter> __insertionAdapterOfCounter;
    private final EntityDeletionOrUpdateAdapter<Counter> __deletionAdapterOfCounter;
    private final EntityDeletionOrUpdateAdapter<Counter> __updateAdapterOfCounter;
    /**
     * Shared statements compile once and are reused. Each use must acquire and then release the
     * statement so the next call can take it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearCurrentExcept;
    private final SharedSQLiteStatement __preparedStmtOfDeleteNotCurrent;

    public CounterDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Binding order follows the column list in createQuery: id, name, count, limit, timer,
        // createdAt, updatedAt, isCurrent. The boolean is stored as 1 or 0.
        this.__insertionAdapterOfCounter = new EntityInsertionAdapter<Counter>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Counter counter) {
                statement.bindLong(1, counter.getId());
                // A null name is stored as SQL NULL rather than bound as a string.
                if (counter.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, counter.getName());
                }

                statement.bindLong(3, counter.getCount());
                statement.bindLong(4, counter.getLimit());
                statement.bindLong(5, counter.getTimer());
                statement.bindLong(6, counter.getCreatedAt());
                statement.bindLong(7, counter.getUpdatedAt());
                statement.bindLong(8, (long) (counter.isCurrent() ? 1 : 0));
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite can assign the key for a
                // counter whose id is still 0. A nonzero id is written as given. OR REPLACE makes
                // a clash on a unique column overwrite the old row instead of failing.
                return "INSERT OR REPLACE INTO `counters` (`id`,`name`,`count`,`limit`,`timer`,`createdAt`,`updatedAt`,`isCurrent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfCounter = new EntityDeletionOrUpdateAdapter<Counter>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Counter counter) {
                // Only the id is bound, so the other fields of the passed Counter have no effect
                // on which row is deleted.
                statement.bindLong(1, counter.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `counters` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfCounter = new EntityDeletionOrUpdateAdapter<Counter>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Counter counter) {
                statement.bindLong(1, counter.getId());
                if (counter.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, counter.getName());
                }

                statement.bindLong(3, counter.getCount());
                statement.bindLong(4, counter.getLimit());
                statement.bindLong(5, counter.getTimer());
                statement.bindLong(6, counter.getCreatedAt());
                statement.bindLong(7, counter.getUpdatedAt());
                statement.bindLong(8, (long) (counter.isCurrent() ? 1 : 0));
                // The ninth parameter is the WHERE id, so the row is found by the Counter's id and
                // its id column is rewritten with that same value.
                statement.bindLong(9, counter.getId());
            }

            @Override
            public String createQuery() {
                // A Counter whose id matches no row changes nothing. OR REPLACE resolves a
                // uniqueness clash by removing the conflicting row.
                return "UPDATE OR REPLACE `counters` SET `id` = ?,`name` = ?,`count` = ?,`limit` = ?,`timer` = ?,`createdAt` = ?,`updatedAt` = ?,`isCurrent` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfClearCurrentExcept = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Resets the flag on every other row but leaves the row with the given id as it
                // is; it does not set that row's flag to 1.
                return "UPDATE counters SET isCurrent= 0 WHERE id != ?";
            }
        };
        this.__preparedStmtOfDeleteNotCurrent = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row whose flag is 0. After clearCurrentExcept(5), only row 5 can
                // survive this, and only if it was already flagged current.
                return "DELETE FROM counters where isCurrent = 0";
            }
        };
    }

    /**
     * Maps the cursor's current row to a Counter without moving the cursor. Columns are looked up
     * by name on each call. A column missing from the result is skipped and keeps the Counter's
     * field default: a query selecting only id and count yields name "Counter Easy" and limit 33.
     */
    private Counter readCounter(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int nameIndex = cursor.getColumnIndex("name");
        int countIndex = cursor.getColumnIndex("count");
        int limitIndex = cursor.getColumnIndex("limit");
        int timerIndex = cursor.getColumnIndex("timer");
        int createdAtIndex = cursor.getColumnIndex("createdAt");
        int updatedAtIndex = cursor.getColumnIndex("updatedAt");
        int isCurrentIndex = cursor.getColumnIndex("isCurrent");
        Counter counter = new Counter();
        if (idIndex != -1) {
            counter.setId(cursor.getInt(idIndex));
        }

        if (nameIndex != -1) {
            counter.setName(cursor.getString(nameIndex));
        }

        if (countIndex != -1) {
            counter.setCount(cursor.getInt(countIndex));
        }

        if (limitIndex != -1) {
            counter.setLimit(cursor.getInt(limitIndex));
        }

        if (timerIndex != -1) {
            counter.setTimer(cursor.getLong(timerIndex));
        }

        if (createdAtIndex != -1) {
            counter.setCreatedAt(cursor.getLong(createdAtIndex));
        }

        if (updatedAtIndex != -1) {
            counter.setUpdatedAt(cursor.getLong(updatedAtIndex));
        }

        if (isCurrentIndex != -1) {
            // Any nonzero stored value reads as true.
            counter.setCurrent(cursor.getInt(isCurrentIndex) != 0);
        }

        return counter;
    }

    @Override
    public long insert(Counter counter) {
        // Rejects calls made inside a suspending Room transaction, where this blocking access is
        // not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        long rowId;
        try {
            // Yields the SQLite row id of the row written.
            rowId = this.__insertionAdapterOfCounter.insertAndReturnId(counter);
            __db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful has not run, endTransaction rolls the write back, so an
            // exception from the adapter leaves the table unchanged.
            __db.endTransaction();
        }

        return rowId;
    }

    @Override
    public LiveData<List<Counter>> observeAll(final SupportSQLiteQuery query) {
        // Room tracks only the counters table here and runs the query outside a transaction. The
        // callable runs when the LiveData gains an observer and again after each change to
        // counters. Changes to any other table the query reads do not trigger a re-run.
        return __db.getInvalidationTracker().createLiveData(new String[]{"counters"}, false, new Callable<List<Counter>>() {
            @Override
            public List<Counter> call() {
                // The cursor is used directly rather than copied, and no cancellation signal is
                // passed.
                Cursor cursor = DBUtil.query(CounterDaoImpl.this.__db, query, false, null);

                List<Counter> counters;
                try {
                    // The list is sized to the row count up front. An empty result returns an
                    // empty list, never null.
                    counters = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        counters.add(CounterDaoImpl.this.readCounter(cursor));
                    }
                } finally {
                    // Closing in finally releases the cursor even when mapping a row throws.
                    cursor.close();
                }

                return counters;
            }
        });
    }

    @Override
    public void deleteNotCurrent() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally, after
        // the transaction ends.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteNotCurrent.acquire();
        __db.beginTransaction();

        try {
            // An empty table, or one where every row is flagged current, makes this a no-op.
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            this.__preparedStmtOfDeleteNotCurrent.release(statement);
        }

    }

    @Override
    public void clearCurrentExcept(int currentId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfClearCurrentExcept.acquire();
        // Bound before the transaction starts. For currentId 3 with rows 1, 2 and 3 all flagged,
        // rows 1 and 2 drop to 0 and row 3 stays 1.
        statement.bindLong(1, currentId);
        __db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            this.__preparedStmtOfClearCurrentExcept.release(statement);
        }

    }

    @Override
    public Counter getById(int id) {
        // Takes a pooled query object with one argument slot. It is released in finally so the
        // pool can reuse it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM counters WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);

        Counter result;
        try {
            // Unlike readCounter, these lookups throw if a column is absent, which fits the fixed
            // SELECT * over counters.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int limitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "limit");
            int timerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timer");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int isCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrent");
            Counter counter;
            // LIMIT 1 returns at most one row. With none, the method returns null, so callers must
            // handle an unknown id.
            if (cursor.moveToFirst()) {
                counter = new Counter();
                counter.setId(cursor.getInt(idIndex));
                counter.setName(cursor.getString(nameIndex));
                counter.setCount(cursor.getInt(countIndex));
                counter.setLimit(cursor.getInt(limitIndex));
                counter.setTimer(cursor.getLong(timerIndex));
                counter.setCreatedAt(cursor.getLong(createdAtIndex));
                counter.setUpdatedAt(cursor.getLong(updatedAtIndex));
                boolean isCurrent;
                if (cursor.getInt(isCurrentIndex) != 0) {
                    isCurrent = true;
                } else {
                    isCurrent = false;
                }

                counter.setCurrent(isCurrent);
            } else {
                counter = null;
            }

            result = counter;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    @Override
    public void update(Counter counter) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        try {
            // handle binds the Counter and runs the UPDATE. Its count of changed rows is not used,
            // so updating a missing id passes silently.
            this.__updateAdapterOfCounter.handle(counter);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Counter counter) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        try {
            // Deletes by id only. A Counter not in the table deletes nothing and raises no error.
            this.__deletionAdapterOfCounter.handle(counter);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

    }
}
