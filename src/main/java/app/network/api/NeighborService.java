/*
 * Posts a one-element userIds array to the neighbors endpoint for a given neighbor id after making
 * sure the user token is current. postWithToken first runs ServiceManager.refreshUserToken. On
 * result 0 it reads the fresh token and sends the form through ApiClient.postForm with a Bearer
 * header. Any other result is reported as an error.
 */
package app.network.api;

import app.storage.ProtocolConstants;
import app.card2.DataUtil;

import com.belrevo.android.libsupremaac.SupremaAc;

import java.util.HashMap;
import java.util.Map;

public class NeighborService {

    public static NeighborService instance = null;

    public static NeighborService getInstance() {
        if (instance == null) {
            instance = new NeighborService();
        }
        return instance;
    }

    // Base listener
    public interface NeighborListener {}

    // Callback style
    public static class NeighborCallback implements NeighborListener {
        public void onSuccess() {
            // throw null raises a NullPointerException, so a callback passed to fetchNeighbors
            // must override both onSuccess and onFailure.
            throw null;
        }
        public void onFailure(String error) {
            throw null;
        }
    }



    /**
     * Success means only that a response body was read; its content is not examined. For
     * neighborId "n1" and userId "u1", the body is {"userIds": the array from
     * DataUtil.toJsonArray} posted to apiBaseUrl + "/v1/neighbors/n1".
     */
    public void fetchNeighbors(String neighborId, String userId, NeighborCallback callback) {
        String url = ProtocolConstants.apiBaseUrl + "/v1/neighbors/" + neighborId;

        String[] userIds = new String[] { userId };

        HashMap formData = new HashMap();
        formData.put("userIds", DataUtil.toJsonArray(userIds));

        postWithToken(url, formData,new ApiClient.ResponseListener() {
            @Override
            public void onTextResponse(Object response, String msg) {
                callback.onSuccess();
            }

            @Override
            public void onRecordResponse(Object response, HashMap<String, Object> record) {
                callback.onSuccess();
            }

            @Override
            public void onError(String error) {
                callback.onFailure(error);
            }
        });
    }

    public final void postWithToken(final String url, final HashMap formData, final ApiClient.ResponseListener apiListener) {



        ServiceManager.getInstance().refreshUserToken(new ServiceManager.TokenCallback() {
            @Override
            public void onToken(int resCode, String msg) {
                // The token is read only after the refresh reports 0, so the header carries the
                // session's current value.
                if (resCode == 0) {
                    String accesToken = SupremaAc.getInstance().getUserInfo().getStatus().getAuthToken();
                    Map<String, String> headers = new HashMap<String, String>() {
                        {
                            put("Authorization", " Bearer " + accesToken);
                        }
                    };
                    ApiClient.getInstance().postForm(url, headers, formData, apiListener);
                } else {
                    apiListener.onError("Failed to update token");
                }
            }
        });

    }
}
