package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Wrapper matching the JSON object that nests translations under one key.
 */
data class WelcomeScreenTranslations(@SerializedName("translations") val translations: List<WelcomeScreenTranslation>)
