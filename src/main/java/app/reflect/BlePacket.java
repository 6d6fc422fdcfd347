package app.reflect;

/**
 * One BLE frame of a message (FrameSplitter): a header byte with the packet type in its top three
 * bits and the number of frames still to come in its low five bits, then the payload.
 */
public class BlePacket {
    public enum PacketType {
        SINGLE, FIRST, MIDDLE, LAST, CONTROL;

        public static PacketType fromByte(byte header) {
            int index = (header & 0xE0) >> 5;
            PacketType[] types = values();
            if (index >= types.length) {
                throw new IllegalArgumentException("packet type " + index);
            }
            return types[index];
        }
    }

    private final PacketType type;
    private final int remaining;
    private final byte[] payload;

    public BlePacket(PacketType type, int remaining, byte[] payload) {
        this.type = type;
        this.remaining = remaining & 0x1F;
        this.payload = payload;
    }

    public PacketType getType() {
        return type;
    }

    public byte[] getPayload() {
        return payload;
    }

    /** A control frame: the end of the transmission (what BleSecureSession ends on; FrameSplitter makes them of a ControlFrame). */
    public boolean isLast() {
        return type == PacketType.CONTROL;
    }

    /** A frame that completes a message: its last frame, or its only one. */
    public boolean isComplete() {
        return type == PacketType.LAST || type == PacketType.SINGLE;
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[payload.length + 1];
        bytes[0] = (byte) ((type.ordinal() << 5) | remaining);
        System.arraycopy(payload, 0, bytes, 1, payload.length);
        return bytes;
    }
}
