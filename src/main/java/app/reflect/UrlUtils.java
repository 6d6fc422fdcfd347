package app.reflect;

/**
 * The key server's URLs of an endpoint (written from UpdatePropertiesTask, ProvisionRequestTask and EndpointUpdateTask):
 * its paths are the vendor's and not in the tree, so none is built.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The endpoint's URL under its download URL. */
    public static String buildUrl(String downloadUrl, String seosId) {
        throw new UnsupportedOperationException("the key server's URL paths are not in the tree");
    }

    /** The URL that provisions (unregisters) the endpoint. */
    public static String buildProvisionUrl(String downloadUrl, String seosId) {
        throw new UnsupportedOperationException("the key server's URL paths are not in the tree");
    }
}
