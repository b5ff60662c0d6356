/*
 * Callback that delivers the generated id of a newly inserted row.
 */
package com.belbera.apps.countereasy.callback;

public interface IdListener {

    void onIdCreated(long id);
}
