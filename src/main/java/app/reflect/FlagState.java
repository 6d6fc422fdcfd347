/*
 * Holds one integer bit set per instance: setFlags replaces it, addFlags ORs new bits in, getFlags
 * returns it, and toString gives it in decimal. Each of these methods also evaluates arithmetic
 * guards over the shared public static fields sumInc1Inc2, inc1, inc2 and lockState. When a guard
 * fails, the method reassigns those fields, partly from static no-argument methods looked up by
 * reflection under names built by StringCodec from masked characters. Exceptions from those calls
 * reach the caller unwrapped, passing through sneakyThrow in methods that declare no checked
 * exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FlagState {
    private int flags;

    public static int origin() { return 0; }

    public static int limit() { return 10; }

    /**
     * Any int, including a negative one, is stored unchanged.
     */
    public FlagState(int initialFlags) { this.flags = initialFlags; }

    /**
     * These statics are shared by every instance and feed all guards. With the defaults 11, 1 and
     * 2, (11 + 1) * 11 % 2 = 0, which matches lockState's default of 0, so the guarded branches
     * are skipped.
     */
    public static int inc1 = 1;
    public static int inc2 = 2;
    public static int sumInc1Inc2 = 11;
    public static int lockState;

    // Guard values are refreshed reflectively; class and method names are kept encoded.
    @Override public String toString() {
        try {
            // With default field values this is 132 % 2 = 0. The reflectively invoked method's
            // result must equal it for the reset branch below to be skipped.
            int checksumExpected = (sumInc1Inc2 + inc1) * sumInc1Inc2 % inc2;
            Class<?> someClass = Class.forName(StringCodec.decodeTriple("",
                    (char) (PrimaryMask.value() ^ 0xe746d258),
                    (char) (SecondaryMask.value() ^ 0x756fb),
                    (char) (TertiaryMask.value() ^ 0x7f185ee6)));
            Method m2 = someClass.getMethod(StringCodec.decodePair("",
                    (char) (SecondaryMask.value() ^ 0x75681),
                    (char) (QuaternaryMask.value() ^ 0x9c699731)), null);
            int checksumAfter;
            try {
                // A null target works only for a static method, and null arguments mean none are
                // passed. The cast unboxes the result, so a null or non-Integer return fails here.
                checksumAfter = (int) m2.invoke(null, null);
            } catch (InvocationTargetException e) {
                // Rethrows the invoked method's own exception instead of the reflection wrapper.
                throw e.getCause();
            }

            if (checksumExpected != checksumAfter) {
                if ((sumInc1Inc2 + inc1) * sumInc1Inc2 % inc2 != lockState) {
                    sumInc1Inc2 = 45;
                    lockState = 21;
                }
                Class<?> otherClass = Class.forName(StringCodec.decodeTriple("",
                        (char) (TertiaryMask.value() ^ 0x7f185ed4),
                        (char) (TertiaryMask.value() ^ 0x7f185efa),
                        (char) (TertiaryMask.value() ^ 0x7f185ee4)));
                Method m1 = otherClass.getMethod(StringCodec.decodeTriple("",
                        (char) (PrimaryMask.value() ^ 0xe746d2f0),
                        (char) (QuaternaryMask.value() ^ 0x9c699775),
                        (char) (SecondaryMask.value() ^ 0x7563d)), null);
                try {
                    // The returned value becomes the new sumInc1Inc2. lockState is then set to 33,
                    // so the guards in the other methods compare against 33 from then on.
                    sumInc1Inc2 = (int) m1.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                lockState = 33;
            }
            // For example, flags 5 gives "5".
            return Integer.toString(flags);
        } catch (Throwable thrown) {
            // Lets toString propagate checked exceptions without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    public void addFlags(int newFlags) {
        try {
            // n * (n + 1) is even, so with inc1 = 1 and inc2 = 2 this is 11 * 12 % 2 = 0 and the
            // branch is skipped. Changing inc1 or inc2 can make it run.
            if (sumInc1Inc2 * (sumInc1Inc2 + inc1) % inc2 != 0) {
                Class<?> sumClass = Class.forName(StringCodec.decodeTriple("",
                        (char) (TertiaryMask.value() ^ 0x7f185e08),
                        (char) (QuaternaryMask.value() ^ 0x9c699740),
                        (char) (TertiaryMask.value() ^ 0x7f185ee0)));
                Method m = sumClass.getMethod(StringCodec.decodePair("",
                        (char) (QuaternaryMask.value() ^ 0x9c6997b3),
                        (char) (TertiaryMask.value() ^ 0x7f185ee7)), null);
                try {
                    sumInc1Inc2 = (int) m.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Class<?> lockClass = Class.forName(StringCodec.decodePair("",
                        (char) (SecondaryMask.value() ^ 0x756e4),
                        (char) (TertiaryMask.value() ^ 0x7f185eec)));
                Method m6 = lockClass.getMethod(StringCodec.decodeTriple("",
                        (char) (SecondaryMask.value() ^ 0x75629),
                        (char) (PrimaryMask.value() ^ 0xe746d29d),
                        (char) (PrimaryMask.value() ^ 0xe746d249)), null);
                try {
                    lockState = (int) m6.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            // The guarded branch below changes only static fields, so this snapshot equals the
            // current flags.
            int oldFlags = flags;
            if (
                    (sumInc1Inc2 + inc1) * sumInc1Inc2 % inc2 != lockState) {
                sumInc1Inc2 = 57;
                Class<?> resetClass = Class.forName(StringCodec.decodeTriple("",
                        (char) (PrimaryMask.value() ^ 0xe746d25d),
                        (char) (PrimaryMask.value() ^ 0xe746d2de),
                        (char) (PrimaryMask.value() ^ 0xe746d248)));
                Method m12 = resetClass.getMethod(StringCodec.decodePair("",
                        (char) (PrimaryMask.value() ^ 0xe746d289),
                        (char) (SecondaryMask.value() ^ 0x75639)), null);
                try {
                    lockState = (int) m12.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                } catch (Exception e) {
                    throw e;
                }
            }
            // Bits are only added, never cleared, for example 5 | 3 = 7.
            flags = oldFlags | newFlags;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Declares Throwable, so unlike addFlags it needs no sneakyThrow.
     */
    public void setFlags(int newFlags) throws Throwable {
        if ((sumInc1Inc2 + inc1) * sumInc1Inc2 % inc2 != lockState) {
            sumInc1Inc2 = 57;
            Class<?> lockClass = Class.forName(StringCodec.decodePair("",
                    (char) (TertiaryMask.value() ^ 0x7f185e0b),
                    (char) (SecondaryMask.value() ^ 0x7563b)));
            Method m4 = lockClass.getMethod(StringCodec.decodeTriple("",
                    (char) (SecondaryMask.value() ^ 0x756c4),
                    (char) (SecondaryMask.value() ^ 0x756f4),
                    (char) (QuaternaryMask.value() ^ 0x9c699732)), null);
            try {
                lockState = (int) m4.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        // All previous bits are replaced, so flags 7 followed by setFlags(2) leaves 2.
        flags = newFlags;
        // This check runs after the store, so even when it fails the new flags are kept. It only
        // rewrites the shared statics to 7 and 88.
        if (sumInc1Inc2 * (sumInc1Inc2 + inc1) % inc2 != 0) {
            sumInc1Inc2 = 7;
            lockState = 88;
        }
    }

    public int getFlags() throws Throwable {
        if ((sumInc1Inc2 + inc1) * sumInc1Inc2 % inc2 != lockState) {
            Class<?> sumClass = Class.forName(StringCodec.decodeTriple("",
                    (char) (PrimaryMask.value() ^ 0xe746d267),
                    (char) (PrimaryMask.value() ^ 0xe746d252),
                    (char) (TertiaryMask.value() ^ 0x7f185ee5)));
            Method m10 = sumClass.getMethod(StringCodec.decodePair("",
                    (char) (QuaternaryMask.value() ^ 0x9c69974b),
                    (char) (PrimaryMask.value() ^ 0xe746d24e)), null);
            try {
                sumInc1Inc2 = (int) m10.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Class<?> lockClass = Class.forName(StringCodec.decodePair("",
                    (char) (TertiaryMask.value() ^ 0x7f185ef6),
                    (char) (QuaternaryMask.value() ^ 0x9c699731)));
            Method m8 = lockClass.getMethod(StringCodec.decodePair("",
                    (char) (TertiaryMask.value() ^ 0x7f185eb9),
                    (char) (TertiaryMask.value() ^ 0x7f185eec)), null);
            try {
                lockState = (int) m8.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        // Runs after the first guard, so it sees any sumInc1Inc2 that guard just loaded.
        if (sumInc1Inc2 * (sumInc1Inc2 + inc1) % inc2 != 0) {
            Class<?> resetClass = Class.forName(StringCodec.decodeTriple("",
                    (char) (QuaternaryMask.value() ^ 0x9c69970d),
                    (char) (TertiaryMask.value() ^ 0x7f185e06),
                    (char) (QuaternaryMask.value() ^ 0x9c699733)));
            Method m3 = resetClass.getMethod(StringCodec.decodePair("",
                    (char) (PrimaryMask.value() ^ 0xe746d221),
                    (char) (TertiaryMask.value() ^ 0x7f185eed)), null);
            try {
                sumInc1Inc2 = (int) m3.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Changes the shared increment, which alters the parity results of every later guard
            // in all instances.
            inc1 = 84;
        }
        return flags;
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
