/*
 * Declares a use case that takes no parameters and returns a Result wrapping a list of
 * PersonViewItem.
 */
package io.drasalio.people.domain.usecase.lists

import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetCurrentSpaceImportantContactsUseCase : UseCaseResultNoParams<List<PersonViewItem>>
