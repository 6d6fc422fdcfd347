/*
 * Contract for storing named long counts, a token string and a JSON document that is read and
 * written whole.
 */
package app.reflect;

import java.util.Map;

import org.json.JSONObject;

public interface CounterStore {
	Map<String, Long> getCounts();
	void putCount(String key, long value);
	void removeEntry(String root);
	void resetEntry(String key);
	String getToken();
	JSONObject readJson();
	void writeJson(JSONObject json);
}
