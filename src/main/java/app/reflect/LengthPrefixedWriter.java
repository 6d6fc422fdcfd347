package app.reflect;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The writer of the statistics records (written from its callers RecordBlock, ValueHolder, ReportingChild,
 * TaggedValue, TextSegment and TruncatedJsonPayload): numbers as varints ({@link VarInt}), strings as their
 * UTF-8 length as a varint, then the bytes.
 */
public class LengthPrefixedWriter {
    private final OutputStream out;

    public LengthPrefixedWriter(OutputStream out) {
        this.out = out;
    }

    public void writeVarint(long value) throws IOException {
        out.write(VarInt.encodeVarInt(value));
    }

    public void writeString(String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarint(bytes.length);
        out.write(bytes);
    }

    /** The number of bytes that {@link #writeString} writes for the value. */
    public static int encodedSize(String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return VarInt.varIntSize(length) + length;
    }
}
