/*
 * Turns a failed secure-element command result into an exception, logging the message at debug
 * level before throwing.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.assaabloy.seos.access.commands.CommandResult;

import org.slf4j.Logger;

public final class CommandResultChecker {

    private static final Logger LOG = LoggerHelper.loggerFor(CommandResultChecker.class);

    private CommandResultChecker() {
    }

    public static void throwIfFailed(CommandResult commandResult, String prefix) {
        // Only the FAILED status throws; any other status returns normally.
        if (commandResult.status() == CommandResult.Status.FAILED) {
            // The message is the caller's prefix, then a decoded string, then the status word, and
            // the same status word is also handed to the exception.
            final String errorMessage = prefix +
                    StringDecoder.decodePair("", (char) (DecodeShift.key() ^ 0xe746d29c), (char) (DecodeOffset.key() ^ 0x7f185ee7)) + commandResult.statusWord();
            LOG.debug(errorMessage);
            throw new SecureElementException(errorMessage, commandResult.statusWord());
        }
    }
}
