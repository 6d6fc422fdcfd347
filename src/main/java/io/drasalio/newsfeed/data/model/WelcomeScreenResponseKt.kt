/*
 * Maps a WelcomeScreenResponse to a WelcomeScreenViewItem, passing the image's public URL (or null
 * when there is no image) and choosing one title and one description through getTranslation.
 */
@file:JvmName("WelcomeScreenResponseKt")

package io.drasalio.newsfeed.data.model

import io.drasalio.core.extensions.getTranslation
import io.drasalio.newsfeed.presentation.model.WelcomeScreenViewItem

fun WelcomeScreenResponse.toUIModel(): WelcomeScreenViewItem = WelcomeScreenViewItem(spaceId,
        image?.publicUrl,
        titleTranslations.translations.getTranslation(),
        descriptionTranslations.translations.getTranslation())
