/*
 * Creates a PremovingRepositoryImpl from a Koin scope. Invoke resolves four dependencies in turn:
 * a PremovingSource, a DeviceSettingsSource, a SettingsSource and an AnalyticsRepository. Each one
 * goes to the matching named constructor parameter. If any binding is missing, construction stops
 * with a Koin error.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.data.repository.PremovingRepositoryImpl
import io.drasalio.shared.feature.premoving.data.source.PremovingSource
import io.drasalio.shared.feature.util.data.source.DeviceSettingsSource
import io.drasalio.shared.feature.util.data.source.SettingsSource
import io.drasalio.shared.feature.util.domain.repository.AnalyticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedSingleOfDefaultClosure17x1 : (Scope, ParametersHolder) -> PremovingRepositoryImpl {

    override fun invoke(scope: Scope, params: ParametersHolder): PremovingRepositoryImpl {
        val src: PremovingSource = scope.get()
        val settingsSrc: DeviceSettingsSource = scope.get()
        // Despite the local name, this is the SettingsSource, and it fills the settingsSource
        // parameter.
        val clientInfoSrc: SettingsSource = scope.get()
        val analyticsRepo: AnalyticsRepository = scope.get()
        return PremovingRepositoryImpl(
            premovingSource = src,
            deviceSettingsSource = settingsSrc,
            settingsSource = clientInfoSrc,
            analytics = analyticsRepo
        )
    }
}
