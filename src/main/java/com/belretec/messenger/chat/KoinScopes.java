/*
 * Returns the root scope from a Koin application's scope registry.
 */
package com.belretec.messenger.chat;

import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

public abstract class KoinScopes {

    public static Scope rootScopeOf(KoinApplication application) {
        return application.getKoin().getScopeRegistry().getRootScope();
    }
}
