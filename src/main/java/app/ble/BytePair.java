/*
 * Holds two byte arrays exactly as given; AdvData uses one as its key pair.
 */
package app.ble;

public class BytePair {
    public byte[] first;
    public byte[] second;

    public BytePair(byte[] first2, byte[] second2) {
        this.first = first2;
        this.second = second2;
    }

    public byte[] getFirst() {
        return this.first;
    }

    public byte[] getSecond() {
        return this.second;
    }
}
