/*
 * Holds immutable retry settings: an attempt count, a retry count, and a timeout with its time
 * unit. They are built through a fluent Builder or through createDefault. Getters return the
 * values unchanged, and no value is validated.
 */
package app.reflect;

import java.util.concurrent.TimeUnit;

public final class RetryConfig {
    private final int attempts;
    private final int retries;
    private final int timeout;
    private final TimeUnit timeUnit;

    /**
     * Starts from 2 attempts, 3 retries and a timeout of 3000 milliseconds. Each setter returns
     * the same builder for chaining, and zero or negative values are accepted as given.
     */
    public static final class Builder {
        private static final int DEFAULT_ATTEMPTS = 2;
        private static final TimeUnit DEFAULT_TIME_UNIT = TimeUnit.MILLISECONDS;
        private static final int DEFAULT_TIMEOUT = 3000;
        private static final int DEFAULT_RETRIES = 3;
        private int attempts = DEFAULT_ATTEMPTS;
        private int timeout = DEFAULT_TIMEOUT;
        private int retries = DEFAULT_RETRIES;
        private TimeUnit timeUnit = DEFAULT_TIME_UNIT;

        public final Builder setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        public final Builder setAttempts(int attempts) {
            this.attempts = attempts;
            return this;
        }

        /**
         * The constructor takes attempts, timeout, retries and then the unit. Because timeout and
         * retries are both int, swapping them here would still compile.
         */
        public final RetryConfig build() {
            return new RetryConfig(this.attempts, this.timeout, this.retries, this.timeUnit);
        }

        public final Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public final Builder setTimeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }
    }

    private RetryConfig(int attempts, int timeout, int retries, TimeUnit timeUnit) {
        this.attempts = attempts;
        this.timeout = timeout;
        this.retries = retries;
        this.timeUnit = timeUnit;
    }

    /**
     * Gives 2 attempts, 3 retries and a 3000 ms timeout.
     */
    public static RetryConfig createDefault() {
        return new Builder().build();
    }

    public final TimeUnit getTimeUnit() {
        return this.timeUnit;
    }

    public final int getRetries() {
        return this.retries;
    }

    public final int getAttempts() {
        return this.attempts;
    }

    /**
     * A raw count to be read with getTimeUnit; for example, the default 3000 with MILLISECONDS
     * means three seconds.
     */
    public final int getTimeout() {
        return this.timeout;
    }
}
