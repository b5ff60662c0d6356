/*
 * Declares the counter storage operations: write, update and delete single rows, fetch one by id,
 * observe a caller-supplied query, and reset or purge non-current rows.
 */
package com.belbera.apps.countereasy.db.dao;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.belbera.apps.countereasy.db.entity.Counter;

import java.util.List;

public interface CounterDao {
    long insert(Counter counter);

    LiveData<List<Counter>> observeAll(SupportSQLiteQuery query);

    void update(Counter counter);

    void delete(Counter counter);

    void deleteNotCurrent();

    void clearCurrentExcept(int currentId);

    Counter getById(int id);
}
