/*
 * Annotation holding one string value, with source retention for both Java and Kotlin, so it is
 * gone at run time.
 */
package app.reflect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ResourceTag {
    String value();
}
