/*
 * Source-only marker annotation for types, properties and parameters; it adds no allowed-value
 * check and is absent from compiled classes.
 */
package io.drasalio.core.domain.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY,  AnnotationTarget.VALUE_PARAMETER)
annotation class AcsCardMethod()
