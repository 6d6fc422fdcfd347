/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.util;

/** A cryptogram that matches only under another counter than the expected one: the counter it carries. */
public class InvalidCounterException extends SeosException {
    private final short counter;

    public InvalidCounterException(short counter) {
        super("Invalid counter: " + counter);
        this.counter = counter;
    }

    public short getCounter() {
        return counter;
    }
}
