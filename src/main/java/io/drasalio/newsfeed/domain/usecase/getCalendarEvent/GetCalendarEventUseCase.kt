/*
 * Looks up one calendar event by its id string and returns it as a view item.
 */
package io.drasalio.newsfeed.domain.usecase.getCalendarEvent

import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetCalendarEventUseCase : UseCaseResult<String, CalendarEventViewItem>
