/*
 * Creates an OverviewViewModel that holds the logout use case and the return-URL use case, both
 * resolved from the scope by interface type.
 */
package io.drasalio.mypup.di

import androidx.lifecycle.ViewModel
import io.drasalio.mypup.domain.usecase.MyPupLogoutUseCase
import io.drasalio.mypup.domain.usecase.OpenReturnUrlUseCase
import io.drasalio.mypup.presentation.viewmodel.OverviewViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedViewModelOfDefaultClosure21x3 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ViewModel {
        // Order is positional: logout first, then return URL. The static return type is ViewModel,
        // so callers need the concrete type to reach its members.
        return OverviewViewModel(
            scope.get<MyPupLogoutUseCase>(),
            scope.get<OpenReturnUrlUseCase>(),
        )
    }
}
