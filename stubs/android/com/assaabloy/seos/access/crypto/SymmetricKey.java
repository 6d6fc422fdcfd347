/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.crypto;

/** A SEOS session key: the CMAC that it computes over data. */
public interface SymmetricKey {
    byte[] cmac(byte[] data);
}
