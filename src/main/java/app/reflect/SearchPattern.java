package app.reflect;

import java.nio.charset.StandardCharsets;

/** A key that ElfReader looks for in a library's string tables: the key's UTF-8 bytes (written from ElfReader). */
public final class SearchPattern {
    private final byte[] bytes;

    public SearchPattern(String key) {
        this.bytes = key.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] getBytes() {
        return bytes;
    }
}
