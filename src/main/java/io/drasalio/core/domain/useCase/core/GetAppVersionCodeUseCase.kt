/*
 * Contract for reading the app's version synchronously as an AppVersion.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.shared.feature.util.domain.model.AppVersion

interface GetAppVersionCodeUseCase {
    fun invoke(): AppVersion
}
