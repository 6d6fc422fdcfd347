/*
 * Converts messages and control frames into BLE packets sized from the current frame size, and
 * parses received frames. setFrameSize derives the maximum payload (frame size minus the 3-byte
 * header) and a chunk size one byte smaller; encodeChunks, encodeControlFrame and parseFrame all
 * read these values. The constructor starts at the minimum frame size of 23. A message that fits
 * in one chunk becomes a single packet. Longer messages become FIRST, MIDDLE and LAST packets,
 * each carrying the number of chunks still to follow.
 */
package app.reflect;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

public class FrameSplitter {

    /*  Maximum Transmission Unit size  */
    public static final int MIN_FRAME_SIZE = 23;
    public static final int MAX_FRAME_SIZE = 517;
    public static final int HEADER_SIZE = 3;
    public static final int FIRST_CHUNK_TYPE = 1;

    private static final Logger logger = LoggerHelper.loggerFor(FrameSplitter.class);
    /**
     * With the default frame size of 23, this is 20 and chunkSize is 19.
     */
    private int maxPayloadSize;
    private int chunkSize;

    public FrameSplitter() {
        setFrameSize(MIN_FRAME_SIZE);
    }

    /**
     * Produces consecutive slices of at most chunkSize bytes, where only the last slice may be
     * shorter; empty data yields an empty list.
     */
    private List<byte[]> splitIntoChunks(final byte[] data, final int chunkSize) {
        final List<byte[]> chunks = new ArrayList<>();
        final ByteArrayInputStream bais = new ByteArrayInputStream(data);
        byte[] chunk;
        int read;
        while (bais.available() > 0) {
            read = Math.min(chunkSize, bais.available());
            chunk = new byte[read];
            // A ByteArrayInputStream returns the full count when enough bytes are available, so
            // this only catches a short read.
            if (bais.read(chunk, 0, read) != read)
                throw new IllegalStateException(StringDecoder.decodeWithTwoKeys("", (char) (0x75658 ^ SeedMixRandom.nextInt()), (char) (0x9c699731 ^ WordStateRandom.nextInt())));
            chunks.add(chunk);
        }
        return chunks;
    }

    /**
     * Places the byte at index 0 ahead of the source bytes; a null source gives a one-byte array
     * holding just that byte.
     */
    private static byte[] prependByte(byte[] srcBytes, byte byteToAppend) {
        if (srcBytes == null)
            return new byte[]{byteToAppend};
        final int length = srcBytes.length;
        byte[] dstBytes = new byte[length + 1];
        for (int i = 0, j=1; i < length; i++, j++)
            dstBytes[j] = srcBytes[i];
        dstBytes[0] = byteToAppend;
        return dstBytes;
    }

    public int getMaxPayloadSize() {
        return maxPayloadSize;
    }

    public List<BlePacket> encodeChunks(byte[] msg) {
        final List<BlePacket> blePackets = new ArrayList<>();
        final List<byte[]> chunks = splitIntoChunks(msg, this.chunkSize);

        final int numberOfChunks = chunks.size();
        // An empty message gives zero chunks, skips the loop below and returns an empty list.
        if (numberOfChunks == 1) {
            // The single packet carries msg itself rather than the chunk copy.
            blePackets.add(new BlePacket(BlePacket.PacketType.SINGLE, 0, msg));
        } else {
            BlePacket blePacket;
            for (int i = 0; i < numberOfChunks; i++) {
                if (i == 0) {
                    // For example, 50 bytes with chunkSize 19 give chunks of 19, 19 and 12 bytes,
                    // with counts of 2 for FIRST, 1 for MIDDLE and 0 for LAST.
                    blePacket = new BlePacket(BlePacket.PacketType.FIRST, numberOfChunks - 1, chunks.get(i));
                } else if (i == numberOfChunks - 1) {
                    blePacket = new BlePacket(BlePacket.PacketType.LAST, 0, chunks.get(i));
                } else {
                    blePacket = new BlePacket(BlePacket.PacketType.MIDDLE, numberOfChunks - i - 1, chunks.get(i));
                }
                blePackets.add(blePacket);
            }
        }
        return blePackets;
    }


    /*  Used in Command Sequence ControlFrames  */
    public List<BlePacket> encodeControlFrame(ControlFrame controlFrame) {
        // Limiting the payload to chunkSize lets the prepended type byte still fit within
        // maxPayloadSize; a null payload passes and encodes as the type byte alone.
        if (controlFrame.getPayload() != null && controlFrame.getPayload().length > this.chunkSize)
            throw new IllegalArgumentException(
                    StringDecoder.decodeWithTwoKeys("", (char) (0x7566a ^ SeedMixRandom.nextInt()), (char) (0x7f185ee1 ^ XorShiftRandom.nextInt())) + this.chunkSize + StringDecoder.decodeWithTwoKeys("", (char) (0xe746d296 ^ LaggedRandom.nextInt()), (char) (0x7f185ee2 ^ XorShiftRandom.nextInt())) + controlFrame.getPayload().length
            );

        // Always exactly one CONTROL packet, with FIRST_CHUNK_TYPE as its count.
        return Collections.singletonList(
                new BlePacket(
                        BlePacket.PacketType.CONTROL,
                        FIRST_CHUNK_TYPE,
                        prependByte(controlFrame.getPayload(), controlFrame.getType())
                )
        );
    }

    public void setFrameSize(int frameSize) {
        // Accepts 23 to 517 inclusive; out-of-range values throw before either size field changes.
        if (frameSize < FrameSplitter.MIN_FRAME_SIZE || frameSize > FrameSplitter.MAX_FRAME_SIZE) {
            throw new IllegalArgumentException(StringDecoder.decodeWithTwoKeys("", (char) (0x9c69971f ^ WordStateRandom.nextInt()), (char) (0x75636 ^ SeedMixRandom.nextInt())) + frameSize);
        }
        this.maxPayloadSize = frameSize - FrameSplitter.HEADER_SIZE;
        this.chunkSize = maxPayloadSize - 1;

        logger.getClass();
    }


    public BlePacket parseFrame(byte[] frame) {
        if (frame.length > maxPayloadSize)
            throw new IllegalArgumentException(StringDecoder.decodeWithTwoKeys("", (char) (0x75677 ^ SeedMixRandom.nextInt()), (char) (0x9c699738 ^ WordStateRandom.nextInt())) + maxPayloadSize + StringDecoder.decodeWithThreeKeys("", (char) (0xe746d236 ^ LaggedRandom.nextInt()), (char) (0x7566e ^ SeedMixRandom.nextInt()), (char) (0xe746d24e ^ LaggedRandom.nextInt())) + frame.length);

        // The first byte supplies both the packet type and, from its low five bits, the count (for
        // example, 0x23 gives 3); the remaining bytes are copied as the payload.
        return new BlePacket(
                BlePacket.PacketType.fromByte(frame[0]),
                (byte) (frame[0] & 0x1F),
                frame.length > 1 ? Arrays.copyOfRange(frame, 1, frame.length) : new byte[0]
        );
    }

}
