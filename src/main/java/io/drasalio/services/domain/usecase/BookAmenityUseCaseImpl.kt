/*
 * Books an amenity by sending a command through ServicesRepository, then waiting through
 * AwaitEventFeedbackUseCase for one of three feedback events and turning that event into a record
 * id or an error. Only booking needs the stored user id from SettingsRepository. Reading a
 * reservation and listing bookings convert repository results with toUIModel. Cancelling also
 * waits for feedback but then drops the value, leaving a Result<Unit>.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.core.domain.errors.ServicesErrorResult
import io.drasalio.core.extensions.invoke
import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.data.model.BookAmenityRequest
import io.drasalio.services.data.model.BookingCancelRequest
import io.drasalio.services.data.model.BookingType
import io.drasalio.services.data.model.Interval
import io.drasalio.services.data.model.ReservationDetails
import io.drasalio.services.data.model.toUIModel
import io.drasalio.services.presentation.uiModel.BookingViewItem
import io.drasalio.services.presentation.uiModel.ReservationViewItem
import io.drasalio.shared.common.domain.model.EventFeedbackEvents
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.common.extension.toEmptyResult
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.datetime.Instant

class BookAmenityUseCaseImpl(
    private val servicesRepository: ServicesRepository,
    private val settingsRepository: SettingsRepository,
    private val awaitFeedbackUseCase: AwaitEventFeedbackUseCase,
) : BookAmenityUseCase {

    override suspend fun bookAmenity(
        amenityId: String,
        vendorId: String,
        count: Int?,
        dateStart: String,
        dateEnd: String,
        additionalServicesText: String,
        type: BookingType,
    ): Result<String> {
        // Booking stops before any repository call when no user id is stored, returning
        // UserNotLoggedIn.
        val userId = settingsRepository.userId
            ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)
        // The stored user id becomes the request's customerId. The count argument is passed on as
        // the customerId field of ReservationDetails, as the code stands. The awaited event is
        // paired with commandResponse so that both branches below can read its recordId.
        return servicesRepository.bookAmenity(
            BookAmenityRequest(
                customerId = userId,
                amenityId = amenityId,
                vendorId = vendorId,
                resDetails = ReservationDetails(
                    customerId = count,
                    interval = Interval(
                        dateStart,
                        dateEnd,
                    ),
                    additionalServices = additionalServicesText,
                    type = type
                )
            )
        )
            .processResultSuspend { commandResponse ->
                awaitFeedbackUseCase(
                    commandResponse,
                    eventsToAwait = listOf(
                        EventFeedbackEvents.AmenityBookingMarkedSubmitted,
                        EventFeedbackEvents.CalendarReservationIntervalNotAvailable,
                        EventFeedbackEvents.TimeSlotReservationIntervalNotAvailable
                    )
                )
                    .toSuccessOrError { it to commandResponse }
            }
            .processResult(
                onSuccess = { (event, dto) ->
                    when (event) {
                        // Only the submitted event leads to success, and its value is the
                        // response's recordId. If recordId is null, the result is UnknownError
                        // instead.
                        EventFeedbackEvents.AmenityBookingMarkedSubmitted ->
                            dto.recordId?.let {
                                Result.Success(it)
                            } ?: Result.Error(SpaceErrorResult.UnknownError)

                        // Both "interval not available" events are mapped to the same
                        // InvalidTimeframe error.
                        EventFeedbackEvents.CalendarReservationIntervalNotAvailable ->
                            Result.Error(ServicesErrorResult.InvalidTimeframe)

                        EventFeedbackEvents.TimeSlotReservationIntervalNotAvailable ->
                            Result.Error(ServicesErrorResult.InvalidTimeframe)

                        else -> Result.Error(SpaceErrorResult.UnknownError)
                    }
                },
                onError = { e, pair ->
                    if (pair == null) {
                        // With no event paired to the error, the original error is passed on
                        // unchanged, with null as its second argument.
                        Result.Error(e, null)
                    } else {
                        val (event, dto) = pair
                        when (event) {
                            // Even on the error path, a submitted event that has a recordId keeps
                            // that id attached to the error, so the id still reaches the caller.
                            EventFeedbackEvents.AmenityBookingMarkedSubmitted ->
                                dto.recordId?.let { id ->
                                    Result.Error(e, id)
                                } ?: Result.Error(SpaceErrorResult.UnknownError)

                            EventFeedbackEvents.CalendarReservationIntervalNotAvailable ->
                                Result.Error(ServicesErrorResult.InvalidTimeframe)

                            EventFeedbackEvents.TimeSlotReservationIntervalNotAvailable ->
                                Result.Error(ServicesErrorResult.InvalidTimeframe)

                            else -> Result.Error(SpaceErrorResult.UnknownError)

                        }
                    }

                }

            )
    }

    /**
     * The booking returned by the repository is converted to a ReservationViewItem by toUIModel.
     */
    override suspend fun getReservation(id: String) =
        servicesRepository.getBookingById(id).processResult {
            it.toUIModel()
        }


    /**
     * The repository's bookings for the given range and user are converted to BookingViewItems by
     * toUIModel.
     */
    override suspend fun getAllBookings(
        start: Instant,
        end: Instant,
        userId: String
    ) =
        servicesRepository.getAllBookings(start, end, userId).processResult {
            it.toUIModel()
        }

    /**
     * No eventsToAwait list is passed here, so the feedback use case's default applies.
     * toEmptyResult then discards the returned value.
     */
    override suspend fun cancelBooking(id: String): Result<Unit> =
        servicesRepository.cancelBooking(
            BookingCancelRequest(
                bookingId = id
            )
        ).processResultSuspend { commandResponse ->
            awaitFeedbackUseCase(
                commandResponse
            )
        }.toEmptyResult()


}
