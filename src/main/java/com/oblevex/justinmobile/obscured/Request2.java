/*
 * Byte container for a request, built from an identifier byte, a payload, both of them, or an
 * encoded string.
 */
package com.oblevex.justinmobile.obscured;

public class Request2 extends ByteContainer {
    public Request2() {
        super();
    }

    public Request2(byte requestIdentifier) {
        super(new byte[]{requestIdentifier});
    }

    public Request2(byte[] payload) {
        super(payload);
    }

    public Request2(byte requestIdentifier, byte[] payload) {
        super(ByteUtils2.prepend(requestIdentifier, payload));
    }

    /**
     * Same as the identifier-first constructor; only the argument order differs.
     */
    public Request2(byte[] payload, byte requestIdentifier) {
        this(requestIdentifier, payload);
    }

    public Request2(String base64EncodedString) {
        this(StringCodec.decodeBytes(base64EncodedString));
    }
}
