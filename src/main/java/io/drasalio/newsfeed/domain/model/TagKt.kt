/*
 * Gives Tag a getText extension that picks its text through getTranslation.
 */
@file:JvmName("TagKt")

package io.drasalio.newsfeed.domain.model

import io.drasalio.core.extensions.getTranslation

fun Tag.getText(): String = getTranslation(translations)
