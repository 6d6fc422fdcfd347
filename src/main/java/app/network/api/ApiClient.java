/*
 * Sends HTTP GET and JSON POST requests with OkHttp and reports each outcome through a
 * three-method listener. Every call builds its own OkHttpClient and starts a plain thread that
 * builds the request with JSON Accept and Content-Type headers plus any caller headers. The
 * request is then enqueued, so the listener runs on OkHttp's callback thread, not the caller's.
 * GET bodies are wrapped in a map under the key "record" and go to onRecordResponse; POST bodies
 * are read as text and go to onTextResponse. postForm turns a string map into a JSON body and
 * delegates to post2, and the singleton keeps the latest response in public fields shared by all
 * calls.
 */
package app.network.api;

import app.card2.FileLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Which method fires depends on the request method and outcome; get logs exceptions thrown by
     * onRecordResponse, while post2 turns exceptions from onTextResponse into an onError call.
     */
    public interface ResponseListener {
        void onRecordResponse(Object response, HashMap<String, Object> record);
        void onTextResponse(Object response, String msg);
        void onError(String error);
    }

    public static ApiClient instance = null;

    /**
     * Creates the shared instance on the first call and hands back that same object on later
     * calls.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
    public final String TAG = "c";

    /**
     * Written by both get and post2 once a body has been read, so it holds whichever response
     * arrived last across all callers.
     */
    public Response lastResponse = null;
    /**
     * Assigned the record map of the latest get before the body is read into it.
     */
    public HashMap<String, Object> lastRecord;

    public ApiClient() {

    }


    /**
     * Returns at once; the listener later receives exactly one of onError or onRecordResponse for
     * a normal run.
     */
    public void get(final String url, final Map<String,String>headers, final ResponseListener listener) {
        final OkHttpClient client = new OkHttpClient();


        new Thread(new Runnable() {
            @Override
            public void run() {



                // The URL is parsed and rebuilt unchanged, so nurl is the normalized string form
                // of url.
                HttpUrl httpUrl = HttpUrl.parse(url);
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                String nurl = urlBuilder.build().toString();
                // Caller headers are added with addHeader, so a caller-supplied Accept or
                // Content-Type is sent in addition to these defaults, not in place of them.
                Request.Builder bld = new Request.Builder().url(nurl).addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json");
                JSONObject param = new JSONObject();

                if (headers != null && headers.size() > 0) {
                    Set<String> keys = headers.keySet();
                    for (String key : keys) {
                        String value = headers.get(key);
                        bld.addHeader(key, value);
                    }
                }


                Request request = bld.build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        String msg = e + "";
                        listener.onError(msg);

                    }
                    @Override
                    public void onResponse(Call call, final Response response) {

                        final HashMap<String, Object> record = new HashMap<>();
                        try {
                            lastRecord = record;
                            // The media type decides the stored value: for "application/json;
                            // charset=utf-8" the part after the slash starts with json, so a
                            // String is stored, while a type such as image/png stores raw bytes. A
                            // body with no content type throws here and is reported through
                            // onError.
                            String contentType = response.body().contentType().toString();
                            String[] protocol = contentType.split("/");
                            if (protocol[1].startsWith("json")) {
                                record.put("record", response.body().string());
                            } else {
                                record.put("record", response.body().bytes());
                            }
                            lastResponse = response;

                        } catch (Exception e) {
                            String msg = e + "";
                            listener.onError(msg);
                            return;
                        }

                        // The listener is called outside the parsing try, so its own exceptions
                        // are only logged and never produce a second callback through onError.
                        try {
                            listener.onRecordResponse(response, record);
                        } catch (Exception e) {
                            FileLogger.logTimed(TAG, e.toString());
                        }

                    }
                });

            }
        }).start();

    }


    /**
     * Posts the json string as the request body and reads any response as text, whatever its
     * content type. A failure while reading the body or inside onTextResponse ends in onError.
     */
    public void post2(final String url,  final Map<String,String>headers,final String json, final ResponseListener listener) {
        final OkHttpClient client = new OkHttpClient();



        new Thread(new Runnable() {
            @Override
            public void run() {

                // The body is encoded as UTF-8, as the charset in this media type specifies.
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(JSON, json);

                HttpUrl httpUrl = HttpUrl.parse(url);
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                String nurl = urlBuilder.build().toString();
                Request.Builder bld = new Request.Builder().url(nurl).addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json").post(body);
                JSONObject param = new JSONObject();
                if (headers != null && headers.size() > 0) {
                    Set<String> keys = headers.keySet();
                    for (String key : keys) {
                        String value = headers.get(key);
                        bld.addHeader(key, value);
                    }
                }

                Request request = bld.build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        // Unlike get, only the message is passed on; an exception without a
                        // message yields the text "null".
                        String msg = e.getMessage() + "";
                        listener.onError(msg);

                    }
                    @Override
                    public void onResponse(Call call, final Response response) {

                        try {
                            String rec = response.body().string();

                            lastResponse = response;
                            listener.onTextResponse(response, rec);
                        } catch (Exception e) {
                            FileLogger.logSilent(TAG, e.getMessage());
                            String msg = e.getMessage() + "";
                            listener.onError(msg);
                            return;
                        }



                    }
                });

            }
        }).start();

    }





    // Convenience: post form-style key-values as JSON body
    public void postForm(String url, Map<String, String> headers, Map<String, String> formData, ResponseListener listener) {
        // Each entry becomes a string property, so {a=1} is sent as {"a":"1"}; a null or empty map
        // sends {}. A JSONException is only printed, and the properties added before it are still
        // posted.
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            if (formData != null && formData.size() > 0) {
                for (String key : formData.keySet()) {
                    json.put(key, formData.get(key));
                }
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        post2(url, headers, json.toString(), listener);
    }
}
