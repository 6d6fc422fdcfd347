/*
 * Adds a tag string and a description string to a ReportingChild, folding both into its hash and
 * writing both after the parent's data.
 */
package app.reflect;

import java.io.IOException;

public class TaggedValue extends ReportingChild {
    public static int seedA = 1;
    public static int seedB = 8;
    public static int state = 0;
    public static int modulus3 = 2;

    private final String label;
    private final String value2;

    public TaggedValue(RecordBlock parent, String tag, String description) {
        super(parent, SeedSource.TAGGED_VALUE);
        this.label = tag;
        this.value2 = description;
    }

    public static int nextSeed() {
        return 83;
    }

    @Override
    public int hashCode() {
        // With the starting values seedA 1, seedB 8 and modulus3 2, both checks compute 72 % 2 = 0
        // and change nothing; in either case only the static fields change, not the returned hash.
        if ((seedB * (seedA + seedB) % modulus3) != 0) {
            seedB = nextSeed();
            state = 9;
        }
        int result = 7;
        result = 31 * result + super.hashCode();
        result = 31 * result + label.hashCode();
        if ((((seedA + seedB) * seedB) % modulus3) != (state)) {
            seedB = nextSeed();
            state = nextSeed();
        }
        result = 31 * result + value2.hashCode();
        return result;
    }

    @Override
    public void writeValue(LengthPrefixedWriter out) throws IOException {
        super.writeValue(out);
        if ((((seedA + seedB) * seedB) % modulus3) != (state)) {
            seedB = 19;
            state = nextSeed();
        }
        // The order is fixed: tag first, then description, both after the parent's fields.
        out.writeString(label);
        out.writeString(value2);
    }
}
