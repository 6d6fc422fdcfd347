/*
 * Each call constructs a ReportingRepositoryImpl around an api dependency, which is looked up in
 * the given Koin scope by type.
 */
package io.drasalio.people.di

import io.drasalio.people.data.ReportingRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PeopleModulePeopleModuleLambdaInlinedSingleOfDefaultClosure14x1 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = ReportingRepositoryImpl(
        api = scope.get(qualifier = null, parameters = null),
    )
}
