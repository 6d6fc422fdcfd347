/*
 * Turns setup command outcomes into report objects sent to an ErrorReporter. Two instance counters
 * tie reports together. Each POLL command only raises pollCount, which PERSONALIZE reports then
 * carry, and akeCount is raised before each AKE report, so the first carries 1. A null internal
 * code becomes UNKNOWN_ERROR before it is reported.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.endpointApi.dto.SetupCommand;

public class SetupResponder {

    private final ErrorReporter sink;
    /**
     * Neither counter is reset in this class, so both grow for the life of the responder.
     */
    private int pollCount = 0;
    private int akeCount = 0;

    public SetupResponder(ErrorReporter sink) {
        this.sink = sink;
    }

    private InternalErrorCode normalizeErrorCode(InternalErrorCode code) {
        return code == null ? InternalErrorCode.UNKNOWN_ERROR : code;
    }

    public void reportErrorCode(int errorCode, InternalErrorCode internalCode) {
        sink.onError(new ErrorCodeDetails(errorCode, normalizeErrorCode(internalCode)));
    }


    public void respondToCommand(SetupCommand command, InternalErrorCode internalCode, int errorCode) {
        InternalErrorCode safeCode = normalizeErrorCode(internalCode);

        // Types outside these four fall through silently, and POLL sends nothing to the sink.
        switch (command.getCommandType()) {
            case CDM:
                sink.onError(new ErrorInfo(errorCode, safeCode));
                break;
            case POLL:
                pollCount++;
                break;
            case PERSONALIZE:
                sink.onError(new ErrorInfoExtended(errorCode, safeCode, pollCount));
                break;
            case AKE:
                sink.onError(new ErrorWithInternalCode(errorCode, ++akeCount, safeCode));
                break;
        }

    }


    public void reportException(ApiException exception, int errorCode) {
        sink.onError(new ApiExceptionDetails(exception, errorCode));
    }


    /**
     * Only reportMessage uses showMessage; every other method here goes through onError.
     */
    public void reportMessage(String message) {
        sink.showMessage(message);
    }


    public void reportCode(int errorCode) {
        sink.onError(new ErrorCodeDetails(errorCode));
    }


    /**
     * Counter handling matches respondToCommand, but these reports carry no internal code.
     */
    public void respondWithoutCode(SetupCommand command, int errorCode) {
        switch (command.getCommandType()) {
            case CDM:
                sink.onError(new ErrorInfo(errorCode));
                break;
            case POLL:
                pollCount++;
                break;
            case PERSONALIZE:
                sink.onError(new ErrorInfoExtended(errorCode, pollCount));
                break;
            case AKE:
                sink.onError(new ErrorWithInternalCode(errorCode, ++akeCount));
                break;
        }

    }

    public void reportCompletion() {
        sink.onError(new CompletionInfo());
    }
}
