/*
 * Holds the JSON shapes of the parcel service and turns them into domain models. The parcel mapper
 * rebuilds the depositor, location, pickup codes and receiver field by field. It also parses the
 * event type from text. The address-detail mapper maps every box in order. Timestamps are decoded
 * as kotlinx Instant values.
 */
package io.drasalio.shared.feature.packages.bringme.infrastructure.model

import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeAddress
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeAddressDetail
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeAddressDetailBox
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeAddressDetailBoxAddress
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel
import io.drasalio.shared.feature.packages.bringme.domain.model.Depositor
import io.drasalio.shared.feature.packages.bringme.domain.model.EventType
import io.drasalio.shared.feature.packages.bringme.domain.model.Location
import io.drasalio.shared.feature.packages.bringme.domain.model.PickupCodes
import io.drasalio.shared.feature.packages.bringme.domain.model.Receiver
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Every field is required and non-null, so a missing field fails decoding.
 */
@Serializable
data class BringmeAddressDto(
    val addressLine: String,
    val city: String,
    val country: String,
    val zipCode: String,
)

/**
 * One event of a parcel (deposited, picked up, updated) as the parcel service reports it.
 */
@Serializable
data class BringmeParcelDto(
    val depositor: DepositorDto,
    val description: String,
    val eventType: String,
    val location: LocationDto,
    val pickupCodes: PickupCodesDto,
    val receiver: ReceiverDto,
    val timestamp: Instant,
    val transactionId: String,
)

/**
 * The user's delivery address: the parcel boxes of a location.
 */
@Serializable
data class BringmeAddressDetailDto(
    val boxes: List<BringmeAddressDetailBoxDto>,
    val locationId: String,
)

/**
 * One parcel box of the location: its name and its street address.
 */
@Serializable
data class BringmeAddressDetailBoxDto(
    val address: BringmeAddressDto,
    val boxName: String,
)

/**
 * The event type is matched against the EventType names regardless of case, so "update" and
 * "UPDATE" both give UPDATE. Text that matches no name also falls back to UPDATE. The address
 * fields are passed by position, so their order must follow BringmeAddress's parameters.
 */
fun BringmeParcelDto.toDomain() = BringmeParcel(
    depositor = Depositor(email = depositor.email, name = depositor.name),
    description = description,
    eventType = EventType.entries.firstOrNull { it.name.equals(eventType, ignoreCase = true) } ?: EventType.UPDATE,
    location = Location(
        address = location.address.let { BringmeAddress(it.addressLine, it.city, it.country, it.zipCode) },
        boxName = location.boxName,
        id = location.id,
        name = location.name,
    ),
    pickupCodes = PickupCodes(pickupCodes.manualPickupCode, pickupCodes.pickupCodeQrContent),
    receiver = Receiver(email = receiver.email, name = receiver.name),
    timestamp = timestamp,
    transactionId = transactionId,
)

/**
 * Boxes keep their order, and an empty list stays empty. Each address is copied into its domain
 * type by position: address line, city, country, zip code.
 */
fun BringmeAddressDetailDto.toDomain() = BringmeAddressDetail(
    boxes = boxes.map { box ->
        BringmeAddressDetailBox(
            address = box.address.let { BringmeAddressDetailBoxAddress(it.addressLine, it.city, it.country, it.zipCode) },
            boxName = box.boxName,
        )
    },
    locationId = locationId,
)
