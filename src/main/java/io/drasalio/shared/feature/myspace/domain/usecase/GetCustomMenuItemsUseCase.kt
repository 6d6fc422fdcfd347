/*
 * Use case contract returning the current space's custom menu as view items.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.myspace.presentation.model.CustomMenuViewItem

interface GetCustomMenuItemsUseCase : UseCaseResultNoParams<List<CustomMenuViewItem>>
