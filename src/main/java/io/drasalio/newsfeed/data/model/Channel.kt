/*
 * Describes a channel by its ids, localized title and description, an image reference, and flags
 * for mandatory membership, subscription and notifications. Title and description are immutable
 * lists of Translate entries, so one channel can carry several languages and a held instance
 * cannot be changed through those lists. The subscription and notification flags are nullable, so
 * a channel can exist with those states unknown, while isMandatory must always be given. A
 * companion list supplies four fixed sample channels built from these same fields.
 */
package io.drasalio.newsfeed.data.model

import io.drasalio.core.domain.Translate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Equality and hashing come from the data class over every field, so two channels with the same id
 * but different isSubscribed values are not equal.
 */
data class Channel(
    val id: String,
    val targetId: String,
    val title: ImmutableList<Translate>,
    val description: ImmutableList<Translate>,
    val image: String,
    val isMandatory: Boolean,
    val isSubscribed: Boolean?,
    val hasNotifications: Boolean?,
) {
    companion object {
        /**
         * Four sample channels in a persistent list. Each has one English title, the same long
         * English description and an empty targetId. The flags are spread to cover distinct cases:
         * channels 1 and 2 are mandatory while 3 and 4 are optional, only channel 2 is subscribed,
         * and only 3 and 4 have notifications on. Title lengths differ too, from the long title on
         * channel 1 to the short ones on 2 and 4.
         */
        val testing = persistentListOf(
            Channel(
                id = "1",
                targetId = "",
                title = persistentListOf(Translate("en", "Channel 1 - really long title")),
                description = persistentListOf(
                    Translate(
                        "en",
                        "he old rusted farm equipment surrounded the house predicting its demise. As time wore on, simple dog commands turned into full paragraphs explaining why the dog couldn't do something. When I was little I had a car door slammed shut on my hand and I still remember it quite vividly."
                    )
                ),
                image = "https://static.wikia.nocookie.net/cartoons/images/e/ed/Profile_-_SpongeBob_SquarePants.png/revision/latest?cb=20230305115632",
                isSubscribed = false,
                isMandatory = true,
                hasNotifications = false
            ),
            Channel(
                id = "2",
                targetId = "",
                title = persistentListOf(Translate("en", "Channel 2")),
                description = persistentListOf(
                    Translate(
                        "en",
                        "he old rusted farm equipment surrounded the house predicting its demise. As time wore on, simple dog commands turned into full paragraphs explaining why the dog couldn't do something. When I was little I had a car door slammed shut on my hand and I still remember it quite vividly."
                    )
                ),
                image = "https://upload.wikimedia.org/wikipedia/commons/c/ca/1x1.png",
                isSubscribed = true,
                isMandatory = true,
                hasNotifications = false
            ),
            Channel(
                id = "3",
                targetId = "",
                title = persistentListOf(Translate("en", "Channel 3 - small")),
                description = persistentListOf(
                    Translate(
                        "en",
                        "he old rusted farm equipment surrounded the house predicting its demise. As time wore on, simple dog commands turned into full paragraphs explaining why the dog couldn't do something. When I was little I had a car door slammed shut on my hand and I still remember it quite vividly."
                    )
                ),
                image = "https://w7.pngwing.com/pngs/910/545/png-transparent-heart-pixel-art-pixel-flag-text-symmetry.png",
                isSubscribed = false,
                isMandatory = false,
                hasNotifications = true
            ),
            Channel(
                id = "4",
                targetId = "",
                title = persistentListOf(Translate("en", "Channel 4")),
                description = persistentListOf(
                    Translate(
                        "en",
                        "he old rusted farm equipment surrounded the house predicting its demise. As time wore on, simple dog commands turned into full paragraphs explaining why the dog couldn't do something. When I was little I had a car door slammed shut on my hand and I still remember it quite vividly."
                    )
                ),
                image = "https://static.wikia.nocookie.net/cartoons/images/e/ed/Profile_-_SpongeBob_SquarePants.png/revision/latest?cb=20230305115632",
                isSubscribed = false,
                isMandatory = false,
                hasNotifications = true
            )
        )
    }
}
