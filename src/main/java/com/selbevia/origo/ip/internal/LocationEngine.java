package com.selbevia.origo.ip.internal;

import com.selbevia.origo.ip.OrigoLocationErrorCodes;
import com.selbevia.origo.ip.OrigoLocationListener;
import com.selbevia.origo.network.location.LocationReport;

/**
 * Interface for LocationEngine.
 */
public interface LocationEngine {

    /**
     * Function to start the LocationEngine.
     */
    void begin();

    /**
     * Function to stop the LocationEngine.
     */
    void end();

    /**
     * Function to pause the LocationEngine.
     */
    void pause();

    /**
     * Function to resume the LocationEngine.
     */
    void resume();

    /**
     * Function to refresh the LocationEngine.
     */
    void refresh();

    /**
     * Function to add a location listener.
     * @param locationListener the listener
     */
    void addListener(OrigoLocationListener locationListener);

    /**
     * Function to release the LocationEngine.
     */
    void release();

    /**
     * Function to get the last location update time.
     *
     * @return location update time
     */
    long getLastUpdateTime();

    /**
     * Function to apply the given location report.
     *
     * @param locationReport {@link LocationReport}
     */
    void applyConfig(LocationReport locationReport);

    /**
     * Function to handle the error.
     *
     * @param error The error code.
     */
    void reportError(OrigoLocationErrorCodes error);
}
