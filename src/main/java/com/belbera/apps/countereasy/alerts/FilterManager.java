/*
 * Keeps the user's sort filters as one FilterModel behind a lazily created shared instance, saved
 * as Gson JSON in SpManager preferences. init must run before any other method, because the
 * filters field stays null until then. init restores the saved JSON or builds four unselected
 * defaults with labels from string resources. Each change writes the whole model back through
 * saveFiltersToSP.
 */
package com.belbera.apps.countereasy.alerts;

import android.content.Context;

import com.belbera.apps.countereasy.locale.FilterModel;
import com.belbera.apps.countereasy.locale.FilterModel.Filter;
import com.belbera.apps.countereasy.pro.R;
import com.belbera.apps.countereasy.sp.SpManager;
import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class FilterManager {
    private static volatile FilterManager instance;
    public static final Companion Companion = new Companion();
    /**
     * Fallback sort for when nothing is selected. It is not part of the filters list, and its
     * label is a fixed string rather than a resource.
     */
    private static final FilterModel.Filter defaultSort = new FilterModel.Filter(true, "createdAt", "Last Created", "DESC");
    private FilterModel filters;

    public static final class Companion {
        private Companion() {
        }

        public final Filter getDefaultSort() {
            return FilterManager.defaultSort;
        }

        public final FilterManager getInstance() {
            FilterManager sInstance = FilterManager.instance;
            if (sInstance == null) {
                synchronized (this) {
                    sInstance = FilterManager.instance;
                    if (sInstance == null) {
                        sInstance = createInstance();
                        FilterManager.instance = sInstance;
                    }
                }
            }
            return sInstance;
        }

        private final FilterManager createInstance() {
            return new FilterManager();
        }
    }

    /**
     * Serializes the entire model each time, so after saveFilter or resetFilters the saved JSON
     * matches what is in memory.
     */
    private final void saveFiltersToSP() {
        String json = new Gson().toJson(this.filters);
        SpManager.Companion.getInstance().saveFilter(json);
    }

    public final ArrayList<Filter> getFilters() {
        return this.filters.getFilters();
    }

    public final void init(Context context) {
        String filter = SpManager.Companion.getInstance().getFilter();
        if (filter != null) {
            // Saved JSON takes precedence over the defaults, so labels keep the language they had
            // when they were saved.
            this.filters = new Gson().fromJson(filter, FilterModel.class);
            return;
        }
        Filter[] objArr = new Filter[4];
        String string = context.getString(R.string.filter_option_counter_name);
        objArr[0] = new Filter(false, "name", string, "COLLATE NOCASE ASC");
        string = context.getString(R.string.filter_option_count);
        objArr[1] = new Filter(false, "count", string, "DESC");
        string = context.getString(R.string.filter_option_last_created);
        objArr[2] = new Filter(false, "createdAt", string, "DESC");
        string = context.getString(R.string.filter_option_last_updated);
        objArr[3] = new Filter(false, "updatedAt", string, "DESC");
        // These defaults stay in memory only until saveFilter or resetFilters persists them.
        this.filters = new FilterModel(CollectionsKt.arrayListOf(objArr));
    }

    public final void saveFilter(ArrayList<Filter> arrayList) {
        this.filters.setFilters(arrayList);
        saveFiltersToSP();
    }

    /**
     * Clears every selection and saves, so getCounterListOrdered falls back to the default sort.
     */
    public final void resetFilters() {
        for (Filter selected : this.filters.getFilters()) {
            selected.setSelected(false);
        }
        saveFiltersToSP();
    }
}
