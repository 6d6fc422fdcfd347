package app.reflect;

/**
 * High-level interface used to control BLE connections and MTU configuration.
 */
public interface ConnectionPolicy {

    /**
     * Writes data to the characteristic.
     *
     * @param messageBytes byte array representing the message to send
     */
    void writeData(byte[] messageBytes);

    /**
     * Updates the Maximum Transmission Unit (MTU) for the connection.
     *
     * @param mtuSize the new MTU size
     */
    void setMtu(int mtuSize);

    /**
     * Sends an indication message to a peer device.
     *
     * @param data data to indicate
     */
    void indicateData(byte[] data);

    /**
     * Sends a notification message to a peer device.
     *
     * @param data data to notify
     */
    void notifyData(byte[] data);

    /**
     * Disconnects from the peer device.
     */
    void disconnect();

    /**
     * Schedules a callback to run after the given delay.
     * @param connectionCallback the callback to run
     * @param delayMillis the delay in milliseconds
     */
    void scheduleCallback(ConnectionCallback connectionCallback, long delayMillis);
}
