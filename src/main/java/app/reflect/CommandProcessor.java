package app.reflect;

public class CommandProcessor {

    /**
     * Process a response that has been received. Not supported by this implementation.
     *
     * @param responseData   Buffer containing response data.
     * @param responseOffset Offset in response buffer where the data starts.
     * @param resultBuffer   Buffer containing result data.
     * @param resultOffset   Offset in response buffer where result data starts.
     * @param responseLength Length of response data.
     * @param resultLength   Max length for response data.
     * @param layer          Segment identifier
     * @param command        Command identifier
     * @return Length of bytes stored in resultBuffer.
     */
    public short processCommand(byte[] responseData, short responseOffset, byte[] resultBuffer, short resultOffset,
                                short responseLength, short resultLength, short layer, short command) {
        // Always throws with status word 0x6A81, so callers must be ready for the exception rather
        // than a return value.
        CardException.throwIt((short) 0x6a81);
        // Never reached; only present because the method must return a short.
        return 0;
    }

    /**
     * Send a command to the card. Not supported by this implementation.
     *
     * @param responseData   Buffer containing response data.
     * @param responseOffset Offset in response buffer where the data starts.
     * @param cmdvalue       Command value.
     * @param resultBuffer   Buffer containing result data.
     * @param resultOffset   Offset in response buffer where result data starts.
     * @param responseLength Length of response data.
     * @param resultLength   Max length for response data.
     * @param layer          Segment identifier
     */
    public void sendCommand(byte[] responseData, short responseOffset, short cmdvalue,
                            byte[] resultBuffer, short resultOffset, short responseLength, short resultLength,
                            short layer) {
        // Always throws with 0x6A81; nothing is sent and no buffer is touched.
        CardException.throwIt((short) 0x6a81);
    }
}
