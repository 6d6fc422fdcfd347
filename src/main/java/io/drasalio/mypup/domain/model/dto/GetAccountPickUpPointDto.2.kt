package io.drasalio.mypup.domain.model.dto

import io.drasalio.mypup.domain.model.common.AccountPickUpPoint

/**
 * Maps mailCode to clientCode and flattens locationAddress into address, mailbox and city;
 * locationAddress is read without a null check here.
 */
fun GetAccountPickUpPointDto.toDomain(): AccountPickUpPoint {
    return AccountPickUpPoint(
        clientCode = mailCode,
        mailCodeFirstName = mailCodeFirstName,
        mailCodeLastName = mailCodeLastName,
        name = name,
        address = locationAddress.streetName,
        mailbox = locationAddress.mailbox,
        city = locationAddress.city,

        )

}
