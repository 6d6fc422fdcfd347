/*
 * Builds an ImagesRepositoryImpl from a CoreApi, an ImagesApi and a TokenProvider, each resolved
 * from the scope by class with no qualifier.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.ImagesRepositoryImpl
import io.drasalio.chat.data.api.ImagesApi
import io.drasalio.core.api.core.CoreApi
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedSingleOfDefaultClosure19x2 : Function2<Scope, ParametersHolder, Any> {
    /**
     * All three dependencies are fetched on every invoke before the constructor runs.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any = ImagesRepositoryImpl(
        scope.get(CoreApi::class, null, null),
        scope.get(ImagesApi::class, null, null),
        scope.get(TokenProvider::class, null, null),
    )
}
