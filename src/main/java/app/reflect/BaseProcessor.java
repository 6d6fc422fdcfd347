/*
 * Abstract base for command processors: subclasses supply process, while exchange, flush and
 * isFlushed hand this instance to CipherUtil, which holds the transfer state for them.
 */
package app.reflect;

public abstract class BaseProcessor {
    public boolean isAvailable() {
        return true;
    }

    public ApduResponse select(AidBuffer aid, byte parameter) {
        return null;
    }

    public abstract void process(ApduCommand2 command) throws CardException;

    public final void exchange(byte[] buffer, short offset, byte length) throws CipherFailure {
        // Only lengths 5 through 16 reach CipherUtil.transmit; any other length makes
        // CipherFailure.fail throw first, so nothing is sent.
        if (length < 5 || length > 16) {
            CipherFailure.fail(CipherFailure.VALUE_1);
        }
        CipherUtil.transmit(this, buffer, offset, length);
    }

    public final void flush() throws CipherFailure {
        CipherUtil.flush(this);
    }

    public void onDone() {
    }

    public final boolean isFlushed() {
        return CipherUtil.isDone(this);
    }

    public static void reject(byte[] buffer, short offset, byte length) throws CardException {
        // status word 0x6A81
        CardException.fail((short) 27265);
    }
}
