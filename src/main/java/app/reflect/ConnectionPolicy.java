package app.reflect;

/**
 * What a reader channel (BleSecureSession and its sub-classes) reports to the BLE role that opened it: each
 * fragment sent and received, the end of the transmission, the end of the session, a frame size, and a timeout of
 * one of its steps. Its names are those of its callers; BleOpeningController implements it.
 */
public interface ConnectionPolicy {

    /** A fragment is being sent to the reader. */
    void publishResponse(byte[] fragment);

    /** The size to use for the connection's frames. */
    void setMtu(int size);

    /** A fragment was received from the reader. */
    void publishReceived(byte[] fragment);

    /** The reader ended the transmission with this payload. */
    void onComplete(byte[] payload);

    /** The session is over: the reader may be disconnected. */
    void disconnect();

    /** A step of the session (read, write, notify, descriptor) timed out after the given milliseconds. */
    void scheduleDisconnect(ConnectionCallback step, long delayMillis);
}
