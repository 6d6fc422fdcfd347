package app.reflect;

import java.io.ByteArrayOutputStream;

/**
 * Written from its users (BleSecureSession, CallbackFactory): gathers the fragments of a reader's message until its
 * last one is in (a complete message is pending), then hands the whole payload out once.
 */
public class BleCommandQueue {
    private final ByteArrayOutputStream payload = new ByteArrayOutputStream();
    private boolean complete;

    public void addPacket(BlePacket packet) {
        byte[] bytes = packet.getPayload();
        payload.write(bytes, 0, bytes.length);
        complete = packet.isComplete();
    }

    public boolean hasPending() {
        return complete;
    }

    public byte[] pollPayload() {
        byte[] bytes = payload.toByteArray();
        clearAll();
        return bytes;
    }

    public void clearAll() {
        payload.reset();
        complete = false;
    }
}
