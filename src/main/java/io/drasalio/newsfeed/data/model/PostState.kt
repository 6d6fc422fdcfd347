/*
 * Defines the four allowed post state strings and an annotation that lets lint flag any other
 * String used where a state is expected.
 */
package io.drasalio.newsfeed.data.model

const val PUBLISHED = "PUBLISHED"
const val REMOVED = "REMOVED"
const val DRAFT = "DRAFT"
const val SCHEDULED = "SCHEDULED"

@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.VALUE_PARAMETER,
)
@androidx.annotation.StringDef(
    value = [
        PUBLISHED,
        REMOVED,
        DRAFT,
        SCHEDULED,
    ]
)
/**
 * SOURCE retention drops the annotation after compilation, so it only serves static checks.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PostState
