/*
 * Callbacks for a counter's count change, limit change and reset.
 */
package com.belbera.apps.countereasy.callback;

public interface CounterUpdateListener {

    void onCountChanged(int count);

    void onLimitChanged(int limit);

    void onReset();
}
