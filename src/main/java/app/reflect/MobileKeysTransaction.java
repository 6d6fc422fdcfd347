/*
 * Runs one exchange with a server endpoint. exchangeApdus gets the first response. Then, while the
 * latest response succeeds and has a body, that body goes to processCommand and the result is
 * posted back, and the server's reply becomes the new latest response. When the loop ends without
 * an exception, endSession runs, and startSession runs only if the final response succeeded. Every
 * outcome, including caught exceptions, is wrapped in a CallbackOutcome around the stored
 * callback, with an ApiException added on failure.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysProgressCallback;
import com.assaabloy.mobilekeys.api.ProgressEvent;
import com.assaabloy.mobilekeys.api.ProgressType;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

public abstract class MobileKeysTransaction implements ExecutableTask {
    /**
     * Used for the first exchange and for every follow-up POST in the command loop.
     */
    private final EndpointApi connection;
    /**
     * Always handed to CallbackOutcome; it receives progress events only when it also implements
     * MobileKeysProgressCallback.
     */
    private final MobileKeysCallback mobileKeysCallback;

    public MobileKeysTransaction(EndpointApi connection,
                                 MobileKeysCallback mobileKeysCallback) {
        this.connection = connection;
        this.mobileKeysCallback = mobileKeysCallback;
    }

    /**
     * The returned response's body, if any, is the first command fed to processCommand by execute.
     */
    public abstract ReadbackResponse exchangeApdus(EndpointApi endpoint)
            throws ReadbackException;

    /**
     * Does nothing when the callback is a plain MobileKeysCallback, so subclasses can call it
     * unconditionally.
     */
    public void notifyProgress(ProgressType progressType) {
        if(mobileKeysCallback instanceof MobileKeysProgressCallback) {
            ProgressEvent event = new ProgressEvent(progressType);
            MobileKeysProgressCallback progressCallback =
                    (MobileKeysProgressCallback) mobileKeysCallback;

            progressCallback.handleMobileKeysTransactionProgress(event);
        }
    }

    /**
     * Called by execute after the command loop, for both a success and a failure status, but not
     * when an exception leaves the loop.
     */
    public abstract void endSession();

    /**
     * Called by execute only when the final response succeeded, after endSession.
     */
    public abstract void startSession();

    /**
     * Turns one command body into the reply to post; a thrown TransactionException's error code
     * becomes the ApiException code.
     */
    public abstract TransactionResult processCommand(String commandJson)
            throws TransactionException;

    @Override
    public Lifecycle2 execute() {
        try {
            ReadbackResponse lastResponse = exchangeApdus(connection);

            // Answer each command from the server until it sends no more
            while(lastResponse.isSuccess() && lastResponse.hasBody()) {
                TransactionResult result = processCommand(lastResponse.getBody());

                // The command id, response JSON and session token all come from the result; the
                // server's answer replaces lastResponse, so a failure status or an empty body ends
                // the loop.
                lastResponse =
                        connection.sendRequest(TransactionResult.commandIdOf(result),
                                TransactionResult.responseJsonOf(result), EndpointApi.RequestMethod.POST,
                                TransactionResult.sessionTokenOf(result));
            }

            endSession();

            // A successful response without a body is the normal end of the exchange.
            if(lastResponse.isSuccess()) {
                startSession();

                return new CallbackOutcome(mobileKeysCallback);
            } else {
                // The error code is mapped from the final status, and the message joins fixed text
                // with that status and the response body.
                return new CallbackOutcome(mobileKeysCallback,
                        new ApiException(
                                InternalErrorCode.fromStatusCode(lastResponse.getStatus()),
                                StringDecoder.decodeTrio(
                                        "", (char) (WordStateRandom.nextInt() ^ 0x9c6997da),
                                        (char) (ConstantSourceD.nextInt() ^ 0x7563d)) +
                                        lastResponse.getStatus() + StringDecoder.decodeQuad(
                                        "", (char) (ConstantSourceA2.nextInt() ^ 0x7f185e47),
                                        (char) (ConstantSourceB.nextInt() ^ 0xe746d2c7),
                                        (char) (ConstantSourceB.nextInt() ^ 0xe746d24c)) +
                                        lastResponse.getBody()));
            }
        } catch (ReadbackException e) {
            // A ReadbackException inside the exchange is always reported as a server communication
            // failure, skipping both session hooks.
            return new CallbackOutcome(mobileKeysCallback,
                    new ApiException(InternalErrorCode.SERVER_COMMUNICATION_FAILED, e));
        } catch (TransactionException e) {
            // Keeps the code chosen by processCommand, so the callback sees that code rather than
            // a generic one.
            return new CallbackOutcome(mobileKeysCallback,
                    new ApiException(e.getErrorCode(), e));
        }
    }


    /**
     * Carries the InternalErrorCode that execute copies into the ApiException; the code may be
     * null, as in the asynchronous uninstall case.
     */
    public static class TransactionException extends Exception {
        private final InternalErrorCode errorCode;

        public TransactionException(String s, InternalErrorCode errorCode) {
            super(s);

            this.errorCode = errorCode;
        }

        public InternalErrorCode getErrorCode() {
            return errorCode;
        }
    }

    /**
     * Holds the three values execute needs to post one reply; the static accessors return the same
     * fields as the getters.
     */
    public static class TransactionResult {
        private final String responseJson;
        private final String commandId;
        private final String sessionToken;

        public TransactionResult(String responseJson, String commandId, String sessionToken) {
            this.responseJson = responseJson;
            this.commandId    = commandId;
            this.sessionToken = sessionToken;
        }

        public static String sessionTokenOf(TransactionResult result) {
            return result.sessionToken;
        }

        public static String responseJsonOf(TransactionResult result) {
            return result.responseJson;
        }

        public static String commandIdOf(TransactionResult result) {
            return result.commandId;
        }

        public String getCommandId() {
            return commandId;
        }

        public String getResponseJson() {
            return responseJson;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
