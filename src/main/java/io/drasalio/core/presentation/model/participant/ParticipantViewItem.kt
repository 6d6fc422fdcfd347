package io.drasalio.core.presentation.model.participant

/** A person in a list of participants or voters. */
data class ParticipantViewItem(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
) {
    val name: String get() = "$firstName $lastName".trim()
}
