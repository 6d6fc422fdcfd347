/*
 * Answers each server command during a MobileKeysTransaction. It parses the command JSON with
 * Gson, reports progress, and either sleeps and acknowledges a POLL or runs the command's APDUs on
 * the secure element and acknowledges with their responses. An UNINSTALL also uninstalls the
 * applet and sets a flag that endSession uses to clear the stored session. Each result carries the
 * decrypted command id and the store's serial number as session token.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.ProgressType;
import com.assaabloy.mobilekeys.api.secureelement.AsynchronousUninstallParameters;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;
import com.assaabloy.mobilekeys.endpointApi.dto.CommandStatus;
import com.assaabloy.mobilekeys.endpointApi.dto.SeosAcknowledgement;
import com.assaabloy.mobilekeys.endpointApi.dto.SeosCommand;
import com.assaabloy.mobilekeys.endpointApi.dto.SeosCommandType;
import com.google.gson.Gson;

import java.util.Collections;

public abstract class SeosCommandHandler extends MobileKeysTransaction {
    /**
     * Notified once per executed non-POLL command, after its acknowledgement status is settled.
     */
    private final ErrorReporter     commandQueue;
    public final String             secureKey;
    public final String             readerId;

    /**
     * Set while processing UNINSTALL and reset only in endSession. If the asynchronous case
     * throws, execute skips endSession, so the flag stays set.
     */
    private boolean                 uninstallPending = false;
    private final SecureStore seosSession;
    private final SeosSecureElement secureElementConnection;

    public SeosCommandHandler(String secureKey, String readerId,
                              SecureStore seosSession, EndpointApi endpointConnection,
                              SeosSecureElement secureElementConnection,
                              MobileKeysCallback mobileKeysCallback, ErrorReporter commandQueue) {
        super(endpointConnection, mobileKeysCallback);

        this.secureKey = secureKey;
        this.readerId  = readerId;
        this.seosSession = seosSession;
        this.secureElementConnection = secureElementConnection;

        this.commandQueue = commandQueue;
    }

    public String getReaderId() {
        return readerId;
    }

    public String getSecureKey() {
        return secureKey;
    }

    public String getSessionToken() {
        // Read fresh for each result, so a change in the store shows up in the next reply.
        return seosSession.getSerialNumber();
    }

    @Override
    public abstract ReadbackResponse exchangeApdus(EndpointApi endpoint)
            throws ReadbackException;

    @Override
    public void startSession() {
        // Runs only after a successful exchange, recording the current time under this reader id.
        seosSession.putTimestamp(readerId, System.currentTimeMillis());
    }

    @Override
    public void endSession() {
        if(uninstallPending) {
            seosSession.clearSession();
            uninstallPending = false;
        }
    }

    /**
     * POLL never reaches here because processCommand returns early; any type not listed falls
     * through to the no-op default.
     */
    private void dispatchCommandType(SeosCommandType seosCommandType) {
        switch(seosCommandType) {
            case ISSUE:
                commandQueue.onError(new PositiveSetting());
                break;

            case UPDATE:
                commandQueue.onError(new DefaultEndpointPropertyMapper());
                break;

            case REVOKE:
                commandQueue.onError(new NegativeSetting());
                break;
            case UNINSTALL:
                commandQueue.notifyClosed();
                break;
            default:
                break;
        }
    }

    @Override
    public TransactionResult processCommand(String commandJson)
            throws TransactionException {
        Gson gson = new Gson();
        // Malformed JSON raises Gson's unchecked JsonSyntaxException, which is not a
        // TransactionException, so execute's handlers do not catch it.
        SeosCommand readback = gson.fromJson(commandJson, SeosCommand.class);

        // Reported before decryption or any secure element work, so the listener sees the command
        // type even if handling later fails.
        notifyProgress(ProgressType.fromCommandType(readback.getSeosCommandType()));

        String commandId = decodeCommandId(readback.getCommandId());

        // A POLL touches neither the secure element nor commandQueue: it waits the given interval,
        // then acknowledges OK with no response APDUs.
        if(readback.getSeosCommandType() == SeosCommandType.POLL) {
            sleepBeforePoll(readback.getPollIntervalMillis());

            SeosAcknowledgement acknowledgement = new SeosAcknowledgement()
                    .withCommandStatus(CommandStatus.OK)
                    .withResponseApdus(Collections.emptyList());

            String responseJson = gson.toJson(acknowledgement);

            return new TransactionResult(responseJson, commandId, getSessionToken());
        }

        // All hex APDUs of the command run as one offline script, and their responses go into the
        // acknowledgement.
        ApduCommandList offlineScript =
                ApduCommandList.fromHexStrings(readback.getSnmpApdus());

        ScriptResult result =
                secureElementConnection.runOfflineScript(offlineScript);

        SeosAcknowledgement acknowledgement = new SeosAcknowledgement()
                .withCommandStatus(CommandStatus.OK)
                .withResponseApdus(result.getResponseApdus());

        // The acknowledgement serialised here, still OK and holding the script responses, is
        // passed to the uninstall call.
        if(readback.getSeosCommandType() == SeosCommandType.UNINSTALL) {
            uninstallPending = true;

            SecureElementConnection.UninstallResult uninstallResult = secureElementConnection.uninstallApplet(
                    new AsynchronousUninstallParameters(commandId, gson.toJson(acknowledgement)));

            // An asynchronous uninstall cannot be acknowledged within this transaction
            if(uninstallResult == SecureElementConnection.UninstallResult.ASYNCHRONOUS) {
                // The transaction ends with a TransactionException whose error code is null, so no
                // reply is posted for this command.
                throw new TransactionException(StringDecoder.decodeTrio(
                        "", (char) (ConstantSourceA2.nextInt() ^ 0x7f185eb5),
                        (char) (ConstantSourceA2.nextInt() ^ 0x7f185ee5)), null);

            } else if(uninstallResult != SecureElementConnection.UninstallResult.OK) {
                // Any other non-OK result is still acknowledged, but marked FAILED, and
                // commandQueue is notified afterwards.
                acknowledgement.setCommandStatus(CommandStatus.FAILED);
            }
        }

        dispatchCommandType(readback.getSeosCommandType());

        // Serialised after any status change, so a FAILED uninstall is what the server receives.
        String responseJson = gson.toJson(acknowledgement);

        return new TransactionResult(responseJson, commandId, getSessionToken());
    }

    private String decodeCommandId(String encryptedCommandId) {
        // Decryption depends on both secureKey and readerId, so a handler built with different
        // values yields a different id.
        return CommandIdCrypto.decrypt(secureKey, readerId, encryptedCommandId);
    }

    private void sleepBeforePoll(long sleepTimeMillis) {
        try {
            // An interrupt cuts the wait short and is swallowed; Thread.sleep clears the interrupt
            // status when it throws, so callers cannot detect it.
            Thread.sleep(sleepTimeMillis);
        } catch (InterruptedException ignored) {}
    }
}
