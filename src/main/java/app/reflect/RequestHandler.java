/*
 * Contract for sending string parameters to a URL and target and returning an HttpResult.
 */
package app.reflect;

import java.util.Map;

public interface RequestHandler {
	HttpResult send(String url, String target, Map<String, String> params);
}
