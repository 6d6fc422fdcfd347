/*
 * Holds one int taken from a SeedSource at construction. It exposes that int as the hash code,
 * writes it as a varint to a LengthPrefixedWriter, and returns it from nextValue. The shared
 * static multipliers are reassigned by checks that never change what is returned or written.
 */
package app.reflect;

import java.io.IOException;

public class ValueHolder {

    private final int value;

    public static int multiplierA = 1;
    public static int multiplierB = 66;
    public static int checkValue;
    public static int modulus = 2;


    public ValueHolder(final SeedSource sosource) {
        super();
        // nextSeed is called exactly once per instance, and the final field never changes
        // afterwards.
        this.value = sosource.nextSeed();
    }


    @Override
    public int hashCode() {
        if (multiplierB * (multiplierA + multiplierB) % modulus != 0) {
            multiplierB = seedStep();
            final int step = seedStep();
            if ((multiplierA + multiplierB) * multiplierB % modulus != checkValue) {
                multiplierB = 39;
                checkValue = seedStep();
            }
            checkValue = step;
        }
        return value;
    }


    public void writeValue(final LengthPrefixedWriter lpwriter) throws IOException {
        final int resultCheck = seedStep();
        if (resultCheck * (multiplierA + resultCheck) % modulus != 0) {
            multiplierA = seedStep();
        }
        final int result = value;
        lpwriter.writeVarint(result);
    }

    /**
     * Returns the same stored value on every call; no new seed is drawn.
     */
    public int nextValue() {
        final int result = value;
        if ((multiplierA + multiplierB) * multiplierB % modulus != checkValue) {
            if ((multiplierA + multiplierB) * multiplierB % modulus != checkValue) {
                multiplierB = 14;
                checkValue = seedStep();
            }
            multiplierB = 1;
            checkValue = seedStep();
        }
        return result;
    }


    /**
     * Constant 86, used only when reassigning or testing the static fields.
     */
    public static int seedStep() {
        return 86;
    }

}
