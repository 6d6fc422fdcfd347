/*
 * Retrofit interface that posts a header map and a string-map body to /holder/login, decoding the
 * reply into CardInfo.
 */
package app.network.api;

import app.card.info.CardInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface LoginApi {
    @POST("/holder/login")
    Call<CardInfo> login(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);
}
