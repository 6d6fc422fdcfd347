/*
 * Creates a FeedbackEventRepositoryImpl around the FeedbackEventApi resolved from the Koin scope.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.api.FeedbackEventApi
import io.drasalio.shared.common.data.repository.FeedbackEventRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedSingleOfDefaultClosure30x2 : (Scope, ParametersHolder) -> FeedbackEventRepositoryImpl {
    /**
     * Only the API is passed to the repository. The call parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedbackEventRepositoryImpl =
        FeedbackEventRepositoryImpl(scope.get<FeedbackEventApi>())
}
