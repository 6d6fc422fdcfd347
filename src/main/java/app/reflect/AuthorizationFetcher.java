/*
 * Declares one call that yields an AuthorizationResponse through a Kotlin Continuation and returns
 * an Object result.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.analytics.AuthorizationResponse;

import kotlin.coroutines.Continuation;

public interface AuthorizationFetcher {
	Object fetchAuthorization(Continuation<? super AuthorizationResponse> continuation);
}
