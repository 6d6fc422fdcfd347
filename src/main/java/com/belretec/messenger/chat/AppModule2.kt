/*
 * Registers Koin singletons for the session layer: a Retrofit-built SessionService, an
 * AuthPreferences store, a SessionRepository over them, a VerificationController and an
 * AuthRepoHolder. Each single calls one factory function, which pulls its dependencies from the
 * scope when that single is first requested.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.auth.data.network.SessionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

object AppModule2 {

    fun createSessionStore(scope: Scope, parameters: ParametersHolder): ActionMarker {
        return AuthPreferences(
            context = scope.get(),
            moshi = scope.get()
        )
    }

    fun createSessionService(scope: Scope, parameters: ParametersHolder): SessionService =
        scope.get<Retrofit>().create(SessionService::class.java)

    /**
     * Casts the ActionMarker binding back to AuthPreferences, which holds only while
     * createSessionStore returns that type. The Selectable binding is not declared here, and
     * resolution throws ClassCastException unless it is a FcmTokenStorage.
     */
    fun createSessionRepository(scope: Scope, parameters: ParametersHolder): SessionPreferences =
        SessionRepository(
            sessionService = scope.get<SessionService>(),
            authStorage = scope.get<ActionMarker>() as AuthPreferences,
            pushNotificationStorage = scope.get<Selectable>() as FcmTokenStorage,
        )

    fun createSessionHelper(scope: Scope, parameters: ParametersHolder): AuthRepoHolder =
        AuthRepoHolder(
            authRepo = scope.get()
        )

    /**
     * The cast to SessionRepository succeeds because the SessionPreferences single is built by
     * createSessionRepository.
     */
    fun createSessionController(scope: Scope, parameters: ParametersHolder): AuthComponent =
        VerificationController(
            socketComponent = scope.get(),
            repository = scope.get<SessionPreferences>() as SessionRepository,
            dispatchers = scope.get(),
        )

    // Define Koin module
    val module = module {
        // Declaration order does not matter, because each lambda runs only when its type is first
        // requested.
        single<SessionService> { createSessionService(this, it) }
        single<ActionMarker> { createSessionStore(this, it) }
        single<SessionPreferences> { createSessionRepository(this, it) }
        single<AuthComponent> { createSessionController(this, it) }
        single<AuthRepoHolder> { createSessionHelper(this, it) }
    }
}
