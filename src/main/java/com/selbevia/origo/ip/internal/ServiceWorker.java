/*
 * A Runnable that, each time it runs, passes the LocationSyncManager given at construction to
 * CleanupRunnableLambda.Companion.launch, reusing that one manager on every run.
 */
package com.selbevia.origo.ip.internal;

/**
 * {@link ServiceWorker} implements {@link Runnable}.
 */
final class ServiceWorker implements Runnable {

    private final LocationSyncManager locationSyncManager;

    /**
     * Constructor.
     * @param locationSyncManager {@link LocationSyncManager}
     */
    public ServiceWorker(LocationSyncManager locationSyncManager) {
        this.locationSyncManager = locationSyncManager;
    }

    @Override
    public final void run() {
        CleanupRunnableLambda.Companion.launch(locationSyncManager);
    }
}
