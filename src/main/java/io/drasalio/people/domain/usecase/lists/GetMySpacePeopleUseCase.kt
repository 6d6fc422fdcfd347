/*
 * Contract for loading the people of the current space, taking no parameters.
 */
package io.drasalio.people.domain.usecase.lists

import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetMySpacePeopleUseCase: UseCaseResultNoParams<List<PersonViewItem>>{
}
