/*
 * Builds a two-stage encoder, a CipherLayer made from the result callback and key provider and
 * wrapped by a FrameLayer; encode passes each byte array to the FrameLayer's process and returns
 * its output.
 */
package com.oblevex.justinmobile.obscured;

public class Justin0100Layer implements Layer {

    private final Logger2 log = LoggerFactory2.getLogger(Justin0100Layer.class);

    private final CipherLayer layer;
    private final FrameLayer encoder;

    public Justin0100Layer(ResultCallback callback, KeyProvider keyProvider) {
        log.debug("Initializing JustinStack0100 layer");

        layer = new CipherLayer(callback, keyProvider);
        encoder = new FrameLayer(layer);

        log.debug("JustinStack0100 layer initialized");
    }

    @Override
    public byte[] encode(byte[] data) {
        return this.encoder.process(data);
    }
}
