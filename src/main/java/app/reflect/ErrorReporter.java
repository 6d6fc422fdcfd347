/*
 * Callback contract for reporting ready and closed states, messages, progress, error kinds,
 * outgoing requests and ConfigHolder errors.
 */
package app.reflect;

public interface ErrorReporter {
    void notifyReady();

    void notifyClosed();

    void showMessage(String message);

    void handleEvent(ConfigHolder.ErrorKind errorKind);

    void setProgress(String progressLabel, int progressValue);

    void sendRequest(String appName, String infoText, String summary);

    void onError(ConfigHolder accessDeniedException);
}
