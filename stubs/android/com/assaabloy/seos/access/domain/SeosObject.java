/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.domain;

/** A SEOS data object: its tag and its value bytes. */
public interface SeosObject {
    SeosTag seosTag();

    byte[] seosData();
}
