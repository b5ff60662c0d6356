/*
 * Holds one counter as the app's current counter in memory, behind a lazily created shared
 * instance, and connects it to storage: counter rows go through DBHelper and the selected id is
 * kept in SpManager preferences. Edits to count, timer, name and limit change only the in-memory
 * object until updateCurrentCounterToDb writes it. init must run first. It either loads the saved
 * counter asynchronously or inserts a new one, and the new row id reaches memory and preferences
 * later through an IdListener callback. List queries build their sort order string from
 * FilterManager's selected filters.
 */
package com.belbera.apps.countereasy.alerts;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.test.room.db.DBHelper;
import com.belbera.apps.countereasy.db.entity.Counter;
import com.belbera.apps.countereasy.locale.FilterModel.Filter;
import com.belbera.apps.countereasy.callback.CounterListener;
import com.belbera.apps.countereasy.callback.IdListener;
import com.belbera.apps.countereasy.sp.SpManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the current counter in memory. Database writes go through DBHelper, and the
 * selected id is kept in SpManager preferences.
 */
public final class CounterManager {
    /**
     * Assigned only inside the Companion lock, and volatile so that a thread reading it outside
     * the lock sees a fully built instance.
     */
    private static volatile CounterManager instance;
    public static final Companion Companion = new Companion();
    /**
     * Null until init inserts a counter, the database load callback delivers one, or
     * createNewCounter replaces it; while it is null, the getters below return fallback values.
     */
    private Counter currentCounter;
    public static CounterManager getInstance() {
        return Companion.getInstance();
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking: the unlocked read skips the lock once the instance exists, and
         * the second read inside the lock stops two threads that both saw null from each building
         * an instance.
         */
        public final CounterManager getInstance() {
            CounterManager counterManager = CounterManager.instance;
            if (counterManager == null) {
                synchronized (this) {
                    counterManager = CounterManager.instance;
                    if (counterManager == null) {
                        counterManager = createInstance();
                        CounterManager.instance = counterManager;
                    }
                }
            }
            return counterManager;
        }

        private final CounterManager createInstance() {
            return new CounterManager();
        }
    }

    /**
     * Returns the fixed fallback title when there is no current counter or its name is null.
     */
    public final String getCurrentCounterName() {
        String name;
        Counter counter = this.currentCounter;
        return (counter == null || (name = counter.getName()) == null) ? "Counter Easy" : name;
    }

    public final Counter getMCurrentCounter() {
        return this.currentCounter;
    }

    public final void setMCurrentCounter(Counter counter) {
        this.currentCounter = counter;
    }

    /**
     * Builds a fresh Counter that keeps only the old id, name and limit and is marked current.
     * Count and timer are not copied, so they take whatever a new Counter holds. Nothing is
     * written to the database here, and the method does nothing when no counter is loaded.
     */
    public final void resetCurrentCounter() {
        Counter counter = this.currentCounter;
        if (counter != null) {
            this.currentCounter = new Counter();
            Counter counter2 = this.currentCounter;
            if (counter2 != null) {
                counter2.setId(counter.getId());
            }
            Counter counter3 = this.currentCounter;
            if (counter3 != null) {
                counter3.setName(counter.getName());
            }
            Counter counter4 = this.currentCounter;
            if (counter4 != null) {
                counter4.setCurrent(true);
            }
            Counter counter5 = this.currentCounter;
            if (counter5 != null) {
                counter5.setLimit(counter.getLimit());
            }
        }
    }

    /**
     * Read from preferences rather than from currentCounter, so after an insert it shows the new
     * id only once the IdListener callback has run; init treats -1 as no saved counter.
     */
    public final int getCurrentCounterId() {
        return SpManager.Companion.getInstance().getCurrentCounterId();
    }

    /**
     * With no counter loaded yet, this returns the default limit from preferences.
     */
    public final int getCurrentCounterLimit() {
        Counter counter = this.currentCounter;
        return counter != null ? counter.getLimit() : SpManager.Companion.getInstance().getDefaultLimit();
    }

    /**
     * Memory only; the new count reaches the database with the next updateCurrentCounterToDb.
     */
    public final void updateCurrentCounterCount(int count) {
        Counter counter = this.currentCounter;
        if (counter != null) {
            counter.setCount(count);
        }
    }

    /**
     * Returns 0 when no counter is loaded.
     */
    public final long getCurrentCounterTimer() {
        Counter counter = this.currentCounter;
        return counter != null ? counter.getTimer() : 0;
    }

    public final void updateCurrentCounterTimer(long timer) {
        Counter counter = this.currentCounter;
        if (counter != null) {
            counter.setTimer(timer);
        }
    }

    public final void deleteALLCountersFromDb(Context context) {
        DBHelper.Companion.getInstance(context).deleteAll();
    }

    /**
     * Sets the id on the in-memory counter, passes it to DBHelper.updateCouterStates, and then
     * stores it in preferences so the next init loads this counter.
     */
    public final void saveCurrentCounterId(Context context, int id) {
        Counter counter = this.currentCounter;
        if (counter != null) {
            counter.setId(id);
        }
        DBHelper.Companion.getInstance(context).updateCouterStates(id);
        SpManager.Companion.getInstance().saveCurrentCounterId(id);
    }

    public final void deleteCounterFromDb(Context context, Counter counter) {
        DBHelper.Companion.getInstance(context).deleteCounter(counter);
    }

    /**
     * Marks the counter as current before the insert. The generated row id arrives later through
     * idListener, not as a return value.
     */
    public final void insertCounterToDb(Context context, Counter counter, IdListener idListener) {
        counter.setCurrent(true);
        DBHelper.Companion.getInstance(context).insertCounter(counter, idListener);
    }

    /**
     * Order matters: the filters are cleared first, and the old counter is written with
     * updateCurrentCounterToDb before currentCounter is replaced. Without that write, the old
     * counter's unsaved count and timer would be lost.
     */
    public final void createNewCounter(Context context, String name, int limit) {
        FilterManager.Companion.getInstance().resetFilters();
        updateCurrentCounterToDb(context);
        this.currentCounter = new Counter();
        Counter counter = this.currentCounter;
        if (counter != null) {
            counter.setName(name);
        }
        Counter counter2 = this.currentCounter;
        if (counter2 != null) {
            counter2.setLimit(limit);
        }
        // The same timestamp feeds both fields, so a new counter starts with createdAt equal to
        // updatedAt.
        long currentTimeMillis = System.currentTimeMillis();
        Counter counter3 = this.currentCounter;
        if (counter3 != null) {
            counter3.setCreatedAt(currentTimeMillis);
        }
        Counter counter4 = this.currentCounter;
        if (counter4 != null) {
            counter4.setUpdatedAt(currentTimeMillis);
        }
        Counter counter5 = this.currentCounter;
        if (counter5 != null) {
            insertCounterToDb(context, counter5, new IdListener() {
                @Override
                public void onIdCreated(long id) {
                    // The long row id is narrowed to int, so ids above Integer.MAX_VALUE would
                    // wrap.
                    int counterId = (int) id;
                    CounterManager.this.saveCurrentCounterId(context, counterId);
                    // The id goes to whichever counter is current when the callback runs;
                    // saveCurrentCounterId above has already set it on that same object.
                    Counter current = CounterManager.this.getMCurrentCounter();
                    if (current != null) {
                        current.setId(counterId);
                    }
                }
            });
        }
    }

    /**
     * A count of -1 keeps the existing count, while name and limit are always overwritten. For
     * example, ("Laps", -1, 50) renames the counter and sets the limit to 50 but leaves the count
     * unchanged. Memory only.
     */
    public final void updateCurrentCounterNameCountAndLimit(String name, int count, int limit) {
        Counter counter = this.currentCounter;
        if (counter != null) {
            counter.setName(name);
            if (count != -1) {
                counter.setCount(count);
            }
            counter.setLimit(limit);
        }
    }

    public final void init(Context context) {
        // No saved counter yet: create one and store it, otherwise load the saved one.
        if (getCurrentCounterId() == -1) {
            // The new counter gets no name or limit here, and insertCounterToDb marks it current;
            // getCurrentCounterId keeps returning -1 until the insert callback saves the id.
            this.currentCounter = new Counter();
            long currentTimeMillis = System.currentTimeMillis();
            Counter counter = this.currentCounter;
            if (counter != null) {
                counter.setCreatedAt(currentTimeMillis);
            }
            Counter counter2 = this.currentCounter;
            if (counter2 != null) {
                counter2.setUpdatedAt(currentTimeMillis);
            }
            Counter counter3 = this.currentCounter;
            if (counter3 != null) {
                insertCounterToDb(context, counter3, new IdListener() {
                    @Override
                    public void onIdCreated(long id) {
                        int counterId = (int) id;
                        CounterManager.this.saveCurrentCounterId(context, counterId);
                        Counter current = CounterManager.this.getMCurrentCounter();
                        if (current != null) {
                            current.setId(counterId);
                        }
                    }
                });
            }
            return;
        }
        // In the load path, currentCounter keeps its previous value, which is null at startup,
        // until onCounterLoaded runs, so callers right after init may get the getters' fallback
        // values.
        DBHelper.Companion.getInstance(context).getCounter(getCurrentCounterId(), new CounterListener() {
            @Override
            public void onCounterLoaded(Counter counter) {
                CounterManager.this.setMCurrentCounter(counter);
            }
        });
    }

    /**
     * Stamps updatedAt with the current time on every save and then writes the whole counter; does
     * nothing when no counter is loaded.
     */
    public final void updateCurrentCounterToDb(Context context) {
        Counter counter = this.currentCounter;
        if (counter != null) {
            counter.setUpdatedAt(System.currentTimeMillis());
            DBHelper.Companion.getInstance(context).updateCouter(counter);
        }
    }

    /**
     * Keeps the selected filters in list order. When none is selected, the default sort is used,
     * which gives the order string "createdAt DESC". The string is built once per call and passed
     * to DBHelper.
     */
    public final LiveData<List<Counter>> getCounterListOrdered(Context context) {
        Iterable<Filter> filters = FilterManager.Companion.getInstance().getFilters();
        Collection<Filter> arrayList = new ArrayList<>();
        for (Filter next : filters) {
            if (next.isSelected()) {
                arrayList.add(next);
            }
        }
        ArrayList<Filter> arrayList2 = new ArrayList<>(arrayList);
        if (arrayList2.isEmpty()) {
            arrayList2.add(FilterManager.Companion.getDefaultSort());
        }
        return DBHelper.Companion.getInstance(context).getCounterListOrdered(getSortOrder(arrayList2));
    }

    // Joins the filters into a sort order such as "name COLLATE NOCASE ASC,count DESC".
    private final String getSortOrder(ArrayList<Filter> arrayList) {
        StringBuilder sb = new StringBuilder();
        // i is 0 only for the first filter, so commas go between entries but not before the first.
        // An empty list yields an empty string, which this caller never passes.
        int i = 0;
        for (Filter filter : arrayList) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(filter.getColumn());
            sb.append(" ");
            sb.append(filter.getOrder());
            i = 1;
        }
        return sb.toString();
    }
}
