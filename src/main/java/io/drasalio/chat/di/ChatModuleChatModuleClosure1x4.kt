/*
 * Supplies a ConversationsRepository.RepoScope by calling RepoScope.create() on each invocation
 * and ignoring both the scope and the parameters it receives.
 */
package io.drasalio.chat.di

import io.drasalio.chat.data.ConversationsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatModuleChatModuleClosure1x4 : Function2<Scope, ParametersHolder, ConversationsRepository.RepoScope> {
    override fun invoke(scope: Scope, it: ParametersHolder): ConversationsRepository.RepoScope {
        return ConversationsRepository.RepoScope.create()
    }
}
