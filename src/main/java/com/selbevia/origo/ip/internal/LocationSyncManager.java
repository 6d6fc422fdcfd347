package com.selbevia.origo.ip.internal;

/**
 * Uploads the indoor positioning's pending location data, one upload at a time (written from its callers: the
 * steps that LocationWorker and ServiceWorker run, RunnableProviderLambda.launch and CleanupRunnableLambda.launch,
 * clear the in-flight or the scheduled-retry flag and trigger the next upload).
 */
final class LocationSyncManager {
    private final Runnable upload;
    private boolean syncInFlight;
    private boolean retryScheduled;

    /** @param upload sends the pending location data */
    LocationSyncManager(Runnable upload) {
        this.upload = upload;
    }

    static void clearSyncInFlight(LocationSyncManager manager) {
        manager.syncInFlight = false;
    }

    static void clearRetryScheduled(LocationSyncManager manager) {
        manager.retryScheduled = false;
    }

    /** Starts an upload unless one is in flight or a retry is scheduled. */
    static void triggerUpload(LocationSyncManager manager) {
        if (!manager.syncInFlight && !manager.retryScheduled) {
            manager.syncInFlight = true;
            manager.upload.run();
        }
    }
}
