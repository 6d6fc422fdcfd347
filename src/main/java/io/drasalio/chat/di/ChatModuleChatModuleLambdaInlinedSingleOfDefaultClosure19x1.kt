/*
 * Builds a ConversationsRepositoryImpl from three scope lookups, FirebaseRepository,
 * ProfileRepository and ConversationsRepository.RepoScope, made in constructor order.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.ConversationsRepository
import io.drasalio.chat.data.ConversationsRepositoryImpl
import io.drasalio.chat.data.FirebaseRepository
import io.drasalio.core.data.profile.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// ===== Repository =====

class ChatModuleChatModuleLambdaInlinedSingleOfDefaultClosure19x1 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The RepoScope argument has the type that ChatModuleChatModuleClosure1x4 returns via
     * RepoScope.create(). Without a definition for that type, this lookup throws.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any = ConversationsRepositoryImpl(
        scope.get(FirebaseRepository::class, null, null),
        scope.get(ProfileRepository::class, null, null),
        scope.get(ConversationsRepository.RepoScope::class, null, null),
    )
}
