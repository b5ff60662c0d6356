/*
 * Callback that receives a counter loaded from the database.
 */
package com.belbera.apps.countereasy.callback;

import com.belbera.apps.countereasy.db.entity.Counter;

public interface CounterListener {
    void onCounterLoaded(Counter counter);
}
