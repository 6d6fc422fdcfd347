/*
 * Resolves the dependencies of ConversationFragmentViewModel from a Koin scope and constructs it.
 * The class is itself a function from (Scope, ParametersHolder) to ViewModel, so an instance can
 * be handed to code that expects such a factory. Each invocation builds a new view model from
 * fifteen scope lookups made in constructor order.
 */
package io.drasalio.chat.di

import androidx.lifecycle.ViewModel
import io.drasalio.chat.domain.useCase.DeleteConversationUseCase
import io.drasalio.chat.domain.useCase.ImagesUseCase
import io.drasalio.chat.domain.useCase.ReportMessageUseCase
import io.drasalio.chat.domain.useCase.StartConversationUseCase
import io.drasalio.chat.domain.useCase.conversations.GetConversationByIdUseCase
import io.drasalio.chat.domain.useCase.group.HideConversationUseCase
import io.drasalio.chat.domain.useCase.group.MuteConversationUseCase
import io.drasalio.chat.domain.useCase.messages.ObserveMessagesUseCase
import io.drasalio.chat.domain.useCase.messages.ObserveUserMessagesUseCase
import io.drasalio.chat.domain.useCase.messages.ResetUnreadCountUseCase
import io.drasalio.chat.domain.useCase.messages.SendMessageUseCase
import io.drasalio.chat.presentation.conversation.ConversationFragmentViewModel
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaLauncherBottomPaddingUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.UpdateIntercomBottomPaddingUseCase
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatModuleChatModuleLambdaInlinedViewModelOfDefaultClosure19x1 : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Arguments are positional, so this order must match the constructor's parameters. Each
        // scope.get resolves its dependency by type and throws if the scope has no definition for
        // that type, which stops the view model from being created.
        return ConversationFragmentViewModel(
            scope.get<ObserveMessagesUseCase>(),
            scope.get<ObserveUserMessagesUseCase>(),
            scope.get<SendMessageUseCase>(),
            scope.get<ResetUnreadCountUseCase>(),
            scope.get<MuteConversationUseCase>(),
            scope.get<HideConversationUseCase>(),
            scope.get<ImagesUseCase>(),
            scope.get<StartConversationUseCase>(),
            scope.get<DeleteConversationUseCase>(),
            scope.get<GetConversationByIdUseCase>(),
            scope.get<SettingsRepository>(),
            scope.get<AppResources>(),
            scope.get<ReportMessageUseCase>(),
            scope.get<UpdateIntercomBottomPaddingUseCase>(),
            scope.get<UpdateDixaLauncherBottomPaddingUseCase>(),
        )
    }
}
