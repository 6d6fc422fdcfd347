/*
 * A Runnable that, each time it runs, hands the LocationSyncManager given at construction to
 * RunnableProviderLambda.Companion.launch, so the same manager is passed on every run.
 */
package com.selbevia.origo.ip.internal;

/**
 * {@link LocationWorker} implements {@link Runnable}.
 */
final class LocationWorker implements Runnable {

    private final LocationSyncManager locationSyncManager;

    /**
     * Constructor.
     * @param locationSyncManager {@link LocationSyncManager}
     */
    public LocationWorker(LocationSyncManager locationSyncManager) {
        this.locationSyncManager = locationSyncManager;
    }

    @Override
    public final void run() {
        RunnableProviderLambda.Companion.launch(locationSyncManager);
    }
}
