/*
 * Pairs each notification type with the fixed id string matched against settings items' typeId.
 */
package io.drasalio.core.data.notifications.model

enum class NotificationTypeId(val id: String) {
    Channels("31806e6d-2409-4bec-8f1e-0e8c0bfe88c9"),
    AmenityCancellation("4dfc3812-03e2-47a1-89cf-4492f2ea8a16")
}
