/*
 * Coordinates the app's calls to the card server: refreshing the holder's login token, fetching a
 * license window and requesting a permit for a device. requestPermit first runs refreshUserToken,
 * which logs in with stored holder credentials only when the current session is not valid. On
 * success, fetchPermit posts the device serial and stored card id with the session token through
 * ApiClient and decodes the floor list. fetchLicense uses ApiClient's GET path and scales the
 * returned times to milliseconds. init has to run before a login, since it builds the Gson, OkHttp
 * client and Retrofit instance from which primaryApi is created.
 */
package app.network.api;

import app.storage.StoreMarker;
import app.storage.EncryptedStore;
import app.storage.ProtocolConstants;
import app.storage.ServerEnv;
import app.card.UserSession;
import app.card.info.CardInfo;
import app.card2.DataUtil;
import app.card2.FileLogger;
import app.card2.JsonUtils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belrevo.android.libsupremaac.SupremaAc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceManager {

    public String TAG = "d";
    public static ServiceManager instance = null;


    public Gson gson = null;
    public HttpLoggingInterceptor loggingInterceptor = null;
    public OkHttpClient httpClient = null;
    public Retrofit retrofit = null;
    public LoginApi primaryApi;
    public LoginApi secondaryApi;


    public static ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }

        return instance;
    }


    /**
     * Maps server result strings to numbers: "000000" gives 0, the four listed codes give fixed
     * values such as "011020" to 815, and every other string gives -1. A null argument throws
     * NullPointerException, as switching on a null String does.
     */
    public final int toResultCode(String code) {
        switch (code) {
            case "000000":
                return 0;

            case "011020":
                return 815;
            case "011021":
                return 816;
            case "011022":
                return 814;
            case "011024":
                return 819;
        }

        return -1;
    }


    public String getBaseUrl() {
        return ServerEnv.serverUrl;
    }


    /**
     * Reads the "record" entry as a JSON string and copies its parsed keys into a new map. A
     * byte[] record fails the cast and, like a missing or unparsable record, yields an empty map.
     */
    public final HashMap parseRecord(HashMap<String, Object> rec) {
        HashMap ret = new HashMap();
        try {
            String r = (String) rec.get("record");
            if (r != null) {
                HashMap<String, Object> map = JsonUtils.getInstance().fromJson(r);
                if (map != null) {
                    ret.putAll(map);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public void init(StoreMarker ac) {

        // The Gson writes null fields instead of omitting them, and the logging interceptor is set
        // to log nothing.
        gson = new GsonBuilder()
                .serializeNulls()
                .create();
        loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        httpClient = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();


        // Must follow the assignments above, because buildRetrofit reads gson and httpClient.
        buildRetrofit();
    }


/**
     * Refresh the user token by logging in with the stored card holder credentials when the current session is not valid.
     */
    public void refreshUserToken(final TokenCallback callback) {
        // Holder credentials come from the encrypted store's default entry; when it is absent, the
        // callback still receives 0, with an explanatory message instead of an empty one.
        HashMap stored = EncryptedStore.getInstance().readDefault();
        if (stored != null) {
            UserSession session = SupremaAc.getInstance().getUserInfo().getStatus();
            // A valid session is reused without a network call and falls through to onToken(0, "")
            // at the end. Only an invalid one starts the login, which reports from onResult and
            // returns early so onToken is not called twice.
            if (!session.isSessionValid()) {
                FileLogger.logQuiet(TAG, "Do update new user token : " + session.toString());
                new AuthenticatedCall<CardInfo>().execute(new AuthenticatedCall.TokenCall<CardInfo>() {
                    @Override
                    public Call<CardInfo> createCall(Map<String, String> headers) {
                        Map<String, String> formdata = new HashMap<>();
                        String holderId = DataUtil.toStr(stored.get("holderId"));
                        String holderPw = DataUtil.toStr(stored.get("holderPw"));

                        formdata.put("holderId", holderId);
                        formdata.put("holderPw", holderPw);

                        // secondaryApi is preferred when it is set; otherwise the client created
                        // in buildRetrofit is used.
                        return (secondaryApi != null ? secondaryApi : primaryApi).login(headers, formdata);
                    }

                    @Override
                    public void onResult(CardInfo response) {
                        if (callback != null) {
                            if (response == null) {
                                callback.onToken(-2, "");
                            } else {

                                // Success here is an empty code, unlike toResultCode, where
                                // success is "000000".
                                if (TextUtils.isEmpty(response.getCode())) {
                                    UserSession session = SupremaAc.getInstance().getUserInfo().getStatus();
                                    session.updateFromCard(response);
                                    session.setAuthLevel(UserSession.STATUS_PENDING);
                                    SupremaAc.getInstance().getUserInfo().setStatus(session);
                                    FileLogger.logSilent(TAG, " login done: " + session.toString());
                                    callback.onToken(0, "");
                                } else {
                                    FileLogger.logTimed(TAG, " Login failed : " + response.toString());
                                    String msg = response.getLabel() + "(" + response.getCode() + ")";
                                    callback.onToken(-1, msg);
                                }
                            }
                        }
                    }
                });
                return;
            } else {
                FileLogger.logQuiet(TAG, "recycle user token : " + session.toString());
            }
        } else {
            String msg = "Not exists card holder";
            callback.onToken(0, msg);
            return;
        }
        callback.onToken(0, "");
    }



    /**
     * Fetches the license through a GET with no extra headers; its JSON body is parsed by
     * parseRecord.
     */
    public void fetchLicense(String appId, LicenseCallback callback) {
        String url = ProtocolConstants.apiBaseUrl + "/appresource?r=licenses/airfob/"+appId;
        HashMap<String, String> headers = new HashMap<>();
        ApiClient.getInstance().get(url, headers, new ApiClient.ResponseListener() {
            @Override
            public void onRecordResponse(Object response, HashMap<String, Object> record) {
                FileLogger.logQuiet("mMMM ", record.get("start")+"");
                HashMap ret = parseRecord(record);
                long startTime = DataUtil.toLong(ret.get("start"));
                long endTime = DataUtil.toLong(ret.get("expiry"));

                // The server values are treated as seconds: a start of 1000 becomes 1000000 ms.
                startTime = startTime * 1000;
                endTime = endTime * 1000;

                callback.onLicense(startTime, endTime);
            }

            @Override
            public void onTextResponse(Object response, String msg) {
                // A text response and a transport error are both reported as the window 0 to 0.
                callback.onLicense(0,0);
            }

            @Override
            public void onError(String error) {
                callback.onLicense(0,0);
            }
        });
    }


    /**
     * Any nonzero token result makes the permit callback receive -1, no data and an empty message;
     * the token message is not passed on.
     */
    public void requestPermit(final String deviceSerial, final PermitCallback callback) {
        refreshUserToken(new TokenCallback() {
            @Override
            public void onToken(int resCode, String msg) {
                if (resCode == 0) {
                    // The user key selects the stored entry that supplies the card id.
                    String key = EncryptedStore.getInstance().getUserKey();
                    fetchPermit(key, deviceSerial,callback);

                } else {
                    callback.onPermit(-1,null,"");
                }
            }
        });


    }

    /**
     * Posts the device serial and card id as a JSON body, authorized with the current session's
     * token.
     */
    public final void fetchPermit(String key, String deviceSerial,PermitCallback callback) {
        String url = ProtocolConstants.apiBaseUrl + "/v1/permits/holder";

        String accesToken = SupremaAc.getInstance().getUserInfo().getStatus().getAuthToken();
        HashMap entry = EncryptedStore.getInstance().readEntry(key);
        String cardId = DataUtil.toStr(entry.get("cardId"));
        Map<String, String> headers = new HashMap<String, String>() {
            {
                put("Authorization", " Bearer " + accesToken);
            }
        };

        Map<String, String> data = new HashMap<String, String>() {
            {
                put("deviceSerial", deviceSerial);
                put("cardId", cardId);
            }
        };

        ApiClient.getInstance().postForm(url, headers, data, new ApiClient.ResponseListener() {
            @Override
            public void onTextResponse(Object response, String rec) {

                // These defaults are what the callback receives when parsing fails, e.g. a
                // non-JSON body gives code -1, no floors and no key.
                int code = -1;
                byte[] floors = null;
                String devicePublicKey = null;

                try {
                    HashMap<String, Object> map = JsonUtils.getInstance().fromJson(rec);
                    String resultCode = DataUtil.toStr(map.get("code"));
                    code = toResultCode(resultCode);
                    // The device public key is read whatever the result code is, so it is returned
                    // even for a failed permit.
                    devicePublicKey = DataUtil.toStr(map.get("devicePublicKey"));
                    if (code == 0) {


                        if (map.containsKey("floors")) {
                            ArrayList flist = (ArrayList) map.get("floors");


                            if (flist != null && !flist.isEmpty()) {
                                // The array is sized to the full list, then trimmed to the
                                // values kept, because ix only advances for values that are
                                // kept.
                                floors = new byte[flist.size()];

                                int ix = 0;
                                for (Object ff : flist) {
                                    Double f = (Double) ff;
                                    // Values outside the byte range, such as 300.0, are skipped
                                    // rather than wrapped; the negated test also skips NaN, since
                                    // both comparisons are false for it. Fractions are truncated,
                                    // so 12.7 becomes 12.
                                    if (!(f >= -128 && f < 128)) {
                                        continue;
                                    }
                                    byte n = f.byteValue();
                                    floors[ix++] = n;
                                }
                                // For [3.0, 300.0, 5.0] ix ends at 2, so the array shrinks to {3,
                                // 5}.
                                if (ix < floors.length) {
                                    floors = Arrays.copyOf(floors, ix);
                                }
                            }


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Called exactly once per parsed text response, whatever happened during parsing.
                callback.onPermit(code, floors,devicePublicKey);

            }

            @Override
            public void onRecordResponse(Object response, HashMap<String, Object> record) {
                // A record-style response is reported as a failure with no data.
                callback.onPermit(-1, null, "");
            }

            @Override
            public void onError(String error) {
                // The transport error text is passed through as the message.
                callback.onPermit(-1, null, error);
            }
        });
    }

/**
     * Callback for user token refresh flows.
     */
    public interface TokenCallback {
        void onToken(int resCode, String msg);
    }

    /**
     * fetchPermit passes a byte[] of floors as data; msg carries the device public key on a parsed
     * response but the error text from onError.
     */
    public interface PermitCallback<T> {
        void onPermit(int resCode, T data,String msg);
    }


    /**
     * Times are in milliseconds; 0 for both marks a failed fetch.
     */
    public interface LicenseCallback {
        void onLicense(long startTime, long endTime);
    }





    /**
     * Retrofit is built only when a server URL is set; otherwise primaryApi keeps its previous
     * value. Retrofit rejects a base URL whose path does not end with a slash.
     */
    public void buildRetrofit() {
        if (getBaseUrl() != null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .build();

            primaryApi = retrofit.create(LoginApi.class);


        }
    }
}
