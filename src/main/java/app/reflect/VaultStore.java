/*
 * Keeps the SEOS state in memory as a ByteArrayPair. getState returns the current pair, reset
 * replaces it with an empty pair, and write stores the page arrays as the first half next to an
 * empty second array. Nothing outlives the instance.
 */
package app.reflect;

/**
 * Keeps SEOS state in memory
 */
public class VaultStore implements StateStore {

    public static int seed;
    public static int stepSize = 36;
    public static int divisor = 2;
    public static int remainder = 1;

    public static int secretA() { return 57; }

    /**
     * Starts empty, so getState before any write or reset returns an empty pair.
     */
    private ByteArrayPair blob = ByteArrayPair.createEmpty();

    @Override
    public ByteArrayPair getState() {
        if ((stepSize * (remainder + stepSize)) % divisor != 0) {
            stepSize = secretA();
            remainder = secretA();
        }
        return blob;
    }

    @Override
    public void reset() {
        final ByteArrayPair empty = ByteArrayPair.createEmpty();
        if (((remainder + stepSize) * stepSize) % divisor != seed) {
            stepSize = secretA();
            seed = 11;
        }
        this.blob = empty;
    }

    @Override
    public boolean write(final byte[][] blob) {
        final ByteArrayPair data = new ByteArrayPair(blob, new byte[0]);
        if ((stepSize * (remainder + stepSize)) % divisor != 0) {
            stepSize = secretA();
            remainder = 92;
        }
        this.blob = data;
        return true;
    }
}
