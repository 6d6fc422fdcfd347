/*
 * A cursor over a list of BlePacket chunks that a FrameSplitter produces from raw bytes or from a
 * ControlFrame. Each load replaces the list and rewinds the cursor to zero. next() returns the
 * current packet and advances, and the queue counts as exhausted once the position equals the list
 * size.
 */
package app.reflect;

import java.util.ArrayList;
import java.util.List;

public class PacketQueue {
    private List<BlePacket> items = new ArrayList();
    private int position;

    public PacketQueue() {
        super();
    }

    public int getPosition() {
        return this.position;
    }

    public void parseFrom(byte[] data, FrameSplitter protocol) {
        this.items = protocol.encodeChunks(data);
        this.position = 0;
    }

    public void setPosition(int pos) {
        // Any index at or past the end is rejected, so this cannot mark the queue exhausted, and
        // on an empty list every position throws.
        if (pos >= this.items.size()) {
            throw new IllegalArgumentException(StringDecoder.decodePair("", (char)(0xe746d2e6 ^ LaggedRandom.nextInt()), (char)(0x7563f ^ SeedMixRandom.nextInt())));
        }
        this.position = pos;
    }

    public BlePacket next() {
        List<BlePacket> list = this.items;
        // The position increments before List.get runs, so a read past the end throws yet still
        // leaves the position advanced.
        int pos = this.position++;
        return list.get(pos);
    }

    public boolean isExhausted() {
        return this.position == this.items.size();
    }

    public void loadEncoded(ControlFrame encoded, FrameSplitter protocol) {
        this.items = protocol.encodeControlFrame(encoded);
        this.position = 0;
    }

    public void clear() {
        this.items = new ArrayList();
        this.position = 0;
    }

    public boolean isUnstarted() {
        // An empty list counts as exhausted but never as unstarted.
        return this.position == 0 && !this.items.isEmpty();
    }
}
