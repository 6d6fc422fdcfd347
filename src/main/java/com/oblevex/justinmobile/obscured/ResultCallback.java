package com.oblevex.justinmobile.obscured;

/**
 * Exactly one of the two methods is meant to be called per operation.
 */
public interface ResultCallback {

    /**
     * Inform onComplete when operation success.
     */
    void onComplete();

    /**
     * Inform onFailure when operation fails.
     * @param errorCode The error that caused the failure.
     */
    void onFailure(int errorCode);
}
