/*
 * Holds one counter's state as a plain mutable object: name, running count, limit per round,
 * timer, creation and update times, and whether it is the current counter. Field defaults apply
 * until setters overwrite them.
 */
package com.belbera.apps.countereasy.db.entity;

public final class Counter {
    private int id;
    /**
     * This default stays when no value is set, including for rows read without a name column.
     */
    private String name = "Counter Easy";
    private int count;
    private int limit = 33;
    private long timer;
    private long createdAt;
    private long updatedAt;
    private boolean isCurrent;

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTimer(long timer) {
        this.timer = timer;
    }

    public final int getId() {
        return this.id;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    // How many times the count has fully reached the limit.
    public final int getCompletedRounds() {
        // Integer division truncates, and limit must be nonzero. Count 70 with limit 33 gives 2,
        // and a limit of 0 throws ArithmeticException.
        return this.count / this.limit;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTimer() {
        return this.timer;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final boolean isCurrent() {
        return this.isCurrent;
    }
}
