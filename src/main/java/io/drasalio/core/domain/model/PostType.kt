/*
 * Restricts Strings annotated with PostType to the four post-kind constants below, checked by lint
 * from source only.
 */
package io.drasalio.core.domain.model

import androidx.annotation.StringDef
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(
  AnnotationTarget.TYPE,
  AnnotationTarget.PROPERTY,
  AnnotationTarget.VALUE_PARAMETER
)
@StringDef(COMMUNITY, EVENT, POLL, ANNOUNCEMENT)
annotation class PostType

const val ANNOUNCEMENT = "ANNOUNCEMENT"
const val COMMUNITY = "COMMUNITY"
const val EVENT = "EVENT"
const val POLL = "POLL"
