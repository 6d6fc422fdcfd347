package app.reflect;

/**
 * The key server's URLs of the endpoint setup (written from EndpointSetupTask): its paths are the vendor's and
 * not in the tree, so none is built.
 */
public final class EndpointApiUrls {
    private EndpointApiUrls() {
    }

    /** The URL that acknowledges the setup command of the given id. */
    public static String buildUrl(String serverUrl, String commandId) {
        throw new UnsupportedOperationException("the key server's URL paths are not in the tree");
    }

    /** The URL that redeems an invitation code. */
    public static String buildRedeemUrl(String serverUrl) {
        throw new UnsupportedOperationException("the key server's URL paths are not in the tree");
    }
}
