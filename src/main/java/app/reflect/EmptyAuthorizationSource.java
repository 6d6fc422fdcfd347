/*
 * An AuthorizationFetcher whose fetchAuthorization always returns null and never touches its
 * continuation.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.analytics.AuthorizationResponse;

import kotlin.coroutines.Continuation;

public final class EmptyAuthorizationSource implements AuthorizationFetcher {
    @Override
    public final Object fetchAuthorization(Continuation<? super AuthorizationResponse> continuation) {
        return null;
    }
}
