/*
 * Source-only annotation telling Android lint that annotated strings must be ACTIVE or INACTIVE,
 * on types, properties or parameters.
 */
package io.drasalio.core.domain.model

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@StringDef(ACTIVE, INACTIVE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY,  AnnotationTarget.VALUE_PARAMETER)
annotation class CardStatus
