package com.belrevo.android.libsupremaac;

/**
 * Told each time an access log has been queued for upload.
 */
public interface AcLogStatusListener {
    void onResult(boolean success);
}
