/*
 * Returns a shareable Uri to the app icon, taking no parameters.
 */
package io.drasalio.core.domain.useCase.util

import android.net.Uri

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetAppIconShareableUriUseCase : UseCaseResultNoParams<Uri>
