/*
 * Runs invitation-based endpoint setup as a task. execute redeems the invitation code with the
 * server, or resends a queued request, then loops: it parses each response body as a setup
 * command, carries it out and posts an acknowledgement, and the reply to that becomes the next
 * response. Poll commands wait the requested interval. AKE commands send APDUs through a reader
 * session that is reused while keepSession is set and closed in execute's finally block. A
 * successful reply with no body ends setup, and the stored endpoint info is then recorded;
 * failures become a CallbackOutcome carrying an ApiException.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.ApplicationProperty;
import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.session.ReaderSession;
import com.assaabloy.mobilekeys.api.tsm.Environment;
import com.assaabloy.mobilekeys.endpointApi.dto.AkeCommand;
import com.assaabloy.mobilekeys.endpointApi.dto.CommandStatus;
import com.assaabloy.mobilekeys.endpointApi.dto.EndpointApiProperty;
import com.assaabloy.mobilekeys.endpointApi.dto.PollForMoreData;
import com.assaabloy.mobilekeys.endpointApi.dto.SetupCommand;
import com.assaabloy.mobilekeys.endpointApi.dto.v2.RedeemInvitationRequest;
import com.assaabloy.mobilekeys.endpointApi.dto.v2.SetupAcknowledge;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.util.SeosConstants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;
import java.util.Queue;

import org.slf4j.Logger;

public class EndpointSetupTask implements ExecutableTask {
    private static final Logger logger = LoggerHelper.loggerFor(EndpointSetupTask.class);

    /**
     * Holds the request in flight: sendRequest adds it before the call and clears it after a
     * normal return, so an entry is left only when the call throws, and a later execute run
     * resends it instead of redeeming again.
     */
    private final Queue<PendingTask> pendingCommands;
    private final Environment environment;
    private final EndpointApi endpointApi;
    private final MobileKeysCallback callback;
    private final String invitationCode;
    private final MobileKeyContext context;
    private final SecureStore store;
    private final ApplicationProperty[] applicationProperties;
    private final SetupResponder responder;
    private ErrorReporter errorReporter;
    /**
     * Opened on demand by executeAke and reused across AKE commands until one clears keepSession
     * or execute ends.
     */
    private ReaderSession session;
    /**
     * Device identifier sent with every endpoint request; execute sets it from the settings'
     * serial number, or from the certificate when that is null.
     */
    private String seosId = null;

    public EndpointSetupTask(Queue<PendingTask> pendingCommands, Environment environment,
                             EndpointApi endpointApi, String invitationCode, MobileKeysCallback callback,
                             MobileKeyContext context, ErrorReporter errorReporter, SecureStore store,
                             ApplicationProperty... applicationProperties) {
        this.pendingCommands = pendingCommands;
        this.environment = environment;
        this.endpointApi = endpointApi;
        this.callback = callback;
        this.invitationCode = invitationCode;
        this.context = context;
        this.store = store;
        this.applicationProperties = applicationProperties;
        this.errorReporter = errorReporter;
        this.responder = new SetupResponder(errorReporter);
    }

    /**
     * Runs each hex APDU of the command in order and collects the hex responses in the same order,
     * so response i answers command i. An invalid status aborts with SECURE_ELEMENT_ERROR,
     * discarding the responses gathered so far; handleSetupCommand turns that into a FAILED
     * acknowledgement.
     */
    private SetupAcknowledge executeAke(AkeCommand command, int step) {
        // Reopens only when the session is missing or closed, so a session kept from the previous
        // AKE command is reused.
        if (session == null || !session.isSessionOpen()) {
            session = context.getCredentials().openReaderSession(SeosConstants.getSeosAppletAid(), false);
        }
        ArrayList<String> responses = new ArrayList<>();
        for (String apdu : command.getCommands()) {
            ApduCommand cmd = ApduCommand.parseHexString(apdu);
            ApduResult result = session.process(cmd);
            if (!result.isValidStatus()) {
                throw new ApiException(InternalErrorCode.SECURE_ELEMENT_ERROR);
            }
            responses.add(result.toHexString());
        }

        // Leaving the session open when keepSession is set lets a key exchange spread over several
        // commands run on one session.
        if (!command.isKeepSession()) {
            closeSession(step);
        }

        SetupAcknowledge ack = new SetupAcknowledge();
        ack.setCommandStatus(CommandStatus.OK);
        ack.setResponseApdus(responses);

        return ack;
    }

    /**
     * If endpointApi throws, the entry stays queued and the exception propagates to execute.
     */
    private ReadbackResponse sendRequest(String url, String request, EndpointApi.RequestMethod requestMethod)
            throws ReadbackException {
        pendingCommands.add(new PendingTask(url, request, requestMethod));
        ReadbackResponse rb = endpointApi.sendRequest(url, request, requestMethod, seosId);
        pendingCommands.clear();

        return rb;
    }

    private String getServerUrl() {
        return environment.url();
    }

    private ReadbackResponse nextResponse()
            throws EndpointApiException, ReadbackException {
        // An empty queue means a fresh start, so the invitation is redeemed; otherwise the request
        // left by an interrupted call is resent.
        if (pendingCommands.isEmpty()) {
            return redeemInvitation();
        } else {
            return pollResponse();
        }
    }

    /**
     * Posts the acknowledgement, with the invitation code, to the URL built from the command id;
     * the server's reply is returned as the next response for execute's loop.
     */
    private ReadbackResponse handleSetupCommand(ReadbackResponse response, int step)
            throws EndpointApiException, ReadbackException {
        ReadbackResponse rb;

        SetupCommand command = SetupCommandParser.parseCommand(response.getBody());

        try {
            SetupAcknowledge ack = dispatchCommand(command, step);
            ack.setInvitationCode(invitationCode);
            rb = sendRequest(resolveUrl(command.getCommandId()), new Gson().toJson(ack),
                    EndpointApi.RequestMethod.SETUP);
            responder.respondWithoutCode(command, rb.getStatus());
        } catch (ApiException e) {
            ReadbackResponse rb2;
            SetupAcknowledge ack = (new SetupAcknowledge().withCommandStatus(CommandStatus.FAILED));
            ack.setInvitationCode(invitationCode);
            rb2 = sendRequest(resolveUrl(command.getCommandId()), new Gson().toJson(ack),
                    EndpointApi.RequestMethod.SETUP);
            responder.respondToCommand(command, e.getErrorCode(), rb2.getStatus());
            throw new EndpointApiException(e.getMessage(), e.getErrorCode());
        }

        return rb;
    }

    /**
     * Returns null instead of throwing when the endpoint info cannot be opened; execute then
     * resets the endpoint instead of recording it.
     */
    private EndpointInfo fetchEndpointInfo(SeosSecureElement secureElement) {
        try {
            EndpointProvider endpointProvider = new EndpointProvider(secureElement, store, environment);
            return endpointProvider.openEndpointInfo();
        } catch (Exception e) {
            // Missing endpoint info is handled by the caller
            return null;
        }
    }

    private String resolveUrl(String commandId) {
        return EndpointApiUrls.buildUrl(getServerUrl(), commandId);
    }

    /**
     * Drops the stored entry keyed by the environment URL, reports the environment's display name,
     * and sends a report whose only value is the invitation code.
     */
    private void resetEndpoint() {
        store.removeEntry(environment.url());

        responder.reportMessage(environment.displayName());
        errorReporter.sendRequest(null, null, invitationCode);
    }

    /**
     * Sends the invitation code with properties built from the context and application properties.
     * Statuses 400 and 404 both become UNKNOWN_INVITATION_CODE; any other status, including other
     * errors, is returned for execute to judge.
     */
    private ReadbackResponse redeemInvitation() throws ReadbackException, EndpointApiException {

        Map<EndpointApiProperty, String> properties =
                EndpointPropertyMapper.buildPropertiesFromConfig(context, applicationProperties);
        RedeemInvitationRequest request = new RedeemInvitationRequest();
        request.setInvitationCode(invitationCode);
        request.setProperties(properties);

        // Unlike sendRequest, this call is not recorded in pendingCommands, so after a failed
        // redeem the next run redeems again.
        ReadbackResponse rb = endpointApi.sendRequest(getRedeemUrl(), new Gson().toJson(request),
                EndpointApi.RequestMethod.REDEEM, seosId);
        responder.reportCode(rb.getStatus());

        if (rb.getStatus() == 404 || rb.getStatus() == 400) {
            throw new EndpointApiException(StringCipher.decodePair("",
                    (char) (StringKeyTable.value() ^ 0x7f185e4f),
                    (char) (StringKeySeed.value() ^ 0x75637)),
                    InternalErrorCode.UNKNOWN_INVITATION_CODE);
        }

        return rb;
    }

    private ReadbackResponse pollResponse() throws ReadbackException {
        // Takes the leftover request off the queue; sendRequest queues it again only while the
        // call runs.
        PendingTask pendingTask = pendingCommands.poll();
        return sendRequest(pendingTask.getIdentifier(), pendingTask.getAlias(), pendingTask.getState());
    }

    private String getRedeemUrl() {
        return EndpointApiUrls.buildRedeemUrl(getServerUrl());
    }

    /**
     * Only called for POLL commands, so the cast to PollForMoreData holds; after an interrupt the
     * acknowledgement is still sent.
     */
    private void sleepPollInterval(SetupCommand setupCommand) {
        try {
            Thread.sleep(((PollForMoreData) setupCommand).getPollIntervalMillis());
        } catch (InterruptedException e) {
            // An interrupted wait just ends early
        }
    }

    /**
     * Shared by execute's catch blocks: resets the stored endpoint, reports the wrapped error with
     * the step reached, and returns a failure outcome for the callback.
     */
    private CallbackOutcome buildFailure(InternalErrorCode errorCode, Exception source, int step) {
        resetEndpoint();

        ApiException error = new ApiException(errorCode, source);
        responder.reportException(error, step);

        return new CallbackOutcome(callback, error);
    }

    @Override
    public Lifecycle2 execute() {
        // step stays 0 if the first request fails, so such errors report 0; step n is the nth
        // setup command.
        int step = 0;
        try {
            seosId = context.getSettings().getSerialNumber();
            if (seosId == null) {
                seosId = context.getSettings().getCertificate();
            }

            ReadbackResponse response = nextResponse();
            // Steps after the initial request are counted from 1
            step = 1;
            // Each successful reply with a body carries the next command; a successful empty reply
            // ends setup, and a non-success status ends the loop as an error.
            while (response.isSuccess() && response.hasBody()) {
                response = handleSetupCommand(response, step);

                step++;
            }
            if (response.isSuccess()) {
                // The record is updated from the credentials' endpoint info: the entry keyed by
                // its direct download URL is removed, a timestamp is stored under its id, and both
                // ids are reported.
                EndpointInfo endpointInfo = fetchEndpointInfo(context.getCredentials());
                if (endpointInfo != null) {
                    responder.reportMessage(MobileKeysEnvironment.findByDisplayName(endpointInfo.getServer()).displayName());
                    store.removeEntry(endpointInfo.getDirectDownloadURL());
                    store.putTimestamp(endpointInfo.getSeosId(), System.currentTimeMillis());
                    errorReporter.sendRequest(endpointInfo.getSeosId(), seosId, null);
                } else {
                    resetEndpoint();
                }
                responder.reportCompletion();

                return new CallbackOutcome(callback);
            } else {
                // A non-success status becomes an ApiException whose code comes from the status
                // and whose message includes the status and body.
                resetEndpoint();

                ApiException error = new ApiException(InternalErrorCode.fromStatusCode(response.getStatus()),
                        StringCipher.decodePair("",
                                (char) (StringKeyTable.value() ^ 0x7f185e1c),
                                (char) (StringKeyTable.value() ^ 0x7f185ee4)) + response.getStatus() +
                                StringCipher.decodeTriple("",
                                        (char) (StringKeySeed.value() ^ 0x75611),
                                        (char) (StringKeyMask.value() ^ 0x9c6997cf),
                                        (char) (StringKeySeed.value() ^ 0x7563e)) + response.getBody());
                responder.reportException(error, step);

                return new CallbackOutcome(callback, error);
            }
        } catch (ReadbackException e) {
            // Transport failures map to SERVER_COMMUNICATION_FAILED, endpoint errors keep their
            // own code, and anything else becomes UNKNOWN_ERROR.
            return buildFailure(InternalErrorCode.SERVER_COMMUNICATION_FAILED, e, step);
        } catch (EndpointApiException e) {
            return buildFailure(EndpointApiException.getErrorCode(e), e, step);
        } catch (Exception e) {
            return buildFailure(InternalErrorCode.UNKNOWN_ERROR, e, step);
        } finally {
            // Closing here also covers a session left open by keepSession when setup ends or
            // throws.
            closeSession(step);
        }
    }

    /**
     * POLL waits and acknowledges OK without touching the secure element. Any other unlisted type
     * throws IllegalArgumentException, which is not an ApiException, so it skips the FAILED
     * acknowledgement and reaches execute's generic catch as UNKNOWN_ERROR.
     */
    private SetupAcknowledge dispatchCommand(SetupCommand command, int step) {
        switch (command.getCommandType()) {
            case POLL:
                sleepPollInterval(command);
                return new SetupAcknowledge().withCommandStatus(CommandStatus.OK);
            case AKE: return executeAke((AkeCommand) command, step);
            default:
                throw new IllegalArgumentException(StringCipher.decodePair("",
                        (char) (StringKeySeed.value() ^ 0x7564e),
                        (char) (StringKeyMask.value() ^ 0x9c699731)) + command.getCommandType());
        }
    }

    /**
     * Errors while closing are reported with the step but not thrown, so cleanup in execute's
     * finally cannot replace its return value.
     */
    private void closeSession(int step) {
        try {
            if (session != null && session.isSessionOpen()) {
                session.close();
            }
        } catch (Exception e) {
            ApiException error = new ApiException(InternalErrorCode.UNKNOWN_ERROR, e);
            responder.reportException(error, step);
        }
    }

    /**
     * Checked exception that carries an InternalErrorCode from redeem or command failures to
     * execute, where buildFailure uses it.
     */
    private static class EndpointApiException extends Exception {
        private final InternalErrorCode errorCode;

        public EndpointApiException(String msg, InternalErrorCode errorCode) {
            super(msg);
            this.errorCode = errorCode;
        }

        public static InternalErrorCode getErrorCode(EndpointApiException e) {
            return e.errorCode;
        }
    }
}
