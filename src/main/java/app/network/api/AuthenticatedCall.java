package app.network.api;

import com.belrevo.android.libsupremaac.SupremaAc;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs one Retrofit call with whatever bearer token the current session holds, then reports a
 * single result back to the caller.
 */
public class AuthenticatedCall<T> {

    public interface TokenCall<T> {
        /** Create your retrofit Call<T> and return it with headers injected */
        Call<T> createCall(Map<String, String> headers);
        /** Handle success and failure for the call */
        void onResult(T response);
    }

    /**
     * Returns an empty map when there is no user info or no token, so the call still goes out,
     * just without an Authorization header.
     */
    public final Map<String, String> authHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (SupremaAc.getInstance().getUserInfo() != null && !SupremaAc.getInstance().getUserInfo().isEmpty()) {
            String token = SupremaAc.getInstance().getUserInfo().getStatus().getAuthToken();
            if (token != null && !token.isEmpty()) {
                // The value is sent exactly as built here, including the space before "Bearer".
                headers.put("Authorization", " Bearer " + token);
            }
        }
        return headers;
    }

    /**
     * Builds headers from cached user token (if valid) and performs the call.
     * @param tokenCall provider that creates the retrofit Call with headers and handles results.
     */
    public void execute(final TokenCall<T> tokenCall) {
        final Map<String, String> headers = authHeaders();
        Call<T> call = tokenCall.createCall(headers);
        // Asynchronous: onResult runs later on Retrofit's callback thread, not inside execute.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                // A missing body, for example on an HTTP error status, is reported the same way as
                // a network failure: onResult(null).
                if (body != null) {
                    tokenCall.onResult(body);
                } else {
                    tokenCall.onResult(null);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                tokenCall.onResult(null);
            }
        });
    }
}
