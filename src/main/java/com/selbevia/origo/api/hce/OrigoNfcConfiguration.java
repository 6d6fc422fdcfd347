/*
 * Wraps the SDK's NFC parameters; the private constructor means instances come only from the
 * Builder, which forwards each setting to the SDK's builder and wraps its result.
 */
package com.selbevia.origo.api.hce;

import com.assaabloy.mobilekeys.api.hce.NfcParameters;

public class OrigoNfcConfiguration {
    private final NfcParameters parameters;

    private OrigoNfcConfiguration(NfcParameters parameters) {
        this.parameters = parameters;
    }

    public NfcParameters getNfcParameters() {
        return parameters;
    }

    public static class Builder {
        /**
         * Starts from the SDK builder's defaults, so calling build with no setters gives the SDK's
         * default parameters.
         */
        private final NfcParameters.Builder builder = new NfcParameters.Builder();

        public Builder unsafeSetAttemptNfcWithScreenOff(boolean attempt) {
            builder.unsafeSetAttemptNfcWithScreenOff(attempt);
            return this;
        }

        public OrigoNfcConfiguration build() {
            return new OrigoNfcConfiguration(builder.build());
        }
    }
}
