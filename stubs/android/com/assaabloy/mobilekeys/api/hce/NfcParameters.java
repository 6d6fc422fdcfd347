/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.hce;

/** How the phone answers readers over NFC (host card emulation). */
public class NfcParameters {
    /** Decides at each reader contact whether NFC is tried. */
    public interface AttemptNfcPredicate {
        boolean attemptNfc();
    }

    private final boolean attemptNfcWithScreenOff;
    private final int timeout;
    private final long transactionBackOff;
    private final int numberOfNfcTransactionsNeeded;
    private final AttemptNfcPredicate attemptNfcPredicate;

    private NfcParameters(Builder builder) {
        this.attemptNfcWithScreenOff = builder.attemptNfcWithScreenOff;
        this.timeout = builder.timeout;
        this.transactionBackOff = builder.transactionBackOff;
        this.numberOfNfcTransactionsNeeded = builder.numberOfNfcTransactionsNeeded;
        this.attemptNfcPredicate = builder.attemptNfcPredicate;
    }

    public boolean attemptNfcWithScreenOff() {
        return attemptNfcWithScreenOff;
    }

    public int timeout() {
        return timeout;
    }

    public long transactionBackOff() {
        return transactionBackOff;
    }

    public int numberOfNfcTransactionsNeeded() {
        return numberOfNfcTransactionsNeeded;
    }

    public AttemptNfcPredicate attemptNfcPredicate() {
        return attemptNfcPredicate;
    }

    public static class Builder {
        private boolean attemptNfcWithScreenOff;
        private int timeout;
        private long transactionBackOff;
        private int numberOfNfcTransactionsNeeded = 1;
        private AttemptNfcPredicate attemptNfcPredicate = () -> true;

        public Builder unsafeSetAttemptNfcWithScreenOff(boolean attempt) {
            attemptNfcWithScreenOff = attempt;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setTransactionBackOff(long backOff) {
            transactionBackOff = backOff;
            return this;
        }

        public Builder setNumberOfNfcTransactionsNeeded(int count) {
            numberOfNfcTransactionsNeeded = count;
            return this;
        }

        public Builder setAttemptNfcPredicate(AttemptNfcPredicate predicate) {
            attemptNfcPredicate = predicate;
            return this;
        }

        public NfcParameters build() {
            return new NfcParameters(this);
        }
    }
}
