package com.selbevia.origo.ip;

import android.app.Notification;

/**
 * This is an interface to manage Location Services
 * @exclude
 */
public interface OrigoLocationHandle {

    /**
     * Function to start the location manager.
     */
    void start();

    /**
     * Start tracking.
     */
     void track();

    /**
     * Add location listener object.
     * @param listener The callback object
     */
     void addListener(OrigoLocationListener listener);

    /**
     * Remove the location listener object.
     */
     void removeListener();

    /**
     * Stop the location manager.
     */
    void stop();

    /**
     * Function to check if the location manager started or not.
     * @return true if the location manager started successfully else false
     */
     boolean hasStarted();

    /**
     * Function to sync site info
     */
     void syncSiteInfo();

    /**
     * Function to Start Foreground Service
     * @param notification Notification
     */
     void startForeground(Notification notification);
}
