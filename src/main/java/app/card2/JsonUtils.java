/*
 * Converts between JSON text and string-keyed HashMaps, either single or as arrays, using Gson
 * through one lazily created shared instance. Every method returns null for null input, or when
 * Gson throws after the error is printed and logged.
 */
package app.card2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class JsonUtils {

    public String logTag = "d";
    public static JsonUtils instance = null;

    /**
     * Creates the instance on the first call and returns that same one afterward.
     */
    public static JsonUtils getInstance() {
        if(instance == null) {
            instance = new JsonUtils();
        }
        return instance;
    }

    public String toJson(HashMap<String, Object> map) {
        if(map != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic map type, which a plain class
            // literal would lose to erasure.
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            try {
                return gson.toJson(map, type);
            } catch (Exception e) {
                e.printStackTrace();
                // The caller sees only the null result, and the message goes to the log.
                FileLogger.logTimed(logTag, "Failed to convert json: " + e.getMessage());
            }
        }
        return null;
    }

    public String toJsonArray(HashMap<String, Object>[]maps) {
        if (maps != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Object>[]>() {
            }.getType();
            try {
                return gson.toJson(maps, type);
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logTimed(logTag, "Failed to convert json: " + e.getMessage());
            }
        }
        return null;
    }

    public HashMap<String, Object> fromJson(String json) {
        if (json != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            try {
                // Gson reads JSON numbers into Object values as Double, so integers come back as
                // values like 1.0.
                return gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logTimed(logTag, "Failed to convert json: " + e.getMessage());
            }
        }
        return null;
    }

    public HashMap<String, Object>[] fromJsonArray(String json) {
        if (json != null) {
            Gson gson = new Gson();
            // The array type token makes Gson build a HashMap array rather than a list.
            Type type = new TypeToken<HashMap<String, Object>[]>() {
            }.getType();
            try {
                return gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logTimed(logTag, "Failed to convert json: " + e.getMessage());
            }
        }
        return null;
    }
}
