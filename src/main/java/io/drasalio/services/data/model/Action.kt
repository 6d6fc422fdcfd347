/*
 * Lists the four kinds of action an item can offer.
 */
package io.drasalio.services.data.model

enum class Action {
    PROMOCODE,
    LINK,
    CONTACT,
    EMAIL
}
