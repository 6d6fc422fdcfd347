/*
 * Holds the status code and body of one endpoint reply and decides whether that status counts as
 * success.
 */
package app.reflect;

public class ReadbackResponse {
    private final String body;
    private final int status;

    public ReadbackResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /**
     * Only these four codes count as success; 203 or 206, for example, do not.
     */
    public static boolean isSuccessStatus(int statusCode) {
        return statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 204;
    }

    public String getBody() {
        return body;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return isSuccessStatus(status);
    }

    /**
     * False for both a null body and an empty one.
     */
    public boolean hasBody() {
        return body != null && !body.isEmpty();
    }
}
