/*
 * Marks strings that carry dialog action names; with source retention it never reaches the
 * compiled code.
 */
package io.drasalio.core.presentation.dialog

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class DialogAction
