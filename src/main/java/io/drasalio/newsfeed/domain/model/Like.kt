/*
 * Holds the Like domain model, one user's like of a post, and copies LikeDto values into it field
 * by field.
 */
package io.drasalio.newsfeed.domain.model

import io.drasalio.newsfeed.data.model.LikeDto
import kotlinx.serialization.Serializable

/** One user's like of a post. */
@Serializable
data class Like(
    val targetSubjectId: String,
    val userId: String,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
    val isPublicProfile: Boolean,
)

fun LikeDto.toDomain(): Like = Like(targetSubjectId, userId, firstName, lastName, avatarUrl, isPublicProfile)

/**
 * A null list maps to an empty list, so callers never receive null.
 */
fun List<LikeDto>?.toDomains(): List<Like> = orEmpty().map { it.toDomain() }
