package com.belbera.apps.countereasy.locale;

import java.util.ArrayList;

/**
 * The sort options for the counter list, stored as JSON by FilterManager. Plain fields so Gson
 * round-trips them.
 */
public final class FilterModel {
    private ArrayList<Filter> filters;

    public FilterModel(ArrayList<Filter> filters) {
        this.filters = filters;
    }

    public ArrayList<Filter> getFilters() {
        return filters;
    }

    public void setFilters(ArrayList<Filter> filters) {
        this.filters = filters;
    }

    /**
     * One sort option: CounterManager joins column and order, e.g. "count DESC". Name is the label
     * shown to the user.
     */
    public static final class Filter {
        private boolean selected;
        private String column;
        private String name;
        private String order;

        public Filter(boolean selected, String column, String name, String order) {
            this.selected = selected;
            this.column = column;
            this.name = name;
            this.order = order;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getColumn() {
            return column;
        }

        public String getName() {
            return name;
        }

        public String getOrder() {
            return order;
        }
    }
}
