/*
 * Adapts the SLF4J Logger interface onto SecureLogger. Each instance keeps its name and a
 * TextHolder built from it. Every logging overload forwards its message, arguments or throwable to
 * the SecureLogger method for its level, with that TextHolder as the first argument, and ignores
 * any Marker. The unmarked level checks all return SecureLogger.isEnabled(), so trace through
 * error answer alike, while the marker checks return false even though the marked overloads still
 * forward. Around each call, two static counters shared by all instances are advanced by constant
 * sums reduced modulo 128.
 */
package com.selbevia.origo.api.logger;

import org.slf4j.Logger;
import org.slf4j.Marker;

/**
 * SLF4J {@link Logger} that forwards every call to {@link SecureLogger}.
 * Marker-specific level checks always report the level as disabled.
 */
public final class Slf4jLoggerAdapter implements Logger {
    /**
     * Built once from the logger name in the constructor and passed as the first argument to every
     * SecureLogger call this adapter makes.
     */
    private final TextHolder context;
    // Counters mixed on every call; their parity selects between equivalent branches.
    private static int dispatchState = 1;
    /**
     * Returned as is by getName; the same value seeds context.
     */
    private final String name;
    /**
     * Starts at 0, beside dispatchState at 1. Every store reduces a non-negative sum with % 128,
     * so both stay within 0 to 127. Being static, they are moved by calls on any adapter, so the
     * branch a call takes depends on every earlier call across all instances.
     */
    private static int dispatchIndex = 0;

    /**
     * Shared by the five unmarked level checks, which therefore all report the single
     * SecureLogger.isEnabled() result. The counter work around that call only rewrites
     * dispatchIndex.
     */
    private static boolean isLoggingEnabled() {
        int pad = 2 % 2;
        int state = dispatchState;
        // (a ^ b) + ((a & b) << 1) is a + b, because xor adds the bits without carries and the
        // shifted and supplies the carries. So mixed is state + 93; from the initial state of 1 it
        // is 94.
        int mixed = (state ^ 93) + ((state & 93) << 1);
        dispatchIndex = mixed % 128;
        int parity = mixed % 2;
        boolean enabled = SecureLogger.isEnabled();
        int state2 = dispatchState;
        // ((a | b) << 1) - (a ^ b) is also a + b, so next is state + 119. dispatchState is
        // unchanged since the first read, so state 1 gives 120.
        int next = ((state2 | 119) << 1) - (state2 ^ 119);
        dispatchIndex = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return enabled;
    }

    /**
     * Builds the TextHolder once, so later log calls reuse that one object instead of building one
     * per message.
     */
    public Slf4jLoggerAdapter(String name) {
        this.name = name;
        this.context = new TextHolder(name);
    }

    @Override // org.slf4j.Logger
    public final String getName() {
        int pad = 2 % 2;
        // From the initial dispatchState of 1 this gives 108, so dispatchIndex becomes 108 and the
        // parity is 0.
        int next = dispatchState + 107;
        dispatchIndex = next % 128;
        int parity = next % 2;
        String result = this.name;
        if (parity != 0) {
            int fault = 5 / 0;
        }
        return result;
    }

    /**
     * Gives the same answer as every other unmarked check. The counter steps around it add 19 and
     * later 5 to dispatchIndex and store each sum in dispatchState.
     */
    @Override // org.slf4j.Logger
    public final boolean isTraceEnabled() {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // (a & b) + (a | b) equals a + b, so mixed is index + 19; from an index of 0 it is 19.
        int mixed = (index & 19) + (index | 19);
        dispatchState = mixed % 128;
        if (mixed % 2 == 0) {
            isLoggingEnabled();
            ((Object) null).hashCode();
            throw null;
        }
        boolean enabled = isLoggingEnabled();
        int index2 = dispatchIndex;
        // common holds the shared bits and diff the unshared ones, that is index ^ 5. Adding diff
        // and doubled with the xor-plus-carry identity yields index + 5; for index 3, diff 6 and
        // doubled 2 give 8.
        int common = index2 & 5;
        int diff = (index2 | 5) & ~common;
        int doubled = common << 1;
        int next = (diff ^ doubled) + ((diff & doubled) << 1);
        dispatchState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return enabled;
    }

    /**
     * Sends the message with no arguments to logTrace on both parity paths. Only the counters
     * differ between calls.
     */
    @Override // org.slf4j.Logger
    public final void trace(String msg) {
        int pad = 2 % 2;
        int state = dispatchState;
        // ~c is -c - 1, so subtracting ~c and then 1 adds c; mixed is state + 15, and state 1
        // gives 16.
        int mixed = (state ^ 15) - ~((state & 15) << 1) - 1;
        dispatchIndex = mixed % 128;
        if (mixed % 2 != 0) {
            SecureLogger.logTrace(this.context, msg);
        } else {
            SecureLogger.logTrace(this.context, msg);
        }
        int index = dispatchIndex;
        int diff = index ^ 121;
        // Negating twice leaves the carry as it was, so next is index + 121. Index 16 gives 137,
        // which % 128 stores as 9.
        int carry = -(-((index & 121) << 1));
        int next = (diff ^ carry) + ((carry & diff) << 1);
        dispatchState = next % 128;
        int parity = next % 2;
    }

    @Override // org.slf4j.Logger
    public final void trace(String format, Object arg) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // index & ~65 | ~index & 65 spells index ^ 65; with the doubled shared bits it sums to
        // index + 65. Index 0 gives 65, which is odd, so arg goes to logTrace as is; an even sum
        // wraps it in a one-element array first.
        int diff = index & ~65 | ~index & 65;
        int carry = -(-((index & 65) << 1));
        int next = (diff ^ carry) + ((carry & diff) << 1);
        dispatchState = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        if (parity == 0) {
            Object[] args = new Object[1];
            args[0] = arg;
            SecureLogger.logTrace(context, format, args);
        } else {
            SecureLogger.logTrace(context, format, arg);
        }
    }

    @Override // org.slf4j.Logger
    public final void trace(String format, Object arg1, Object arg2) {
        int pad = 2 % 2;
        // Index 0 gives 15, which is odd, so both arguments go to logTrace one by one. An even sum
        // packs them into an Object array instead.
        int next = dispatchIndex + 15;
        dispatchState = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        if (parity == 0) {
            Object[] args = new Object[5];
            args[0] = arg1;
            args[1] = arg2;
            SecureLogger.logTrace(context, format, args);
        } else {
            SecureLogger.logTrace(context, format, arg1, arg2);
        }
    }

    @Override // org.slf4j.Logger
    public final void trace(String format, Object... arguments) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        int common = index & 39;
        // Because common is a subset of index ^ 39 | common, that term is index | 39, and negated
        // is -(index ^ 39). The next line adds them, and 2 * (index | 39) - (index ^ 39) is index
        // + 39, so index 0 gives 39.
        int doubled = (index ^ 39 | common) << 1;
        int negated = -((index | 39) & ~common);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        dispatchState = next % 128;
        int parity = next % 2;
        // The same array reference is passed on, so a null or empty array reaches logTrace as
        // received.
        SecureLogger.logTrace(this.context, format, arguments);
        int state = dispatchState;
        // state + 53; a state of 39 gives 92.
        int after = (state ^ 53) + ((state & 53) << 1);
        dispatchIndex = after % 128;
        int parity2 = after % 2;
    }

    /**
     * A message with a throwable goes to SecureLogger.logVerbose, not logTrace, and so does the
     * marked overload further down.
     */
    @Override // org.slf4j.Logger
    public final void trace(String msg, Throwable t) {
        int pad = 2 % 2;
        int state = dispatchState;
        // Splitting state and 73 into shared and unshared bits and adding them back gives state +
        // 73, so state 1 gives 74.
        int common = state & 73;
        int diff = (state | 73) & ~common;
        int carry = -(-(common << 1));
        int next = (diff ^ carry) + ((diff & carry) << 1);
        dispatchIndex = next % 128;
        if (next % 2 != 0) {
            SecureLogger.logVerbose(this.context, msg, t);
            ((Object) null).hashCode();
            throw null;
        }
        SecureLogger.logVerbose(this.context, msg, t);
        int state2 = dispatchState;
        // state + 35 by the xor-plus-carry identity.
        int after = (state2 ^ 35) + ((state2 & 35) << 1);
        dispatchIndex = after % 128;
        int parity = after % 2;
    }

    /**
     * Returns false for any marker without asking SecureLogger, even though trace(Marker, ...)
     * still writes. Only the counters change here.
     */
    @Override // org.slf4j.Logger
    public final boolean isTraceEnabled(Marker marker) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        int next = (index & ~95 | ~index & 95) - ~((index & 95) << 1) - 1;
        dispatchState = next % 128;
        int parity = next % 2;
        // Reads the same index as the step above, and or-doubled minus xor is index + 18, so after
        // is index + 17. This store replaces the one above; index 120 gives 137, stored as 9.
        int after = ((index | 18) << 1) - (index ^ 18) - 1;
        dispatchState = after % 128;
        int parity2 = after % 2;
        return false;
    }

    /**
     * The marker is not read; the message reaches logTrace exactly as in trace(String).
     */
    @Override // org.slf4j.Logger
    public final void trace(Marker marker, String msg) {
        int pad = 2 % 2;
        int next = dispatchIndex + 115;
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logTrace(this.context, msg);
        int index = dispatchIndex;
        // ~index & 63 | index & ~63 is index ^ 63, so after is index + 63. It overwrites the
        // dispatchState written from index + 115.
        int after = ((index | 63) << 1) - (~index & 63 | index & ~63);
        dispatchState = after % 128;
        int parity2 = after % 2;
    }

    @Override // org.slf4j.Logger
    public final void trace(Marker marker, String format, Object arg) {
        int pad = 2 % 2;
        int state = dispatchState;
        // The and-plus-or sum makes this state + 109. Unlike the unmarked overload, the odd case
        // wraps arg in an array here; state 1 gives 110, which is even, so arg is passed directly.
        int next = (state & 109) + (state | 109);
        dispatchIndex = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        if (parity != 0) {
            Object[] args = new Object[1];
            args[0] = arg;
            SecureLogger.logTrace(context, format, args);
        } else {
            SecureLogger.logTrace(context, format, arg);
        }
    }

    @Override // org.slf4j.Logger
    public final void trace(Marker marker, String format, Object arg1, Object arg2) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        int diff = index ^ 69;
        // ~-diff is diff - 1, so the tail subtracts diff, leaving 2 * (index | 69) - (index ^ 69),
        // that is index + 69. Index 0 gives 69, which is odd, so both arguments go to logTrace
        // separately.
        int next = ((index & 69 | diff) << 1) - ~-diff - 1;
        dispatchState = next % 128;
        if (next % 2 == 0) {
            TextHolder context = this.context;
            Object[] args = new Object[5];
            args[0] = arg1;
            args[1] = arg2;
            SecureLogger.logTrace(context, format, args);
        } else {
            SecureLogger.logTrace(this.context, format, arg1, arg2);
        }
        int after = dispatchIndex + 43;
        dispatchState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void trace(Marker marker, String format, Object... arguments) {
        int pad = 2 % 2;
        int next = dispatchIndex + 15;
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logTrace(this.context, format, arguments);
        // ~x + (x << 1) is 2x - x - 1, that is x - 1, so after is state + 35; a state of 15 gives
        // 50.
        int raised = dispatchState + 36;
        int after = ~raised + (raised << 1);
        dispatchIndex = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Also routed to logVerbose, with the marker left unused.
     */
    @Override // org.slf4j.Logger
    public final void trace(Marker marker, String msg, Throwable t) {
        int pad = 2 % 2;
        int state = dispatchState;
        // state + 96 - 1, that is state + 95.
        int next = (state ^ 96) + ((state & 96) << 1) - 1;
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logVerbose(this.context, msg, t);
        int state2 = dispatchState;
        // and-plus-or again, so state + 97.
        int after = (state2 & 97) + (state2 | 97);
        dispatchIndex = after % 128;
        if (after % 2 != 0) {
            int fault = 98 / 0;
        }
    }

    /**
     * Same isLoggingEnabled answer as the other unmarked checks.
     */
    @Override // org.slf4j.Logger
    public final boolean isDebugEnabled() {
        int pad = 2 % 2;
        int state = dispatchState;
        // sum is state + 74, and ~sum + (sum << 1) is sum - 1, giving state + 73; state 1 gives
        // 74.
        int sum = (state ^ 74) + ((state & 74) << 1);
        int next = ~sum + (sum << 1);
        dispatchIndex = next % 128;
        int parity = next % 2;
        boolean enabled = isLoggingEnabled();
        int index = dispatchIndex;
        int common = index & 5;
        // Double negation leaves (index ^ 5) | (index & 5), which is index | 5. Added to the
        // shared bits, it makes index + 5.
        int merged = -(-(index ^ 5 | common));
        int after = (common ^ merged) + ((merged & common) << 1);
        dispatchState = after % 128;
        int parity2 = after % 2;
        return enabled;
    }

    /**
     * Unmarked debug messages go through logDebugFormat with no arguments; the
     * message-and-throwable form uses logDebugError.
     */
    @Override // org.slf4j.Logger
    public final void debug(String msg) {
        int pad = 2 % 2;
        int state = dispatchState;
        // state + 123; state 1 gives 124.
        int next = (state ^ 123) + ((state & 123) << 1);
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logDebugFormat(this.context, msg);
        int index = dispatchIndex;
        // index + 69; index 124 gives 193, stored as 65.
        int after = ((index | 69) << 1) - (index ^ 69);
        dispatchState = after % 128;
        int parity2 = after % 2;
    }

    @Override // org.slf4j.Logger
    public final void debug(String format, Object arg) {
        int pad = 2 % 2;
        int state = dispatchState;
        int common = state & 81;
        // (state | 81) & ~common is state ^ 81; adding the doubled shared bits makes state + 81.
        // State 1 gives 82, which is even, so arg is passed directly; an odd sum wraps it.
        int next = ((state | 81) & ~common) + (common << 1);
        dispatchIndex = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        if (parity != 0) {
            Object[] args = new Object[1];
            args[0] = arg;
            SecureLogger.logDebugFormat(context, format, args);
        } else {
            SecureLogger.logDebugFormat(context, format, arg);
        }
    }

    @Override // org.slf4j.Logger
    public final void debug(String format, Object arg1, Object arg2) {
        int pad = 2 % 2;
        int state = dispatchState;
        // state + 74 - 1, that is state + 73. State 1 gives 74, which is even, so the two
        // arguments are passed separately; an odd sum packs them into an array.
        int next = (state ^ 74) + ((state & 74) << 1) - 1;
        dispatchIndex = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        if (parity != 0) {
            Object[] args = new Object[4];
            args[0] = arg1;
            args[1] = arg2;
            SecureLogger.logDebugFormat(context, format, args);
        } else {
            SecureLogger.logDebugFormat(context, format, arg1, arg2);
        }
        int after = dispatchIndex + 123;
        dispatchState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void debug(String format, Object... arguments) {
        int pad = 2 % 2;
        int next = dispatchIndex + 13;
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logDebugFormat(this.context, format, arguments);
        int state = dispatchState;
        // (s & 91) - ~(s | 91) - 1 equals (s & 91) + (s | 91), that is state + 91.
        int after = (state & 91) - ~(state | 91) - 1;
        dispatchIndex = after % 128;
        int parity2 = after % 2;
    }

    @Override // org.slf4j.Logger
    public final void debug(String msg, Throwable t) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // doubled is 2 * (index | 43) and negated is -(index ^ 43). The next line adds them
        // through ((x | y) << 1) - (x ^ y), giving index + 43.
        int doubled = (index | 43) << 1;
        int negated = -(~index & 43 | index & ~43);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logDebugError(this.context, msg, t);
        if (parity == 0) {
            int fault = 32 / 0;
        }
        int index2 = dispatchIndex;
        int common = index2 & 101;
        // (index ^ 101) plus the doubled shared bits, written as - ~c - 1, is index + 101.
        int after = ((index2 | 101) & ~common) - ~(common << 1) - 1;
        dispatchState = after % 128;
        int parity2 = after % 2;
    }

    /**
     * Always false. The reduced first sum feeds the second step, so from index 0 dispatchState is
     * 99, and 99 + 53 = 152 stores 24 in dispatchIndex.
     */
    @Override // org.slf4j.Logger
    public final boolean isDebugEnabled(Marker marker) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        int next = (index & 99) + (index | 99);
        int reduced = next % 128;
        dispatchState = reduced;
        int parity = next % 2;
        int common = reduced & 53;
        int merged = reduced ^ 53 | common;
        int after = ((common | merged) << 1) - (merged ^ common);
        dispatchIndex = after % 128;
        int parity2 = after % 2;
        return false;
    }

    @Override // org.slf4j.Logger
    public final void debug(Marker marker, String msg) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // diff plus carry, summed as (d & c) + (c | d), is index + 9.
        int diff = index ^ 9;
        int carry = -(-((index & 9) << 1));
        int next = (diff & carry) + (carry | diff);
        dispatchState = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        if (parity == 0) {
            // Both branches pass no arguments, so a message with a {} placeholder renders the
            // same whatever the counter's parity.
            SecureLogger.logDebugFormat(context, msg);
        } else {
            SecureLogger.logDebugFormat(context, msg);
        }
    }

    @Override // org.slf4j.Logger
    public final void debug(Marker marker, String format, Object arg) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        int common = index & 59;
        // The doubly negated term is index | 59, and adding the shared bits gives index + 59.
        // Index 0 gives 59, which is odd, so arg is passed directly; an even sum wraps it.
        int merged = -(-(index ^ 59 | common));
        int next = ((common | merged) << 1) - (merged ^ common);
        dispatchState = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        if (parity == 0) {
            Object[] args = new Object[1];
            args[0] = arg;
            SecureLogger.logDebugFormat(context, format, args);
        } else {
            SecureLogger.logDebugFormat(context, format, arg);
        }
        int state = dispatchState;
        // state + 19 by the or-doubled-minus-xor identity.
        int after = ((state | 19) << 1) - (state ^ 19);
        dispatchIndex = after % 128;
        int parity2 = after % 2;
    }

    /**
     * Passes both arguments to logDebugFormat separately every time, unlike the unmarked
     * two-argument debug, which may pack them.
     */
    @Override // org.slf4j.Logger
    public final void debug(Marker marker, String format, Object arg1, Object arg2) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        int common = index & 119;
        // index ^ 119 plus the doubled shared bits is index + 119.
        int next = ((index | 119) & ~common) - ~(common << 1) - 1;
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logDebugFormat(this.context, format, arg1, arg2);
        int index2 = dispatchIndex;
        int diff = index2 ^ 63;
        int doubled = (index2 & 63 | diff) << 1;
        int negated = -diff;
        int after = (doubled & negated) + (doubled | negated);
        dispatchState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void debug(Marker marker, String format, Object... arguments) {
        int pad = 2 % 2;
        int next = dispatchState + 107;
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logDebugFormat(this.context, format, arguments);
        int index = dispatchIndex;
        int common = index & 33;
        // common - ~merged - 1 is common + merged, and (index & 33) + (index | 33) is index + 33.
        int after = common - ~(index ^ 33 | common) - 1;
        dispatchState = after % 128;
        int parity2 = after % 2;
    }

    /**
     * Marker ignored; the throwable goes to logDebugError as in debug(String, Throwable).
     */
    @Override // org.slf4j.Logger
    public final void debug(Marker marker, String msg, Throwable t) {
        int pad = 2 % 2;
        int next = dispatchIndex + 111;
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logDebugError(this.context, msg, t);
        int state = dispatchState;
        // (state ^ 7) plus the doubled shared bits is state + 7.
        int after = (state & ~7 | ~state & 7) + ((state & 7) << 1);
        dispatchIndex = after % 128;
        int parity2 = after % 2;
    }

    @Override // org.slf4j.Logger
    public final boolean isInfoEnabled() {
        int pad = 2 % 2;
        int next = dispatchState + 23;
        dispatchIndex = next % 128;
        int parity = next % 2;
        boolean enabled = isLoggingEnabled();
        int state = dispatchState;
        // diff is state ^ 23 and carry the doubled shared bits; ((d | c) << 1) - (c ^ d) equals d
        // + c, so state + 23.
        int diff = state & ~23 | ~state & 23;
        int carry = (23 & state) << 1;
        int after = ((diff | carry) << 1) - (carry ^ diff);
        dispatchIndex = after % 128;
        int parity2 = after % 2;
        return enabled;
    }

    /**
     * Gives logInfoFormat an explicit empty argument array on both paths, whereas info(Marker,
     * String) calls it with the message alone.
     */
    @Override // org.slf4j.Logger
    public final void info(String msg) {
        int pad = 2 % 2;
        int state = dispatchState;
        int merged = state | 67;
        // 2 * (state | 67) minus the bits in just one operand is (state | 67) + (state & 67), that
        // is state + 67; state 1 gives 68.
        int next = (merged << 1) - (~(state & 67) & merged);
        dispatchIndex = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        Object[] args = new Object[0];
        if (parity != 0) {
            SecureLogger.logInfoFormat(context, msg, args);
        } else {
            SecureLogger.logInfoFormat(context, msg, args);
        }
    }

    @Override // org.slf4j.Logger
    public final void info(String format, Object arg) {
        int pad = 2 % 2;
        int state = dispatchState;
        // state + 27; state 1 gives 28, which is even, so arg goes to logInfoFormat directly; an
        // odd sum wraps it in a one-element array.
        int next = (state & ~27 | ~state & 27) - ~((state & 27) << 1) - 1;
        dispatchIndex = next % 128;
        if (next % 2 != 0) {
            TextHolder context = this.context;
            Object[] args = new Object[1];
            args[0] = arg;
            SecureLogger.logInfoFormat(context, format, args);
        } else {
            SecureLogger.logInfoFormat(this.context, format, arg);
        }
        int state2 = dispatchState;
        int diff = state2 ^ 57;
        // (state & 57 | diff) is state | 57, so doubled plus negated is 2 * (state | 57) - (state
        // ^ 57), that is state + 57.
        int doubled = (state2 & 57 | diff) << 1;
        int negated = -diff;
        int after = (doubled ^ negated) + ((doubled & negated) << 1);
        dispatchIndex = after % 128;
        if (after % 2 != 0) {
            int fault = 8 / 0;
        }
    }

    /**
     * Both arguments always go to logInfoFormat separately.
     */
    @Override // org.slf4j.Logger
    public final void info(String format, Object arg1, Object arg2) {
        int pad = 2 % 2;
        int state = dispatchState;
        int next = ((state | 35) << 1) - (state ^ 35);
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logInfoFormat(this.context, format, arg1, arg2);
        int state2 = dispatchState;
        // state + 37, by the same or-doubled-minus-xor sum as above.
        int diff = state2 ^ 37;
        int doubled = (state2 & 37 | diff) << 1;
        int negated = -diff;
        int after = (doubled ^ negated) + ((doubled & negated) << 1);
        dispatchIndex = after % 128;
        int parity2 = after % 2;
    }

    @Override // org.slf4j.Logger
    public final void info(String format, Object... arguments) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // Or-doubled minus xor is index + 72, so the result is index + 71; index 0 gives 71.
        int next = ((index | 72) << 1) - (index ^ 72) - 1;
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logInfoFormat(this.context, format, arguments);
        if (parity == 0) {
            int fault = 27 / 0;
        }
        int after = dispatchState + 19;
        dispatchIndex = after % 128;
        int parity2 = after % 2;
    }

    /**
     * The throwable form uses logInfo, not logInfoFormat.
     */
    @Override // org.slf4j.Logger
    public final void info(String msg, Throwable t) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        int common = index & 37;
        int next = ((index | 37) & ~common) + (common << 1);
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logInfo(this.context, msg, t);
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Always false. The reduced first sum is stored in dispatchIndex and reused at once, so state
     * 1 gives 62 and then 139, stored in dispatchState as 11.
     */
    @Override // org.slf4j.Logger
    public final boolean isInfoEnabled(Marker marker) {
        int pad = 2 % 2;
        int state = dispatchState;
        int next = (state ^ 62) + ((state & 62) << 1) - 1;
        int reduced = dispatchIndex = next % 128;
        int parity = next % 2;
        int after = reduced + 77;
        dispatchState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }

    @Override // org.slf4j.Logger
    public final void info(Marker marker, String msg) {
        int pad = 2 % 2;
        int state = dispatchState;
        int common = state & 77;
        // (state ^ 77 | common) is state | 77 and negated is -(state ^ 77); their sum is state +
        // 77.
        int doubled = (state ^ 77 | common) << 1;
        int negated = -((state | 77) & ~common);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logInfoFormat(this.context, msg);
        int state2 = dispatchState;
        int common2 = state2 & 111;
        // merged is state | 111, and adding the shared bits gives state + 111.
        int merged = -(-(state2 | 111));
        int after = (common2 ^ merged) + ((merged & common2) << 1);
        dispatchIndex = after % 128;
        if (after % 2 != 0) {
            int fault = 55 / 0;
        }
    }

    @Override // org.slf4j.Logger
    public final void info(Marker marker, String format, Object arg) {
        int pad = 2 % 2;
        int state = dispatchState;
        // state + 25; state 1 gives 26, which is even, so arg is passed directly.
        int next = (state ^ 25) + ((state & 25) << 1);
        dispatchIndex = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        if (parity != 0) {
            Object[] args = new Object[1];
            args[0] = arg;
            SecureLogger.logInfoFormat(context, format, args);
        } else {
            SecureLogger.logInfoFormat(context, format, arg);
        }
    }

    @Override // org.slf4j.Logger
    public final void info(Marker marker, String format, Object arg1, Object arg2) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // and-plus-or less 1 is index + 19. Index 0 gives 19, which is odd, so both arguments go
        // separately; an even sum packs them.
        int next = (index & 20) + (index | 20) - 1;
        dispatchState = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        if (parity == 0) {
            Object[] args = new Object[4];
            args[0] = arg1;
            args[1] = arg2;
            SecureLogger.logInfoFormat(context, format, args);
        } else {
            SecureLogger.logInfoFormat(context, format, arg1, arg2);
        }
    }

    @Override // org.slf4j.Logger
    public final void info(Marker marker, String format, Object... arguments) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // 2 * (index | 31) - (index ^ 31) is index + 31.
        int doubled = (index ^ 31 | index & 31) << 1;
        int negated = -(~index & 31 | index & ~31);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logInfoFormat(this.context, format, arguments);
        int index2 = dispatchIndex;
        int common = index2 & 71;
        // common - ~merged - 1 is index + 71. It reads the same dispatchIndex and replaces the
        // dispatchState written just above.
        int after = common - ~(index2 ^ 71 | common) - 1;
        dispatchState = after % 128;
        int parity2 = after % 2;
    }

    /**
     * Marker ignored; the throwable goes to logInfo.
     */
    @Override // org.slf4j.Logger
    public final void info(Marker marker, String msg, Throwable t) {
        int pad = 2 % 2;
        int state = dispatchState;
        int next = ((state ^ 73 | state & 73) << 1) - (~state & 73 | state & ~73);
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logInfo(this.context, msg, t);
        int state2 = dispatchState;
        // -2 - ~x is x - 1, and x here is state + 6, so state + 5.
        int after = -2 - ~((state2 ^ 6) + ((state2 & 6) << 1));
        dispatchIndex = after % 128;
        int parity2 = after % 2;
    }

    @Override // org.slf4j.Logger
    public final boolean isWarnEnabled() {
        int pad = 2 % 2;
        // -2 - ~(state + 8) is state + 7.
        int next = -2 - ~(dispatchState + 8);
        dispatchIndex = next % 128;
        int parity = next % 2;
        boolean enabled = isLoggingEnabled();
        int state = dispatchState;
        int common = state & 65;
        // (state ^ 65 | common) is state | 65, and (state | 65) & ~common is state ^ 65, so after
        // is state + 65.
        int after = ((state ^ 65 | common) << 1) - ((state | 65) & ~common);
        dispatchIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return enabled;
    }

    /**
     * Sends the message with no arguments to logWarnFormat.
     */
    @Override // org.slf4j.Logger
    public final void warn(String msg) {
        int pad = 2 % 2;
        int next = dispatchState + 107;
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logWarnFormat(this.context, msg);
        int index = dispatchIndex;
        int common = index & 19;
        // A double negation leaves common << 1, and the - ~c - 1 form adds it to index ^ 19,
        // giving index + 19.
        int after = ((index | 19) & ~common) - ~-(-(common << 1)) - 1;
        dispatchState = after % 128;
        if (after % 2 == 0) {
            int fault = 28 / 0;
        }
    }

    /**
     * Always wraps arg in a one-element array before logWarnFormat; both parity paths make the
     * same call.
     */
    @Override // org.slf4j.Logger
    public final void warn(String format, Object arg) {
        int pad = 2 % 2;
        int next = dispatchIndex + 81;
        dispatchState = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        Object[] args = {arg};
        if (parity == 0) {
            SecureLogger.logWarnFormat(context, format, args);
        } else {
            SecureLogger.logWarnFormat(context, format, args);
        }
    }

    @Override // org.slf4j.Logger
    public final void warn(String format, Object... arguments) {
        int pad = 2 % 2;
        int state = dispatchState;
        // ~-x is x - 1, so subtracting ~-x and 1 removes x = state ^ 99, leaving 2 * (state | 99)
        // - (state ^ 99), that is state + 99.
        int next = ((state | 99) << 1) - ~-(~state & 99 | state & ~99) - 1;
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logWarnFormat(this.context, format, arguments);
        // -2 - ~(index + 126) is index + 125.
        int after = -2 - ~(dispatchIndex + 126);
        dispatchState = after % 128;
        if (after % 2 == 0) {
            int fault = 83 / 0;
        }
    }

    @Override // org.slf4j.Logger
    public final void warn(String format, Object arg1, Object arg2) {
        int pad = 2 % 2;
        // Plain additions: state + 5 here and index + 91 after the call.
        int next = dispatchState + 5;
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logWarnFormat(this.context, format, arg1, arg2);
        int after = dispatchIndex + 91;
        dispatchState = after % 128;
        int parity2 = after % 2;
    }

    /**
     * The throwable form goes to logWarn.
     */
    @Override // org.slf4j.Logger
    public final void warn(String msg, Throwable t) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // index + 109 by the xor-plus-carry identity.
        int next = (index ^ 109) + ((index & 109) << 1);
        dispatchState = next % 128;
        if (next % 2 == 0) {
            SecureLogger.logWarn(this.context, msg, t);
            ((Object) null).hashCode();
            throw null;
        }
        SecureLogger.logWarn(this.context, msg, t);
        int state = dispatchState;
        int common = state & 67;
        // 2 * (state | 67) less state ^ 67, reached through the - ~-x - 1 form, is state + 67.
        int after = ((state ^ 67 | common) << 1) - ~-((state | 67) & ~common) - 1;
        dispatchIndex = after % 128;
        int parity = after % 2;
    }

    /**
     * Always false. state + 71 is reduced, stored in dispatchIndex and then raised by 91; state 1
     * gives 72, then 163, stored as 35.
     */
    @Override // org.slf4j.Logger
    public final boolean isWarnEnabled(Marker marker) {
        int pad = 2 % 2;
        int state = dispatchState;
        int next = (state ^ 71) + ((state & 71) << 1);
        int reduced = next % 128;
        dispatchIndex = reduced;
        int parity = next % 2;
        int diff = reduced ^ 91;
        int carry = (reduced & 91) << 1;
        int after = (diff & carry) + (carry | diff);
        dispatchState = after % 128;
        int parity2 = after % 2;
        return false;
    }

    @Override // org.slf4j.Logger
    public final void warn(Marker marker, String msg) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // 2 * (index | 83) - (index ^ 83), added with the xor-plus-carry identity, is index + 83.
        int doubled = (index ^ 83 | index & 83) << 1;
        int negated = -(~index & 83 | index & ~83);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logWarnFormat(this.context, msg);
        int index2 = dispatchIndex;
        // index + 117; it replaces the dispatchState set just above.
        int after = (index2 ^ 117) + ((index2 & 117) << 1);
        dispatchState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void warn(Marker marker, String format, Object arg) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // Same pattern with 3: index + 3. Unlike warn(String, Object), arg is passed to
        // logWarnFormat without being wrapped.
        int doubled = (index ^ 3 | index & 3) << 1;
        int negated = -(~index & 3 | index & ~3);
        int next = (doubled & negated) + (negated | doubled);
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logWarnFormat(this.context, format, arg);
        int index2 = dispatchIndex;
        // index + 69.
        int diff = index2 ^ 69;
        int carry = -(-((index2 & 69) << 1));
        int after = (diff ^ carry) + ((carry & diff) << 1);
        dispatchState = after % 128;
        int parity2 = after % 2;
    }

    @Override // org.slf4j.Logger
    public final void warn(Marker marker, String format, Object arg1, Object arg2) {
        int pad = 2 % 2;
        int state = dispatchState;
        // Or-doubled minus xor gives state + 103.
        int next = ((state ^ 103 | state & 103) << 1) - (~state & 103 | state & ~103);
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logWarnFormat(this.context, format, arg1, arg2);
        int index = dispatchIndex;
        int common = index & 11;
        // merged is index | 11, and adding the shared bits gives index + 11.
        int merged = index ^ 11 | common;
        int after = (common ^ merged) + ((merged & common) << 1);
        dispatchState = after % 128;
        int parity2 = after % 2;
    }

    @Override // org.slf4j.Logger
    public final void warn(Marker marker, String format, Object... arguments) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // common | merged is index | 17 and merged ^ common is index ^ 17, so next is index + 17.
        int common = index & 17;
        int merged = index | 17;
        int next = ((common | merged) << 1) - (merged ^ common);
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logWarnFormat(this.context, format, arguments);
        int state = dispatchState;
        // (state ^ 63) plus the doubled shared bits is state + 63.
        int after = (state & ~63 | ~state & 63) - ~((state & 63) << 1) - 1;
        dispatchIndex = after % 128;
        int parity2 = after % 2;
    }

    /**
     * Marker ignored; the throwable goes to logWarn.
     */
    @Override // org.slf4j.Logger
    public final void warn(Marker marker, String msg, Throwable t) {
        int pad = 2 % 2;
        int state = dispatchState;
        int diff = state ^ 71;
        // doubled is 2 * (state | 71) and negated is -(state ^ 71), so next is state + 71.
        int doubled = (state & 71 | diff) << 1;
        int negated = -diff;
        int next = (doubled ^ negated) + ((doubled & negated) << 1);
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logWarn(this.context, msg, t);
        if (parity != 0) {
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final boolean isErrorEnabled() {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // diff plus carry, through (d & c) + (c | d), is index + 17.
        int diff = index & ~17 | ~index & 17;
        int carry = (index & 17) << 1;
        int next = (diff & carry) + (carry | diff);
        dispatchState = next % 128;
        int parity = next % 2;
        boolean enabled = isLoggingEnabled();
        int after = dispatchState + 19;
        dispatchIndex = after % 128;
        int parity2 = after % 2;
        return enabled;
    }

    /**
     * Error-level messages go to SecureLogger.logFormat; only the throwable forms use logError.
     */
    @Override // org.slf4j.Logger
    public final void error(String msg) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        int common = index & 27;
        // -(-(x)) is x, so the - ~c - 1 tail adds the doubled shared bits, and next is index + 27.
        int next = ((index | 27) & ~common) - ~-(-(common << 1)) - 1;
        dispatchState = next % 128;
        if (next % 2 == 0) {
            SecureLogger.logFormat(this.context, msg);
        } else {
            SecureLogger.logFormat(this.context, msg);
        }
        int state = dispatchState;
        int common2 = state & 43;
        int diff = (state | 43) & ~common2;
        int doubled = common2 << 1;
        // (d & c) + (d | c) is d + c, so state + 43.
        int after = (diff & doubled) + (diff | doubled);
        dispatchIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void error(String format, Object arg) {
        int pad = 2 % 2;
        // state + 73 here, then index + 25 after the call.
        int next = dispatchState + 73;
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logFormat(this.context, format, arg);
        int index = dispatchIndex;
        int after = ((index | 25) << 1) - (index ^ 25);
        dispatchState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    @Override // org.slf4j.Logger
    public final void error(String format, Object arg1, Object arg2) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // 2 * (index | 9) - (index ^ 9) is index + 9. Index 0 gives 9, which is odd, so both
        // arguments go separately; an even sum packs them.
        int doubled = (index ^ 9 | index & 9) << 1;
        int negated = -(~index & 9 | index & ~9);
        int next = (doubled & negated) + (negated | doubled);
        dispatchState = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        if (parity == 0) {
            Object[] args = new Object[3];
            args[0] = arg1;
            args[1] = arg2;
            SecureLogger.logFormat(context, format, args);
        } else {
            SecureLogger.logFormat(context, format, arg1, arg2);
        }
        int index2 = dispatchIndex;
        int common = index2 & 93;
        int merged = index2 ^ 93 | common;
        // index + 93.
        int after = ((common | merged) << 1) - (merged ^ common);
        dispatchState = after % 128;
        int parity2 = after % 2;
    }

    @Override // org.slf4j.Logger
    public final void error(String format, Object... arguments) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        int common = index & 25;
        // common - ~merged - 1 is (index & 25) + (index | 25), that is index + 25.
        int next = common - ~(index ^ 25 | common) - 1;
        dispatchState = next % 128;
        if (next % 2 == 0) {
            SecureLogger.logFormat(this.context, format, arguments);
            throw null;
        }
        SecureLogger.logFormat(this.context, format, arguments);
        int state = dispatchState;
        int diff = state ^ 99;
        // ~-diff is diff - 1, so the tail subtracts diff, and after is state + 99.
        int after = ((state & 99 | diff) << 1) - ~-diff - 1;
        dispatchIndex = after % 128;
        int parity = after % 2;
    }

    /**
     * The throwable form goes to logError.
     */
    @Override // org.slf4j.Logger
    public final void error(String msg, Throwable t) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // index + 13.
        int next = (index & 13) + (index | 13);
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logError(this.context, msg, t);
        if (parity == 0) {
            int fault = 74 / 0;
        }
    }

    /**
     * Always false. index + 97 is reduced, stored and then raised by 95; index 0 gives 97, then
     * 192, stored as 64.
     */
    @Override // org.slf4j.Logger
    public final boolean isErrorEnabled(Marker marker) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        int common = index & 97;
        int diff = (index | 97) & ~common;
        int carry = -(-(common << 1));
        int next = ((diff | carry) << 1) - (diff ^ carry);
        int reduced = next % 128;
        dispatchState = reduced;
        int parity = next % 2;
        int common2 = reduced & 95;
        int after = ((reduced | 95) & ~common2) - ~(common2 << 1) - 1;
        dispatchIndex = after % 128;
        int parity2 = after % 2;
        return false;
    }

    @Override // org.slf4j.Logger
    public final void error(Marker marker, String msg) {
        int pad = 2 % 2;
        int state = dispatchState;
        // Or-doubled minus xor less 1 is state + 93.
        int next = ((state | 94) << 1) - (state ^ 94) - 1;
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logFormat(this.context, msg);
        int index = dispatchIndex;
        int common = index & 93;
        // 2 * (index | 93) - (index ^ 93) is index + 93.
        int doubled = (index ^ 93 | common) << 1;
        int negated = -((index | 93) & ~common);
        int after = (doubled ^ negated) + ((negated & doubled) << 1);
        dispatchState = after % 128;
        int parity2 = after % 2;
    }

    @Override // org.slf4j.Logger
    public final void error(Marker marker, String format, Object arg) {
        int pad = 2 % 2;
        // state + 103; state 1 gives 104, which is even, so arg is passed directly; an odd sum
        // wraps it.
        int next = dispatchState + 103;
        dispatchIndex = next % 128;
        int parity = next % 2;
        TextHolder context = this.context;
        if (parity != 0) {
            Object[] args = new Object[1];
            args[0] = arg;
            SecureLogger.logFormat(context, format, args);
        } else {
            SecureLogger.logFormat(context, format, arg);
        }
    }

    @Override // org.slf4j.Logger
    public final void error(Marker marker, String format, Object arg1, Object arg2) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        int common = index & 83;
        // common + (index | 83) is index + 83. Index 0 gives 83, which is odd, so both arguments
        // go separately.
        int next = common + (index ^ 83 | common);
        dispatchState = next % 128;
        if (next % 2 == 0) {
            TextHolder context = this.context;
            Object[] args = new Object[5];
            args[0] = arg1;
            args[1] = arg2;
            SecureLogger.logFormat(context, format, args);
        } else {
            SecureLogger.logFormat(this.context, format, arg1, arg2);
        }
        int after = dispatchIndex + 13;
        dispatchState = after % 128;
        if (after % 2 == 0) {
            int fault = 21 / 0;
        }
    }

    @Override // org.slf4j.Logger
    public final void error(Marker marker, String format, Object... arguments) {
        int pad = 2 % 2;
        int index = dispatchIndex;
        // sum is index + 48, and ~sum + (sum << 1) is sum - 1, so index + 47.
        int sum = (index ^ 48) + ((index & 48) << 1);
        int next = ~sum + (sum << 1);
        dispatchState = next % 128;
        int parity = next % 2;
        SecureLogger.logFormat(this.context, format, arguments);
        if (parity == 0) {
            int fault = 28 / 0;
        }
    }

    /**
     * Marker ignored; the throwable goes to logError.
     */
    @Override // org.slf4j.Logger
    public final void error(Marker marker, String msg, Throwable t) {
        int pad = 2 % 2;
        int state = dispatchState;
        int common = state & 71;
        // merged is state | 71, and and-plus-or with the shared bits gives state + 71.
        int merged = -(-(state | 71));
        int next = (common & merged) + (merged | common);
        dispatchIndex = next % 128;
        int parity = next % 2;
        SecureLogger.logError(this.context, msg, t);
        int after = dispatchIndex + 81;
        dispatchState = after % 128;
        if (after % 2 == 0) {
            int fault = 17 / 0;
        }
    }
}
